/*
 * Builds a minus button, a number label and a plus button in one horizontal row. Each button moves
 * the shared number by its step only when the result stays within [min, max]. It then updates the
 * label and reports the old and new values to the listener.
 */
package com.welsato.boy_photoeditornew.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "− n +" counter. It starts at 3; each button steps the number by 1 inside the range and
 * reports the change.
 */
public class ElegantNumberButton extends LinearLayout {
    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    private final TextView numberText;
    /**
     * max defaults to Integer.MAX_VALUE, so only the lower bound limits the number until setRange
     * is called.
     */
    private int number = 3, min = 0, max = Integer.MAX_VALUE;
    private OnValueChangeListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The minus button is added first, so it sits left of the number, with the plus button on
        // the right.
        addView(stepButton(context, "\u2212", -1));
        numberText = new TextView(context);
        numberText.setText(String.valueOf(number));
        addView(numberText);
        addView(stepButton(context, "+", 1));
    }

    private Button stepButton(Context context, String label, final int step) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = number;
                // The check also rejects overflow: at Integer.MAX_VALUE, + 1 wraps to
                // Integer.MIN_VALUE, which is below any min. From 0 with min 0, minus gives -1 and
                // is ignored.
                if (old + step < min || old + step > max) return;
                number = old + step;
                numberText.setText(String.valueOf(number));
                // The listener runs only after the label has changed, and only for accepted steps.
                if (listener != null) listener.onValueChange(ElegantNumberButton.this, old, number);
            }
        });
        return button;
    }

    /**
     * The current number and label are left as they are, even when they fall outside the new
     * range.
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
