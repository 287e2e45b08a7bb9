package com.normevo.commodorec.callbacks;

/**
 * The three buttons of a confirmation dialog.
 */
public interface OnClickListener {
    /**
     * Cancel and cross come as separate calls, so handle both.
     */
    void onOkayPressed();

    void onCancelledPressed();

    void onCrossClicked();
}
