/*
 * Holds the settings for one web page entry: its name, id, URL, request method type, caching and
 * new-window flags, an icon object and an image URL, and lists of header and parameter key-value
 * pairs. It is a plain mutable bean with no logic.
 */
package com.normevo.commodorec.dao.sidemenuitem;

import com.normevo.commodorec.model.image.ImageInfoNS;

import java.util.ArrayList;

public class WebPage {
    /**
     * This field is a boxed Integer, so it stays null when never set. The primitive int and
     * boolean fields instead default to 0 and false.
     */
    private Integer methodType;

    private String name;

    private int webPageId;

    private boolean enableCaching;

    private String url;

    private ImageInfoNS imageIcon;

    private String imageURL;

    /**
     * Both key-value lists start empty, so their getters return an empty list rather than null
     * unless a setter stores null.
     */
    private ArrayList<PageHeaderKeyValue> pageHeaderKeyValue = new ArrayList<>();

    private ArrayList<PageParameterKeyValue> pageParameterKeyValue = new ArrayList<>();

    private boolean openLinksInNewWindow;

    public ImageInfoNS getImageIcon() {
        return imageIcon;
    }


    public String getImageURL() {
        return imageURL;
    }


    public Integer getMethodType() {
        return methodType;
    }


    public String getName() {
        return name;
    }


    /**
     * The stored list itself is returned, so a caller adding or removing entries changes this
     * object's state.
     */
    public ArrayList<PageHeaderKeyValue> getPageHeaderKeyValue() {
        return pageHeaderKeyValue;
    }


    public ArrayList<PageParameterKeyValue> getPageParameterKeyValue() {
        return pageParameterKeyValue;
    }


    public String getUrl() {
        return url;
    }


    public int getWebPageId() {
        return webPageId;
    }


    public boolean isEnableCaching() {
        return enableCaching;
    }


    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }


    public void setEnableCaching(boolean enableCaching) {
        this.enableCaching = enableCaching;
    }


    public void setImageIcon(ImageInfoNS imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }


    public void setMethodType(Integer methodType) {
        this.methodType = methodType;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setOpenLinksInNewWindow(boolean openLinksInNewWindow) {
        this.openLinksInNewWindow = openLinksInNewWindow;
    }


    /**
     * The argument reference is stored directly, replacing the old list, and null is accepted.
     */
    public void setPageHeaderKeyValue(
            ArrayList<PageHeaderKeyValue> pageHeaderKeyValue) {
        this.pageHeaderKeyValue = pageHeaderKeyValue;
    }


    public void setPageParameterKeyValue(
            ArrayList<PageParameterKeyValue> pageParameterKeyValue) {
        this.pageParameterKeyValue = pageParameterKeyValue;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public void setWebPageId(int webPageId) {
        this.webPageId = webPageId;
    }


}
