/*
 * Stand-in for the QRGen library's e-mail scheme: mailto:address?subject=.. (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.regex.Matcher;

public class EMail extends Schema {
    private String email, subject;

    @Override
    public String generateString() {
        return "mailto:" + email + (subject == null || subject.isEmpty() ? "" : "?subject=" + encode(subject));
    }

    @Override
    public EMail parseSchema(String code) {
        Matcher matcher = match("(?is)mailto:([^?]+)(?:\\?subject=(.*))?", code);
        email = matcher.group(1);
        subject = matcher.group(2) == null ? "" : decode(matcher.group(2));
        return this;
    }

    public EMail setEmail(String email) {
        this.email = email;
        return this;
    }

    public EMail setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }
}
