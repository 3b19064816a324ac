/*
 * Holds the title, tagline and optional icon resource for an empty-list display; the title and
 * tagline setters return the object for chaining, and the icon setter does not.
 */
package com.solratec.qrcode4u.ObjectUtil;

/**
 * Model class for the EmptyState
 */
public class EmptyState {
    private String title,tagline;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int icon;

    public EmptyState(String title, String tagline) {
        this.title = title;
        this.tagline = tagline;
    }
    public EmptyState(int icon,String title, String tagline) {
        this.title = title;
        this.tagline = tagline;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public EmptyState setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public EmptyState setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


}
