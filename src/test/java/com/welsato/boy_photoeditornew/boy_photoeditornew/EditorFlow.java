/*
 * Test helpers that drive the launcher the way a user does and share its state through the static
 * ImageHolder.bitmap. startWithPhoto writes a generated PNG to a temp file and feeds its Uri back
 * as the result of the launcher's pick request. open clicks a tool button, checks which activity
 * it asked for and builds that screen from the same intent. deliver passes a finished screen's
 * result back to the launcher.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import base.ImageHolder;

/** Drives the app as a person would: the launcher, its photo pick, and its tools' results. */
final class EditorFlow {

    static EditorActivity startWithoutPhoto() {
        // Cleared first so a photo left by an earlier test is not picked up.
        ImageHolder.bitmap = null;
        return Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    /** Picks a w×h photo whose pixels all differ in colour from their neighbours. */
    static EditorActivity startWithPhoto(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Red and green ramp with x and y, and blue alternates between 0 and 255 from one
                // neighbour to the next. For w 4 and x 3, the red is 765 / 4 = 191 by integer
                // division.
                photo.setPixel(x, y, Color.rgb(x * 255 / w, y * 255 / h, (x + y) % 2 * 255));
            }
        }
        try {
            File file = File.createTempFile("photo", ".png");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return startWithPhoto(file);
        } catch (IOException e) {
            // A failed write fails the test instead of going on without a photo.
            throw new AssertionError(e);
        }
    }

    /** Picks the file through the launcher's own ACTION_GET_CONTENT request. */
    static EditorActivity startWithPhoto(File file) {
        EditorActivity editor = startWithoutPhoto();
        editor.findViewById(R.id.pickPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return editor;
    }

    static <T extends Activity> T open(EditorActivity editor, int buttonId, Class<T> screen) {
        editor.findViewById(buttonId).performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built from the started intent, so its getIntent is what deliver later
        // hands back.
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The bitmap an ImageView shows, such as the launcher's R.id.photo. */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Hands the screen's result code and intent to the launcher as though the screen had returned,
     * then runs posted work so the launcher can show the result.
     */
    static void deliver(EditorActivity editor, Activity screen) {
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
