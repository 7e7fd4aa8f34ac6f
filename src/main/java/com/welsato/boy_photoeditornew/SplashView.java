/*
 * Image view with two modes. In mode 0, touches drag, pinch-scale and rotate a sticker by
 * rebuilding its matrix from a snapshot taken at touch-down; in any other mode, touches draw
 * smoothed strokes with a blurred, erasing brush. onTouchEvent sends down, move and up events to
 * onTouchDown, moveOrScale and onTouchUp, which share lastX/lastY, touchState, midPoint and the
 * start distance and angle. Finished strokes go into drawnPaths and undoStack together, and undo
 * and redo move them between the stacks. applyMask lays the erased view bitmap over a source
 * bitmap to build the result image.
 */
package com.welsato.boy_photoeditornew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import com.welsato.boy_photoeditornew.boy_photoeditornew.BlurActivity;

import java.util.Stack;

import drawing.DrawingPath;

import sticker.Sticker;

public class SplashView extends AppCompatImageView {
    /**
     * Zero selects sticker transform handling; any other value selects painting, as set through
     * setSplashMode.
     */
    public int mode = 0;
    private int brushSize = 100;
    private float lastX, lastY;
    /**
     * Zero means idle, 1 a one-finger sticker drag, and 2 a two-finger scale and rotate;
     * moveOrScale returns early on 4.
     */
    private int touchState = 0;
    public Stack<DrawingPath> undoStack = new Stack<>();
    /**
     * Strokes currently shown and baked into applyMask, kept apart from undoStack so undo can
     * remove a stroke from display while it waits in redoStack.
     */
    private Stack<DrawingPath> drawnPaths = new Stack<>();
    public Stack<DrawingPath> redoStack = new Stack<>();
    private float downX, downY;
    private Path path;
    private Paint dotPaint;
    private Sticker sticker;
    private final Matrix startMatrix = new Matrix();
    /**
     * One shared PointF that getStickerCenter and computeMidPoint overwrite and return, so callers
     * holding it see later updates.
     */
    private PointF midPoint = new PointF();
    private final Matrix transformMatrix = new Matrix();
    private float startDistance = 0f, startAngle = 0f;
    private final float[] pointBuffer = new float[2];
    private final PointF touchPoint = new PointF();
    private Paint brushPaint;
    private boolean isDrawing = false;
    private Bitmap bitmap;

    /**
     * The result is truncated, not rounded: 2 dp at density 2.75 gives 5.5, which becomes 5 px.
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private final float[] mapBuffer = new float[2]; // reuse to avoid allocations

    private void initPaints() {

        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.FILL);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(brushSize);
        // The blur radius of 20 softens the stroke edges, and DST_OUT removes destination pixels
        // under the stroke instead of painting a colour.
        brushPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // This second style call overrides FILL, so the brush ends up as a stroke.
        brushPaint.setStyle(Paint.Style.STROKE);

        // Small dot for touch feedback
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setColor(getContext().getResources().getColor(R.color.ses_gray));
        dotPaint.setStrokeWidth(dp(getContext(), 2));
        dotPaint.setStyle(Paint.Style.STROKE);
        path = new Path();
    }

    public float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        // The deltas are widened to double before squaring, so large coordinates keep precision
        // before the result goes back to float.
        return (float) Math.sqrt((double) dx * dx + (double) dy * dy);
    }

    public float spacing(MotionEvent event) {
        // Fewer than two pointers yield 0 rather than an exception from getX(1).
        if (event == null || event.getPointerCount() < 2) return 0f;
        return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    public PointF getStickerCenter() {
        if (sticker != null) {
            // The sticker writes its mapped centre into midPoint; with no sticker, the previous
            // midPoint is returned unchanged.
            sticker.mapCenterPoint(midPoint, pointBuffer, mapBuffer);
        }
        return midPoint;
    }

    public PointF computeMidPoint(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            midPoint.set(0f, 0f);
            return midPoint;
        }
        float x = (event.getX(0) + event.getX(1)) * 0.5f;
        float y = (event.getY(0) + event.getY(1)) * 0.5f;
        midPoint.set(x, y);
        return midPoint;
    }

    public float angleOf(float px, float py, float qx, float qy) {
        // atan2 gives radians in the range -180..180 degrees once converted; with p 10 px right of
        // q the angle is 0, and with p 10 px below q (screen y grows downward) it is 90.
        double angle = Math.atan2(py - qy, px - qx);
        return (float) Math.toDegrees(angle);
    }

    public Sticker getSticker() {
        return sticker;
    }

    public float calcRotation(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) return 0f;
        return angleOf(event.getX(0), event.getY(0),
                event.getX(1), event.getY(1));
    }

    public void invalidateCanvas(Canvas canvas) {
        invalidate();
    }

    public Sticker findStickerAtTouch() {
        // Tests the touch-down position stored by onTouchDown, not the current pointer.
        if (isPointInSticker(sticker, lastX, lastY)) {
            return sticker;
        }
        return null;
    }

    public Bitmap applyMask(Bitmap src) {
        int w = getWidth();
        int h = getHeight();

        // --- Canvas with only drawable ---
        Bitmap drawable = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawable);


        // draw the view's bitmap first
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, w, h), null);

        if (mode == 0) {
            invalidateCanvas(canvas);
        } else {
            // mode != 0 → drawnPaths mask
            for (DrawingPath mp : drawnPaths) {
                canvas.drawPath(mp.getPath(), mp.getPaint());
            }
        }

        Bitmap res = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(res);
        // The source goes down first and the erased view image is stretched over it, so the source
        // shows through wherever strokes erased pixels.
        canvas2.drawBitmap(src, null, new RectF(0, 0, src.getWidth(), src.getHeight()), null);
        canvas2.drawBitmap(drawable, null, new RectF(0, 0, src.getWidth(), src.getHeight()), null);

        return res;
    }


    public synchronized void moveOrScale(float x, float y, MotionEvent event) {
        if (mode == 0) {
            if (touchState == 4) return;
            // lastX/lastY are not updated during a sticker drag, so the translation is the total
            // offset since touch-down applied to startMatrix; this avoids accumulating per-move
            // error.
            if (touchState == 1) {
                if (sticker == null) return;
                transformMatrix.set(startMatrix);
                transformMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                sticker.setMatrix(transformMatrix);
            } else if (touchState == 2) {
                if (sticker == null) return;
                float dist = spacing(event);
                float r = calcRotation(event);
                transformMatrix.set(startMatrix);
                // The scale is the current finger spacing over the spacing at pointer-down: 100 px
                // growing to 150 px scales by 1.5 about the midpoint.
                transformMatrix.postScale(dist / startDistance,
                        dist / startDistance, midPoint.x, midPoint.y);
                transformMatrix.postRotate(r - startAngle, midPoint.x, midPoint.y);
                sticker.setMatrix(transformMatrix);
            }
        } else {
            // Uses the previous point as the control and the midpoint as the end, which smooths
            // the stroke: last (10,10) and now (20,30) give control (10,10) and end (15,20).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    public boolean isPointInSticker(Sticker sticker, float x, float y) {
        if (sticker == null) return false;
        mapBuffer[0] = x;
        mapBuffer[1] = y;
        return sticker.contains(mapBuffer);
    }

    public boolean onTouchDown(float x, float y) {
        touchState = 1; // default single finger drag

        // store coordinates initially
        lastX = x;
        lastY = y;

        downX = lastX;
        downY = lastY;

        if (mode == 0) {
            // Sticker mode
            midPoint = getStickerCenter();
            // The start distance and angle are measured from the sticker centre to the finger, and
            // ACTION_POINTER_DOWN replaces them with finger-to-finger values once a second finger
            // lands.
            startDistance = distance(midPoint.x, midPoint.y, lastX, lastY);
            startAngle = angleOf(midPoint.x, midPoint.y, lastX, lastY);

            Sticker currentSticker = findStickerAtTouch();
            if (currentSticker != null) {
                startMatrix.set(sticker.getMatrix());
            }
            // Returning false makes onTouchEvent return false, so the view receives no further
            // events of a gesture that missed the sticker.
            if (currentSticker == null) return false;
        } else {
            // Paint mode
            isDrawing = true;
            // Starting a new stroke discards redo history, so redo can only replay strokes that
            // were undone since the last drawing.
            redoStack.clear();
            path.reset();
            path.moveTo(x, y);
        }

        invalidate();
        return true;
    }


    public void onTouchUp(MotionEvent event) {
        isDrawing = false;
        if (mode == 0) {


            touchState = 0;
        } else {
            DrawingPath mp = new DrawingPath(path, brushPaint);
            drawnPaths.push(mp);
            undoStack.push(mp);
            // A fresh Path is needed because the stored DrawingPath keeps this Path object, and
            // the next onTouchDown calls reset on the current path.
            this.path = new Path();
        }

        invalidate();
    }

    public boolean redo() {
        if (!redoStack.empty()) {
            DrawingPath mp = redoStack.pop();
            drawnPaths.push(mp);
            undoStack.push(mp);
            invalidate();
        }
        // Reports whether more strokes remain to redo after this one, not whether this call redid
        // anything.
        return !redoStack.empty();
    }

    public boolean undo() {
        if (!undoStack.empty()) {
            DrawingPath mp = undoStack.pop();
            redoStack.push(mp);
            // Removes the stroke from the visible list wherever it sits, while undoStack keeps
            // LIFO order.
            drawnPaths.remove(mp);
            invalidate();
        }
        return !undoStack.empty();
    }


    public void resetBrush() {
        this.path = new Path();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.FILL);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(brushSize);
        // The mask filter is not reapplied here, so the blur set in initPaints stays in effect.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        brushPaint.setStyle(Paint.Style.STROKE);
        isDrawing = false;

        invalidate();
    }


    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the base image, until a live bitmap is set through
        // setImageBitmap or setBitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            super.onDraw(canvas);
            if (mode == 0) {
                invalidateCanvas(canvas);
            } else {
                for (DrawingPath mp : drawnPaths) {
                    canvas.drawPath(mp.getPath(), mp.getPaint());
                }
                canvas.drawPath(path, brushPaint);
                if (isDrawing) {
                    // brushSize / 2 is integer division, so a size of 25 draws a 12 px radius
                    // preview circle.
                    canvas.drawCircle(downX, downY, brushSize / 2, dotPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        float x = event.getX();
        float y = event.getY();
        // downX/downY are overwritten on every event, so the preview circle follows the finger
        // instead of staying at the first touch.
        downX = x;
        downY = y;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchDown(x, y)) break;
                invalidate();
                return false;
            case MotionEvent.ACTION_MOVE:
                moveOrScale(x, y, event);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                startAngle = calcRotation(event);
                midPoint = computeMidPoint(event);
                // Pinching only starts when the second finger lands inside the sticker; otherwise
                // touchState drops to 0, which stops the one-finger drag.
                if (sticker != null && isPointInSticker(sticker, event.getX(1), event.getY(1))) {
                    touchState = 2;
                } else {
                    touchState = 0;
                }
                break;
            default:
                // Other actions, such as a pointer going up or a cancel, end any sticker gesture.
                touchState = 0;
                break;
        }

        // Button dimming goes through static buttons owned by BlurActivity, and any exception here
        // is ignored so touch handling still returns true.
        try {
            if (!undoStack.empty()) {
                BlurActivity.undoButton.setAlpha(1.0f);
            } else {
                BlurActivity.undoButton.setAlpha(0.2f);
            }

            if (!redoStack.empty()) {
                BlurActivity.redoButton.setAlpha(1.0f);
            } else {
                BlurActivity.redoButton.setAlpha(0.2f);
            }

        } catch (Exception e) {

        }
        return true;

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBrushSize(int progress) {
        brushSize = progress;
        brushPaint.setStrokeWidth(brushSize);

        // Sets the preview dot to show the new size at the view centre; it stays visible until a
        // touch-up or resetBrush clears isDrawing.
        isDrawing = true;
        downX = getWidth() / 2;
        downY = getHeight() / 2;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        // onDraw and applyMask both read this reference, so images set another way are not drawn.
        setBitmap(bm); // keep a reference for drawing
    }

    public void setSplashMode(int mode) {
        this.mode = mode;
    }
}
