/*
 * Operations the menu screen calls on its presenter: loading menus for a company, expanding or
 * collapsing one section of grouped items, and filtering the items by a text query.
 */
package com.normevo.commodorec.newdesign.front.menu;

import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;
import java.util.List;

public interface NewMenuPOps extends BasePresenterOperations {

    void manageMenus(int companyId);

    void manageSections(int position, List<? extends ArrayList<SideMenuItem>> itemsWithCategories);

    void search(String query);

}
