/*
 * Stand-in for the QRGen library's Google Play scheme: market://details?id=package (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

public class GooglePlay extends Schema {
    private String appPackage;

    @Override
    public String generateString() {
        return "market://details?id=" + appPackage;
    }

    @Override
    public GooglePlay parseSchema(String code) {
        Matcher matcher = match("(?i)(?:market://|https?://play\\.google\\.com/store/apps/)details\\?id=([^&\\s]+).*", code);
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
