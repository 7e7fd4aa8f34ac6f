package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/** Something drawn over the photo: a width × height box placed on the canvas by its matrix. */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own box; the matrix is already applied to the canvas. */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // Save and restore keep this sticker's matrix from moving the next sticker drawn.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    public Matrix getMatrix() {
        // This is the live matrix, so changing it moves the sticker.
        return matrix;
    }

    public void setMatrix(Matrix m) {
        // Copies the values, so later changes to m do not move the sticker.
        matrix.set(m);
    }

    /** Whether the canvas point {x, y} falls inside the placed box. */
    public boolean contains(float[] point) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = new float[2];
        inverse.mapPoints(p, point);
        // Points on the edges count as inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    /** Sets dst to the box centre on the canvas; mapped and src are scratch buffers of two. */
    public void mapCenterPoint(PointF dst, float[] mapped, float[] src) {
        src[0] = getWidth() / 2f;
        src[1] = getHeight() / 2f;
        matrix.mapPoints(mapped, src);
        dst.set(mapped[0], mapped[1]);
    }
}
