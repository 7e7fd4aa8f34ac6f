/* Stand-in for the Google Mobile Ads SDK, which is not served here: it serves a blank ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
