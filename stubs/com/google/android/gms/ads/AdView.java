/* Stand-in for the Google Mobile Ads SDK, which is not served here: it serves a blank ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays blank, at the standard banner height of 50dp. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Does nothing in this stub, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                (int) (50 * getResources().getDisplayMetrics().density));
    }
}
