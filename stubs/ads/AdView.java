/* Stand-in for the Google Mobile Ads SDK, which is not served here: it serves a blank ad. */
package ads;

import android.content.Context;
import android.view.View;

/** A banner that stays blank. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }
}
