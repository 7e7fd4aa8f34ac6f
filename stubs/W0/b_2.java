package W0;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stands in for the outside colour-picker library's dialog builder (not served here): a dialog of
 * `density` colour swatches around the hue circle; OK hands the chosen colour (at first the
 * initial one) to its listener.
 */
public class b_2 {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int color, density = 8;
    private V0.e_2 onSelected;

    private b_2(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static b_2 n(Context context) {
        return new b_2(context);
    }

    public b_2 l(String title) {
        builder.setTitle(title);
        return this;
    }

    public b_2 g(int initialColor) {
        color = initialColor;
        return this;
    }

    /** The wheel's look; this dialog has one. */
    public b_2 m(V0.c_2.c_3 wheelType) {
        return this;
    }

    public b_2 c(int density) {
        this.density = density;
        return this;
    }

    public b_2 j(V0.e_2 listener) {
        onSelected = listener;
        return this;
    }

    public b_2 k(String text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public b_2 i(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog b() {
        final LinearLayout row = new LinearLayout(context);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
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
                    if (onSelected != null) onSelected.a(swatch);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(0, height, 1));
        }
        return builder.setView(row).create();
    }
}
