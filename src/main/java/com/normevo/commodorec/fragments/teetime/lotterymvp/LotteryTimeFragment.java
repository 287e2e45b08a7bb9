/*
 * Runs a screen where the user fills in a list of lottery time entries, or preferred courses,
 * picking each value from a scrolling picker, and then checks and returns the list. When the view
 * is created, it decodes its JSON arguments with Gson, builds LotteryPImpl with itself as the
 * view, and asks the presenter for either course-over-time data or lottery timings.
 * showLotteryInfo inflates one row per LotteryTimeModel. Tapping a row stores that row's text view
 * in globalTextView and asks the presenter for filtered times, and showTimingsPicker loads a list
 * of times into the picker. Picker callbacks write the chosen label into that row, and the row's
 * TextWatcher copies the text into the row's model. The Done button checks the mandatory entries,
 * closes the screen, notifies the target-fragment callback and posts the models on EventBus.
 */
package com.normevo.commodorec.fragments.teetime.lotterymvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.CallBackLotteryTimings;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.theme.ThemeColor;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class LotteryTimeFragment extends BaseFragment implements LotteryVOperations, View.OnClickListener, CallbackNextGenPicker {

    /**
     * Root of the inflated layout; applyFragmentTheme paints its background.
     */
    View view;
    @BindView(R.id.linParent)
    RelativeLayout linParent;

    @BindView(R.id.linEmptyView)
    LinearLayout linEmptyView;

    /**
     * Values stored as nextGenPicker's type: PICKER while the time list is open, NONE after
     * onHidePicker. A row tap reads it to decide whether to open the picker or close it.
     */
    private static final int PICKER_TYPE_PICKER = 1;
    private static final int PICKER_TYPE_NONE = 0;

    private CallBackLotteryTimings callBackLotteryTimings;
    private NextGenPickerDefault nextGenPicker;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;

    /**
     * Row text view the picker currently writes into. It is set on each row tap before the
     * presenter is asked for times, and showTimingsPicker reads it to preselect the row's current
     * value, so it is null until the first tap.
     */
    private TextView globalTextView;
    private int selectedTimeIndex;

    public boolean isCourseOverTime() {
        return courseOverTime;
    }

    public void setCourseOverTime(boolean courseOverTime) {
        this.courseOverTime = courseOverTime;
    }

    /**
     * Set true only when the arguments hold tee time data with linked course ids and a course list
     * that decodes to non-null. It sends initPresenters down the course branch and makes Done
     * require only the first entry.
     */
    private boolean courseOverTime = false;
    private ArrayList<Course> courses;
    private TeeTimeData teeTimeData;

    public ArrayList<String> getLotteryFilteredTimings() {
        return lotteryFilteredTimings;
    }

    public void setLotteryFilteredTimings(ArrayList<String> lotteryFilteredTimings) {
        this.lotteryFilteredTimings = lotteryFilteredTimings;
    }

    /**
     * Last list handed to showTimingsPicker.
     */
    private ArrayList<String> lotteryFilteredTimings;


    /**
     * Entry models, first decoded from key_lottery_timings and then replaced by showLotteryInfo.
     * Each row carries the same object as its tag, so picker choices and clears update these
     * models in place.
     */
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private LotteryReservationTeeTimeExtended lotteryReservation;

    @BindView(R.id.txtLblMemberType)
    TextView txtLblMemberType;


    LotteryPImpl presenter;

    private LotteryTime lotteryTime = null;
    private TimeSlotTeeTime timeSlotTeeTime;

    TeeSheetNewTheme teeSheetNewTheme;

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }


    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    @BindView(R.id.btnDone)
    Button btnDone;

    public CallBackLotteryTimings getCallBackLotteryTimings() {
        return callBackLotteryTimings;
    }

    @BindView(R.id.imgDelete)
    ImageView imgDelete;

    /**
     * Underline shape loaded in onViewCreated; showLotteryInfo tints it and uses it as each row's
     * value background.
     */
    private Drawable drawable;


    public void setCallBackLotteryTimings(CallBackLotteryTimings callBackLotteryTimings) {
        this.callBackLotteryTimings = callBackLotteryTimings;
    }

    private void showLabel(TextView txtValue) {
        txtValue.setVisibility(View.VISIBLE);
    }

    private void hideLabel(TextView txtValue) {
        txtValue.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies the row's text into the model stored as the text view's tag and toggles the row's
     * clear icon. Empty text stores null rather than "", which is what the Done check counts as
     * unfilled. INVISIBLE keeps the icon's space so the row layout does not shift.
     */
    private void setTime(TextView txtValue, ImageView imgDelete) {
        LotteryTimeModel model = (LotteryTimeModel) txtValue.getTag();
        if (model != null) {
            if (!getText(txtValue).equalsIgnoreCase("")) {
                model.setValue(getText(txtValue));
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                model.setValue(null);
                imgDelete.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the row label from the hint, the 1-based position and a star for mandatory rows; for
     * example, hint "Time ", index 0 and mandatory give "Time 1*". If anything throws, for example
     * a null model, it logs the error and returns "".
     */
    private String getHintText(LotteryTimeModel model) {
        try {
            if (model.isMandatory()) {
                return model.getHint() + (model.getIndex() + 1) + "*";
            }
            return model.getHint() + (model.getIndex() + 1);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return "";
    }

    /**
     * Stores the picker index and writes the label into the active row; the row's TextWatcher then
     * updates its model. A null label leaves the text unchanged.
     */
    private void setTimeValue(String timeValue, int index) {
        selectedTimeIndex = index;
        if (timeValue != null) {
            globalTextView.setText(timeValue);
        }

    }

    public static BaseFragment newInstance() {
        return new LotteryTimeFragment();
    }

    @Override
    protected void applyFragmentTheme() {
        // 80 hex alpha over black gives a half-transparent dark backdrop behind the content.
        themeManager.applyBackgroundCustomColor(view, "#80000000");
        themeManager.applyIconsColorFilter(imgDelete, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
    }

    @Override
    public void getArgumentsData() {

        String lotteryTimeSTR = getArguments().getString("key_lottery_time");
        String timeSlotTeeTimeSTR = getArguments().getString("key_time_slot_tee_time");

        // Alternate timings arrive as a JSON array of LotteryTimeModel, decoded through a
        // TypeToken so that the list's element type is kept.
        if (getArguments().containsKey("key_lottery_timings")) {

            String lotteryTimeSTR_ = getArguments().getString("key_lottery_timings");

            if (lotteryTimeSTR_ != null) {
                lotteryTimings = new ArrayList<>();
                Type token = new TypeToken<List<LotteryTimeModel>>() {
                }.getType();
                Gson gson;
                gson = this.gson;
                lotteryTimings = gson.fromJson(lotteryTimeSTR_, token);
            }
        }


        if (lotteryTimeSTR != null) {
            Gson gson;
            gson = this.gson;
            setLotteryTime(gson.fromJson(lotteryTimeSTR, LotteryTime.class));
        }

        if (lotteryTimeSTR != null) {
            Gson gson;
            gson = this.gson;
            setTimeSlotTeeTime(gson.fromJson(timeSlotTeeTimeSTR, TimeSlotTeeTime.class));
        }

        // Courses are decoded only when the tee time data lists linked course ids, and course mode
        // starts only if that list decodes.
        if (getArguments().containsKey("key_tee_time_data")) {
            String teeTimeDataSTR = getArguments().getString("key_tee_time_data");
            Gson gson;
            gson = this.gson;
            teeTimeData = gson.fromJson(teeTimeDataSTR, TeeTimeData.class);
            if (teeTimeData != null && teeTimeData.getLotteryLinkedCourseIds() != null && !teeTimeData.getLotteryLinkedCourseIds().isEmpty()) {

                if (getArguments().containsKey("key_tee_time_courses")) {

                    String teeTimeCoursesSTR = getArguments().getString("key_tee_time_courses");
                    Type token = new TypeToken<ArrayList<Course>>() {
                    }.getType();
                    Gson gson1;
                    gson1 = this.gson;
                    courses = gson1.fromJson(teeTimeCoursesSTR, token);
                    if (courses != null) {
                        courseOverTime = true;
                    }
                }

            }

        }

        // The reservation is passed on only in the course branch of initPresenters.
        if (getArguments().containsKey("key_lottery_reservation")) {
            String reservationSTR = getArguments().getString("key_lottery_reservation");
            Gson gson;
            gson = this.gson;
            lotteryReservation = gson.fromJson(reservationSTR, LotteryReservationTeeTimeExtended.class);
        }

    }


    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * Must run after getArgumentsData, because both branches read the fields it fills.
     */
    @Override
    public void initPresenters() {
        try {

            presenter = new LotteryPImpl(getActivity(), this);

            // Course mode takes priority and returns early, so the presenter never receives
            // lottery timings in that case.
            if (courseOverTime && !Utilities.isObjectNullOrEmpty(courses)) {

                if (teeTimeData != null && !Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryLinkedCourseIds())) {
                    presenter.getCourseOverTime(courseOverTime, teeTimeData, courses, this.lotteryReservation);
                    return;

                }
            }
            // Without a decoded LotteryTime, nothing is requested and no rows appear.
            if (getLotteryTime() != null) {
                presenter.getLotteryTimings(this.lotteryTimings, this.getLotteryTime(), timeSlotTeeTime);
            }


        } catch (Exception e) {
            // Any failure here is only logged, which leaves the screen empty rather than crashing
            // it.
            Utilities.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the view with id txtShowSideMenu reacts; it opens a ConfirmationDialog.
        if (v.getId() == R.id.txtShowSideMenu) {
            showDialog();
        }
    }

    @Override
    public void onClickListener(int value, String label, int tag) {
        // Tapping a picker entry applies it the same way as scrolling to it does.
        setTimeValue(label, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target fragment becomes the result callback; a target that does not implement
        // CallBackLotteryTimings throws ClassCastException here.
        if (getTargetFragment() != null)
            callBackLotteryTimings = (CallBackLotteryTimings) getTargetFragment();
        // Subscribes onMessageEvent; onDestroyView unregisters.
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lottery_time, container, false);
        // Fills the @BindView fields, which onViewCreated and setEventListeners rely on.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterBus();
    }

    @Override
    public void onHidePicker(int tag) {
        showDownArrow(globalTextView);
        nextGenPicker.setType(PICKER_TYPE_NONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event.getMessage() != null) {
                switch (event.getMessageType()) {
                    case NAVIGATE_BACK:
                        this.onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onPause() {
        // Closes an open picker when the screen leaves the foreground.
        super.onPause();
        nextGenPicker.hidePicker();
    }

    @Override
    public void onShowPicker(int tag) {
        showUpArrow(globalTextView);
    }

    @Override
    public void onValueChangedListener(int value, String label, int tag) {
        setTimeValue(label, value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextGenPicker = new NextGenPickerDefault(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        teeSheetNewTheme = new TeeSheetNewTheme();

        themeManager.applyBackgroundCustomColor(nextGenPicker.getChildAt(0), teeSheetNewTheme.getSheetBackgroundColor());
        // The rows the presenter shows at once are underlined with it.
        drawable = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_under_line_field);
        getArgumentsData();
        initPresenters();

    }

    @Override
    public void sendAsBroadCast(ArrayList<LotteryTimeModel> models) {
        try {
            Gson gson;
            gson = this.gson;
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.LOTTERY_ALTERNATE_TIMINGS, gson.toJson(models)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    protected void setEventListeners() {
        // The delete icon closes the screen without returning any entries.
        imgDelete.setOnClickListener(v -> onBackPressed());
        // Does nothing unless a LotteryTime and at least one entry exist. On success it closes the
        // screen first, then notifies the callback and broadcasts the same list.
        btnDone.setOnClickListener(v -> {
            try {
                if (getLotteryTime() != null && lotteryTimings != null && !lotteryTimings.isEmpty()) {
                    int mandatoryCount = 0;

                    //conditions if courseOverTime
                    if (courseOverTime) {
                        // In course mode only the first entry is required.
                        if (lotteryTimings.get(0).getValue() == null) {
                            showMessage(getString(R.string.str_all_mandatory_course));
                        } else {
                            onBackPressed();
                            if (callBackLotteryTimings != null) {
                                callBackLotteryTimings.onLotteryTimingsReceived(lotteryTimings);
                            }
                            sendAsBroadCast(lotteryTimings);
                        }
                        return;
                    }
                    // Counts mandatory entries that hold a value; filled optional entries never
                    // count toward the minimum.
                    for (LotteryTimeModel model : lotteryTimings) {
                        if (model.isMandatory()) {
                            if (model.getValue() != null) {
                                mandatoryCount = mandatoryCount + 1;
                            }
                        }
                    }

                    // Example: a minimum of 2 with entries [Time 1* set, Time 2* empty, Time 3
                    // set] counts 1, so the message is shown and the screen stays open.
                    if (getLotteryTime().getMandatoryNumberOfAlternateTimes() > mandatoryCount) {
                        showMessage(getString(R.string.str_all_mandatory_timings));
                    } else {
                        onBackPressed();
                        if (callBackLotteryTimings != null) {
                            callBackLotteryTimings.onLotteryTimingsReceived(lotteryTimings);
                        }
                        sendAsBroadCast(lotteryTimings);
                    }
                }

            } catch (Exception e) {
                // Any error during the check or hand-off is logged and reported with a generic
                // message.
                Utilities.log(e);
                showMessage(getActivity().getString(R.string.str_some_thing_wrong));
            }
        });
    }

    public TeeSheetNewTheme getTeeSheetNewTheme() {
        return teeSheetNewTheme;
    }

    public void setTeeSheetNewTheme(TeeSheetNewTheme teeSheetNewTheme) {
        this.teeSheetNewTheme = teeSheetNewTheme;
    }

    public void showDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    @Override
    protected void showDownArrow(TextView textViewForMember) {

        super.showDownArrow(textViewForMember);
        Drawable drawable = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(drawable, getTeeSheetNewTheme().getTeeSheetTopBarColor());
        setViewDrawablesLTRB(textViewForMember, null, null, drawable, null);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }


    @Override
    public void showLotteryInfo(ArrayList<LotteryTimeModel> models, boolean preferred) {
        if (models != null && !models.isEmpty()) {
            lotteryTimings = models;

            // Clears earlier rows so that a repeated call does not duplicate them.
            if (linEmptyView.getChildCount() > 0) {
                linEmptyView.removeAllViews();
            }

            for (LotteryTimeModel model : models) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent drops the row root's layout_ attributes, so the
                // container's defaults apply.
                final View addView = inflater.inflate(R.layout.list_item_lottery_time, null);
                linEmptyView.addView(addView);
                final LinearLayout spinnerView = addView.findViewById(R.id.linContainerValue);

                final TextView txtLblMemberType = addView.findViewById(R.id.txtLblMemberType);
                final TextView txtValue = addView.findViewById(R.id.txtValue);
                final ImageView imgClear = addView.findViewById(R.id.imgClear);
                themeManager.applyIconsColorFilter(imgClear, getTeeSheetNewTheme().getTeeSheetTopBarColor());
                txtValue.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getPalette().getDividerColor().getColorCode()));

                themeManager.applyHintColor(txtValue, new ThemeColor(getTeeSheetNewTheme().getTeeSheetTopBarColor()));
                themeManager.applyHintColor(txtLblMemberType, new ThemeColor(getTeeSheetNewTheme().getTeeSheetTopBarColor()));

                // Tags link the views: the text view's tag is the model that setTime updates, and
                // the clear icon's tag is the text view it empties.
                spinnerView.setTag(model);
                txtValue.setTag(model);
                imgClear.setTag(txtValue);

                txtLblMemberType.setText(getHintText(model));
                txtValue.setHint(getHintText(model));

                showDownArrow(txtValue);
                // In preferred mode, the screen's header label reads Preferred Courses instead of
                // the per-row labels.
                if (preferred) {
                    this.txtLblMemberType.setText("Preferred Courses");
                }
                // Every text change on the row, whether from the picker, a clear or the initial
                // fill, is synced to the model here.
                txtValue.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        setTime(txtValue, imgClear);
                    }

                    public void onTextChanged(CharSequence c, int start, int before, int count) {

                    }

                    public void beforeTextChanged(CharSequence c, int start, int count, int after) {
                        // this space intentionally left blank
                    }
                });

                // Set after the watcher is attached, so the initial value also sets the clear
                // icon's visibility.
                txtValue.setText(model.getValue());
                txtValue.setOnClickListener(v -> {

                    // The first tap makes this row the picker target and requests times; a tap
                    // while the picker is open only closes it.
                    if (nextGenPicker.getType() == PICKER_TYPE_NONE) {
                        globalTextView = (TextView) v;
                        presenter.getFilteredTimes();
                    } else {
                        nextGenPicker.hidePicker();
                    }
                });

                imgClear.setOnClickListener(v -> {
                    // Empties the linked text view; setTime then stores null in the model and
                    // hides the icon.
                    TextView value = (TextView) v.getTag();
                    value.setText("");
                    setTime(value, imgClear);
                });

            }
        }
    }

    @Override
    protected void showUpArrow(TextView textViewForMember) {
        super.showUpArrow(textViewForMember);
        Drawable drawable = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_up_arrow_white);
        setViewDrawablesLTRB(textViewForMember, null, null, drawable, null);
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showTimingsPicker(ArrayList<String> filteredTimings) {
        setLotteryFilteredTimings(filteredTimings);
        nextGenPicker.setType(PICKER_TYPE_PICKER);

        String[] labels = new String[filteredTimings.size()];
        Iterator<String> iterator = filteredTimings.iterator();
        int index = 0;
        int selectedIndex = 0;

        while (iterator.hasNext()) {
            String value = iterator.next();
            // globalTextView must already be set by a row tap. If the list has duplicates, the
            // last match wins.
            if (getText(globalTextView).equals(value)) {
                selectedIndex = index;
            }
            labels[index] = value;
            index++;

        }

        nextGenPicker.setValuesWithIndex(labels, selectedIndex);
        nextGenPicker.showPicker();
    }
}
