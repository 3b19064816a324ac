/*
 * Holds one settings change. The two-argument constructor names which setting is meant. The
 * four-argument one also carries the new values, which stay false otherwise.
 */
package com.solratec.qrcode4u.ObjectUtil;

/**
 * Names a setting (vibration or ringing) and, when it is saved, carries the value to store.
 */
public class SettingObject {
    private boolean isVibration, isRinging, ringCondition, vibrationCondition;

    public SettingObject(boolean isVibration, boolean isRinging) {
        this.isVibration = isVibration;
        this.isRinging = isRinging;
    }

    /**
     * The argument order is ring value before vibration value, the reverse of the first two flags.
     */
    public SettingObject(boolean isVibration, boolean isRinging, boolean ringCondition, boolean vibrationCondition) {
        this(isVibration, isRinging);
        this.ringCondition = ringCondition;
        this.vibrationCondition = vibrationCondition;
    }

    public boolean isVibration() {
        return isVibration;
    }

    public boolean isRinging() {
        return isRinging;
    }

    public boolean isRingCondition() {
        return ringCondition;
    }

    public boolean isVibrationCondition() {
        return vibrationCondition;
    }
}
