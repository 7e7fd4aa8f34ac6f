/*
 * Checks the launcher. A picked photo becomes ImageHolder.bitmap at its own size and is shown in
 * R.id.photo, while a tool tapped with no photo shows the toast "Select Image".
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import base.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @Test
    public void picksPhotoAndShowsIt() {
        EditorActivity editor = EditorFlow.startWithPhoto(30, 20);
        assertEquals(30, ImageHolder.bitmap.getWidth());
        assertEquals(20, ImageHolder.bitmap.getHeight());
        assertSame(ImageHolder.bitmap, EditorFlow.shown(editor.findViewById(R.id.photo)));
    }

    @Test
    public void toolWithoutPhotoSaysSelectImage() {
        EditorActivity editor = EditorFlow.startWithoutPhoto();
        editor.findViewById(R.id.openBlur).performClick();
        assertEquals("Select Image", ShadowToast.getTextOfLatestToast());
        // A null next started activity shows that the blur screen was never launched.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
