package com.welsato.boy_photoeditornew;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import base.EditorSettings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Loads and shows app open ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Non-null only between a finished load and the ad's dismissal, and isAdAvailable depends on
     * that.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application application;
    private Activity currentActivity;

    /**
     * Static, so it is shared by every instance. It is set when an ad appears and cleared on
     * dismissal, which blocks a second show while one is on screen.
     */
    private static boolean isShowingAd = false;


    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A fresh callback is made for each load. Storing the loaded ad here is what lets the next
        // showAdIfAvailable find it.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);

                        appOpenAd = ad;
                    }
                };

        AdRequest request = createAdRequest();
        // Loading uses the Application rather than an Activity, so a pending load holds no
        // activity.
        AppOpenAd.load(
                application,
                EditorSettings.appOpenAdUnitId,
                request,
                1,
                loadCallback);
    }

    /**
     * Check if ad was loaded.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("sssss..", "Will show ad.");

            // With hideAds set, the loaded ad is kept but not shown, and isShowingAd stays false.
            if (!EditorSettings.hideAds) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                isShowingAd = false;

                                // The ad is cleared before this call so that loadAd's availability
                                // check does not return early.
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed ad is dropped, so the next call loads a new one.
                                appOpenAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // currentActivity comes from the activity callbacks below. It is null after an
                // activity has been destroyed and before the next one starts.
                appOpenAd.show(currentActivity);
            }
        } else {
            Log.d("sssss..", "Can not show ad.");
            // loadAd returns at once if an ad is already held, so this only requests an ad when
            // none is loaded.
            loadAd();
        }
    }

    /**
     * Registers for activity callbacks and observes the process lifecycle.
     */
    public AppOpenManager(Application application) {
        // Each instance registers its own callbacks and observer, so create only one, tied to the
        // Application.
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method that will be called when the application enters the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the app returns to the foreground, not on
        // every switch between its activities.
        showAdIfAvailable();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so it is already set when the process
        // ON_START tries to show an ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This clears the reference on any activity's destruction, even one that is not current.
        currentActivity = null;
    }
}
