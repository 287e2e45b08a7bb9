/*
 * Mutable description of a feed's call-to-action: an integer type code, a title, a description, a
 * target URL string, a title-bar title and a feed label, all read and written through plain
 * getters and setters.
 */
package com.normevo.commodorec.model.newdesign.feed;

public class FeedCtaAction {
    /**
     * Type code is stored as given; nothing in this class interprets it.
     */
    private int ctaType;
    private String ctaDescription;
    private String ctaTitle;
    private String ctaUrl;
    private String titleBarTitle;
    private String feedLabel;

    /**
     * Leaves every string null and ctaType 0.
     */
    public FeedCtaAction() {
    }

    public String getCtaDescription() {
        return ctaDescription;
    }

    public String getCtaTitle() {
        return ctaTitle;
    }

    public int getCtaType() {
        return ctaType;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public String getFeedLabel() {
        return feedLabel;
    }

    public String getTitleBarTitle() {
        return titleBarTitle;
    }

    public void setCtaDescription(String ctaDescription) {
        this.ctaDescription = ctaDescription;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public void setCtaType(int ctaType) {
        this.ctaType = ctaType;
    }

    public void setCtaUrl(String ctaUrl) {
        this.ctaUrl = ctaUrl;
    }

    public void setFeedLabel(String feedLabel) {
        this.feedLabel = feedLabel;
    }

    public void setTitleBarTitle(String titleBarTitle) {
        this.titleBarTitle = titleBarTitle;
    }
}
