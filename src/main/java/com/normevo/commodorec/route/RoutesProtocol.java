/*
 * Declares the navigation entry points a router offers. Each takes the DockActivity that carries
 * out the move, plus the ids or side menu item to open; DeepLinkingRouting is one implementation.
 */
package com.normevo.commodorec.route;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;

public interface RoutesProtocol {
    void navigateToEvents(DockActivity dockActivity, int appMenuId, int menuItemId,boolean callMenuItems);

    void navigateToActivities(DockActivity dockActivity, int appMenuId);

    void navigateToDining(DockActivity dockActivity, int appMenuId);

    void navigateToTeeTimes(DockActivity dockActivity, int menuItemId);
    void navigateToWebView(DockActivity dockActivity, SideMenuItem sideMenuItem);

}
