/*
 * Stand-in for the QRGen library's Wi-Fi scheme: a network as WIFI:T:..;S:..;P:..;H:..;; (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

/**
 * Writes and reads a WIFI: string with T, S, P and H fields; parsing sets absent fields to empty
 * strings and H to "true" or "false".
 */
public class Wifi extends Schema {
    private String authentication, ssid, psk, hidden;

    @Override
    public String generateString() {
        return "WIFI:" + field("T", authentication) + field("S", ssid) + field("P", psk) + field("H", hidden) + ";";
    }

    @Override
    public Wifi parseSchema(String code) {
        Map<String, String> fields = readFields(code, "WIFI:");
        authentication = fields.getOrDefault("T", "");
        ssid = fields.getOrDefault("S", "");
        psk = fields.getOrDefault("P", "");
        hidden = String.valueOf(Boolean.parseBoolean(fields.getOrDefault("H", "")));
        return this;
    }

    public Wifi setAuthentication(String authentication) {
        this.authentication = authentication;
        return this;
    }

    public Wifi setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public Wifi setPsk(String psk) {
        this.psk = psk;
        return this;
    }

    public Wifi setHidden(String hidden) {
        this.hidden = hidden;
        return this;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPsk() {
        return psk;
    }

    public String getHidden() {
        return hidden;
    }
}
