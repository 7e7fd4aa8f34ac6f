/*
 * Robolectric tests that drive the text-sticker screen only through its views: each test starts
 * from an editor opened on a photo with the text screen over it, types text into the input dialog,
 * then clicks tabs, taps list cells and moves seek bars. The resulting style is read back by
 * reflection from private fields of the static EditorActivity.currentTextSticker. Clicks and taps
 * run the main looper afterwards so that posted work settles before any assertion. The dialog
 * helpers act on whichever dialog Robolectric saw shown last, so the order of steps inside a test
 * matters.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.EditorSettings;
import sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextStickerActivityTest {
    EditorActivity editor;
    TextStickerActivity a;

    @Before
    public void open() {
        // EditorSettings holds static state that outlives a test in the same JVM, so the effect
        // colour is reset to 0 before each editor starts.
        EditorSettings.effectColor = 0;
        editor = EditorFlow.startWithPhoto(20, 10);
        a = EditorFlow.open(editor, R.id.openText, TextStickerActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    void tap(int list, int position) {
        // The list's items are laid out in work queued on the main looper, so idling first keeps
        // findViewHolderForAdapterPosition from returning null for a cell not yet bound.
        idle();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * No idle is needed here: SeekBar reports setProgress to its listener at once, with fromUser
     * false, and only when the value actually changes.
     */
    void slide(int bar, int progress) {
        ((SeekBar) a.findViewById(bar)).setProgress(progress);
    }

    int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Types the text into the open text dialog and adds it. */
    static void enter(String text) {
        // This reads whichever dialog was shown last, so it works only while the text input dialog
        // is the newest one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txtText)).setText(text);
        d.findViewById(R.id.btnAddTextDialog).performClick();
        idle();
    }

    static void pickerOk() {
        // The picker's OK hands over whatever colour it holds, which is its initial colour when no
        // swatch was tapped.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // The style under test lives in the sticker's private fields.
    static Object field(String name) throws Exception {
        // Reflection ties these tests to TextSticker's field names: a renamed field makes
        // getDeclaredField throw, and with no current sticker f.get fails on the null instance.
        Field f = TextSticker.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(EditorActivity.currentTextSticker);
    }

    static Paint paint() throws Exception {
        return (Paint) field("paint");
    }

    static void assertShadow(float radius, float dx, float dy, int color) throws Exception {
        Paint p = paint();
        // The int arguments arrive as floats, so each value is compared exactly as a boxed Float
        // or Integer, and a failure prints all four values at once.
        assertEquals(Arrays.asList(radius, dx, dy, color), Arrays.asList(p.getShadowLayerRadius(),
                p.getShadowLayerDx(), p.getShadowLayerDy(), p.getShadowLayerColor()));
    }

    /** The texts the view draws. */
    static List<String> drawnTexts(View view) {
        final List<String> texts = new ArrayList<>();
        // Only this drawText overload is recorded; the 800 by 800 bitmap just backs the canvas and
        // nothing is read from it.
        view.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.add(text.subSequence(start, end).toString());
            }
        });
        return texts;
    }

    @Test
    public void addedTextIsTheOneStickerAndComesBackOverThePhoto() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A tick without text and an empty entry are both refused with a toast, and the activity
        // keeps running with the dialog still open.
        click(R.id.ic_tick);
        assertEquals("Add Some Text", toast());
        assertFalse(a.isFinishing());
        enter("");
        assertEquals("Please Enter Text..", toast());
        assertTrue(d.isShowing());
        enter("Hi");
        assertFalse(d.isShowing());
        click(R.id.add_text_button);
        enter("Yo");
        // Only "Yo" is drawn, so a second entry replaces the first text instead of adding another
        // sticker.
        assertEquals(Arrays.asList("Yo"), drawnTexts(a.findViewById(R.id.sticker_view)));
        click(R.id.ic_tick);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The sticker reaches the editor only through the delivered result, and the editor's own
        // sticker view then draws it.
        EditorFlow.deliver(editor, a);
        assertEquals(Arrays.asList("Yo"), drawnTexts(editor.findViewById(R.id.editorStickers)));
    }

    @Test
    public void aFontCellSetsItsFace() throws Exception {
        enter("Hi");
        click(R.id.add_text_tab);
        assertEquals(VISIBLE, visibility(R.id.add_text_list));
        Typeface before = paint().getTypeface();
        float width = paint().measureText("Hello");
        // Cell 5 of the font list must bring a different face. The width check, with a 1px
        // tolerance, catches a new Typeface object that still measures the same.
        tap(R.id.add_text_list_item2, 5);
        assertNotSame(before, paint().getTypeface());
        assertNotEquals(width, paint().measureText("Hello"), 1f);
    }

    @Test
    public void fillTakesThePickedColourAGradientAPatternOrNone() throws Exception {
        enter("Hi");
        click(R.id.add_text_tab);
        click(R.id.add_text_tab2);
        pickerOk(); // the picker's initial colour, white
        assertEquals(Color.WHITE, paint().getColor());
        assertEquals(Color.WHITE, EditorSettings.textColor);
        // Cell 2 of this list gives a gradient fill and cell 3 of the pattern list gives a bitmap
        // pattern. Pattern cell 0 clears the shader and resets the colour to the default resource
        // colour, not the white picked before.
        tap(R.id.stroke_picker, 2);
        assertTrue(paint().getShader() instanceof LinearGradient);
        tap(R.id.add_text_list_item3, 3);
        assertTrue(paint().getShader() instanceof BitmapShader);
        tap(R.id.add_text_list_item3, 0);
        assertNull(paint().getShader());
        assertEquals(a.getResources().getColor(R.color.text_sticker_default), paint().getColor());
    }

    @Test
    public void shadowSlidersAndColoursShapeTheShadow() throws Exception {
        enter("Hi");
        click(R.id.add_text_panel8);
        assertEquals(VISIBLE, visibility(R.id.tabItemsPanel4));
        slide(R.id.size_seekBar, 5);
        slide(R.id.shadow_seekBar, 13);
        slide(R.id.outline_seekBar, 6);
        // Until a shadow colour is picked, the colour stays 0, which is fully transparent,
        // although radius and offsets already take the slider values.
        assertShadow(5, 3, -4, 0);
        click(R.id.shadow_color_tab);
        // Cell 3 is a fixed red, while cell 0 opens the colour picker instead, which is why OK
        // must be pressed after it.
        tap(R.id.shadow_color_list, 3);
        assertShadow(5, 3, -4, Color.RED);
        tap(R.id.shadow_color_list, 0);
        pickerOk();
        assertShadow(5, 3, -4, Color.WHITE);
    }

    @Test
    public void anOutlineColourSetsAStrokeThatTheSliderThenWidens() throws Exception {
        enter("Hi");
        click(R.id.opacity_text_tab);
        slide(R.id.opacity_seekBar, 6);
        assertEquals(0, field("strokeWidth")); // no colour chosen yet
        // Picking an outline colour gives width 3 even though the slider already sits at 6, so the
        // slider counts again only from its next change, here 8.
        tap(R.id.gradient_List_text, 3);
        assertEquals(3, field("strokeWidth"));
        assertEquals(Color.RED, field("strokeColor"));
        slide(R.id.opacity_seekBar, 8);
        assertEquals(8, field("strokeWidth"));
    }

    @Test
    public void oneTabPanelOpensAtATimeUnderItsHighlightedTab() {
        enter("Hi");
        int on = a.getResources().getColor(R.color.text_sticker_tab_selected);
        int off = a.getResources().getColor(R.color.text_sticker_tab);
        int[] tabs = {R.id.add_text_tab, R.id.add_text_panel8, R.id.add_text_tab2, R.id.shadow_color_tab, R.id.opacity_text_tab};
        int[] panels = {R.id.add_text_list, R.id.tabItemsPanel4, R.id.add_text_panel5, R.id.shadow_color_panel, R.id.opacity_text_sticker_tab};
        int[] labels = {R.id.font_tab_label, R.id.style_tab_label, R.id.color_tab_label, R.id.shadow_tab_label, R.id.opacity_tab_label};
        for (int t = 0; t < tabs.length; t++) {
            click(tabs[t]);
            // For each clicked tab, exactly its own panel is shown and only its label takes the
            // selected colour.
            for (int p = 0; p < tabs.length; p++) {
                assertEquals(p == t ? VISIBLE : GONE, visibility(panels[p]));
                assertEquals(p == t ? on : off, ((TextView) a.findViewById(labels[p])).getCurrentTextColor());
            }
        }
        // The loop's last click opened the opacity tab, so the first click here opens the style
        // panel and the second click on the same tab closes it.
        click(R.id.add_text_panel8);
        click(R.id.add_text_panel8);
        assertEquals(GONE, visibility(R.id.tabItemsPanel4));
    }

    @Test
    public void everyTabRefusesUntilThereIsText() {
        // This closes the input dialog without entering any text.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeInputDialog).performClick();
        int shown = ShadowToast.shownToastCount();
        int[] tabs = {R.id.add_text_tab, R.id.add_text_panel8, R.id.add_text_tab2, R.id.shadow_color_tab, R.id.opacity_text_tab};
        for (int tab : tabs) {
            click(tab);
            assertEquals("Add Some Text", toast());
        }
        // Exactly one toast is shown per click, and the colour tab opens no picker.
        assertEquals(shown + tabs.length, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        for (int panel : new int[]{R.id.add_text_list, R.id.tabItemsPanel4, R.id.add_text_panel5, R.id.shadow_color_panel, R.id.opacity_text_sticker_tab}) {
            assertEquals(GONE, visibility(panel));
        }
    }

    @Test
    public void aShadowColourBringsRadius1Offsets2WhenAnyShadowValueIsZero() throws Exception {
        enter("Hi");
        click(R.id.shadow_color_tab);
        tap(R.id.shadow_color_list, 3); // radius and offsets all 0 so far
        assertShadow(1, 2, 2, Color.RED);
        // setProgress reports only changes, so the bar moves to 4 first. Back at 0, the radius
        // drops to 0 while the offsets stay 2.
        slide(R.id.size_seekBar, 4);
        slide(R.id.size_seekBar, 0);
        assertShadow(0, 2, 2, Color.RED);
        // With the radius at 0, a picked colour brings the radius back to 1 and keeps both offsets
        // at 2.
        tap(R.id.shadow_color_list, 0);
        pickerOk();
        assertShadow(1, 2, 2, Color.WHITE);
    }

    @Test
    public void aPatternDropsTheShadowAndRefusesShadowColoursUntilNone() throws Exception {
        enter("Hi");
        slide(R.id.size_seekBar, 5);
        click(R.id.add_text_tab2);
        tap(R.id.add_text_list_item3, 3);
        // A pattern fill zeroes radius, offsets and colour even though the size bar was at 5.
        assertShadow(0, 0, 0, 0);
        // While the pattern is on, the shadow tab only shows a toast and keeps its panel hidden;
        // choosing no pattern lifts that.
        click(R.id.shadow_color_tab);
        assertEquals("Shadow Only apply Simple Color", toast());
        assertEquals(GONE, visibility(R.id.shadow_color_panel));
        tap(R.id.add_text_list_item3, 0);
        click(R.id.shadow_color_tab);
        assertEquals(VISIBLE, visibility(R.id.shadow_color_panel));
    }

    @Test
    public void theColourBarColoursEachLetterAndThePickerUndoesIt() {
        enter("Hi!");
        click(R.id.add_text_tab2);
        View bar = a.findViewById(R.id.color_seek_bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5, 0));
        assertFalse(EditorActivity.currentTextSticker.getText() instanceof Spanned); // position 0 is ignored
        // The second touch lands at half the bar's width, well inside the range that picks a
        // colour.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
        Spanned text = (Spanned) EditorActivity.currentTextSticker.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, 3, ForegroundColorSpan.class);
        // Each of the three characters gets its own one-character span, and all spans share the
        // same fully opaque colour.
        assertEquals(3, spans.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(i, text.getSpanStart(spans[i]));
            assertEquals(i + 1, text.getSpanEnd(spans[i]));
            assertEquals(spans[0].getForegroundColor(), spans[i].getForegroundColor());
        }
        assertEquals(0xFF, Color.alpha(spans[0].getForegroundColor()));
        // Reopening the colour tab and pressing OK sets a whole-text colour, which strips every
        // span and leaves the plain text.
        click(R.id.add_text_tab2);
        pickerOk();
        text = (Spanned) EditorActivity.currentTextSticker.getText();
        assertEquals("Hi!", text.toString());
        assertEquals(0, text.getSpans(0, 3, Object.class).length);
    }
}
