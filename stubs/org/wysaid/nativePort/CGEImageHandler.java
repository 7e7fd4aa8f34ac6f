/* Stand-in for gpuimage-plus (org.wysaid), whose native filter engine is not served here. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/** Filters one bitmap off screen. This stand-in applies no filter: the result is a copy of the input. */
public class CGEImageHandler {
    private Bitmap bitmap;

    public boolean initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return bitmap != null;
    }

    /**
     * Ignored in this stub; the library applies the config.
     */
    public void setFilterWithConfig(String config) {
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void release() {
        bitmap = null;
    }
}
