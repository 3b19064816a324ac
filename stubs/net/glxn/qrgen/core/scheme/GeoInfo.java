/*
 * Stand-in for the QRGen library's geo scheme: geo:latitude,longitude?q=name (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

public class GeoInfo extends Schema {
    private String points, name;

    @Override
    public String generateString() {
        return "geo:" + points + (name == null || name.isEmpty() ? "" : "?q=" + encode(name));
    }

    @Override
    public GeoInfo parseSchema(String code) {
        Matcher matcher = match("(?is)geo:([-+0-9.]+,[-+0-9.]+)(?:\\?q=(.*))?", code);
        points = matcher.group(1);
        name = matcher.group(2) == null ? "" : decode(matcher.group(2));
        return this;
    }

    public GeoInfo setPoints(String points) {
        this.points = points;
        return this;
    }

    public GeoInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }
}
