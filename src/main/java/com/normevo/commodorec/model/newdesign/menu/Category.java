package com.normevo.commodorec.model.newdesign.menu;

import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;

import java.util.ArrayList;

/**
 * Side menu category holding its items; the item list is stored as given, not copied.
 */
public class Category {

    /**
     * Stored as a plain string; no format is checked here.
     */
    private String categoryColor;

    private int categoryId;

    private String categoryName;

    private ArrayList<SideMenuItem> menuItems;

    /**
     * This method get categoryColor
     *
     * @return categoryColor
     */
    public String getCategoryColor() {
        return categoryColor;
    }

    /**
     * This method get categoryId
     *
     * @return categoryId
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * This method get categoryName
     *
     * @return categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * This method get menuItems
     *
     * @return menuItems
     */
    public ArrayList<SideMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * This method set categoryColor
     *
     * @param categoryColor categoryColor
     */
    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    /**
     * This method set categoryId
     *
     * @param categoryId categoryId
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * This method set categoryName
     *
     * @param categoryName categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * This method set menuItems
     *
     * @param menuItems menuItems
     */
    public void setMenuItems(ArrayList<SideMenuItem> menuItems) {
        this.menuItems = menuItems;
    }
}
