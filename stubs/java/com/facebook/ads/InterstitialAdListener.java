/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAdListener): AdListener
 * plus the interstitial's shown and closed callbacks.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
