// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served by any registry here): a type
// only; no interstitial is ever loaded or shown.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
