/*
 * Display operations the menu presenter drives: the member picture, per-category item lists, list
 * and empty-state visibility, the menu notification dot, and refreshing one position after a
 * section's item visibility changes.
 */
package com.normevo.commodorec.newdesign.front.menu;

import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.newdesign.menu.Category;

import java.util.ArrayList;
import java.util.List;

public interface NewMenuVOps extends BaseViewOperations {

    void showMemberImageView(String ImageUrlTemp);

    void showMenuItems(List<ArrayList<SideMenuItem>> itemsWithCategories, ArrayList<Category> categories);

    void showListView();

    void hideListView();

    void showEmptyView();

    void hideEmptyView();

    void showMenuDot();

    void hideMenuDot();

    void notifyAt(int position);
}
