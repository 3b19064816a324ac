/*
 * Stand-in for the QRGen library's vCard scheme (stubs/, see README): a vCard 3.0 contact.
 */
package net.glxn.qrgen.core.scheme;

import java.util.HashMap;
import java.util.Map;

public class VCard extends Schema {
    private String name, company, title, phoneNumber, email, address, website, note;

    @Override
    public String generateString() {
        return "BEGIN:VCARD\nVERSION:3.0\n" + line("N", name) + line("FN", name) + line("ORG", company)
                + line("TITLE", title) + line("TEL", phoneNumber) + line("EMAIL", email) + line("ADR", address)
                + line("URL", website) + line("NOTE", note) + "END:VCARD";
    }

    @Override
    public VCard parseSchema(String code) {
        // A property's parameters (TEL;TYPE=CELL) and the case of its name do not change the property.
        Map<String, String> lines = new HashMap<>();
        for (Map.Entry<String, String> line : readLines(code, "BEGIN:VCARD").entrySet())
            lines.putIfAbsent(line.getKey().split(";")[0].trim().toUpperCase(), line.getValue());
        name = lines.containsKey("FN") ? lines.get("FN") : lines.getOrDefault("N", "");
        company = lines.getOrDefault("ORG", "");
        title = lines.getOrDefault("TITLE", "");
        phoneNumber = lines.getOrDefault("TEL", "");
        email = lines.getOrDefault("EMAIL", "");
        address = lines.getOrDefault("ADR", "");
        website = lines.getOrDefault("URL", "");
        note = lines.getOrDefault("NOTE", "");
        return this;
    }

    public VCard setName(String name) {
        this.name = name;
        return this;
    }

    public VCard setCompany(String company) {
        this.company = company;
        return this;
    }

    public VCard setTitle(String title) {
        this.title = title;
        return this;
    }

    public VCard setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public VCard setEmail(String email) {
        this.email = email;
        return this;
    }

    public VCard setAddress(String address) {
        this.address = address;
        return this;
    }

    public VCard setWebsite(String website) {
        this.website = website;
        return this;
    }

    public VCard setNote(String note) {
        this.note = note;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public String getNote() {
        return note;
    }
}
