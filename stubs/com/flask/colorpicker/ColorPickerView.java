package com.flask.colorpicker;

/** Stands in for the outside colour-picker library (not served here): its picker view's wheel types. */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
