package com.normevo.commodorec.newdesign.activities;

import android.os.Bundle;

import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;

/**
 * The host of the signed-in member's screens in the new design.
 */
public class MainActivity extends DockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHost();
    }

    @Override
    public int getContentFrameId() {
        return R.id.mainFrameLayout;
    }

    @Override
    public void onBackStackChanged() {
        refreshTopBar();
    }
}
