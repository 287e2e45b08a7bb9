/*
 * Turns an item click into back navigation: whatever item is passed, the held activity's
 * onBackPressed runs.
 */
package com.normevo.commodorec.activities;

import com.normevo.commodorec.callbacks.OnItemClickCallback;

class BackPressedListener implements OnItemClickCallback {
    final DockActivity activity;

    BackPressedListener(DockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(Object item) {
        activity.onBackPressed();
    }
}
