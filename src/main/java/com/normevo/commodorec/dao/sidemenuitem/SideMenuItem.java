/*
 * Describes one menu entry: its id, name and type, the ways its icon can be found (a drawable
 * resource id, an image URL, an image name, an icon image string or a Bitmap), its ordering
 * numbers, display flags, an optional WebPage and a parameter map. Each constructor fills a
 * different subset of fields and the rest keep their field defaults; the copy constructor takes
 * most fields from another item. Gson maps the JSON key imageURL onto imageUrl, so decoded items
 * fill that field.
 */
package com.normevo.commodorec.dao.sidemenuitem;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * <h1>SideMenuItem Object</h1>
 * SideMenuItem object defines a menu item.
 */
public class SideMenuItem {
    private int appMenuItemId;
    /**
     * Starts as an empty string rather than null, so an item built without a name reads "".
     */
    private String appMenuItemName = "";
    private boolean status = false;
    private String imgName;
    private boolean itemPrivilelegeEnabled = true;
    /**
     * Gson reads and writes this field under the JSON key imageURL rather than the field name.
     */
    @SerializedName("imageURL")
    private String imageUrl = "";
    /**
     * Stays 0 when no drawable resource id was passed; the int constructor sets it and the URL
     * constructor leaves it 0.
     */
    private int imageResource = 0;
    private boolean selected = false;
    private WebPage webPage = null;
    private boolean visible = true;
    private boolean showDot = false;
    /**
     * Starts at 1; no constructor changes it and the copy constructor does not carry it over, so
     * copies read 1 until setLoadIndex is called.
     */
    private int loadIndex = 1;
    private String segue;
    /**
     * Boxed, so null stands for no sequence number; the same holds for tileSequenceNumber and
     * appMenuItemType.
     */
    private Integer sequenceNumber;
    private Integer tileSequenceNumber;
    private Integer appMenuItemType;
    private String iconImage;
    /**
     * The copy constructor assigns the same Bitmap object to the new item rather than a duplicate.
     */
    private Bitmap dynamicIcon;
    private String additionalDetail;
    /**
     * Null until setParameters is called; no constructor, the copy constructor included, fills it.
     */
    private Map<String,String> parameters;

    public SideMenuItem() {
    }

    public SideMenuItem(int appMenuItemId) {
        this.appMenuItemId = appMenuItemId;
    }

    /**
     * Sets id, name, status and a drawable resource id; imageUrl keeps its empty-string default.
     */
    public SideMenuItem(int appMenuItemId, String appMenuItemName, boolean status, int imgResId) {
        this.appMenuItemId = appMenuItemId;
        this.appMenuItemName = appMenuItemName;
        this.status = status;
        this.imageResource = imgResId;
    }
    /**
     * Same as the resource-id form but stores an image URL, leaving imageResource at 0; a null
     * imgUrl replaces the empty-string default with null.
     */
    public SideMenuItem(int appMenuItemId, String appMenuItemName, boolean status, String imgUrl) {
        this.appMenuItemId = appMenuItemId;
        this.appMenuItemName = appMenuItemName;
        this.status = status;
        this.imageUrl = imgUrl;
    }

    /**
     * Copies most fields of the given item but blanks the name and skips loadIndex, parameters and
     * additionalDetail, which keep 1, null and null. For example, copying an item named Dining
     * with loadIndex 3 gives an item named "" with loadIndex 1. References such as webPage and
     * dynamicIcon point to the same objects as the source's.
     */
    public SideMenuItem(SideMenuItem sideMenuItemChild){
        this.appMenuItemId               = sideMenuItemChild.getAppMenuItemId();
        // Blank rather than copied, so a caller that needs the name must set it afterwards.
        this.appMenuItemName             = "";
        this.status                      = sideMenuItemChild.isStatus();
        this.imgName                     = sideMenuItemChild.getImgName();
        this.segue                       = sideMenuItemChild.getSegue();
        this.itemPrivilelegeEnabled      = sideMenuItemChild.isItemPrivilelegeEnabled();
        this.imageUrl                    = sideMenuItemChild.getImageUrl();
        this.imageResource               = sideMenuItemChild.getImageResource();
        this.selected                    = sideMenuItemChild.isSelected();
        this.webPage                     = sideMenuItemChild.getWebPage();
        this.sequenceNumber              = sideMenuItemChild.getSequenceNumber();
        this.tileSequenceNumber          = sideMenuItemChild.getTileSequenceNumber();
        this.appMenuItemType             = sideMenuItemChild.getAppMenuItemType();
        this.visible                     = sideMenuItemChild.isVisible();
        this.iconImage                   = sideMenuItemChild.getIconImage();
        this.dynamicIcon                 = sideMenuItemChild.getDynamicIcon();
        this.showDot = sideMenuItemChild.isShowDot();
    }

    /**
     * Arguments come name first, the reverse of the id-first constructors; super() runs Object's
     * constructor and has no effect on the fields.
     */
    public SideMenuItem(String appMenuItemName, int appMenuItemId) {
        super();
        this.appMenuItemName = appMenuItemName;
        this.appMenuItemId = appMenuItemId;
    }

    /**
     * Like the name-and-id form, and also attaches the WebPage; all other fields keep their
     * defaults.
     */
    public SideMenuItem(String appMenuItemName, int appMenuItemId, WebPage webPage) {
        super();
        this.appMenuItemName = appMenuItemName;
        this.appMenuItemId = appMenuItemId;
        this.webPage = webPage;
    }

    public String getAdditionalDetail() {
        return additionalDetail;
    }

    public int getAppMenuItemId() {
        return appMenuItemId;
    }

    public String getAppMenuItemName() {
        return appMenuItemName;
    }

    public Integer getAppMenuItemType() {
        return appMenuItemType;
    }

    public Bitmap getDynamicIcon() {
        return dynamicIcon;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public int getLoadIndex() {
        return loadIndex;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getSegue() {
        return segue;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public Integer getTileSequenceNumber() {
        return tileSequenceNumber;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public boolean isItemPrivilelegeEnabled() {
        return itemPrivilelegeEnabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAdditionalDetail(String additionalDetails) {
        this.additionalDetail = additionalDetails;
    }

    public void setAppMenuItemId(int appMenuItemId) {
        this.appMenuItemId = appMenuItemId;
    }

    public void setAppMenuItemName(String appMenuItemName) {
        this.appMenuItemName = appMenuItemName;
    }

    public void setAppMenuItemType(Integer appMenuItemType) {
        this.appMenuItemType = appMenuItemType;
    }

    public void setDynamicIcon(Bitmap dynamicIcon) {
        this.dynamicIcon = dynamicIcon;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setItemPrivilelegeEnabled(boolean itemPrivilelegeEnabled) {
        this.itemPrivilelegeEnabled = itemPrivilelegeEnabled;
    }

    public void setLoadIndex(int loadIndex) {
        this.loadIndex = loadIndex;
    }

    /**
     * Stores the map as given, so later changes the caller makes to it show through getParameters.
     */
    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTileSequenceNumber(Integer tileSequenceNumber) {
        this.tileSequenceNumber = tileSequenceNumber;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWebPage(WebPage webPage) {
        this.webPage = webPage;
    }
}
