// Stand-in for the Google Mobile Ads SDK's AdRequest (not served by any registry here): it only
// lets the app build its requests; no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
