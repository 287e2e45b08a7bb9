package com.normevo.commodorec.activities;

import com.normevo.commodorec.activities.DockActivity;

/**
 * The host of the signed-in member's screens in the classic design (club version 1).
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
