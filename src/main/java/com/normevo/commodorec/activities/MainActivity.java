package com.normevo.commodorec.activities;

import android.os.Bundle;

import com.normevo.commodorec.R;

/**
 * The host of the signed-in member's screens in the classic design (club version 1).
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
