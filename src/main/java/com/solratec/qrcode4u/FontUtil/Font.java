/*
 * Loads each asset typeface on its first request and returns that same Typeface to every later
 * caller, so all text views that use a font share one instance.
 */
package com.solratec.qrcode4u.FontUtil;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's two typefaces, read from assets once and then reused.
 */
public class Font {
    /**
     * Null until first requested; only that first call uses the context.
     */
    private static Typeface primeRegular, ensoRegular;

    public static Typeface prime_regular_font(Context context) {
        if (primeRegular == null)
            primeRegular = Typeface.createFromAsset(context.getAssets(), "fonts/prime_regular.ttf");
        return primeRegular;
    }

    public static Typeface enso_regular_font(Context context) {
        if (ensoRegular == null)
            ensoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/enso_regular.ttf");
        return ensoRegular;
    }
}
