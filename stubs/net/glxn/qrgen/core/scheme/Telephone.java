/*
 * Stand-in for the QRGen library's telephone scheme: tel:number (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

public class Telephone extends Schema {
    private String telephone;

    @Override
    public String generateString() {
        return "tel:" + telephone;
    }

    @Override
    public Telephone parseSchema(String code) {
        Matcher matcher = match("(?i)tel:(.+)", code);
        telephone = matcher.group(1);
        return this;
    }

    public Telephone setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }
}
