/*
 * Stand-in for the QRGen library's Google Play scheme: market://details?id=package (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GooglePlay extends Schema {
    private String appPackage;

    @Override
    public String generateString() {
        return "market://details?id=" + appPackage;
    }

    @Override
    public GooglePlay parseSchema(String code) {
        Matcher matcher = Pattern.compile("(?i)(?:market://|https?://play\\.google\\.com/store/apps/)details\\?id=([^&\\s]+).*").matcher(code == null ? "" : code.trim());
        if (!matcher.matches())
            throw new IllegalArgumentException("Not a GooglePlay code");
        appPackage = matcher.group(1);
        return this;
    }

    public GooglePlay setAppPackage(String appPackage) {
        this.appPackage = appPackage;
        return this;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
