/*
 * Hooks an owner gives the buddy picker to receive selection changes and loader show and hide
 * requests.
 */
package com.normevo.commodorec.customviews.nsbuddypicker;

public interface CallBackBuddyPicker {
    void onBuddySelected(Object object);
    void onBuddyUnselected(Object object);

    void showLoader();
    void hideLoader();
}
