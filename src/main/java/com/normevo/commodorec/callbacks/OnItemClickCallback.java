package com.normevo.commodorec.callbacks;

/**
 * Called back with the chosen item, or with the result of a finished step.
 */
public interface OnItemClickCallback {
    /**
     * item is untyped; each caller passes its own kind, so cast it.
     */
    void onItemClicked(Object item);
}
