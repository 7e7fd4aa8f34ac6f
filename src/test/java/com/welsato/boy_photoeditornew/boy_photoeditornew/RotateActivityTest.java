/*
 * Checks the rotate screen, which turns and flips the photo into currentBitmap and hands it to the
 * launcher on save. The photo from EditorFlow differs in colour from pixel to pixel, so single
 * pixel positions show where each turn or flip moved them. Cancel must leave ImageHolder.bitmap as
 * the same object, and flips with no photo only show a toast.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import base.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class RotateActivityTest {
    @Test
    public void rotateThenSaveOrBack() {
        EditorActivity editor = EditorFlow.startWithPhoto(4, 2);
        Bitmap photo = ImageHolder.bitmap;
        RotateActivity rotate = EditorFlow.open(editor, R.id.openRotate, RotateActivity.class);
        rotate.findViewById(R.id.rotate_left).performClick();
        // Cancel discards the left turn.
        rotate.findViewById(R.id.cancel).performClick();
        EditorFlow.deliver(editor, rotate);
        assertSame(photo, ImageHolder.bitmap);
        assertSame(photo, EditorFlow.shown(editor.findViewById(R.id.photo)));

        rotate = EditorFlow.open(editor, R.id.openRotate, RotateActivity.class);
        rotate.findViewById(R.id.rotate_right).performClick();
        rotate.findViewById(R.id.save).performClick();
        EditorFlow.deliver(editor, rotate);
        Bitmap saved = ImageHolder.bitmap;
        assertEquals(2, saved.getWidth());
        // A right turn swaps 4×2 into 2×4.
        assertEquals(4, saved.getHeight());
        // A right turn brings the bottom-left pixel to the top-left corner.
        assertEquals(photo.getPixel(0, 1), saved.getPixel(0, 0));
        assertSame(saved, EditorFlow.shown(editor.findViewById(R.id.photo)));
    }

    @Test
    public void flipsAfterATurnFlipTheTurnedImage() {
        EditorActivity editor = EditorFlow.startWithPhoto(3, 2);
        RotateActivity rotate = EditorFlow.open(editor, R.id.openRotate, RotateActivity.class);
        // The 3×2 photo turns into 2×3.
        rotate.findViewById(R.id.rotate_right).performClick();
        Bitmap turned = rotate.currentBitmap;
        rotate.findViewById(R.id.flip_vertical).performClick();
        // A vertical flip at height 3 maps row 2 to row 0.
        assertEquals(turned.getPixel(0, 2), rotate.currentBitmap.getPixel(0, 0));
        assertEquals(turned.getPixel(1, 2), rotate.currentBitmap.getPixel(1, 0));
        Bitmap flipped = rotate.currentBitmap;
        rotate.findViewById(R.id.flip_horizontal).performClick();
        // A horizontal flip at width 2 maps column 1 to column 0.
        assertEquals(flipped.getPixel(1, 0), rotate.currentBitmap.getPixel(0, 0));
        assertEquals(flipped.getPixel(1, 2), rotate.currentBitmap.getPixel(0, 2));
    }

    @Test
    public void twoFlipsRestoreAndNoPhotoToasts() {
        EditorActivity editor = EditorFlow.startWithPhoto(3, 2);
        Bitmap photo = ImageHolder.bitmap;
        RotateActivity rotate = EditorFlow.open(editor, R.id.openRotate, RotateActivity.class);
        rotate.findViewById(R.id.flip_horizontal).performClick();
        // The width is 3, so column 2 comes to column 0, and a second flip restores the photo
        // exactly.
        assertEquals(photo.getPixel(2, 0), rotate.currentBitmap.getPixel(0, 0));
        rotate.findViewById(R.id.flip_horizontal).performClick();
        assertTrue(photo.sameAs(rotate.currentBitmap));
        rotate.findViewById(R.id.flip_vertical).performClick();
        assertEquals(photo.getPixel(0, 1), rotate.currentBitmap.getPixel(0, 0));
        rotate.findViewById(R.id.flip_vertical).performClick();
        assertTrue(photo.sameAs(rotate.currentBitmap));

        // With no photo, each flip shows a toast. The toast record is reset so each check sees
        // only its own toast.
        ImageHolder.bitmap = null;
        for (int id : new int[] {R.id.flip_horizontal, R.id.flip_vertical}) {
            ShadowToast.reset();
            rotate.findViewById(id).performClick();
            assertEquals("Select Image", ShadowToast.getTextOfLatestToast());
        }
    }
}
