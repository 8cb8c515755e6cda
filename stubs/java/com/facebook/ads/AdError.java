/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.AdError): why an ad did not load. The
 * stand-in's ads never load, so every load ends in onError with one of these.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
