/*
 * Stand-in for the QRGen library's scheme base class (stubs/, see README): one QR payload format,
 * written by generateString() and read back by parseSchema().
 */
package net.glxn.qrgen.core.scheme;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Schema {
    public abstract String generateString();

    /**
     * Reads a payload of this format into this object; any other text throws
     * IllegalArgumentException.
     */
    public abstract Schema parseSchema(String code);

    //region "KEY:value;" payloads (MECARD:, WIFI:, MEBKM:)
    static String field(String key, String value) {
        return key + ":" + (value == null ? "" : value.replaceAll("([\\\\;,:\"])", "\\\\$1")) + ";";
    }

    static Map<String, String> readFields(String code, String prefix) {
        Map<String, String> fields = new HashMap<>();
        if (code == null || !code.regionMatches(true, 0, prefix, 0, prefix.length()))
            throw new IllegalArgumentException("Not a " + prefix + " code");
        StringBuilder part = new StringBuilder();
        String key = null;
        for (int i = prefix.length(); i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '\\' && i + 1 < code.length()) {
                part.append(code.charAt(++i));
            } else if (c == ':' && key == null) {
                key = part.toString().trim().toUpperCase();
                part.setLength(0);
            } else if (c == ';') {
                if (key != null) fields.put(key, part.toString());
                key = null;
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        if (key != null) fields.put(key, part.toString());
        return fields;
    }
    //endregion

    //region "NAME:value" line payloads (vCard, iCalendar)
    static String line(String name, String value) {
        return name + ":" + (value == null ? "" : value.replace("\\", "\\\\").replace("\n", "\\n")
                .replace(",", "\\,").replace(";", "\\;")) + "\n";
    }

    /**
     * Maps each line's name, parameters included (everything before the first colon outside
     * quotes), to its unescaped value.
     */
    static Map<String, String> readLines(String code, String begin) {
        Map<String, String> lines = new LinkedHashMap<>();
        if (code == null || !code.trim().regionMatches(true, 0, begin, 0, begin.length()))
            throw new IllegalArgumentException("Not a " + begin + " code");
        for (String text : code.split("\r?\n")) {
            int colon = -1;
            boolean quoted = false;
            for (int i = 0; i < text.length() && colon < 0; i++) {
                if (text.charAt(i) == '"') quoted = !quoted;
                else if (text.charAt(i) == ':' && !quoted) colon = i;
            }
            if (colon < 0) continue;
            StringBuilder value = new StringBuilder();
            for (int i = colon + 1; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '\\' && i + 1 < text.length()) {
                    c = text.charAt(++i);
                    value.append(c == 'n' || c == 'N' ? '\n' : c);
                } else {
                    value.append(c);
                }
            }
            lines.put(text.substring(0, colon), value.toString());
        }
        return lines;
    }
    //endregion

    /**
     * The whole (trimmed) code matched against the format's pattern; any other text throws
     * IllegalArgumentException.
     */
    static Matcher match(String regex, String code) {
        Matcher matcher = Pattern.compile(regex).matcher(code == null ? "" : code.trim());
        if (!matcher.matches())
            throw new IllegalArgumentException("Not a code of " + regex);
        return matcher;
    }

    //region URI parts
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    //endregion
}
