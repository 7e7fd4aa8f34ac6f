/* Stand-in for gpuimage-plus (org.wysaid), whose GL renderer is not served here. */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Shows the photo and keeps the filter config and intensities set on it, loading each image a
 * config blends through the registered LoadImageCallback. No filter is drawn: the result is a copy
 * of the photo.
 */
public class ImageGLSurfaceView extends ImageView {
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private Bitmap bitmap;
    private String filterConfig;
    private final SparseArray<Float> intensities = new SparseArray<>();

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called once the surface exists, here when the view is attached to its window. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) surfaceCreatedCallback.surfaceCreated();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** A null config removes the filter. Each "@...blend MODE IMAGE" step loads IMAGE. */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
        intensities.clear();
        if (config == null) return;
        String[] words = config.trim().split("\\s+");
        for (int i = 0; i + 2 < words.length; i++) {
            if (words[i].startsWith("@") && words[i].endsWith("blend")) {
                CGENativeLibrary.loadImage(words[i + 2]);
            }
        }
    }

    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        // shouldProcess is ignored, and nothing is redrawn.
        intensities.put(index, intensity);
    }

    /** Hands the result to the callback: a copy of the photo, as no filter is drawn. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        // Answers at once on the calling thread; the library answers from its GL thread.
        callback.get(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public Float getFilterIntensity(int index) {
        return intensities.get(index);
    }
}
