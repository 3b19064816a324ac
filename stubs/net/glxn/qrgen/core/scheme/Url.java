/*
 * Stand-in for the QRGen library's URL scheme: a web address as it is (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

public class Url extends Schema {
    private String url;

    @Override
    public String generateString() {
        return url;
    }

    @Override
    public Url parseSchema(String code) {
        Matcher matcher = match("(?i)https?://\\S+", code);
        url = matcher.group(0);
        return this;
    }

    public Url setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
