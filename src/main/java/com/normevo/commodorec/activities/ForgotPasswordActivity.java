/*
 * Minimal DockActivity: its frame id is 0 and its back-stack handler is empty.
 */
package com.normevo.commodorec.activities;

public class ForgotPasswordActivity extends DockActivity {

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {

    }
}
