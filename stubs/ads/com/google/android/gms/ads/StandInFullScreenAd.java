/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which the registry does not serve: only the members this app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * What the interstitial and the app-open stand-ins share: a load answers on the main thread with
 * a loaded ad, and show() puts a plain dialog over the activity in place of the ad. Closing the
 * dialog ends the ad.
 */
public abstract class StandInFullScreenAd {
    private FullScreenContentCallback callback;

    protected static void answerOnMainThread(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AlertDialog ad = new AlertDialog.Builder(activity).setMessage("Test Ad").setPositiveButton("Close", null).create();
        ad.setOnDismissListener(dialog -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        ad.show();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
