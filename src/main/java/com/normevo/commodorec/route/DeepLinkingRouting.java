/*
 * Implements RoutesProtocol by turning ids into ConciergeReservation objects, or passing them on
 * directly, to the matching DockActivity handler. Each method catches and logs any exception, so a
 * failed navigation never reaches the caller.
 */
package com.normevo.commodorec.route;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.utils.Utilities;

public class DeepLinkingRouting implements RoutesProtocol {
    @Override
    public void navigateToEvents(DockActivity dockActivity, int appMenuId, int menuItemId, boolean callMenuItems) {
        try {
            // With callMenuItems, a reservation is built from menuItemId and given appMenuId as
            // its member id. Otherwise the event is opened directly by menuItemId with 0 as the
            // second argument.
            if (callMenuItems) {
                ConciergeReservation eventsReservation = new ConciergeReservation(menuItemId);
                eventsReservation.setMemberId(appMenuId);
                dockActivity.handleEventNavigation(eventsReservation);
            } else {
                dockActivity.handleEventNavigationByEventId(menuItemId, 0);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToActivities(DockActivity dockActivity, int appMenuId) {
        try {
            // The appMenuId itself is the reservation's constructor argument here.
            dockActivity.handleActivitiesNavigationExtended(new ConciergeReservation(appMenuId));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToDining(DockActivity dockActivity, int menuItemId) {
        try {
            // The interface calls this parameter appMenuId; the value is used unchanged as the
            // reservation id.
            dockActivity.handleDiningNavigation(new ConciergeReservation(menuItemId));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToTeeTimes(DockActivity dockActivity, int menuItemId) {
        try {
            // The reservation is passed with false as the second flag.
            dockActivity.handleTeeTimeNavigation(new ConciergeReservation(menuItemId),false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateToWebView(DockActivity dockActivity, SideMenuItem sideMenuItem) {
        try {
            dockActivity.handleWebView(sideMenuItem);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
