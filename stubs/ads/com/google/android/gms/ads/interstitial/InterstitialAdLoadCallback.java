/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which the registry does not serve: only the members this app calls. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
