package com.melvetix.gb;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in: SoLoader finds the APK's native libraries through the phone's nativeLibraryDir, which the JVM
 * has not; init does nothing here, so Fresco starts (its native image code stays unavailable).
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
