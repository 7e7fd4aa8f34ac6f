/*
 * Lets the user type a text, place it as a single sticker on a StickerView and style it with a
 * font, a solid or per-character colour, a gradient or pattern shader, a shadow and an outline,
 * then returns RESULT_OK on the tick button. The add button of the text dialog creates the sticker
 * and stores it in the static fields EditorActivity.textSticker and
 * EditorActivity.currentTextSticker. Every styling callback then writes to
 * EditorActivity.currentTextSticker, and some of them also record values in EditorSettings
 * (textColor, effectColor, strokeWidth). The activity's own fields fillMode, shadowRadius,
 * shadowDx and shadowDy are shared by the tabs, sliders and colour lists. Until the placeholder
 * text is hidden by adding a text, the tick button and every tab refuse to act.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.welsato.boy_photoeditornew.textact.ColorSeekBar;
import com.welsato.boy_photoeditornew.textact.StickerView;

import base.BaseActivity;
import base.EditorSettings;

import sticker.ColorAdapter;
import sticker.GradientAdapter;
import sticker.GradientType;
import sticker.Sticker;
import sticker.StyleAdapter;
import sticker.TextSticker;

/**
 * Receives gradient picks through onGradientSelected and style picks through onStyleSelected, and
 * wires six tabs to their panels in onCreate. Only one panel is visible at a time, except that the
 * colour tab does not toggle its panel.
 */
public class TextStickerActivity extends BaseActivity implements GradientAdapter.OnGradientSelectedListener, StyleAdapter.OnStyleSelectedListener {
    /**
     * Tab background containers that highlightTab recolours. outlineTab is the clickable tab that
     * toggles outlinePanel.
     */
    LinearLayout textTabBackground,fontTabBackground,shadowTabBackground,colorTabBackground,outlineTabBackground,outlineTab,shadowColorTabBackground;
    private LinearLayout shadowTab;
    private LinearLayout shadowPanel;
    private LinearLayout outlinePanel;
    /**
     * Four-column grid holding a GradientAdapter built over patternIds, with this activity passed
     * as its listener.
     */
    private RecyclerView gradientGrid;
    private RecyclerView outlineColorList;
    /**
     * Assigned from EditorSettings.patterns in onCreate before any adapter can call back.
     * onStyleSelected indexes it directly by list position, so each position above 0 needs a
     * matching entry.
     */
    private int[] patternIds;
    /**
     * Last gradient built by onGradientSelected. It is replaced on each valid pick and then set on
     * the current sticker.
     */
    private LinearGradient gradient;
    /**
     * Two adapters over the same colorNames array. One sets the shadow colour and the other sets
     * the outline colour, and both write EditorSettings.effectColor.
     */
    private ColorAdapter shadowColorAdapter,outlineColorAdapter;
    /**
     * Placeholder text. While it is visible no text has been added, and the tick button and every
     * tab refuse to act.
     */
    private TextView defaultText;
    private StickerView stickerView;
    SeekBar outlineWidthSeekBar;
    /**
     * Sticker read back from the view right after the dialog adds one. It is used only to re-point
     * EditorActivity.currentTextSticker.
     */
    private Sticker selectedSticker;
    private EditText textInput;
    private RecyclerView fontGrid;
    private LinearLayout fontTab;
    private LinearLayout fontPanel;
    private LinearLayout colorPanelTab;
    private LinearLayout colorPanel;
    /**
     * Colour bar whose changes recolour every character of the current text. Position 0 of the bar
     * is ignored.
     */
    private ColorSeekBar colorSeekBar;
    private RecyclerView styleAdapterList;
    private LinearLayout shadowColorTab;
    private LinearLayout shadowColorPanel;
    private RecyclerView shadowColorList;
    /**
     * Shadow layer parameters shared by the shadow sliders and both colour adapters.
     */
    private int shadowRadius, shadowDx;
    /**
     * Vertical counterpart of shadowDx. It starts at 0, is set by the second offset slider as
     * progress minus 10, and is reset to 2 by either colour list when any shadow value is zero.
     */
    private int shadowDy;

    DisplayMetrics displayMetrics;

    /**
     * Holds the same object as gradient after each valid onGradientSelected call.
     */
    private Shader shader;
    /**
     * Three sliders for the shadow blur radius and the horizontal and vertical offsets. Each
     * change re-applies the whole shadow layer from the three shared fields and
     * EditorSettings.effectColor.
     */
    private SeekBar shadowRadiusSeekBar,shadowDxSeekBar,shadowDySeekBar;
    TextView textLabel,fontLabel,styleLabel,colorLabel,shadowLabel,opacityLabel;
    ImageView textIcon,colorIcon,fontIcon,styleIcon,shadowIcon,opacityIcon;

    /**
     * Font file names looked up under the assets folder "fonts/". FontAdapter shows one preview
     * per entry. Entry 0 is the same file the dialog applies to a new sticker, and it is the font
     * highlighted at start.
     */
    String[] fontNames = new String[]{"millenia personal use.ttf", "Roboto.ttf", "Robus.ttf", "Rooster persona use.ttf", "Bebas neue regular.ttf", "Staatliches regular.ttf",
            "SunnySpeus regular.ttf", "kool Beans.ttf", "Montserrat bold.ttf", "Bookmark old style bold.ttf",
            "Lemon Milk bold.ttf", "jokerman.ttf", "harlow solid italic.ttf", "Gvtime.ttf", "grobold.ttf",
            "Comfortaa bold.ttf", "KBY ourejust my type.ttf", "Foot light mt light.ttf", "Lemon milk.ttf",
            "seculat one.ttf"};

    /**
     * Colour strings for Color.parseColor. Only some entries are read, as gradient stops in
     * onGradientSelected (indices 1 to 6, 8 to 10 and 12), so reordering the array changes those
     * gradients.
     */
    String[] colorHexes = {"#3F51B5", "#FF4081", "#000000", "#FFFF00", "#FF4500", "#FF00FF", "#DC143C", "#C71585", "#BA55D3", "#000080", "#006400", "#00BFFF", "#191970", "#8B4513", "#F0DC82", "#FF007F", "#DE5D83", "#FF9966", "#7FFFD4", "#008B8B", "#872657", "#FF1C00", "#002147"};
    /**
     * Empty until onCreate loads it from a string-array resource. Both colour lists use it. Index
     * 0 opens a colour picker and is never parsed. Every other entry goes through Color.parseColor
     * and so must be a valid colour string, or the click throws.
     */
    private String[] colorNames = new String[0];
    /**
     * Last kind of fill chosen: 0 after the style reset, 1 after a font, solid colour, shadow
     * colour or outline colour pick, and 2 after a pattern. Only value 2 changes behaviour, by
     * making the shadow colour tab refuse to open. Gradient picks leave it unchanged.
     */
    int fillMode = 0;

    /**
     * Maps positions 0 to 16 to fixed two-stop vertical gradients and applies the chosen one to
     * the current text sticker. Any other position returns without touching the sticker.
     */
    @Override
    public void onGradientSelected(int position) {

        switch (position) {
            case 0:
                // Each gradient runs from y 0 to y 50 in sticker pixels and MIRROR reflects it
                // beyond that band. For text 120 px tall, the first colour fades to the second by
                // y 50, back to the first by y 100, and towards the second again down to y 120.
                // Changing 50 changes the band height for all seventeen entries.
                gradient = new LinearGradient(
                        0, 0, 0, 50,
                        new int[]{Color.DKGRAY, Color.CYAN},
                        new float[]{0, 1},
                        Shader.TileMode.MIRROR
                );
                shader = gradient;
                break;
            case 1:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#DD5E89"), Color.parseColor("#031cbc")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 2:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#4CB8C4"), Color.parseColor("#3CD3AD")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 3:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor(colorHexes[3]), Color.parseColor(colorHexes[4])},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 4:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#FF512F"), Color.parseColor("#F09819")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;

            case 5:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor(colorHexes[5]), Color.parseColor(colorHexes[6])},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 6:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor(colorHexes[12]), Color.parseColor(colorHexes[8])},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;

            case 7:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor(colorHexes[9]), Color.parseColor(colorHexes[10])},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 8:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#0b89d3"), Color.parseColor("#24e0f9")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 9:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#ffff00"), Color.parseColor("#ff7900")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 10:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor(colorHexes[1]), Color.parseColor(colorHexes[2])},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 11:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#7518a2"), Color.parseColor("#ffba4d")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 12:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#b721ff"), Color.parseColor("#21d4fd")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 13:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#73ff4d"), Color.parseColor("#1488a1")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 14:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#1D2B64"), Color.parseColor("#75102e")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 15:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#55a0ff"), Color.parseColor("#c160ff")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            case 16:gradient=new LinearGradient(
                    0, 0, 0, 50,
                    new int[]{Color.parseColor("#ff6094"), Color.parseColor("#9c32e5")},
                    new float[]{0, 1},
                    Shader.TileMode.MIRROR
            );
                shader = gradient;
                break;
            // Positions outside 0 to 16 leave gradient, shader and the sticker untouched, and
            // nothing is redrawn.
            default:
                return;
        }


        // Reached only after one of the seventeen cases. The shader replaces any pattern shader on
        // the sticker, and fillMode is not changed, so a shadow colour can still be chosen
        // afterwards. The invalidate makes the view redraw with the new fill.
        EditorActivity.currentTextSticker.setShader(gradient);
        EditorActivity.currentTextSticker.setMode(0);
        stickerView.invalidate();


    }

    /**
     * Position 0 clears any shader and shadow and restores the default text colour. Any other
     * position tiles the bitmap at patternIds[position] across the text.
     */
    @Override
    public void onStyleSelected(int position) {


         // fillMode 0 lifts the block on the shadow colour tab that a pattern pick sets.
         if (position == 0) {
            fillMode = 0;
             stickerView.setLocked(false);
             EditorActivity.currentTextSticker.setShader(null);
             EditorActivity.currentTextSticker.setMode(0);
             // Zero radius, offsets and colour remove the shadow along with the shader.
             EditorActivity.currentTextSticker.setShadowLayer(0,0,0,0);
             // Uses the same colour resource that the text dialog gives a newly added sticker, so
             // the reset matches a fresh text.
             EditorActivity.currentTextSticker.setTextColor(getResources().getColor(2131099705));
        }  else {
             // fillMode 2 makes the shadow colour tab show a message instead of opening.
             fillMode = 2;
             stickerView.setLocked(false);
             // The shadow is cleared before the pattern is applied, so a pattern fill starts
             // without a shadow. The shadow sliders still work afterwards because they do not
             // check fillMode.
             EditorActivity.currentTextSticker.setShadowLayer(0,0, 0, 0);
             EditorActivity.currentTextSticker.setMode(0);
            // The pattern bitmap repeats in both directions, so a small tile covers text of any
            // size. position must be a valid index into patternIds.
            EditorActivity.currentTextSticker.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), patternIds[position]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
             EditorActivity.currentTextSticker.setMode(0);

        }


    }

    /**
     * Grid of font previews, each showing the word "Editor" in one asset font. A tap applies that
     * font to the current sticker and moves the highlight. selectedPosition starts at the value
     * passed in (0 from onCreate) and is the only state the adapter keeps.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

        private Context context;
        private LayoutInflater inflater;
        private int selectedPosition;

        /**
         * The context is used both for inflating items and for reading the font assets.
         */
        public FontAdapter(int selectedPosition, Context context) {
            this.selectedPosition = selectedPosition;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(2131558560, null);
            return new FontViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            holder.textView.setText("Editor");
            // A Typeface is created from assets on every bind, so scrolling reloads the preview
            // fonts. The file name has to exist under "fonts/" or createFromAsset fails.
            holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames[position]));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                // The listener captures the bound position. It records the new selection and
                // rebinds every item through notifyDataSetChanged, so the previous highlight is
                // retinted. It then sets fillMode to 1 and gives the sticker the same font file.
                public void onClick(View v) {
                    fillMode=1;
                    selectedPosition = position;
                    notifyDataSetChanged();
                    stickerView.setLocked(false);
                    EditorActivity.currentTextSticker.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/"+fontNames[position]));
                }
            });
            TypedValue typedValue = new TypedValue();
            // The theme attribute is resolved with reference resolution, and its resourceId is
            // read as a colour resource. The attribute therefore has to point to a colour resource
            // rather than an inline value.
            getTheme().resolveAttribute(2130969344, typedValue, true);
            int iconColor = ContextCompat.getColor(TextStickerActivity.this, typedValue.resourceId);
            holder.textView.setTextColor(iconColor);

            TypedValue typedValue2 = new TypedValue();
            getTheme().resolveAttribute(2130968786, typedValue2, true);
            int colorSecondary = ContextCompat.getColor(TextStickerActivity.this, typedValue2.resourceId);

            // Set tint on Drawable
            Drawable selectedShape = ContextCompat.getDrawable(context, 2131230928);
            Drawable wrappedDrawable = DrawableCompat.wrap(selectedShape);

            // The selected preview is tinted with a fixed colour resource, and every other preview
            // with the theme-resolved secondary colour. This is why a tap must rebind all items.
            if (selectedPosition == position) {
                DrawableCompat.setTint(wrappedDrawable, getResources().getColor(2131099708));
            } else {
                DrawableCompat.setTint(wrappedDrawable, colorSecondary);
            }
            holder.textView.setBackground(selectedShape);
        }

        @Override
        public int getItemCount() {
            // One item per entry of fontNames, so adding a font file there adds a grid cell.
            return TextStickerActivity.this.fontNames.length;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            private final TextView textView;

            FontViewHolder(View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.text_view);
            }
        }
    }
    /**
     * Opens a full-screen dialog with a text field. Its add button replaces whatever sticker is on
     * the view with a new TextSticker carrying default styling. The close button and the back key
     * leave the view unchanged. Called once at the end of onCreate and again from the add-text
     * button.
     */
    public void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Both arguments are the fullscreen flag, so only that flag is set and the dialog hides
        // the status bar.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(2131558472);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout supply its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Dismissing here adds nothing. If no text was added before, the placeholder stays visible
        // and the tabs stay locked.
        dialog.findViewById(R.id.closeInputDialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The field is reassigned each time a dialog opens, and hideKeyboard reads it. The
        // keyboard therefore always refers to the most recent dialog's input.
        this.textInput = dialog.findViewById(R.id.txtText);
        this.textInput.setFocusable(true);
        this.textInput.requestFocus();
        dialog.findViewById(R.id.btnAddTextDialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an exactly empty string is refused. Text made of spaces, such as "  ",
                // passes and becomes a sticker.
                if (TextStickerActivity.this.textInput.getText().toString().equals("")) {
                    Toast.makeText(TextStickerActivity.this, "Please Enter Text..", Toast.LENGTH_LONG).show();
                    return;
                }
                // The keyboard is hidden before dismiss while the input is still attached to its
                // window. A detached view has no window token to hide the keyboard from.
                TextStickerActivity.this.hideKeyboard();
                dialog.dismiss();
                // Hiding the placeholder is what unlocks every tab and the tick button.
                TextStickerActivity.this.defaultText.setVisibility(View.GONE);
                // Only one text sticker exists at a time. Adding a new text discards the previous
                // sticker together with all its styling.
                TextStickerActivity.this.stickerView.removeAllStickers();
                EditorActivity.textSticker = new TextSticker(TextStickerActivity.this);
                // A separate sticker is assigned here first and only replaced once the view
                // reports its current sticker. If that is not a TextSticker, styling callbacks
                // keep acting on this object, which is not on the view.
                EditorActivity.currentTextSticker = new TextSticker(TextStickerActivity.this);
                EditorActivity.textSticker.setText(TextStickerActivity.this.textInput.getText().toString());
                EditorActivity.textSticker.setTypeface(Typeface.createFromAsset( getApplicationContext().getAssets(),"fonts/millenia personal use.ttf"));
                EditorActivity.textSticker.setTextColor(getResources().getColor(2131099705));
                // Default shadow: radius 1, offset 1 by 1, in the same colour as the text. The
                // activity's shadowRadius, shadowDx and shadowDy fields are not updated to match.
                EditorActivity.textSticker.setShadowLayer(1, 1, 1, getResources().getColor(2131099705));
                EditorActivity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

                 // Resized after the text, font and shadow are set, since these all change the
                 // size the text needs.
                 EditorActivity.textSticker.resizeText();
                TextStickerActivity.this.stickerView.setEditable(true);
                TextStickerActivity.this.stickerView.addSticker(EditorActivity.textSticker,"Text");
                // Re-pointing currentTextSticker at the view's current sticker is what makes later
                // tab, slider and list changes affect the text that is actually shown.
                selectedSticker = TextStickerActivity.this.stickerView.getCurrentSticker();
                if (selectedSticker instanceof TextSticker) {
                    EditorActivity.currentTextSticker = (TextSticker) selectedSticker;
                }
            }
        });
        dialog.show();
        // The key listener is attached after show, and it handles keys for the rest of the
        // dialog's life.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Every key is consumed. Only a back key being released and not cancelled closes
                // the dialog.
                if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getAction() != KeyEvent.ACTION_UP) || event.isCanceled()) {
                    return true;
                }
                // cancel rather than dismiss is used, which also fires a cancel listener if one is
                // set. None is set here.
                dialogInterface.cancel();
                return true;
            }
        });
        // This forces the keyboard up for the focused input field.
        showKeyboard();
    }

    /**
     * Depends on textInput having been assigned by showTextDialog. Called only from the dialog's
     * add button.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput flips the keyboard's state with SHOW_FORCED, so the dialog relies on the
     * keyboard being hidden when it opens.
     */
    public void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /**
     * Marks one of six tabs as active: 0 text, 1 font, 2 shadow sliders, 3 colour, 4 shadow
     * colour, 5 outline, matching the callers in onCreate. The active label and background get a
     * fixed colour resource and the others get a theme colour. Each index swaps exactly one icon
     * to its alternate drawable and leaves the rest at their defaults. Indices outside 0 to 5 only
     * resolve the colours and change nothing.
     */
    private void highlightTab(int selectedIndex){
        int primaryColor;
        int secondaryColor;
        TypedValue typedValue1 = new TypedValue();
        // The label colour comes from a theme attribute, so it follows the active theme. The
        // highlight colour is a fixed resource.
        getTheme().resolveAttribute(2130969344, typedValue1, true);
        primaryColor = ContextCompat.getColor(TextStickerActivity.this, typedValue1.resourceId);

        secondaryColor = getResources().getColor(2131099710);
        if (selectedIndex==0) {
            textLabel.setTextColor(secondaryColor);
            fontLabel.setTextColor(primaryColor);
            styleLabel.setTextColor(primaryColor);
            colorLabel.setTextColor(primaryColor);
            shadowLabel.setTextColor(primaryColor);
            opacityLabel.setTextColor(primaryColor);
            textIcon.setImageResource(2131230846);
            colorIcon.setImageResource(2131230964);
            fontIcon.setImageResource(2131231143);
            styleIcon.setImageResource(2131231139);
            shadowIcon.setImageResource(2131231141);
            opacityIcon.setImageResource(2131231169);
            
            // For index 0 only, the inactive backgrounds get a separate colour resource instead of
            // the theme colour used by indices 1 to 5.
            textTabBackground.setBackgroundColor(secondaryColor);
            fontTabBackground.setBackgroundColor(getResources().getColor(2131100468));
            shadowTabBackground.setBackgroundColor(getResources().getColor(2131100468));
            colorTabBackground.setBackgroundColor(getResources().getColor(2131100468));
            shadowColorTabBackground.setBackgroundColor(getResources().getColor(2131100468));
            outlineTabBackground.setBackgroundColor(getResources().getColor(2131100468));

        } else if (selectedIndex==1) {
            textLabel.setTextColor(primaryColor);
            fontLabel.setTextColor(secondaryColor);
            styleLabel.setTextColor(primaryColor);
            colorLabel.setTextColor(primaryColor);
            shadowLabel.setTextColor(primaryColor);
            opacityLabel.setTextColor(primaryColor);
            textIcon.setImageResource(2131230845);
            colorIcon.setImageResource(2131230965);
            fontIcon.setImageResource(2131231143);
            styleIcon.setImageResource(2131231139);
            shadowIcon.setImageResource(2131231141);
            opacityIcon.setImageResource(2131231169);

            textTabBackground.setBackgroundColor(primaryColor);
            fontTabBackground.setBackgroundColor(secondaryColor);
            shadowTabBackground.setBackgroundColor(primaryColor);
            colorTabBackground.setBackgroundColor(primaryColor);
            shadowColorTabBackground.setBackgroundColor(primaryColor);
            outlineTabBackground.setBackgroundColor(primaryColor);

        } else if (selectedIndex==2) {
            textLabel.setTextColor(primaryColor);
            fontLabel.setTextColor(primaryColor);
            styleLabel.setTextColor(secondaryColor);
            colorLabel.setTextColor(primaryColor);
            shadowLabel.setTextColor(primaryColor);
            opacityLabel.setTextColor(primaryColor);
            textIcon.setImageResource(2131230845);
            colorIcon.setImageResource(2131230964);
            fontIcon.setImageResource(2131231144);
            styleIcon.setImageResource(2131231139);
            shadowIcon.setImageResource(2131231141);
            opacityIcon.setImageResource(2131231169);

            textTabBackground.setBackgroundColor(primaryColor);
            fontTabBackground.setBackgroundColor(primaryColor);
            // Index 2 highlights the background of the shadow slider tab.
            shadowTabBackground.setBackgroundColor(secondaryColor);
            colorTabBackground.setBackgroundColor(primaryColor);
            shadowColorTabBackground.setBackgroundColor(primaryColor);
            outlineTabBackground.setBackgroundColor(primaryColor);

        } else if (selectedIndex==3) {
            textLabel.setTextColor(primaryColor);
            fontLabel.setTextColor(primaryColor);
            styleLabel.setTextColor(primaryColor);
            colorLabel.setTextColor(secondaryColor);
            shadowLabel.setTextColor(primaryColor);
            opacityLabel.setTextColor(primaryColor);
            textIcon.setImageResource(2131230845);
            colorIcon.setImageResource(2131230964);
            fontIcon.setImageResource(2131231143);
            styleIcon.setImageResource(2131231140);
            shadowIcon.setImageResource(2131231141);
            opacityIcon.setImageResource(2131231169);

            textTabBackground.setBackgroundColor(primaryColor);
            fontTabBackground.setBackgroundColor(primaryColor);
            shadowTabBackground.setBackgroundColor(primaryColor);
            colorTabBackground.setBackgroundColor(secondaryColor);
            shadowColorTabBackground.setBackgroundColor(primaryColor);
            outlineTabBackground.setBackgroundColor(primaryColor);

        } else if (selectedIndex==4) {
            textLabel.setTextColor(primaryColor);
            fontLabel.setTextColor(primaryColor);
            styleLabel.setTextColor(primaryColor);
            colorLabel.setTextColor(primaryColor);
            shadowLabel.setTextColor(secondaryColor);
            opacityLabel.setTextColor(primaryColor);
            textIcon.setImageResource(2131230845);
            colorIcon.setImageResource(2131230964);
            fontIcon.setImageResource(2131231143);
            styleIcon.setImageResource(2131231139);
            shadowIcon.setImageResource(2131231142);
            opacityIcon.setImageResource(2131231169);

            textTabBackground.setBackgroundColor(primaryColor);
            fontTabBackground.setBackgroundColor(primaryColor);
            shadowTabBackground.setBackgroundColor(primaryColor);
            colorTabBackground.setBackgroundColor(primaryColor);
            // Index 4 highlights the background of the shadow colour tab.
            shadowColorTabBackground.setBackgroundColor(secondaryColor);
            outlineTabBackground.setBackgroundColor(primaryColor);

        } else if (selectedIndex==5) {
            textLabel.setTextColor(primaryColor);
            fontLabel.setTextColor(primaryColor);
            styleLabel.setTextColor(primaryColor);
            colorLabel.setTextColor(primaryColor);
            shadowLabel.setTextColor(primaryColor);
            opacityLabel.setTextColor(secondaryColor);
            textIcon.setImageResource(2131230845);
            colorIcon.setImageResource(2131230964);
            fontIcon.setImageResource(2131231143);
            styleIcon.setImageResource(2131231139);
            shadowIcon.setImageResource(2131231141);
            opacityIcon.setImageResource(2131231170);

            textTabBackground.setBackgroundColor(primaryColor);
            fontTabBackground.setBackgroundColor(primaryColor);
            shadowTabBackground.setBackgroundColor(primaryColor);
            colorTabBackground.setBackgroundColor(primaryColor);
            shadowColorTabBackground.setBackgroundColor(primaryColor);
            // Index 5 highlights the background of the outline tab.
            outlineTabBackground.setBackgroundColor(secondaryColor);

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);

        // Resetting the shared stroke width to 0 makes the first outline colour pick apply the
        // default width 3.
        EditorSettings.strokeWidth = 0;
        setupTopLayout(this, findViewById(R.id.top_layout));
        // Fresh stickers make both static fields non-null before any callback can run. Callbacks
        // that do not check the placeholder, such as onGradientSelected and onStyleSelected, act
        // on this detached sticker until the dialog adds one to the view.
        EditorActivity.textSticker = new TextSticker(this);
        EditorActivity.currentTextSticker = new TextSticker(this);
        displayMetrics=getResources().getDisplayMetrics();

        textLabel=findViewById(R.id.Text_tab_label);
        fontLabel=findViewById(R.id.font_tab_label);
        styleLabel=findViewById(R.id.style_tab_label);
        colorLabel=findViewById(R.id.color_tab_label);
        shadowLabel=findViewById(R.id.shadow_tab_label);
        opacityLabel=findViewById(R.id.opacity_tab_label);

        textIcon=findViewById(R.id.text_icon);
        colorIcon=findViewById(R.id.color_icon);
        fontIcon=findViewById(R.id.font_icon);
        styleIcon=findViewById(R.id.style_icon);
        shadowIcon=findViewById(R.id.shadow_icon);
        opacityIcon=findViewById(R.id.opacity_icon);

        textTabBackground=findViewById(R.id.add_text_panel);
        fontTabBackground=findViewById(R.id.add_text_panel2);
        shadowTabBackground=findViewById(R.id.add_text_panel3);
        colorTabBackground=findViewById(R.id.add_text_panel4);
        shadowColorTabBackground=findViewById(R.id.add_text_panel6);
        outlineTabBackground=findViewById(R.id.add_text_panel7);
        outlineTab=findViewById(R.id.opacity_text_tab);

        outlinePanel=findViewById(R.id.opacity_text_sticker_tab);
        outlineColorList=findViewById(R.id.gradient_List_text);
        outlineWidthSeekBar=findViewById(R.id.opacity_seekBar);

        // Leaving through the close icon sets no result, so the caller receives the activity's
        // default result.
        findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextStickerActivity.this.onBackPressed();
            }
        });
        this.defaultText = findViewById(R.id.tvDefaultTextSticker);
        this.defaultText.setVisibility(View.VISIBLE);
        // The null check on stickerView passes at click time because stickerView is assigned later
        // in this same onCreate, before any click can arrive.
        findViewById(R.id.ic_tick).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While the placeholder text shows, no sticker has been added yet, so finishing is
                // refused.
                if (TextStickerActivity.this.defaultText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                } else if (TextStickerActivity.this.stickerView != null) {
                    // RESULT_OK is only returned after at least one text sticker was added.
                    TextStickerActivity.this.setResult(RESULT_OK);
                    TextStickerActivity.this.finish();
                }
            }
        });

        stickerView = findViewById(R.id.sticker_view);
        // Unlocked so the sticker can be moved. Icons and border are hidden, so the sticker shows
        // as plain text. Many callbacks call setLocked(false) again before styling.
        stickerView.setLocked(false);
        stickerView.setShowIcons(false);
        stickerView.setShowBorder(false);
        findViewById(R.id.add_text_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Highlights the text tab before opening the dialog. Opening the dialog does not
                // change which panel is visible.
                highlightTab(0);
                TextStickerActivity.this.showTextDialog();
            }
        });
        fontPanel =findViewById(R.id.add_text_list);
        fontTab =findViewById(R.id.add_text_tab);
        // Tapping the font tab toggles its panel. Opening it hides the shadow, shadow colour,
        // colour and outline panels, so at most one of them is visible.
        fontTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (TextStickerActivity.this.defaultText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlightTab(1);
                if (fontPanel.getVisibility() == View.VISIBLE) {
                    fontPanel.setVisibility(View.GONE);
                } else {
                    shadowPanel.setVisibility(View.GONE);
                    shadowColorPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    outlinePanel.setVisibility(View.GONE);
                    fontPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        fontGrid =findViewById(R.id.add_text_list_item2);
        // Three fonts per row. The adapter gets the application context, which it uses for
        // inflating items and loading fonts.
        fontGrid.setLayoutManager(new GridLayoutManager(this, 3));
        fontGrid.setAdapter(new FontAdapter(0, getApplicationContext()));

        colorPanel =findViewById(R.id.add_text_panel5);
        colorPanelTab =findViewById(R.id.add_text_tab2);
        // Unlike the other tabs, this tab always shows its panel rather than toggling it, and it
        // opens a colour picker dialog on every tap.
        colorPanelTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (TextStickerActivity.this.defaultText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlightTab(3);
                fontPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                shadowColorPanel.setVisibility(View.GONE);
                outlinePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                // The picker starts at white whatever the text currently shows. The live selection
                // listener is empty, so only the OK button changes the sticker.
                ColorPickerDialogBuilder.with(TextStickerActivity.this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The text is copied into a plain SpannableString with no spans. Setting
                        // it as styled text drops the per-character colour spans the colour bar
                        // may have added, so the picked colour shows on every character. The
                        // shader is cleared too, so a gradient or pattern is replaced by the solid
                        // colour.
                        SpannableString spannableString = new SpannableString(EditorActivity.currentTextSticker.getText().toString());
                        EditorActivity.currentTextSticker.setTextColor(selectedColor);
                        stickerView.invalidate();
                        EditorActivity.currentTextSticker.setStyledText(spannableString);
                        EditorActivity.currentTextSticker.setShader(null);
                        fillMode=1;
                        EditorActivity.currentTextSticker.setMode(0);
                        // Recorded in EditorSettings, separately from the sticker's own colour.
                        EditorSettings.textColor = selectedColor;

                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel leaves the sticker unchanged.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).build().show();

            }
        });
        colorSeekBar =findViewById(R.id.color_seek_bar);
        // The bar runs from position 0 to 100, and its colours come from an array resource.
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setThumbHeight(30);
        colorSeekBar.setColorSeeds(2130903041);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            public void onColorChanged(int colorBarPosition, int alphaBarPosition, int color) {
                // Position 0 is ignored, so placing the bar at its start applies nothing.
                if (colorBarPosition != 0) {
                    stickerView.setLocked(false);
                    // The shader is cleared and setMode(0) called before currentTextSticker is
                    // re-read from the view. Both calls therefore act on whichever sticker the
                    // field held before this change.
                    EditorActivity.currentTextSticker.setShader(null);
                    EditorActivity.currentTextSticker.setMode(0);
                    Sticker sticker = stickerView.getCurrentSticker();
                    if (sticker instanceof TextSticker) {
                        EditorActivity.currentTextSticker = (TextSticker) sticker;
                    }
                    SpannableString spannableString = new SpannableString(EditorActivity.currentTextSticker.getText().toString());
                    // Each character gets its own ForegroundColorSpan covering [index, index+1), inclusive
                    // at both ends. Text "Hi" gets spans 0–1 and 1–2. Empty text
                    // gets no spans, and the sticker still gets the styled text and is resized.
                    int index = 0;
                    while (index < EditorActivity.currentTextSticker.getText().length()) {
                        int next = index + 1;
                        spannableString.setSpan(new ForegroundColorSpan(color), index, next, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        index = next;
                    }
                    EditorActivity.currentTextSticker.setStyledText(spannableString);
                    // Resized after the spans are set, in the same way the dialog resizes after
                    // styling a new sticker.
                    EditorActivity.currentTextSticker.resizeText();

                }
            }
        });
        styleAdapterList =findViewById(R.id.add_text_list_item3);
        // Horizontal list of styles. The adapter receives this activity in its constructor.
        styleAdapterList.setLayoutManager(new LinearLayoutManager(TextStickerActivity.this, RecyclerView.HORIZONTAL, false));
        styleAdapterList.setAdapter(new StyleAdapter(TextStickerActivity.this));

        // Looked up by raw resource ids rather than R.id names.
        shadowColorPanel = findViewById(2131362485);
        shadowColorList = findViewById(2131362345);
        shadowColorTab = findViewById(2131362400);
        shadowColorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextStickerActivity.this.defaultText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A pattern fill (fillMode 2) blocks this tab entirely, including the tab
                // highlight. The text-added check runs first, so without text the message is about
                // adding text.
                if (fillMode == 2) {
                    Toast.makeText(TextStickerActivity.this, "Shadow Only apply Simple Color", Toast.LENGTH_SHORT).show();
                } else {
                    highlightTab(4);
                    if (shadowColorPanel.getVisibility() == View.VISIBLE) {
                        shadowColorPanel.setVisibility(View.GONE);
                    } else {
                        shadowPanel.setVisibility(View.GONE);
                        fontPanel.setVisibility(View.GONE);
                        colorPanel.setVisibility(View.GONE);
                        outlinePanel.setVisibility(View.GONE);
                        shadowColorPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Loaded before either colour adapter is built, since both receive this array.
        colorNames = getResources().getStringArray(2130903042);
        // Position 0 opens a custom colour picker. Every other position parses
        // colorNames[position]. If any of shadowRadius, shadowDx or shadowDy is zero, all three
        // are reset to radius 1 and offset 2 by 2 so the shadow is visible. With the offset slider
        // left at its centre (dx 0), choosing a colour therefore yields radius 1, dx 2, dy 2. The
        // colour goes into EditorSettings.effectColor, which the outline slider and outline list
        // also use.
        shadowColorAdapter = new ColorAdapter(this, colorNames, new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(int position) {
                if (position == 0) {
                    // The placeholder check is done only for the picker entry. Other positions
                    // style the detached sticker while no text has been added.
                    if (defaultText.getVisibility() == View.VISIBLE) {
                        Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ColorPickerDialogBuilder.with(TextStickerActivity.this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                        public void onColorSelected(int selectedColor) {
                        }
                    }).setPositiveButton("ok", new ColorPickerClickListener() {
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            fillMode=1;
                            stickerView.setLocked(false);
                            EditorActivity.currentTextSticker.setShader(null);
                            EditorActivity.currentTextSticker.setMode(0);
                            EditorSettings.effectColor=selectedColor;
                            // If any of the three shadow values is zero, the picker branch applies
                            // the same defaults (radius 1, offset 2 by 2) as the fixed colours do.
                            if (shadowDx != 0 && shadowDy != 0 && shadowRadius != 0) {
                                EditorSettings.effectColor = selectedColor;
                            } else {
                                shadowRadius= 1;
                                shadowDx = 2;
                                shadowDy = 2;
                            }
                            EditorActivity.currentTextSticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, EditorSettings.effectColor);

                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).build().show();
                } else {


                    fillMode=1;
                    stickerView.setLocked(false);
                    EditorActivity.currentTextSticker.setShader(null);
                    EditorActivity.currentTextSticker.setMode(0);
                    EditorSettings.effectColor = Color.parseColor(colorNames[position]);
                    // The reset replaces all three values even if only one was zero. For example,
                    // radius 5, dx 3 and dy 0 become 1, 2 and 2.
                    if (shadowDx == 0 || shadowDy == 0 || shadowRadius == 0) {
                        shadowRadius = 1;
                        shadowDx = 2;
                        shadowDy = 2;
                        EditorActivity.currentTextSticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, EditorSettings.effectColor);
                    } else {
                        EditorSettings.effectColor = Color.parseColor(colorNames[position]);
                        EditorActivity.currentTextSticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, EditorSettings.effectColor);
                    }

                }

            }
        });
        shadowColorList.setLayoutManager(new LinearLayoutManager(TextStickerActivity.this, RecyclerView.HORIZONTAL, false));
        shadowColorList.setAdapter(shadowColorAdapter);


        // Same layout as the shadow list. Position 0 opens a picker and the others parse
        // colorNames. A pick applies a stroke in EditorSettings.effectColor at
        // EditorSettings.strokeWidth, which is first raised from 0 to 3. Because effectColor is
        // shared, picking an outline colour also sets the colour the shadow sliders use next.
        outlineColorAdapter = new ColorAdapter(this, colorNames, new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(int position) {
                if (position == 0) {
                    if (defaultText.getVisibility() == View.VISIBLE) {
                        Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ColorPickerDialogBuilder.with(TextStickerActivity.this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                        public void onColorSelected(int selectedColor) {
                        }
                    }).setPositiveButton("ok", new ColorPickerClickListener() {
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            fillMode=1;
                            stickerView.setLocked(false);
                            EditorActivity.currentTextSticker.setShader(null);
                            EditorActivity.currentTextSticker.setMode(0);
                            EditorSettings.effectColor=selectedColor;
                            if (shadowDx != 0 && shadowDy != 0 && shadowRadius != 0) {
                                EditorSettings.effectColor = selectedColor;
                                // A width already set by the outline slider is kept. Only a zero
                                // width becomes the default 3.
                                if (EditorSettings.strokeWidth == 0) {
                                    EditorSettings.strokeWidth = 3;
                                }
                            } else {
                                shadowRadius= 1;
                                shadowDx = 2;
                                shadowDy = 2;
                                if (EditorSettings.strokeWidth == 0) {
                                    EditorSettings.strokeWidth = 3;
                                }
                            }
                            EditorActivity.currentTextSticker.setStroke(EditorSettings.strokeWidth, EditorSettings.effectColor);

                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).build().show();
                } else {


                    fillMode=1;
                    stickerView.setLocked(false);
                    EditorActivity.currentTextSticker.setShader(null);
                    EditorActivity.currentTextSticker.setMode(0);
                    EditorSettings.effectColor = Color.parseColor(colorNames[position]);
                    // The shadow values are reset here as well even though only the stroke is
                    // applied. This keeps the shared shadowRadius, shadowDx and shadowDy
                    // consistent with the shadow adapter's defaults.
                    if (shadowDx == 0 || shadowDy == 0 || shadowRadius == 0) {
                        shadowRadius = 1;
                        shadowDx = 2;
                        shadowDy = 2;
                        if (EditorSettings.strokeWidth == 0) {
                            EditorSettings.strokeWidth = 3;
                        }
                        // The stroke width is raised to 3 only when it is still 0. A width chosen
                        // on the slider, such as 7, is kept.
                        EditorActivity.currentTextSticker.setStroke(EditorSettings.strokeWidth, EditorSettings.effectColor);
                    } else {
                        if (EditorSettings.strokeWidth == 0) {
                            EditorSettings.strokeWidth = 3;
                        }
                        EditorSettings.effectColor = Color.parseColor(colorNames[position]);
                        EditorActivity.currentTextSticker.setStroke(EditorSettings.strokeWidth, EditorSettings.effectColor);
                    }


                }

            }
        });
        outlineColorList.setLayoutManager(new LinearLayoutManager(TextStickerActivity.this, RecyclerView.HORIZONTAL, false));
        outlineColorList.setAdapter(outlineColorAdapter);

        // The progress value becomes the blur radius as is. Each change re-applies the full shadow
        // with the current offsets and EditorSettings.effectColor.
        shadowRadiusSeekBar=findViewById(R.id.size_seekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stickerView.setLocked(false);
                shadowRadius= progress;
                 EditorActivity.currentTextSticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, EditorSettings.effectColor);
                 EditorActivity.currentTextSticker.setMode(0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Width changes are ignored while EditorSettings.effectColor is 0. Once a shadow or
        // outline colour has been picked, the progress becomes the stroke width as is, and
        // progress 0 sets the width to 0.
        outlineWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stickerView.setLocked(false);
                if (EditorSettings.effectColor != 0) {
                    EditorSettings.strokeWidth = progress;
                    EditorActivity.currentTextSticker.setStroke(EditorSettings.strokeWidth, EditorSettings.effectColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shadowDxSeekBar=findViewById(R.id.shadow_seekBar);
        // The progress is set to 10 before the listener is attached, so no callback fires. The
        // slider then starts at its centre, which matches shadowDx starting at 0.
        shadowDxSeekBar.setProgress(10);
        shadowDxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stickerView.setLocked(false);
                // progress 10 is the centre, i.e. no offset
                if (progress == 10) {
                    shadowDx =0;
                } else {
                    // The offset is signed around the centre. Progress 14 gives dx 4 and progress
                    // 6 gives dx -4. The full range depends on the bar's max, which is set outside
                    // this activity.
                    shadowDx =progress-10;
                }

                EditorActivity.currentTextSticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, EditorSettings.effectColor);

                EditorActivity.currentTextSticker.setMode(0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // This slider sets the vertical shadow offset, even though its view id is outline_seekBar.
        // Like the horizontal slider, it starts at progress 10 before its listener is attached.
        shadowDySeekBar=findViewById(R.id.outline_seekBar);
        shadowDySeekBar.setProgress(10);
        shadowDySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stickerView.setLocked(false);
                // progress 10 is the centre, i.e. no offset
                if (progress == 10) {
                    shadowDy=0;
                } else {
                    // Same mapping as the horizontal offset: progress 13 gives dy 3 and progress 7
                    // gives dy -3.
                    shadowDy =progress-10;
                }
                EditorActivity.currentTextSticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, EditorSettings.effectColor);
                EditorActivity.currentTextSticker.setMode(0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shadowTab=findViewById(R.id.add_text_panel8);  //shadow tab

        // Tapping the shadow tab toggles the panel with the three shadow sliders. It does not
        // check fillMode, so these sliders stay usable after a pattern pick. shadowPanel is looked
        // up further down in onCreate, which is enough because clicks only arrive after onCreate
        // returns.
        shadowTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextStickerActivity.this.defaultText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlightTab(2);
                if (TextStickerActivity.this.shadowPanel.getVisibility() == View.VISIBLE) {
                    TextStickerActivity.this.shadowPanel.setVisibility(View.GONE);
                } else {
                    TextStickerActivity.this.fontPanel.setVisibility(View.GONE);
                    TextStickerActivity.this.colorPanel.setVisibility(View.GONE);
                    TextStickerActivity.this.shadowColorPanel.setVisibility(View.GONE);
                    TextStickerActivity.this.outlinePanel.setVisibility(View.GONE);
                    TextStickerActivity.this.shadowPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        outlineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextStickerActivity.this.defaultText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(TextStickerActivity.this, "Add Some Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlightTab(5);
                // Like the other tabs, a tap on an open panel closes it. Only the other branch
                // hides the remaining panels.
                if (TextStickerActivity.this.outlinePanel.getVisibility() == View.VISIBLE) {
                    TextStickerActivity.this.outlinePanel.setVisibility(View.GONE);
                } else {
                    TextStickerActivity.this.fontPanel.setVisibility(View.GONE);
                    TextStickerActivity.this.colorPanel.setVisibility(View.GONE);
                    TextStickerActivity.this.shadowColorPanel.setVisibility(View.GONE);
                    TextStickerActivity.this.outlinePanel.setVisibility(View.VISIBLE);
                    TextStickerActivity.this.shadowPanel.setVisibility(View.GONE);
                }
            }
        });

        // Must be assigned before any tab click, because the font, shadow colour, shadow and
        // outline tabs all change its visibility.
        shadowPanel=findViewById(R.id.tabItemsPanel4); //shadow panel

        gradientGrid=findViewById(R.id.stroke_picker);
        gradientGrid.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));

        // The same pattern ids back both this grid and the index lookup in onStyleSelected, so
        // positions in the grid line up with patternIds entries.
        patternIds = EditorSettings.patterns;
        gradientGrid.setAdapter(new GradientAdapter(this, patternIds, GradientType.SHADERS));

        // The dialog opens as soon as the activity starts, and the text tab is highlighted right
        // after.
        showTextDialog();
        highlightTab(0);
    }

}
