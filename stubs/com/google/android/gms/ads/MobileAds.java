/* Stand-in for the ad service's MobileAds: initialization does nothing (stubs/, see README). */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
