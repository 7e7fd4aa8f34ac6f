package drawing;

import android.graphics.Paint;
import android.graphics.Path;

/** One finished stroke. The paint is copied, so a later brush change leaves the stroke as drawn. */
public class DrawingPath {
    private final Path path;
    private final Paint paint;

    public DrawingPath(Path path, Paint paint) {
        // The path is kept as passed, so later changes to it show in this stroke.
        this.path = path;
        this.paint = new Paint(paint);
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }
}
