package com.welsato.boy_photoeditornew.textact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

/** Draws stickers over what lies beneath it; a finger drags the current one unless locked. */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker current;
    private boolean locked, showBorder = true, editable = true;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Also redraws: callers set it after changing a sticker's style. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** This view draws no control icons, so there is nothing to show or hide. */
    public void setShowIcons(boolean show) {
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    /** Whether a touch may make another sticker the current one. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Adds the sticker centred in the view as the current one; the tag (its kind) is not used here. */
    public void addSticker(Sticker sticker, String tag) {
        PointF centre = new PointF();
        sticker.mapCenterPoint(centre, new float[2], new float[2]);
        // Moves the sticker's centre to the view's centre; before layout the size is 0, so the
        // sticker lands on the top-left corner.
        sticker.getMatrix().postTranslate(getWidth() / 2f - centre.x, getHeight() / 2f - centre.y);
        // Appended last, so it draws on top and is found first by the hit test.
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker s : stickers) {
            s.draw(canvas);
        }
        if (showBorder && current != null) {
            // Mapping the box through the matrix gives its axis-aligned bounds on the canvas.
            RectF box = new RectF(0, 0, current.getWidth(), current.getHeight());
            current.getMatrix().mapRect(box);
            canvas.drawRect(box, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // the topmost sticker under the finger
            for (int i = stickers.size() - 1; editable && i >= 0; i--) {
                // When the view is not editable, the current sticker stays even if another is
                // under the finger.
                if (stickers.get(i).contains(point)) {
                    current = stickers.get(i);
                    break;
                }
            }
            // Returning false on down means this view gets no more events of the gesture.
            if (current == null || !current.contains(point)) return false;
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !locked) {
            // Moves by the distance since the last event; when locked, the move is still consumed
            // but nothing moves.
            current.getMatrix().postTranslate(point[0] - lastX, point[1] - lastY);
            invalidate();
        }
        // Stored on every event, so the first move is measured from the down point.
        lastX = point[0];
        lastY = point[1];
        return true;
    }
}
