package com.normevo.commodorec.fragments.abstracts;

/**
 * What every MVP view gives its presenter: its arguments, the loader, a message, and the start of
 * its presenters.
 */
public interface BaseViewOperations {
    /**
     * Reads what the view was opened with.
     */
    void getArgumentsData();

    void showLoaders();

    void hideLoaders();

    /**
     * The details screen shows this text in an info dialog.
     */
    void showMessage(String message);

    /**
     * Creates the view's presenters.
     */
    void initPresenters();
}
