/*
 * Stand-in for the QRGen library's MeCard scheme: a contact as MECARD:N:..;TEL:..;EMAIL:..;ADR:..;; (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

public class MeCard extends Schema {
    private String name, phoneNumber, email, address;

    @Override
    public String generateString() {
        return "MECARD:" + field("N", name) + field("TEL", phoneNumber) + field("EMAIL", email) + field("ADR", address) + ";";
    }

    @Override
    public MeCard parseSchema(String code) {
        Map<String, String> fields = readFields(code, "MECARD:");
        name = fields.getOrDefault("N", "");
        phoneNumber = fields.getOrDefault("TEL", "");
        email = fields.getOrDefault("EMAIL", "");
        address = fields.getOrDefault("ADR", "");
        return this;
    }

    public MeCard setName(String name) {
        this.name = name;
        return this;
    }

    public MeCard setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public MeCard setEmail(String email) {
        this.email = email;
        return this;
    }

    public MeCard setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getName() {
        return name;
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
}
