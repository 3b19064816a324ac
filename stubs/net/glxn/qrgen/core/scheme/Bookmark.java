/*
 * Stand-in for the QRGen library's bookmark scheme: a titled link as MEBKM:TITLE:..;URL:..;; (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

public class Bookmark extends Schema {
    private String title, url;

    @Override
    public String generateString() {
        return "MEBKM:" + field("TITLE", title) + field("URL", url) + ";";
    }

    @Override
    public Bookmark parseSchema(String code) {
        Map<String, String> fields = readFields(code, "MEBKM:");
        title = fields.getOrDefault("TITLE", "");
        url = fields.getOrDefault("URL", "");
        return this;
    }

    public Bookmark setTitle(String title) {
        this.title = title;
        return this;
    }

    public Bookmark setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
