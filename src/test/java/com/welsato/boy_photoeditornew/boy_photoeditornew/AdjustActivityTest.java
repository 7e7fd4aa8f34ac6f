/*
 * Checks the adjust screen. Picking a row of its list selects one adjustment, and the seek bar and
 * the increase and decrease buttons then set that adjustment's intensity in the GL view, while
 * other adjustments keep theirs. Apply finishes with a new photo, which the launcher then shows.
 * The numbers follow one rule: intensity is min + (max − min) × progress / 100, and each button
 * moves progress by 5. The second test checks the same rule on the adapter's items directly.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.view.ImageGLSurfaceView;

import adjust.AdjustAdapter;
import base.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {

    private static void click(AdjustActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedAdjustmentFollowsSeekBarAndButtonsThenApplies() {
        EditorActivity editor = EditorFlow.startWithPhoto(40, 30);
        AdjustActivity screen = EditorFlow.open(editor, R.id.openAdjust, AdjustActivity.class);
        ImageGLSurfaceView gl = AdjustActivity.glViewOf(screen);
        RecyclerView list = screen.findViewById(R.id.filterList);
        assertEquals(((AdjustAdapter) list.getAdapter()).getFilterConfig(), gl.getFilterConfig());

        pick(list, 3); // sharpen 0..10, at 0
        assertEquals(0, gl.getFilterIntensity(3), 1e-4);
        click(screen, R.id.increase);
        // Sharpen spans 10, so a step of 5 progress gives 10 × 0.05 = 0.5.
        assertEquals(0.5f, gl.getFilterIntensity(3), 1e-4);

        pick(list, 0); // brightness -1..1, at 0: the bar moves to 50
        click(screen, R.id.decrease);
        // Brightness spans 2 from −1, so progress 50 − 5 = 45 gives −1 + 2 × 0.45 = −0.1.
        assertEquals(-0.1f, gl.getFilterIntensity(0), 1e-4);
        View bar = screen.findViewById(R.id.seekBar);
        // A touch far past the bar's right end sets full progress, which is the range top of 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 1, 0));
        assertEquals(1f, gl.getFilterIntensity(0), 1e-4);
        assertEquals(0.5f, gl.getFilterIntensity(3), 1e-4);

        pick(list, 3); // back to sharpen at 5
        click(screen, R.id.increase);
        // Sharpen resumes at progress 5, so one step gives progress 10 and an intensity of 1.0.
        assertEquals(1f, gl.getFilterIntensity(3), 1e-4);

        Bitmap photo = ImageHolder.bitmap;
        click(screen, R.id.apply);
        assertTrue(screen.isFinishing());
        assertNotSame(photo, ImageHolder.bitmap);
        EditorFlow.deliver(editor, screen);
        assertSame(ImageHolder.bitmap, EditorFlow.shown(editor.findViewById(R.id.photo)));
    }

    @Test
    public void itemsMapFractionsOntoTheirRangeAtTheirIndex() {
        EditorActivity editor = EditorFlow.startWithPhoto(4, 4);
        ImageGLSurfaceView gl = AdjustActivity.glViewOf(
                EditorFlow.open(editor, R.id.openAdjust, AdjustActivity.class));
        AdjustAdapter adapter = new AdjustAdapter(editor, (item, position, instance) -> { });
        String[] defaults = adapter.getFilterConfig().split("@");
        // Splitting on @ gives one piece before the first item plus one piece per item. Item i is
        // therefore piece i + 1, and the third space-separated word of that piece is its default
        // intensity.
        assertEquals(adapter.getItemCount() + 1, defaults.length);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.selectItem(i);
            AdjustAdapter.AdjustItem item = adapter.getSelectedItem();
            item.apply(gl, item.intensity, false); // the default fraction gives the default
            assertEquals(defaults[i + 1], Float.parseFloat(defaults[i + 1].trim().split(" ")[2]),
                    gl.getFilterIntensity(i), 1e-4);
        }
        adapter.selectItem(4); // exposure -2..2
        AdjustAdapter.AdjustItem exposure = adapter.getSelectedItem();
        exposure.apply(gl, 0f, false);
        assertEquals(-2f, gl.getFilterIntensity(4), 1e-4);
        exposure.apply(gl, 0.75f, false);
        // The value is −2 + 4 × 0.75 = 1, while the item itself keeps the fraction 0.75.
        assertEquals(1f, gl.getFilterIntensity(4), 1e-4);
        assertEquals(0.75f, exposure.intensity, 0);
    }
}
