// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served by any registry here).
package com.google.android.gms.ads;

public class LoadAdError {
}
