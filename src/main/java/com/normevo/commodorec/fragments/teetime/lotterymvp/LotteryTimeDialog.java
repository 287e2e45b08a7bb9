/*
 * Shows one row per alternate lottery tee time, lets the user fill each row from a shared wheel
 * picker, and on confirmation hands the filled list to a callback and posts it as JSON on
 * EventBus. onViewCreated takes the dock activity's NextGenPicker, reads the lottery time,
 * tee-time slot and any earlier timings from JSON arguments, then creates the presenter, which
 * answers through showLotteryInfo to build the rows. Tapping a row remembers it in globalTextView
 * and asks the presenter for filtered times, which come back through showTimingsPicker. Picker
 * callbacks write the chosen text into that remembered row, and each row's TextWatcher copies its
 * text into the LotteryTimeModel tagged on it, so lotteryTimings holds the current choices.
 */
package com.normevo.commodorec.fragments.teetime.lotterymvp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.CallBackLotteryTimings;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.dialogs.abstracts.BaseDialog;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LotteryTimeDialog extends BaseDialog implements LotteryVOperations, View.OnClickListener, CallbackNextGenPicker {

    /**
     * Created in initPresenters and still null before onViewCreated runs.
     */
    LotteryPImpl presenter;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.linEmptyView)
    LinearLayout linEmptyView;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    View view;
    /**
     * Time strings most recently handed to showTimingsPicker.
     */
    private ArrayList<String> lotteryFilteredTimings;
    private LotteryTime lotteryTime = null;
    /**
     * Picker type values: NONE means the shared picker is closed, so a row tap opens it.
     * onHidePicker sets the type back to NONE.
     */
    private static final int PICKER_TYPE_NONE = 0;
    private static final int PICKER_TYPE_PICKER = 1;
    /**
     * Picker owned by the dock activity and shared with other screens; this dialog registers
     * itself as its callback in onViewCreated.
     */
    private NextGenPicker nextGenPicker;
    private TimeSlotTeeTime timeSlotTeeTime;
    private CallBackLotteryTimings callBackLotteryTimings;
    /**
     * Resource id from the last picker callback, stored by setTimeValue.
     */
    private int selectedTimeIndex;
    /**
     * Row value view the picker is editing, set on each row tap before times are requested; picker
     * callbacks and arrow changes act on it, so it is null until the first tap.
     */
    private TextView globalTextView;
    /**
     * Underline drawable loaded by applyFragmentTheme and tinted as every row's background, so it
     * must be loaded before rows are built.
     */
    private Drawable drawable;
    /**
     * Models behind the rows: parsed from arguments first, then replaced by the list given to
     * showLotteryInfo. The row watchers change its elements in place.
     */
    private ArrayList<LotteryTimeModel> lotteryTimings;
    Gson gson = new Gson();


    public CallBackLotteryTimings getCallBackLotteryTimings() {
        return callBackLotteryTimings;
    }

    public void setCallBackLotteryTimings(CallBackLotteryTimings callBackLotteryTimings) {
        this.callBackLotteryTimings = callBackLotteryTimings;
    }

    public ArrayList<String> getLotteryFilteredTimings() {
        return lotteryFilteredTimings;
    }

    public void setLotteryFilteredTimings(ArrayList<String> lotteryFilteredTimings) {
        this.lotteryFilteredTimings = lotteryFilteredTimings;
    }

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    /**
     * Builds hint text, then the 1-based index, then "*" when mandatory; e.g. hint "Time ", index
     * 0, mandatory gives "Time 1*". Any exception yields an empty label.
     */
    private String getHintText(LotteryTimeModel lotteryTimeModel) {
        try {
            String mandatory =lotteryTimeModel.isMandatory()?"*":"";

            return lotteryTimeModel.getHint() + (lotteryTimeModel.getIndex() + 1) + mandatory;
        } catch (Exception e) {
            Utilities.log(e);
            return "";
        }
    }


    @Override
    public void showLoaders() {

    }

    @Override
    public void hideLoaders() {

    }

    /**
     * Routes the message through the dock activity's dialog; failures are logged, not thrown.
     */
    @Override
    public void showMessage(String message) {
        try {
            BaseApplication.dockActivity.showDialog(message);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lottery_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A target fragment, when set, must implement CallBackLotteryTimings or the cast throws; it
     * replaces any callback the setter stored earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTargetFragment() != null) {
            callBackLotteryTimings = (CallBackLotteryTimings) getTargetFragment();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Timings are requested only when a lottery time came from the arguments; the earlier
     * lotteryTimings, possibly null, go along with it.
     */
    @Override
    public void initPresenters() {
        presenter = new LotteryPImpl(getActivity(), this);
        if (getLotteryTime() != null) {
            presenter.getLotteryTimings(lotteryTimings, getLotteryTime(), timeSlotTeeTime);
        }
    }

    /**
     * Only the side-menu view reacts here, opening a confirmation dialog; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }

    /**
     * Order matters: the picker callback is registered and the underline drawable loaded before
     * the presenter can build rows, and getArgumentsData must run before initPresenters, which
     * reads the parsed lottery time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextGenPicker = BaseApplication.dockActivity.nextGenPicker;
        nextGenPicker.setCallBack(this);
        applyFragmentTheme();
        getArgumentsData();
        initPresenters();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void showDialog() {
        ConfirmationDialog dialogFragment = new ConfirmationDialog();
        dialogFragment.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the title and a tick action that validates and submits the rows.
     */
    public void setCustomTopBar(CustomTopBar customTopBar) {
        customTopBar.setTitle("Alternate Timings");
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getLotteryTime()!=null) {
                        // Counts mandatory rows that have a value. E.g. if the lottery time
                        // requires 2 and only one mandatory row is filled, 2 > 1 shows the warning
                        // and nothing is sent. A null or empty list does nothing at all, not even
                        // a message.
                        int currentMandatoryTimes = 0;
                        if (lotteryTimings != null && !lotteryTimings.isEmpty()) {
                            for (LotteryTimeModel lotteryTimeModel : lotteryTimings) {
                                if (lotteryTimeModel.isMandatory() && lotteryTimeModel.getValue() != null) {
                                    currentMandatoryTimes++;
                                }
                            }
                            if (getLotteryTime().getMandatoryNumberOfAlternateTimes() > currentMandatoryTimes) {
                                showMessage(getString(R.string.str_all_mandatory_timings));
                            } else {
                                // Once enough rows are filled, the list goes to the callback, when
                                // there is one, and is then broadcast.
                                if (callBackLotteryTimings != null) {
                                    callBackLotteryTimings.onLotteryTimingsReceived(lotteryTimings);
                                }
                                sendAsBroadCast(lotteryTimings);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any failure during validation or sending is logged and a generic error is
                    // shown.
                    Utilities.log(e);
                    showMessage(getActivity().getString(R.string.str_some_thing_wrong));
                }
            }
        });
    }

    /**
     * Null or empty input leaves the existing rows and lotteryTimings untouched; otherwise all
     * rows are rebuilt from scratch.
     */
    @Override
    public void showLotteryInfo(ArrayList<LotteryTimeModel> lotteryTimeModels, boolean showDefaultValue) {
        if (lotteryTimeModels == null || lotteryTimeModels.isEmpty()) {
            return;
        }
        lotteryTimings = lotteryTimeModels;
        if (linEmptyView.getChildCount() > 0) {
            linEmptyView.removeAllViews();
        }
        for (LotteryTimeModel lotteryTimeModel : lotteryTimeModels) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_lottery_time, null);
            linEmptyView.addView(rowView);
            LinearLayout linContainerInner = rowView.findViewById(R.id.linContainerInner);
            LinearLayout linContainerValue = rowView.findViewById(R.id.linContainerValue);
            TextView txtLblMemberType = rowView.findViewById(R.id.txtLblMemberType);
            final TextView txtValue = rowView.findViewById(R.id.txtValue);
            ImageView txtClear=rowView.findViewById(R.id.imgClear);
            themeManager.applyIconsColorFilter(txtClear,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            txtValue.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable,
                    BaseApplication.theme.getPalette().getDividerColor().getColorCode()));
            // Tags link the views: the value view and its container carry the model, and the clear
            // icon carries the value view so its click handler can find the row.
            linContainerValue.setTag(lotteryTimeModel);
            txtValue.setTag(lotteryTimeModel);
            txtClear.setTag(txtValue);
            themeManager.applyHintColor(txtValue);
            txtLblMemberType.setText(getHintText(lotteryTimeModel));
            txtValue.setHint(getHintText(lotteryTimeModel));
            showDownArrow(txtValue);

            // Keeps the tagged model and the clear icon's visibility in step with the row's text.
            txtValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    setTime(txtValue,txtClear);
                }
            });

            // Set after the watcher is attached, so the initial value also updates the model and
            // clear icon; a null value gives empty text, a null model value and a hidden icon.
            txtValue.setText(lotteryTimeModel.getValue());
            // A tap opens the picker only while it is closed, otherwise it closes it; the row is
            // remembered first so showTimingsPicker and later callbacks target it.
            txtValue.setOnClickListener(v -> {
                if (nextGenPicker.getType() == PICKER_TYPE_NONE) {
                    globalTextView = (TextView) v;
                    presenter.getFilteredTimes();
                } else {
                    nextGenPicker.hidePicker();
                }
            });
            // Clearing empties the text and calls setTime directly; the watcher runs it as well
            // with the same result.
            txtClear.setOnClickListener(v -> {
                TextView textView=(TextView) v.getTag();
                textView.setText("");
                setTime(textView,txtClear);

            });
        }
    }

    private void hideLabel(TextView textView) {
        textView.setVisibility(View.INVISIBLE);
    }

    private void showLabel(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the times into an array and preselects the entry equal to the row's current text, or
     * index 0 when none matches; e.g. text "08:30" in ["08:00","08:30"] selects 1. With duplicates
     * the last match wins.
     */
    @Override
    public void showTimingsPicker(ArrayList<String> timings) {
        setLotteryFilteredTimings(timings);
        nextGenPicker.setType(PICKER_TYPE_PICKER);
        String[] timeValues = new String[timings.size()];
        int i = 0;
        int selectedIndex = 0;
        for (String string : timings) {
            if (getText(globalTextView).equals(string)) {
                selectedIndex = i;
            }
            timeValues[i] = string;
            i++;
        }
        nextGenPicker.setValuesWithIndex(timeValues, selectedIndex);
        nextGenPicker.showPicker();
    }

    /**
     * Serializes the whole list to JSON and posts it on the default EventBus as a
     * lottery-alternate-timings WebSocketEvent. Serialization or posting errors are only logged.
     */
    @Override
    public void sendAsBroadCast(ArrayList<LotteryTimeModel> lotteryTimings) {
        try {
            String array = gson.toJson(lotteryTimings);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.LOTTERY_ALTERNATE_TIMINGS, array));

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Picker clicks and scrolls both write the picked text into the remembered row; position is
     * not used.
     */
    @Override
    public void onClickListener(int resourceId, String text, int position) {
        setTimeValue(text, resourceId);
    }

    @Override
    public void onValueChangedListener(int resourceId, String text, int position) {
        setTimeValue(text, resourceId);
    }

    /**
     * The arrow on the remembered row shows whether the picker is open.
     */
    @Override
    public void onShowPicker(int resourceId) {
        showUpArrow(globalTextView);
    }

    /**
     * Resetting the type lets the next row tap open the picker again.
     */
    @Override
    public void onHidePicker(int resourceId) {
        showDownArrow(globalTextView);
        nextGenPicker.setType(PICKER_TYPE_NONE);
    }

    /**
     * Closes the shared picker so it is not left open after the dialog pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            nextGenPicker.hidePicker();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Null text leaves the row as it is; otherwise setText fires the row's watcher, which updates
     * the model.
     */
    private void setTimeValue(String text, int resourceId) {
        selectedTimeIndex = resourceId;
        if (text != null) {
            globalTextView.setText(text);
        }
    }

    /**
     * Non-empty text is stored in the tagged model and the clear icon is shown; empty text stores
     * null, so the tick action counts the row as unfilled. Whitespace counts as a value.
     */
    private void setTime(TextView textView,ImageView imgClear) {
        LotteryTimeModel lotteryTimeModel = (LotteryTimeModel) textView.getTag();
        if (lotteryTimeModel != null) {
            if (!textView.getText().toString().equalsIgnoreCase("")) {
                lotteryTimeModel.setValue(textView.getText().toString());
                imgClear.setVisibility(View.VISIBLE);
            } else {
                lotteryTimeModel.setValue(null);
                imgClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void applyFragmentTheme() {
        drawable = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_under_line_field);
    }

    /**
     * Reads three JSON strings from the arguments, which must be present; an absent or null key
     * leaves its field unchanged, and earlier timings are parsed as a List of LotteryTimeModel.
     */
    @Override
    public void getArgumentsData() {
        String timeInfo = getArguments().getString("key_lottery_time");
        String timeSlot = getArguments().getString("key_time_slot_tee_time");
        if (getArguments().containsKey("key_lottery_timings")) {
            String lotteryTimingStrings = getArguments().getString("key_lottery_timings");
            if (lotteryTimingStrings != null) {
                lotteryTimings = new ArrayList<>();
                Type listType = new TypeToken<List<LotteryTimeModel>>() {
                }.getType();
                lotteryTimings = gson.fromJson(lotteryTimingStrings, listType);
            }
        }
        if (timeInfo != null) {
            setLotteryTime(gson.fromJson(timeInfo, LotteryTime.class));
        }
        if (timeSlot != null) {
            setTimeSlotTeeTime(gson.fromJson(timeSlot, TimeSlotTeeTime.class));
        }
    }

    /**
     * Puts a tinted down arrow on the right of the row, the picker-closed state; failures are only
     * logged.
     */
    protected void showDownArrow(TextView textView) {
        try {
            Drawable downArrow = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_down_arrow_white);
            themeManager.getColoredDrawable(downArrow, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            Utilities.setViewDrawablesLTRB(BaseApplication.dockActivity, textView, null, null, downArrow, null);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Puts a tinted up arrow on the right of the row while the picker is open; failures are only
     * logged.
     */
    protected void showUpArrow(TextView textView) {
        try {
            Drawable upArrow = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(upArrow, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            Utilities.setViewDrawablesLTRB(BaseApplication.dockActivity, textView, null, null, upArrow, null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
