/*
 * A horizontal colour picker: a gradient track across the seed colours with a round thumb filled
 * with the colour under it. A touch maps x onto a position in 0..maxPosition. colorAt then
 * interpolates between the two nearest seeds and reports the result to the listener. thumbHeight
 * sets the view's height, the thumb radius and the inset of both track ends. The track ends are
 * inset so the thumb stays inside the view.
 */
package com.welsato.boy_photoeditornew.textact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/** A bar of colour seeds blended into each other; moving the thumb reports the colour under it. */
public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        /** alphaBarPosition is always 0: this bar has no alpha part. */
        void onColorChanged(int colorBarPosition, int alphaBarPosition, int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Seeds from left to right; colorAt reads colors[i + 1], so at least two are needed.
     */
    private int[] colors = {Color.BLACK, Color.WHITE};
    /**
     * position starts at 0, the leftmost seed.
     */
    private int maxPosition = 100, position;
    private float thumbHeight;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThumbHeight(20);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    /** In dp. */
    public void setThumbHeight(float dp) {
        // Converts dp to pixels, so 20 dp on a density-2 screen gives 40 px. It re-lays out
        // because onMeasure uses this height.
        thumbHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    /** The colours of an array resource, from left to right. */
    public void setColorSeeds(int arrayRes) {
        TypedArray seeds = getResources().obtainTypedArray(arrayRes);
        colors = new int[seeds.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = seeds.getColor(i, 0);
        }
        seeds.recycle();
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** Positions 0..maxPosition spread evenly over the seeds. */
    private int colorAt(int position) {
        // For three seeds, maxPosition 100 and position 75, f = 0.75 * 2 = 1.5, so i = 1 and
        // colors[1] and colors[2] are blended half and half.
        float f = (float) position / maxPosition * (colors.length - 1);
        // At position == maxPosition, f equals colors.length - 1. The clamp keeps i on the last
        // pair with a blend fraction of 1, which yields the last seed instead of reading past the
        // array.
        int i = Math.min((int) f, colors.length - 2);
        return ColorUtils.blendARGB(colors[i], colors[i + 1], f - i);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) thumbHeight, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs from r to width - r so the thumb circle, radius r, never crosses the
        // view's edges.
        float r = thumbHeight / 2, y = getHeight() / 2f, right = getWidth() - r;
        paint.setShader(new LinearGradient(r, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        // The track is 2r/3 thick, centred vertically.
        canvas.drawRect(r, y - r / 3, right, y + r / 3, paint);
        // Clears the gradient so the thumb below is filled with a single colour.
        paint.setShader(null);
        paint.setColor(colorAt(position));
        // The thumb centre moves linearly from r at position 0 to right at maxPosition.
        canvas.drawCircle(r + (right - r) * position / maxPosition, y, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = thumbHeight / 2;
        // Removes the insets. With width 200 and r 30, x = 100 gives (100 - 30) / 140 = 0.5.
        float f = (event.getX() - r) / (getWidth() - 2 * r);
        // Clamping keeps touches beyond either end on the first or last position.
        position = Math.round(Math.max(0, Math.min(1, f)) * maxPosition);
        invalidate();
        if (listener != null) {
            listener.onColorChanged(position, 0, colorAt(position));
        }
        // Returning true for every event keeps the whole gesture here, so moves and the lift also
        // update the colour.
        return true;
    }
}
