package com.normevo.commodorec.customviews.nextgenpicker;

/**
 * Callback of a NextGen picker that also shows close and done buttons: besides a picked or
 * changed value (its index, its text and the picker's type code) it hears taps on close and done.
 * Hosts of this kind show and hide the picker themselves, so the show and hide events need no
 * handling.
 */
public interface CallbackNextGenPickerWithDone extends CallbackNextGenPicker {
    /**
     * Together with the defaults below, implementers write only the value, close and done
     * handlers.
     */
    void onCloseClickListener();

    void onDoneClickListener();

    @Override
    default void onShowPicker(int type) {
    }

    @Override
    default void onHidePicker(int type) {
    }
}
