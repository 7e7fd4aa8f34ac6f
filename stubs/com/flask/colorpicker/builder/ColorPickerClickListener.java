package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Stands in for the outside colour-picker library (not served here): its OK listener. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
