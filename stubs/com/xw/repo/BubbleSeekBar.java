package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stands in for the outside BubbleSeekBar library (com.xw.repo, not served here): a plain seek bar
 * from 0 to 100 with the members the app calls.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat);
    }

    /**
     * The maximum is fixed at 100 in this stub, whereas the library lets its range be set from
     * layout attributes.
     */
    private final int max = 100;
    private int progress;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Clamps to 0..max and reports it as not from the user. */
    public void setProgress(int value) {
        change(value, false);
        if (listener != null) listener.getProgressOnFinally(this, progress, progress, false);
    }

    private void change(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, progress, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        change(Math.round((event.getX() - r) / (getWidth() - 2 * r) * max), true);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.getProgressOnActionUp(this, progress, progress);
            listener.getProgressOnFinally(this, progress, progress, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        float x = r + (getWidth() - 2 * r) * progress / max;
        paint.setColor(Color.GRAY);
        canvas.drawRect(r, r - 2, getWidth() - r, r + 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, r, r * 0.6f, paint);
    }
}
