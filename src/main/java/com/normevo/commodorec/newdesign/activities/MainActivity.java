package com.normevo.commodorec.newdesign.activities;

import android.os.Bundle;

import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.newdesign.front.HomeAbstractFragment;

/**
 * The host of the signed-in member's screens in the new design: it opens on the home screen with
 * its Home / Feed / Menu bar.
 */
public class MainActivity extends DockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHost(R.layout.activity_main);
        // The home fragment is added only once loadMemberHome calls back, and the callback ignores
        // its menu argument.
        loadMemberHome(menu -> replaceFragment(HomeAbstractFragment.newInstance(false)));
    }

    @Override
    public int getContentFrameId() {
        return R.id.mainFrameLayout;
    }

    @Override
    public void onBackStackChanged() {
        // The top bar is refreshed on every back stack change, so it matches the fragment now
        // shown.
        refreshTopBar();
    }
}
