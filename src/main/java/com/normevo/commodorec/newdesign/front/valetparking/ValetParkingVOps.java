/*
 * Callbacks the presenter uses to drive the valet parking screen. They cover the receipt field's
 * text, hint, background and lock state, the car arrival label, the blocking overlay, and the
 * confirm button's style and text. The fragment implements each one on its bound views, and some
 * of them are empty methods.
 */
package com.normevo.commodorec.newdesign.front.valetparking;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

public interface ValetParkingVOps extends BaseViewOperations {

    public void checkForTopBar();

    public void scanQrCode();

    public void showHappyClicked();

    public void showSadClicked();

    public void loadDefaultEdtBackground();

    public void loadRedCorneredEdtBackground();

    public void setReceiptNo(String receiptNo);

    public void showArrivedTime(String arrivedTime);

    public void hideArrivedTime();

    public void showDisabledView();

    public void hideDisabledView();

    public void enabledSearchView();

    public void disableSearchView();

    /**
     * The fragment treats 2 as the arrived style and any other value as the default.
     */
    public void setSubmitButtonType(int type);

    public void resetFeedBackScreen();

    public void showSubmitButtonText(String label);

    public void setReceiptHint(String receiptLabel);
}
