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
 * from 0 to 100 with the members the app calls. k_2 is its progress listener under the library's
 * scrambled names: a = progress changed, b = progress final, c = progress on finger up.
 */
public class BubbleSeekBar extends View {

    public interface k_2 {
        void a(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void b(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void c(BubbleSeekBar bar, int progress, float progressFloat);
    }

    private final int max = 100;
    private int progress;
    private k_2 listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setOnProgressChangedListener(k_2 listener) {
        this.listener = listener;
    }

    /** Clamps to 0..max and reports it as not from the user. */
    public void setProgress(int value) {
        change(value, false);
        if (listener != null) listener.b(this, progress, progress, false);
    }

    private void change(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) listener.a(this, progress, progress, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        change(Math.round((event.getX() - r) / (getWidth() - 2 * r) * max), true);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.c(this, progress, progress);
            listener.b(this, progress, progress, true);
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
