/*
 * Stand-in for the QRGen library's SMS scheme: SMSTO:number:message (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

public class SMS extends Schema {
    private String number, subject;

    @Override
    public String generateString() {
        return "SMSTO:" + number + ":" + subject;
    }

    @Override
    public SMS parseSchema(String code) {
        Matcher matcher = match("(?is)SMSTO:([^:]*):?(.*)", code);
        number = matcher.group(1);
        subject = matcher.group(2);
        return this;
    }

    public SMS setNumber(String number) {
        this.number = number;
        return this;
    }

    public SMS setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public String getSubject() {
        return subject;
    }
}
