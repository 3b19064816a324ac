/*
 * Stand-in for the QRGen library's Girocode scheme: an EPC credit-transfer payload (BCD, 002, 1, SCT, BIC, name, IBAN, amount, purpose, reference, text, information), with the bank and branch names on two lines after it (stubs/, see README).
 */
package net.glxn.qrgen.core.scheme;

public class Girocode extends Schema {
    private String bic, name, iban, reference, text, bankName, branchName;

    @Override
    public String generateString() {
        return "BCD\n002\n1\nSCT\n" + bic + "\n" + name + "\n" + iban + "\n\n\n" + reference + "\n" + text + "\n\n"
                + bankName + "\n" + branchName;
    }

    @Override
    public Girocode parseSchema(String code) {
        String[] lines = code == null ? new String[0] : code.split("\r?\n", -1);
        if (lines.length < 7 || !lines[0].equals("BCD"))
            throw new IllegalArgumentException("Not a Girocode");
        bic = lines[4];
        name = lines[5];
        iban = lines[6];
        reference = lines.length > 9 ? lines[9] : "";
        text = lines.length > 10 ? lines[10] : "";
        bankName = lines.length > 12 ? lines[12] : "";
        branchName = lines.length > 13 ? lines[13] : "";
        return this;
    }

    public Girocode setBic(String bic) {
        this.bic = bic;
        return this;
    }

    public Girocode setName(String name) {
        this.name = name;
        return this;
    }

    public Girocode setIban(String iban) {
        this.iban = iban;
        return this;
    }

    public Girocode setReference(String reference) {
        this.reference = reference;
        return this;
    }

    public Girocode setText(String text) {
        this.text = text;
        return this;
    }

    public Girocode setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public Girocode setBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getBic() {
        return bic;
    }

    public String getName() {
        return name;
    }

    public String getIban() {
        return iban;
    }

    public String getReference() {
        return reference;
    }

    public String getText() {
        return text;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }
}
