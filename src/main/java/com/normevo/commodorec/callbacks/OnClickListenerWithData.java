package com.normevo.commodorec.callbacks;

/**
 * The three buttons of a confirmation dialog that hands back what was entered in it: the okay
 * button passes the dialog's data, for instance the typed text.
 */
public interface OnClickListenerWithData {
    /**
     * data is untyped; the dialog decides what it passes, so cast it.
     */
    void onOkayPressed(Object data);

    void onCancelledPressed();

    void onCrossClicked();
}
