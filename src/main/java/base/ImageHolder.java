package base;

import android.graphics.Bitmap;

/** Holds the photo that every screen edits; a screen replaces it only when its result is kept. */
public class ImageHolder {
    /**
     * Null until a photo is picked; EditorActivity opens no tool while it is null.
     */
    public static Bitmap bitmap;
}
