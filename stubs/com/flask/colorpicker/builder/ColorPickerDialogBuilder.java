package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stands in for the outside colour-picker library's dialog builder (not served here): a dialog of
 * `density` colour swatches around the hue circle; OK hands the chosen colour (at first the
 * initial one) to its listener.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int color, density = 8;
    private OnColorSelectedListener onSelected;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        color = initialColor;
        return this;
    }

    /** The wheel's look; this dialog has one. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // The wheel type is ignored in this stub, unlike the library, where it picks how the
        // colour wheel is drawn.
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onSelected = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        final LinearLayout row = new LinearLayout(context);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Unlike the library, which draws a colour wheel whose fineness density sets, this stub
        // lays out density flat swatches spaced evenly in hue at full saturation and value.
        for (int n = 0; n < density; n++) {
            final int swatch = Color.HSVToColor(new float[]{360f * n / density, 1, 1});
            View view = new View(context);
            view.setBackgroundColor(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    color = swatch;
                    // the chosen swatch stands out
                    for (int i = 0; i < row.getChildCount(); i++) {
                        row.getChildAt(i).setAlpha(row.getChildAt(i) == v ? 1f : 0.4f);
                    }
                    if (onSelected != null) onSelected.onColorSelected(swatch);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(0, height, 1));
        }
        return builder.setView(row).create();
    }
}
