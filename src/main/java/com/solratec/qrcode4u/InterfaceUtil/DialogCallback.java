/*
 * A single callback, cancelDialog, with no arguments and no result.
 */
package com.solratec.qrcode4u.InterfaceUtil;

public interface DialogCallback {
    public void cancelDialog();
}
