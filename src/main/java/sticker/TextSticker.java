package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;

/** A sticker of text: a fill colour or shader (spans may colour single letters), a shadow, an outline. */
public class TextSticker extends Sticker {
    /**
     * Anti-aliasing keeps glyph edges smooth at any scale the sticker is drawn at.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
    private int strokeWidth, strokeColor;
    private int width, height;

    public TextSticker(Context context) {
        // 40 dp, so text is the same physical size on every screen density.
        paint.setTextSize(40 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Width and height keep their old values until resizeText is called.
     */
    public void setText(String text) {
        this.text = text;
    }

    /** Text whose spans (such as a colour per letter) are drawn as given. */
    public void setStyledText(SpannableString text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    public void setTextAlign(Layout.Alignment align) {
        this.align = align;
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    /** The fill's paint style: 0 fill, 1 stroke, 2 fill and stroke. */
    public void setMode(int mode) {
        // Relies on Paint.Style's order: FILL, STROKE, FILL_AND_STROKE.
        paint.setStyle(Paint.Style.values()[mode]);
    }

    /** An outline of this width and colour under the fill; width 0 draws none. */
    public void setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
    }

    /** Fits the sticker's box to its text as it now stands. */
    public void resizeText() {
        StaticLayout l = layout(text, paint);
        width = l.getWidth();
        height = l.getHeight();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Only a positive width draws an outline; 0 and negative widths draw none.
        if (strokeWidth > 0) {
            // plain text, so letter colours do not tint the outline
            TextPaint outline = new TextPaint(paint);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(strokeWidth);
            outline.setColor(strokeColor);
            // Without this the fill's shader would paint the outline instead of strokeColor.
            outline.setShader(null);
            layout(text.toString(), outline).draw(canvas);
        }
        // Drawn after the outline, so the fill covers the outline's inner half.
        layout(text, paint).draw(canvas);
    }

    /**
     * Lays the text out at its widest line's width; line spacing 1, no extra spacing, no font
     * padding.
     */
    private StaticLayout layout(CharSequence t, TextPaint p) {
        int w = (int) Math.ceil(Layout.getDesiredWidth(t, p));
        // Empty text measures 0 wide and is laid out at 1 px instead.
        return new StaticLayout(t, p, Math.max(w, 1), align, 1f, 0f, false);
    }
}
