/*
 * View-side contract for the picker: building views, showing or hiding it, and loading values,
 * optionally at a starting index.
 */
package com.normevo.commodorec.customviews.nextgenpicker;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

public interface NextGenViewOperations extends BaseViewOperations {

    void hidePicker();
    void initViews();
    void showPicker();
    void showValues(String[] values);
    void showValues(String[] values,int index);
}
