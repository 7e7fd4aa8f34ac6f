/*
 * Checks the sticker picker. Five tabs each list the PNGs of one asset folder. A tapped cell
 * finishes the screen with RESULT_OK and the path in the extra "sticker", and the launcher then
 * puts a DrawableSticker on its StickerView. Back finishes with RESULT_CANCELED and adds nothing.
 * assertTabs checks that only the chosen tab carries the highlight colours.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welsato.boy_photoeditornew.textact.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sticker.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    /**
     * The folder of each tab in order, with the number of stickers each holds. A path is
     * folder/folder plus a number plus .png, counted from 1.
     */
    static final String[] DIRS = {"hair", "much", "turban", "spec", "glass"};
    static final int[] COUNTS = {3, 2, 3, 2, 3};

    // Taps cell p of the shown list and returns the path it hands back.
    static String tap(StickerActivity s, int p) {
        // Runs posted work so the list has bound its cells before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView cell = (ImageView) s.recyclerView.findViewHolderForAdapterPosition(p).itemView;
        // A cell must show its image before it is tapped.
        assertNotNull(cell.getDrawable());
        cell.performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        return shadowOf(s).getResultIntent().getStringExtra("sticker");
    }

    @Test
    public void pickedStickerIsShownOverThePhotoAndBackReturnsNothing() {
        EditorActivity editor = EditorFlow.startWithPhoto(20, 10);
        StickerView view = editor.findViewById(R.id.editorStickers);
        StickerActivity s = EditorFlow.open(editor, R.id.openSticker, StickerActivity.class);
        s.findViewById(R.id.back_BTN).performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
        EditorFlow.deliver(editor, s);
        // A cancelled result leaves no current sticker.
        assertNull(view.getCurrentSticker());

        s = EditorFlow.open(editor, R.id.openSticker, StickerActivity.class);
        assertTabs(s, 1);
        assertEquals("hair/hair1.png", tap(s, 0));
        EditorFlow.deliver(editor, s);
        assertTrue(view.getCurrentSticker() instanceof DrawableSticker);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The sticker view is drawn on its own, so an opaque centre pixel shows that the sticker
        // sits there.
        assertEquals(0xFF, Color.alpha(drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2)));
    }

    @Test
    public void eachTabListsOnlyItsFolderAndTakesTheHighlight() {
        EditorActivity editor = EditorFlow.startWithPhoto(20, 10);
        StickerActivity s = EditorFlow.open(editor, R.id.openSticker, StickerActivity.class);
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
        // Tab 1 comes last, so every other tab is visited first and the first tab's highlight is
        // checked again after moving away.
        for (int t : new int[] {2, 3, 4, 5, 1}) {
            s.findViewById(tabs[t - 1]).performClick();
            assertTabs(s, t);
            String d = DIRS[t - 1];
            int n = COUNTS[t - 1];
            assertEquals(n, s.recyclerView.getAdapter().getItemCount());
            // The last cell is checked; for example, tab 3 gives turban/turban3.png.
            assertEquals(d + "/" + d + n + ".png", tap(s, n - 1));
        }
    }

    // Tab t carries mgray6 on icon, title and background; the others mgray5 and mgray4.
    static void assertTabs(StickerActivity s, int t) {
        int g4 = ContextCompat.getColor(s, R.color.mgray4);
        int g5 = ContextCompat.getColor(s, R.color.mgray5);
        int g6 = ContextCompat.getColor(s, R.color.mgray6);
        ImageView[] icons = {s.tabIcon1, s.tabIcon2, s.tabIcon3, s.tabIcon4, s.tabIcon5};
        TextView[] titles = {s.tabTitle1, s.tabTitle2, s.tabTitle3, s.tabTitle4, s.tabTitle5};
        View[] bgs = {s.tabBackground1, s.tabBackground2, s.tabBackground3, s.tabBackground4, s.tabBackground5};
        for (int i = 0; i < 5; i++) {
            boolean on = i == t - 1;
            // The icon's filter is compared by colour and mode: SRC_IN with mgray6 when on and
            // mgray5 when off.
            assertEquals(new PorterDuffColorFilter(on ? g6 : g5, PorterDuff.Mode.SRC_IN), icons[i].getColorFilter());
            assertEquals(on ? g6 : g5, titles[i].getCurrentTextColor());
            assertEquals(on ? g6 : g4, ((ColorDrawable) bgs[i].getBackground()).getColor());
        }
    }
}
