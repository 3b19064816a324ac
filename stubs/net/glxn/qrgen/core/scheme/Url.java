/*
 * Stand-in for the QRGen library's URL scheme: a web address as it is (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Url extends Schema {
    private String url;

    @Override
    public String generateString() {
        return url;
    }

    @Override
    public Url parseSchema(String code) {
        Matcher matcher = Pattern.compile("(?i)https?://\\S+").matcher(code == null ? "" : code.trim());
        if (!matcher.matches())
            throw new IllegalArgumentException("Not a Url code");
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
