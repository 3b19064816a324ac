/*
 * Stand-in for the QRGen library's telephone scheme: tel:number (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Telephone extends Schema {
    private String telephone;

    @Override
    public String generateString() {
        return "tel:" + telephone;
    }

    @Override
    public Telephone parseSchema(String code) {
        Matcher matcher = Pattern.compile("(?i)tel:(.+)").matcher(code == null ? "" : code.trim());
        if (!matcher.matches())
            throw new IllegalArgumentException("Not a Telephone code");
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
