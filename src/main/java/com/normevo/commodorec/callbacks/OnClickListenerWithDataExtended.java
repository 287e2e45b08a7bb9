package com.normevo.commodorec.callbacks;

/**
 * The buttons of a confirmation dialog with a text field and two confirming choices; the
 * confirming buttons hand over what was typed.
 */
public interface OnClickListenerWithDataExtended {
    void onOkayPressed(Object data);

    /**
     * The second confirming choice gets the same typed data as onOkayPressed.
     */
    void onOkay1Pressed(Object data);

    void onCancelledPressed();

    void onCrossClicked();
}
