package com.normevo.commodorec.customviews.nextgenpicker;

/**
 * Presenter of the NextGen picker: hands the values to the picker view and passes the picker's
 * events on to whichever callback the host set. A callback left null is skipped.
 */
public class NextGenPresenterImpl {

    private final NextGenViewOperations view;
    private String[] values;

    /**
     * values is kept, not copied, so later changes to the array show on the next getValues.
     */
    public NextGenPresenterImpl(NextGenViewOperations view, String[] values) {
        this.view = view;
        this.values = values;
    }

    /**
     * Nothing is shown until getValues or getValuesWithIndex runs.
     */
    public void setValues(String[] values) {
        this.values = values;
    }

    /**
     * Shows the values with the first one selected.
     */
    public void getValues() {
        view.showValues(values);
    }

    /**
     * Shows the values with the one at index selected.
     */
    public void getValuesWithIndex(int index) {
        // index is passed on as given, with no range check here.
        view.showValues(values, index);
    }

    /**
     * Each send method relays to the callback; a null callback drops the event without error.
     */
    public void sendOnClickListener(CallbackNextGenPicker callback, int index, String value, int type) {
        if (callback != null) {
            callback.onClickListener(index, value, type);
        }
    }

    public void sendOnValueChangeListener(CallbackNextGenPicker callback, int index, String value, int type) {
        if (callback != null) {
            callback.onValueChangedListener(index, value, type);
        }
    }

    public void sendOnShowPicker(CallbackNextGenPicker callback, int type) {
        if (callback != null) {
            callback.onShowPicker(type);
        }
    }

    public void sendOnHidePicker(CallbackNextGenPicker callback, int type) {
        if (callback != null) {
            callback.onHidePicker(type);
        }
    }

    public void sendOnCloseListener(CallbackNextGenPickerWithDone callback) {
        if (callback != null) {
            callback.onCloseClickListener();
        }
    }

    public void sendOnDoneListener(CallbackNextGenPickerWithDone callback) {
        if (callback != null) {
            callback.onDoneClickListener();
        }
    }
}
