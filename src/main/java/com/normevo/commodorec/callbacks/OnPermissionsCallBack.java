package com.normevo.commodorec.callbacks;

/**
 * Hears the answer to a runtime permission request: whether it was granted, and which permission.
 */
public interface OnPermissionsCallBack {
    /**
     * Called with false too, so check isGranted before using the permission.
     */
    void onPermissionsGranted(boolean isGranted, String permission);
}
