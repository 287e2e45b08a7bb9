package com.normevo.commodorec.customviews.nextgenpicker;

/**
 * What a picker tells its host: a tap or a settled wheel on a value, a changed value, and the
 * picker showing or hiding. Each call carries the picker's type, so one host can run several
 * pickers.
 */
public interface CallbackNextGenPicker {
    /**
     * position indexes the picker's values; value is the text at that index; type tells the host
     * which picker spoke.
     */
    void onClickListener(int position, String value, int type);

    void onValueChangedListener(int position, String value, int type);

    void onShowPicker(int type);

    void onHidePicker(int type);
}
