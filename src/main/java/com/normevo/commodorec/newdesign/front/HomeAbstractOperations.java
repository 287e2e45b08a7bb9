package com.normevo.commodorec.newdesign.front;

import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

/**
 * The HomeAbstractOperations interface.
 */
public interface HomeAbstractOperations extends BaseViewOperations{
    /**
     * Disable bottom view.
     */
    void disableBottomView();
    /**
     * Hide menu dot.
     */
    void hideMenuDot();
    /**
     * Hide new feed button.
     */
    void hideNewFeedButton();
    /**
     * Home menu.
     */
    void homeMenu();
    /**
     * Show view of feed
     * @param baseFragment base fragment
     */
    void showFeedView(BaseFragment baseFragment);
    /**
     * Show glances
     * @param baseFragment base fragment
     */
    void showGlances(BaseFragment baseFragment);
    /**
     * Show home
     * @param baseFragment base fragment
     */
    void showHome(BaseFragment baseFragment);
    /**
     * Show marked option
     * @param index integer
     */
    void showMarkedOption(int index);
    /**
     * Show menu
     * @param baseFragment base fragment
     */
    void showMenu(BaseFragment baseFragment);
    /**
     * Show menu dot
     */
    void showMenuDot();
    /**
     * Show new feed button
     */
    void showNewFeedButton();

}
