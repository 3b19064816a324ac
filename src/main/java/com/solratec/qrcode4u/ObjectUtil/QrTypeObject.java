/*
 * Pairs a display title with an icon resource; at construction the title is lowercased and then
 * passed through Utility.capitalize.
 */
package com.solratec.qrcode4u.ObjectUtil;

import com.solratec.qrcode4u.Utility.Utility;

public class QrTypeObject {
    private String title;
    private int icon;
    public QrTypeObject(String title,int icon){
        // title must not be null, because toLowerCase is called on it; "WIFI", for example,
        // becomes "wifi" before capitalize.
        this.title= Utility.capitalize(title.toLowerCase());
        this.icon=icon;
    }

    public String getTitle() {
        return title;
    }


    public int getIcon() {
        return icon;
    }

}
