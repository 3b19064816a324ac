package com.solratec.qrcode4u.ObjectUtil;

/**
 * The stored state of one setting; false until a value is set.
 */
public class ConditionObject {
    private boolean condition;

    public ConditionObject setCondition(Boolean condition) {
        this.condition = condition;
        return this;
    }

    public boolean isCondition() {
        return condition;
    }
}
