package com.normevo.commodorec.newdesign.front;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

/**
 * Calls made on the presenter by the home screen fragment; each tab switch goes through
 * manageBottomTab.
 */
public interface HomeAbstractPOperations extends BasePresenterOperations {
    /**
     * Manage bottom tab
     * @param index integer
     */
    void manageBottomTab(int index);
    /**
     * Register event bus
     */
    void registerEventBus();
    /**
     * Unregister bus
     */
    void unRegisterBus();
}
