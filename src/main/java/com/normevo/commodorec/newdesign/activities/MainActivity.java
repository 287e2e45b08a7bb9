package com.normevo.commodorec.newdesign.activities;

import com.normevo.commodorec.activities.DockActivity;

/**
 * The host of the signed-in member's screens in the new design.
 */
public class MainActivity extends DockActivity {

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {
    }
}
