/* Stand-in for gpuimage-plus (org.wysaid), whose native filter engine is not served here. */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/** Holds the callback through which the engine asks the app for the images that a filter config names. */
public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    /** Asks the app for one image and hands it back when the engine is done with it. */
    public static void loadImage(String name) {
        if (loadImageCallback == null) return;
        Bitmap bitmap = loadImageCallback.loadImage(name, callbackArg);
        if (bitmap != null) loadImageCallback.loadImageOK(bitmap, callbackArg);
    }
}
