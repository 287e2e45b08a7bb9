/*
 * Builds a bottom-sheet style single-column NumberPicker inside this LinearLayout, and shows or
 * hides a separate parent view with slide animations. The value array goes to
 * NextGenPresenterImpl, which is created in initPresenters and asked for values there and in
 * showPicker. The showValues methods load an array into the picker and wire listeners that route
 * each click, scroll stop and value change through the presenter to both the plain and the
 * with-done callback. The field index is shared by those listeners, setValues, setValuesWithIndex
 * and showPicker, and holds the current selection.
 */
package com.normevo.commodorec.customviews.nextgenpicker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.utils.Utilities;

/**
 * Widget can be used to show multiple values dynamically in a NumberPicker.
 */
public class NextGenPickerDefault extends LinearLayout implements NextGenViewOperations {
    /**
     * Delay in milliseconds between the wheel coming to rest and the automatic hide scheduled by
     * startWaitTimer.
     */
    private static final long WAIT_TIME = 1000;
    NumberPicker customNumberPicker;
    Context context;
    NextGenPresenterImpl presenter;
    String values[];
    private View parentView;
    /**
     * The show/close flags and reverseTheme are read by initViews to choose the layout and button
     * visibility, so they must be set before initViews runs.
     */
    private Boolean showClose = true;
    private Boolean showDone = false;
    private Boolean closeAutomatically = true;
    private CallbackNextGenPickerWithDone callBackWithDone;
    private TextView txtClose;
    private TextView txtDone;
    private Handler handler;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private CallbackNextGenPicker callBack;
    /**
     * Position of the current selection in values; when it is 0, showPicker asks the presenter for
     * plain values rather than values at an index.
     */
    private int index;
    private View view;
    LinearLayout rootView;
    /**
     * Opaque number passed back with every callback, so one listener can tell several pickers
     * apart.
     */
    private int type = 0;
    private boolean showAnimations = true;
    private boolean reverseTheme = false;

    public NextGenPickerDefault(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NextGenPickerDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NextGenPickerDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public NextGenPickerDefault(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Callback constructors inflate the views first and only then create the presenter and ask it
     * for values.
     */
    public NextGenPickerDefault(Context context, CallbackNextGenPicker callBack,
                                View parentView) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.parentView = parentView;
        initViews();
        initPresenters();
    }

    public NextGenPickerDefault(Context context, CallbackNextGenPicker callBack,
                                View parentView, boolean reverseTheme) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.parentView = parentView;
        this.reverseTheme = reverseTheme;
        initViews();
        initPresenters();
    }

    /**
     * Sets the close, done and auto-close flags before initViews, because they decide which layout
     * is inflated and whether each button gets a listener or is hidden.
     */
    public NextGenPickerDefault(Context context,
                                CallbackNextGenPickerWithDone callBack, View parentView, boolean showClose,
                                boolean showDone, boolean closeAutomatically) {
        super(context);
        this.context = context;
        this.callBackWithDone = callBack;
        this.parentView = parentView;
        this.showClose = showClose;
        this.showDone = showDone;
        this.closeAutomatically = closeAutomatically;
        initViews();
        initPresenters();
    }

    /**
     * No parentView is passed here, so showPicker and hidePicker do nothing for a picker built
     * this way.
     */
    public NextGenPickerDefault(Context context, String[] values, int type,
                                CallbackNextGenPicker callBack) {
        super(context);
        this.context = context;
        this.values = values;
        this.type = type;
        this.callBack = callBack;
        initViews();
        initPresenters();
    }

    /**
     * Clearing all pending messages first means repeated scroll stops restart the countdown rather
     * than stacking hides. For example, stops at 0 s and 0.6 s give a single hide at 1.6 s.
     */
    private void startWaitTimer() {
        try {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    hidePicker();
                }
            };
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(r, WAIT_TIME);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public Animation getAnimSlideInBottom() {
        return animSlideInBottom;
    }

    public Animation getAnimSlideOutBottom() {
        return animSlideOutBottom;
    }

    @Override
    public void getArgumentsData() {

    }

    public CallbackNextGenPicker getCallBack() {
        return callBack;
    }

    public CallbackNextGenPickerWithDone getCallBackWithDone() {
        return callBackWithDone;
    }

    public Boolean getCloseAutomatically() {
        return closeAutomatically;
    }

    public int getType() {
        return type;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public void hideLoaders() {

    }

    /**
     * Acts only while parentView is visible, so calling it twice reports the hide once. The view
     * is set GONE before the slide-out starts, and only the plain callback is told, together with
     * type.
     */
    @Override
    public void hidePicker() {
        try {
            if (parentView != null && parentView.getVisibility() == View.VISIBLE) {

                parentView.setVisibility(View.GONE);
                if (isShowAnimations()) {


                    parentView.startAnimation(animSlideOutBottom);
                }
                presenter.sendOnHidePicker(getCallBack(), type);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void initPresenters() {
        // The presenter receives whatever values holds now, which is null unless the array
        // constructor supplied it.
        presenter = new NextGenPresenterImpl(this, values);
        presenter.getValues();
    }

    @Override
    public void initViews() {
        handler = new Handler();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reverse theme wins over everything else. Otherwise the done-button layout is used only
        // when both done and close are shown, so showDone true with showClose false falls back to
        // the default layout.
        final int resource = isReverseTheme() ?
                R.layout.layout_generic_single_picker_reverse :
                isShowDone() && isShowClose() ?
                        R.layout.layout_generic_single_picker_default_with_done_button
                        :
                        R.layout.layout_generic_single_picker_default;

        view = inflater.inflate(resource, this, true);

        rootView = view.findViewById(R.id.genericSinglePicker);
        customNumberPicker = view.findViewById(R.id.picker_generic);
        txtClose = view.findViewById(R.id.txtClose);


        // Null checks are needed because not every layout contains the close or done text views.
        if (txtClose != null)
            if (isShowClose()) {
                txtClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Close and done clicks are sent only to the with-done callback, never to
                        // the plain one.
                        presenter.sendOnCloseListener(getCallBackWithDone());
                    }
                });
            } else {
                txtClose.setVisibility(View.GONE);
            }
        txtDone = view.findViewById(R.id.txtDone);
        if (txtDone != null)
            if (isShowDone()) {
                txtDone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.sendOnDoneListener(getCallBackWithDone());
                    }
                });
            } else {
                txtDone.setVisibility(View.GONE);
            }
        rootView.setVisibility(VISIBLE);
        // Animations are loaded once here; the setters can replace them later, and hide and show
        // use whichever is current.
        animSlideInBottom = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(context,
                R.anim.slide_out_bottom);
        // Reverse theme colours the picker divider and applies the secondary colour; otherwise the
        // sheet background colour is applied.
        if (isReverseTheme()) {
            BaseApplication.themeManager.applyNumberPickerDividerColor(customNumberPicker);
            BaseApplication.themeManager.applySecondaryColor(rootView);
        } else {
            BaseApplication.themeManager.applyBackgroundCustomColor(rootView, ColorsConstants.sheetBackgroundColor);
        }

    }

    public boolean isReverseTheme() {
        return reverseTheme;
    }

    public boolean isShowAnimations() {
        return showAnimations;
    }

    public Boolean isShowClose() {
        return showClose;
    }

    public Boolean isShowDone() {
        return showDone;
    }

    public void setAnimSlideInBottom(Animation animSlideInBottom) {
        this.animSlideInBottom = animSlideInBottom;
    }

    public void setAnimSlideOutBottom(Animation animSlideOutBottom) {
        this.animSlideOutBottom = animSlideOutBottom;
    }

    public void setCallBack(CallbackNextGenPicker callBack) {
        this.callBack = callBack;
    }

    public void setCallBackWithDone(CallbackNextGenPickerWithDone callBackWithDone) {
        this.callBackWithDone = callBackWithDone;
    }

    public void setCloseAutomatically(Boolean closeAutomatically) {
        this.closeAutomatically = closeAutomatically;
    }

    public void setReverseTheme(boolean reverseTheme) {
        this.reverseTheme = reverseTheme;
    }

    public void setShowAnimations(boolean showAnimations) {
        this.showAnimations = showAnimations;
    }

    /**
     * Only visibility changes here. The click listener is attached in initViews, and only if
     * showClose was true at that time.
     */
    public void setShowClose(Boolean showClose) {
        this.showClose = showClose;
        txtClose.setVisibility(isShowClose() ? View.VISIBLE : View.GONE);
    }

    /**
     * As with setShowClose, this toggles visibility only; the done listener is wired solely in
     * initViews.
     */
    public void setShowDone(Boolean showDone) {
        this.showDone = showDone;
        txtDone.setVisibility(isShowDone() ? View.VISIBLE : View.GONE);

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Resetting index to 0 makes the next showPicker ask the presenter for values without a
     * starting position.
     */
    public void setValues(String[] values) {
        this.values = values;
        this.presenter.setValues(values);
        index = 0;
    }

    /**
     * The kept index makes the next showPicker call getValuesWithIndex. For example, index 3 leads
     * to getValuesWithIndex(3), while index 0 behaves like setValues.
     */
    public void setValuesWithIndex(String[] values, int index) {
        this.values = values;
        this.index = index;
        this.presenter.setValues(values);
    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Runs only when parentView is GONE. Values are reloaded through the presenter before the view
     * becomes visible and animates in, and only the plain callback is notified.
     */
    @Override
    public void showPicker() {
        if (parentView != null && parentView.getVisibility() == View.GONE) {

            if (index == 0)
                presenter.getValues();
            else
                presenter.getValuesWithIndex(index);
            parentView.setVisibility(View.VISIBLE);
            if (isShowAnimations())
                parentView.startAnimation(animSlideInBottom);
            presenter.sendOnShowPicker(getCallBack(), type);
        }
    }

    /**
     * Ignores null or empty arrays, leaving the picker and listeners as they were. Otherwise the
     * selection is reset to the first entry.
     */
    @Override
    public void showValues(final String[] values) {
        if (values != null && values.length > 0) {
            index = 0;
            customNumberPicker.setValue(0);
            // Old labels are cleared before min and max change so the range and the label array
            // never disagree, for example when five old labels are replaced by ten new values.
            customNumberPicker.setDisplayedValues(null);
            customNumberPicker.setMinValue(0);
            // Turning off saving from the parent keeps a restored parent state from overwriting
            // the freshly loaded range and value.
            customNumberPicker.setSaveFromParentEnabled(false);
            customNumberPicker.setSaveEnabled(true);
            // The range maps one position per entry, so four values give positions 0 to 3.
            customNumberPicker.setMaxValue(values.length - 1);
            customNumberPicker.setDisplayedValues(values);
            customNumberPicker
                    .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            customNumberPicker.setWrapSelectorWheel(false);
            // With auto-close on, the picker hides first; then index and its label go to both
            // callback kinds, and the presenter receives each callback even when that one was
            // never set.
            customNumberPicker.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCloseAutomatically())
                        hidePicker();
                    // values here is the captured parameter, not the field, so listeners keep
                    // indexing this array until showValues runs again.
                    presenter.sendOnClickListener(getCallBack(), index,
                            values[index], getType());
                    presenter.sendOnClickListener(getCallBackWithDone(), index,
                            values[index], getType());
                }
            });

            customNumberPicker
                    .setOnScrollListener(new NumberPicker.OnScrollListener() {
                        @Override
                        public void onScrollStateChange(NumberPicker picker, int scrollState) {
                            // State 0 means the wheel has come to rest. The settled selection is
                            // reported as a click, and with auto-close on, a hide is scheduled
                            // after WAIT_TIME.
                            if (scrollState == 0) {
                                if (getCloseAutomatically())
                                    startWaitTimer();
                                presenter.sendOnClickListener(getCallBack(), index,
                                        values[index], getType());
                                presenter.sendOnClickListener(getCallBackWithDone(),
                                        index, values[index], getType());
                            }
                        }
                    });
            customNumberPicker
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            // index is updated before sending so the label matches. For example,
                            // moving from 1 to 2 on {"a","b","c"} sends 2 and "c".
                            index = newVal;
                            presenter.sendOnValueChangeListener(getCallBack(), index,
                                    values[index], getType());
                            presenter.sendOnValueChangeListener(getCallBackWithDone(),
                                    index, values[index], getType());

                        }
                    });
        }

    }

    /**
     * Same wiring as showValues without an index, but it keeps the given start position instead of
     * resetting to 0.
     */
    @Override
    public void showValues(final String[] values, int index) {
        if (values != null && values.length > 0) {
            this.index = index;
            customNumberPicker.setDisplayedValues(null);
            customNumberPicker.setMinValue(0);
            customNumberPicker.setSaveFromParentEnabled(false);
            customNumberPicker.setSaveEnabled(true);
            customNumberPicker.setMaxValue(values.length - 1);
            customNumberPicker.setDisplayedValues(values);
            // The value is applied only after min, max and labels are in place, so it is set
            // against the new range.
            customNumberPicker.setValue(this.index);
            customNumberPicker
                    .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            customNumberPicker.setWrapSelectorWheel(false);
            customNumberPicker.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCloseAutomatically())
                        hidePicker();
                    // NextGenPickerDefault.this.index is required because the parameter index
                    // shadows the field, and only the field tracks value changes.
                    presenter.sendOnClickListener(getCallBack(), NextGenPickerDefault.this.index,
                            values[NextGenPickerDefault.this.index], getType());
                    presenter.sendOnClickListener(getCallBackWithDone(), NextGenPickerDefault.this.index,
                            values[NextGenPickerDefault.this.index], getType());
                }
            });

            customNumberPicker
                    .setOnScrollListener(new NumberPicker.OnScrollListener() {
                        @Override
                        public void onScrollStateChange(NumberPicker picker, int scrollState) {
                            if (scrollState == 0) {
                                if (getCloseAutomatically())
                                    startWaitTimer();
                                presenter.sendOnClickListener(getCallBack(), NextGenPickerDefault.this.index,
                                        values[NextGenPickerDefault.this.index], getType());
                                presenter.sendOnClickListener(getCallBackWithDone(),
                                        NextGenPickerDefault.this.index, values[NextGenPickerDefault.this.index], getType());
                            }
                        }
                    });
            customNumberPicker
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            // The field, not the parameter, is updated, so later clicks, scroll
                            // stops and showPicker see the newest selection.
                            NextGenPickerDefault.this.index = newVal;
                            presenter.sendOnValueChangeListener(getCallBack(), NextGenPickerDefault.this.index,
                                    values[NextGenPickerDefault.this.index], getType());
                            presenter.sendOnValueChangeListener(getCallBackWithDone(), NextGenPickerDefault.this.index,
                                    values[NextGenPickerDefault.this.index], getType());

                        }
                    });
        }
    }

}
