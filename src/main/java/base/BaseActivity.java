package base;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import callback.CompletionCallback;

/** Base of every screen: the banner at its foot, the status bar inset, and the step before a result. */
public class BaseActivity extends AppCompatActivity {

    public void loadBannerAd(Activity activity, RelativeLayout layout) {
        // With ads hidden, the container is taken out of the layout and no request is made.
        if (EditorSettings.hideAds) {
            layout.setVisibility(RelativeLayout.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setupMainLayout(Activity activity, RelativeLayout layout) {
        setupTopLayout(activity, layout);
    }

    /** Pads the layout's top by the status bar height, so its content starts below the bar. */
    public void setupTopLayout(Activity activity, RelativeLayout layout) {
        // This is 0 when the platform has no such dimension, and then no padding is added.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so each call pushes the content down again.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + height,
                layout.getPaddingRight(), layout.getPaddingBottom());
    }

    /** Goes on at once; screens call it before handing their result back. */
    public void proceed(Activity activity, CompletionCallback callback) {
        // Runs the callback before returning, on the caller's thread.
        callback.onComplete();
    }
}
