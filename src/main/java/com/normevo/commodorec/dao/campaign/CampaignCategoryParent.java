/*
 * A plain holder that pairs a category name with a list of CampaignCategory entries, so categories
 * can be shown grouped under a heading.
 */
package com.normevo.commodorec.dao.campaign;

import java.util.ArrayList;

public class CampaignCategoryParent {
    private String categoryName;
    /**
     * Starts as an empty list, so the getter returns a non-null list until a caller passes null to
     * the setter.
     */
    private ArrayList<CampaignCategory> campaignCategories = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<CampaignCategory> getCampaignCategories() {
        return campaignCategories;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCampaignCategories(ArrayList<CampaignCategory> campaignCategories) {
        this.campaignCategories = campaignCategories;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
