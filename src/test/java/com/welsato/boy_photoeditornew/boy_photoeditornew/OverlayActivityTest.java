/*
 * Checks the overlay screen. Each cell of its list after the first sets the GL view's filter
 * config from filterConfigs, whose fourth space-separated word names the image to blend, while
 * cell 0 clears it. The first test wraps the screen's own image loader to record what the GL view
 * loads, then checks that apply with no overlay returns a new bitmap equal to the photo. The
 * second test matches each cell's thumbnail with the image its config names.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import base.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class OverlayActivityTest {

    /**
     * Scrolling first makes sure a view holder is bound at that position, so the lookup does not
     * return null.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void cellsSetOrClearTheOverlayAndApplyReturnsThePhoto() {
        EditorActivity editor = EditorFlow.startWithPhoto(40, 30);
        Bitmap photo = ImageHolder.bitmap;
        final OverlayActivity screen = EditorFlow.open(editor, R.id.openOverlay, OverlayActivity.class);
        ImageGLSurfaceView gl = screen.findViewById(R.id.myGLSurfaceView);
        // Records what the screen's own callback loads.
        final List<Bitmap> loaded = new ArrayList<>();
        // Replaces the native library's callback with one that delegates to the screen's callback
        // and keeps each bitmap it returns.
        CGENativeLibrary.setLoadImageCallback(new CGENativeLibrary.LoadImageCallback() {
            public Bitmap loadImage(String name, Object arg) {
                Bitmap b = screen.loadImageCallback.loadImage(name, arg);
                loaded.add(b);
                return b;
            }

            public void loadImageOK(Bitmap bmp, Object arg) {
                screen.loadImageCallback.loadImageOK(bmp, arg);
            }
        }, null);
        RecyclerView list = screen.findViewById(R.id.overlayList);

        tap(list, 3);
        assertEquals(screen.filterConfigs[3], gl.getFilterConfig());
        assertEquals(1, loaded.size());
        assertNotNull(loaded.get(0));
        // Cell 3 loads one image, and that image is recycled once used.
        assertTrue(loaded.get(0).isRecycled());

        tap(list, 0);
        assertNull(gl.getFilterConfig());

        screen.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertNotSame(photo, ImageHolder.bitmap);
        // The pixels match but the object differs, so apply hands over a new bitmap.
        assertTrue(photo.sameAs(ImageHolder.bitmap));
        EditorFlow.deliver(editor, screen);
        assertSame(ImageHolder.bitmap, EditorFlow.shown(editor.findViewById(R.id.photo)));
    }

    @Test
    public void cellPShowsTheImageThatFilterConfigPBlends() {
        EditorActivity editor = EditorFlow.startWithPhoto(4, 4);
        OverlayActivity screen = EditorFlow.open(editor, R.id.openOverlay, OverlayActivity.class);
        RecyclerView list = screen.findViewById(R.id.overlayList);
        assertEquals(screen.filterConfigs.length, list.getAdapter().getItemCount());
        // Starts at 1 because cell 0 carries no image to compare.
        for (int p = 1; p < screen.filterConfigs.length; p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap shown = EditorFlow.shown((ImageView) list.findViewHolderForAdapterPosition(p).itemView);
            String asset = screen.filterConfigs[p].split(" ")[3];
            assertTrue(asset, shown.sameAs(screen.loadImageCallback.loadImage(asset, null)));
        }
    }
}
