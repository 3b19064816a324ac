/*
 * A callback pair for a picked date string and a picked time string, with a flag marking an end
 * time.
 */
package com.solratec.qrcode4u.InterfaceUtil;

public interface DateAndTime {
    public void onGetDate(String strDate);
    public void onGetTime(String strTime,boolean isEndTime);
}
