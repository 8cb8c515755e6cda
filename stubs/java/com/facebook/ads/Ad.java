/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.Ad), which no served version fits: the
 * ad handed to AdListener callbacks.
 */
package com.facebook.ads;

public interface Ad {
}
