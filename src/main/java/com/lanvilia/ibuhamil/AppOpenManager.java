/*
 * Keeps at most one app-open ad loaded and shows it over the most recent activity each time the
 * whole app returns to the foreground. The constructor subscribes to the activity callbacks, which
 * track the activity to show over, and to the process lifecycle, whose start event calls onStart.
 * onStart either starts a load or shows the held ad. The ad's full-screen callback clears the ad
 * on dismissal and loads the next one, so each shown ad is replaced by a fresh load. The ad, the
 * current activity and the showing flag are the state these callbacks share.
 */
package com.lanvilia.ibuhamil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad whenever the app comes to the foreground. ProcessLifecycleOwner's ON_START
 * reaches onStart() through AppOpenManager_LifecycleAdapter; the activity callbacks keep the
 * activity the ad is shown over.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final MyApplication myApplication;
    /**
     * The ad unit string comes from AdsServe and is read once, when the manager is built.
     */
    private final String open = new AdsServe().getOpen();
    /**
     * Set only in the load callback; null before the first load finishes, after a failed load, and
     * from dismissal until the next load finishes.
     */
    private AppOpenAd appOpenAd;
    /**
     * Updated on every start and resume, so it is the activity last brought forward.
     */
    private Activity currentActivity;
    /**
     * Prevents a second show while an ad is already on screen.
     */
    private boolean isShowingAd;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Both registrations happen in the constructor, so MyApplication.onCreate must build this
        // before any activity starts; otherwise the first start would be missed.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the loaded ad over the current activity; with none loaded yet, loads one for the next
     * start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // On the first foreground entry after launch nothing is loaded yet, so this only starts a
        // load; the ad first appears at the next return. With an ad held but no activity, fetchAd
        // returns at once.
        if (appOpenAd == null || currentActivity == null) {
            fetchAd();
        } else if (!isShowingAd) {
            // The callback is set before show() so that the showed and dismissed events are
            // caught.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() { isShowingAd = true; }
                @Override
                public void onAdDismissedFullScreenContent() {
                    // appOpenAd must be nulled before fetchAd, which returns early while an ad is
                    // held.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }
            });
            appOpenAd.show(currentActivity);
        }
    }

    private void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        // Only success is handled, so a failed load leaves appOpenAd null and the next start tries
        // again.
        AppOpenAd.load(myApplication, open, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) { appOpenAd = ad; }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer activity when an older one is destroyed after it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
