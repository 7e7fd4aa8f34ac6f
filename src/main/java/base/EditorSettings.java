package base;

import com.welsato.boy_photoeditornew.R;

/** Settings shared by the screens: ads, and the text sticker's last stroke and colours. */
public class EditorSettings {
    public static String appOpenAdUnitId = "app-open";
    /** When set, banners are hidden and a loaded app-open ad is kept without being shown. */
    public static boolean hideAds = false;
    /**
     * These start at 0 and, being static, keep the last choice across screens.
     */
    public static int strokeWidth = 0;
    public static int effectColor = 0;
    public static int textColor = 0;
    /** The pattern fills offered for text, in the order the style list shows them. */
    public static int[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
            R.drawable.pattern4, R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7,
            R.drawable.pattern8, R.drawable.pattern9, R.drawable.pattern10, R.drawable.pattern11,
            R.drawable.pattern12, R.drawable.pattern13, R.drawable.pattern14, R.drawable.pattern15,
            R.drawable.pattern16, R.drawable.pattern17};
}
