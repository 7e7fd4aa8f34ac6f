/*
 * Checks the blur screen, where strokes on a SplashView paint the photo back over the picture it
 * shows. Strokes are touch events in view pixels. With a 40×40 photo in a 400×400 view, each
 * bitmap pixel covers 10, so a stroke at y 200 lands on row 20 and spans x 5 to 35. Plain blue in
 * the view makes every unstroked pixel recognisable. The tests cover apply and close, undo and
 * redo with their button alpha, brush size, and the background reblur started by the amount
 * button.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.welsato.boy_photoeditornew.SplashView;
import com.welsato.boy_photoeditornew.elegantnumberbutton.view.ElegantNumberButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import base.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {
    // A 40x40 photo under a 400x400 SplashView that shows plain blue.
    private static SplashView blueSplash(BlurActivity blur) {
        SplashView splash = blur.splashView;
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        splash.setImageBitmap(blue);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        splash.measure(size, size);
        splash.layout(0, 0, 400, 400);
        return splash;
    }

    // A stroke of the default 100 px brush at height y, from x 50 to 275.
    private static void stroke(SplashView splash, float y) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        float[] xs = {50, 200, 350, 350};
        for (int i = 0; i < 4; i++) {
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], xs[i], y, 0));
        }
    }

    @Test
    public void strokeThenApplyShowsOriginalThere() {
        EditorActivity editor = EditorFlow.startWithPhoto(40, 40);
        Bitmap photo = ImageHolder.bitmap;
        BlurActivity blur = EditorFlow.open(editor, R.id.openBlur, BlurActivity.class);
        // Closing first must leave ImageHolder.bitmap as the very same object.
        blur.findViewById(R.id.btnClose).performClick();
        EditorFlow.deliver(editor, blur);
        assertSame(photo, ImageHolder.bitmap);

        blur = EditorFlow.open(editor, R.id.openBlur, BlurActivity.class);
        stroke(blueSplash(blur), 200);
        blur.findViewById(R.id.btnApply).performClick();
        EditorFlow.deliver(editor, blur);
        Bitmap out = ImageHolder.bitmap;
        // Row 20 lies under the stroke and shows the photo, while row 2 lies outside it and keeps
        // the blue.
        assertEquals(photo.getPixel(15, 20), out.getPixel(15, 20));
        assertEquals(Color.BLUE, out.getPixel(15, 2));
        assertSame(out, EditorFlow.shown(editor.findViewById(R.id.photo)));
    }

    @Test
    public void undoRedoMoveStrokesAndDimButtons() {
        EditorActivity editor = EditorFlow.startWithPhoto(40, 40);
        Bitmap photo = ImageHolder.bitmap;
        BlurActivity blur = EditorFlow.open(editor, R.id.openBlur, BlurActivity.class);
        SplashView splash = blueSplash(blur);
        View undo = blur.findViewById(R.id.undo), redo = blur.findViewById(R.id.redo);
        stroke(splash, 100);
        stroke(splash, 300);
        assertEquals(1f, undo.getAlpha(), 0);
        // Redo is dimmed to 0.2 while there is nothing to redo.
        assertEquals(0.2f, redo.getAlpha(), 0);

        undo.performClick();
        // Strokes at y 100 and 300 marked rows 10 and 30. Undo removed the later one, so row 30 is
        // blue again while row 10 still shows the photo.
        Bitmap masked = splash.applyMask(photo);
        assertEquals(photo.getPixel(15, 10), masked.getPixel(15, 10));
        assertEquals(Color.BLUE, masked.getPixel(15, 30));
        undo.performClick();
        assertEquals(0.2f, undo.getAlpha(), 0);
        assertEquals(1f, redo.getAlpha(), 0);
        redo.performClick();
        assertEquals(photo.getPixel(15, 10), splash.applyMask(photo).getPixel(15, 10));
        assertEquals(1f, undo.getAlpha(), 0);
        assertEquals(1f, redo.getAlpha(), 0);

        stroke(splash, 200);
        // A new stroke empties the redo stack and dims redo again.
        assertTrue(splash.redoStack.empty());
        assertEquals(0.2f, redo.getAlpha(), 0);
    }

    @Test
    public void brushSizeIs25PlusProgressAndKeepsEarlierStrokes() {
        EditorActivity editor = EditorFlow.startWithPhoto(40, 40);
        Bitmap photo = ImageHolder.bitmap;
        BlurActivity blur = EditorFlow.open(editor, R.id.openBlur, BlurActivity.class);
        SplashView splash = blueSplash(blur);
        SeekBar brush = blur.findViewById(R.id.brush);
        // Progress 45 gives a 70 px brush, which is 7 bitmap pixels, so row 12 stays outside a
        // stroke at row 20.
        brush.setProgress(45);
        stroke(splash, 200);
        brush.setProgress(150); // for later strokes only
        Bitmap masked = splash.applyMask(photo);
        assertEquals(photo.getPixel(15, 20), masked.getPixel(15, 20));
        // A 175 px brush would have covered row 12, so the blue there shows that each stroke keeps
        // the size it was drawn with.
        assertEquals(Color.BLUE, masked.getPixel(15, 12));
    }

    @Test
    public void amountChangeReblursInBackgroundUpTo15() {
        EditorActivity editor = EditorFlow.startWithPhoto(40, 40);
        BlurActivity blur = EditorFlow.open(editor, R.id.openBlur, BlurActivity.class);
        // Background work is held until runAll, so the overlay can be seen while the reblur is
        // pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        View overlay = blur.findViewById(R.id.overlay);
        Bitmap before = EditorFlow.shown(blur.splashView);
        View plus = ((ElegantNumberButton) blur.findViewById(R.id.button)).getChildAt(2);
        // The loop counts the amount from 3, so twelve clicks on the third child, the plus button,
        // bring it to 15.
        for (int amount = 3; amount < 15; amount++) plus.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, overlay.getVisibility());
        // Once the task and its main-looper follow-up have run, the overlay is gone and the view
        // shows a different bitmap.
        assertNotSame(before, EditorFlow.shown(blur.splashView));

        plus.performClick(); // 15 is the top of the range
        // At the top of the range, a click queues no reblur.
        assertFalse(background.hasQueuedTasks());
    }

    @Test
    public void aBlurQueuedBeforeCloseStillFinishes() {
        EditorFlow.startWithPhoto(40, 40);
        PausedExecutorService background = new PausedExecutorService();
        // The executor is swapped before the screen is built, so the click's reblur waits in it.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<BlurActivity> screen = Robolectric.buildActivity(BlurActivity.class).setup();
        BlurActivity blur = screen.get();
        ((ElegantNumberButton) blur.findViewById(R.id.button)).getChildAt(2).performClick();
        blur.findViewById(R.id.btnClose).performClick();
        screen.pause().stop().destroy();

        // The queued task runs after destroy, and it must still finish and hide the overlay.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, blur.findViewById(R.id.overlay).getVisibility());
    }
}
