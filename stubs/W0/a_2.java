package W0;

import android.content.DialogInterface;

/** Stands in for the outside colour-picker library (not served here): its OK listener. */
public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
