package com.normevo.commodorec.callbacks;

/**
 * Told when another screen is put over this fragment, so it can stop its timers.
 */
public interface OnFragmentOverlaped {
    /**
     * Implementers stop their timers here; nothing here restarts them.
     */
    void onFragmentOverLapped();
}
