package com.normevo.commodorec.activities;

/**
 * Guest sign-up, opened from the sign-in screens.
 */
public class RegistrationActivity extends DockActivity {

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {
    }
}
