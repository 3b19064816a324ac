package com.solratec.qrcode4u.ObjectUtil;

public abstract class Schema extends net.glxn.qrgen.core.scheme.Schema {
    public abstract String generateString();
    public abstract Schema parseSchema(String text);

    Schema(){}
}
