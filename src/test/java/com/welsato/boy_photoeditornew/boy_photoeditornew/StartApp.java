/*
 * Builds the launcher through EditorFlow and lets a second of main-looper work run. It then draws
 * the decor view into a bitmap and writes that bitmap as a PNG.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric: the launcher picks the photo at -Dphoto=PATH (a generated one
 * without it) and a picture of its window is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        EditorActivity editor = photo == null ? EditorFlow.startWithPhoto(300, 200)
                : EditorFlow.startWithPhoto(new File(photo));
        // A second of looper time lets posted layout and loading run before the window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = editor.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so drawing into it renders the whole
        // window.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File out = new File("target/screen.png");
        // mkdirs creates the target folder if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Window of " + editor.getClass().getSimpleName() + " written to " + out.getAbsolutePath());
    }
}
