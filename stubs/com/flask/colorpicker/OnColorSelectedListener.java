package com.flask.colorpicker;

/** Stands in for the outside colour-picker library (not served here): told of each colour tapped. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
