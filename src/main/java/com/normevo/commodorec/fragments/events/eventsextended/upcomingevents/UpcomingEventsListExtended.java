/*
 * Shows a member's upcoming events as a paged list, with a slide-down search bar for title,
 * location, event type and a from/to date range. The fragment is the view side of a presenter.
 * onViewCreated builds the picker and the UpcomingEventsPImpl presenter, which is first asked for
 * page properties. loadUpcomingEventsProperties then requests locations, types and the first page,
 * and the scroll listener requests later pages by raising dataFrom by 25. Filter choices live in
 * the shared criteria object, which text watchers, picker callbacks and date dialogs fill in and
 * the presenter reads when Search is pressed. Rows arrive through showUpcomingEvents and are
 * appended to the adapter, which is cleared before each new search or filter reset.
 */
package com.normevo.commodorec.fragments.events.eventsextended.upcomingevents;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.UpcomingEventsRecyclerAdapter;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.dao.events.UpcomingEventCriteria;
import com.normevo.commodorec.dao.locations.LocationsManager;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.events.eventsextended.UpcomingEventsPImpl;
import com.normevo.commodorec.fragments.events.eventsextended.UpcomingEventsPOps;
import com.normevo.commodorec.fragments.events.eventsextended.UpcomingEventsVOps;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.model.Location;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.EventType;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.UpComingEventsBinderExtended;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Implements the presenter's view interface, the picker callback, and a TextWatcher that only
 * recolours the filter fields. The same instance is the click and touch listener for the search
 * bar controls, so onClick dispatches on the view id.
 */
public class UpcomingEventsListExtended
        extends BaseFragment
        implements View.OnClickListener,
        View.OnTouchListener,
        UpcomingEventsVOps,
        CallbackNextGenPicker,
        TextWatcher {

    /**
     * Static, so every instance of this screen shares it. onResume reloads through the presenter
     * when it is true and properties are loaded, then sets it back to false.
     */
    public static boolean refreshRequired;

    /**
     * Shown in txtSearchQuery when no filter is active; showInfo and resetSearchFilter write it
     * back.
     */
    private final static String DEFAULT_SEARCH_TEXT = "Search Upcoming Events";
    public final static int PICKER_NONE = 0;
    /**
     * Picker type codes. They are passed to NextGenPicker.setType and come back as pickerType, or
     * as the tag, in the picker callbacks, where showPickerInfo, showUpArrow and showDownArrows
     * switch on them.
     */
    public final static int PICKER_EVENT_TYPES = 1;
    public final static int PICKER_EVENT_LOCATIONS = 2;

    @BindView(R.id.listUpComingEvents)
    RecyclerView listUpComingEvents;

    View view;
    @BindView(R.id.txtEventLocation)
    AnyTextView txtEventLocation;
    @BindView(R.id.linEventType)
    RelativeLayout linEventType;
    @BindView(R.id.linTo)
    RelativeLayout linTo;
    @BindView(R.id.linFrom)
    RelativeLayout linFrom;
    @BindView(R.id.txtSearch)
    AnyButtonView txtSearch;
    @BindView(R.id.txtSearchQuery)
    AnyTextView txtSearchQuery;
    @BindView(R.id.imgHideSearchBar)
    ImageView imgHideSearchBar;
    @BindView(R.id.relativeRoot)
    RelativeLayout relativeRoot;
    @BindView(R.id.txtFrom)
    AnyTextView txtFrom;
    @BindView(R.id.txtTo)
    AnyTextView txtTo;
    @BindView(R.id.txtEventType)
    AnyTextView txtEventType;
    @BindView(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;
    @BindView(R.id.txtEventTitle)
    AnyEditTextView txtEventTitle;
    @BindView(R.id.linSeach)
    LinearLayout linSeach;
    @BindView(R.id.imgCrossType)
    ImageView imgCrossType;
    @BindView(R.id.imgCrossLocation)
    ImageView imgCrossLocation;
    @BindView(R.id.imgCrossTo)
    ImageView imgCrossTo;
    @BindView(R.id.imgCrossFrom)
    ImageView imgCrossFrom;
    @BindView(R.id.linEventLocations)
    RelativeLayout linEventLocations;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    @BindView(R.id.linH2Dialog)
    LinearLayout linH2Dialog;
    @BindView(R.id.linUpComingEventsSearch)
    LinearLayout linUpComingEventsSearch;
    /**
     * Placeholder texts of the filter fields. A field whose text equals its placeholder, compared
     * case-insensitively, counts as unset in showInfo, filterEvents, isDateEmpty and
     * setSearchBarColors, and is drawn in the disabled font colour.
     */
    private final String EVENT_LOCATION = "Event Location";
    private final String EVENT_TYPE = "Event Type";
    private final String DATE_FROM = "From";
    private final String DATE_TO = "To";
    private final String EVENT_TITLE = "Event Title";

    /**
     * Last picker positions for location and type. A value of 0 also means nothing is remembered,
     * so showEventLocations and showEventTypes then open the picker at its default position.
     */
    private int locationIndex = 0;
    private int typeIndex = 0;
    private boolean searchBarVisible = false;
    private ArrayList<UpcomingEvent> events = new ArrayList<>();
    /**
     * Snapshot of events that refreshUiList rebuilds; nothing in this class binds it to the
     * adapter.
     */
    private ArrayList<UpcomingEvent> eventsSearch;
    private String eventTypeSelected;
    private LinearLayoutManager verticalManager;
    private ArrayList<Location> locations;
    private ArrayList<EventType> eventTypes;
    private Date fromDate;
    private Date toDate;
    private boolean locationPopUpShown = false;
    private boolean datePickerVisible = false;
    private boolean locationPicker = false;
    private boolean typePicker = false;
    private boolean isFrom = false;
    private String monthsSelected = null;
    private String daySelected = null;
    private String yearSelected = null;
    private UpComingEventsProperties properties;
    private UpcomingEventsPOps presenter;
    private UpcomingEventsRecyclerAdapter adapter;
    private ArrayListAdapter<EventExtended> adapterUpcomingEvents;
    /**
     * Index into locations that getEventLocation uses to turn a location label into an id for
     * filterEvents; it starts at -1.
     */
    public int locationIndexSelected = -1;
    private long eventId;
    /**
     * Reservations keyed by Integer. updateEventsList hands this same table to the binder, and it
     * is cleared before each non-empty filtered result is applied.
     */
    Hashtable<Integer, ArrayList<MemberEventReservation>> eventsReservations = new Hashtable<>();
    private int lastSelectedIndex = 0;
    /**
     * The presenter sets this through setLastRecordReceive; once it is true, the scroll listener
     * stops requesting pages.
     */
    private boolean lastRecordReceive = false;
    /**
     * Filter sent to presenter.filterEvents by the Search button. onCreate fills in the member id.
     * A field is nulled when its text view is emptied, and set by the picker, the date dialogs and
     * the title watcher.
     */
    private UpcomingEventCriteria criteria = new UpcomingEventCriteria();
    private Animation animSlideIn;
    private Animation animSlideOut;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private NextGenPicker nextGenPicker;
    private NumberPicker pickerLocation;
    /**
     * Read by filterEvents, where -1 leaves the event type out of its criteria.
     */
    private int selectedTypeIndex = -1;
    private String DATE_PICKER_TAG = "datePicker";
    /**
     * Paging offset, exposed to the presenter through getDataFrom. The scroll listener raises it
     * by 25 per page, so successive requests start at 25, 50, 75 and so on.
     */
    int dataFrom = 0;
    UpComingEventsBinderExtended upComingEventsBinder = new UpComingEventsBinderExtended();
    /**
     * Set by showInfo to true only when at least one filter field holds a real value; the Search
     * button refuses to search otherwise.
     */
    private boolean validSearch = false;

    LocationsManager locationsManager;

    EventManagerExtended eventManager;

    @Override
    protected void applyFragmentTheme() {
        // Every picker-backed field starts with a down arrow; showUpArrow and showDownArrows swap
        // it as the picker opens and closes.
        showDownArrow(txtFrom);
        showDownArrow(txtTo);
        showDownArrow(txtEventLocation);
        showDownArrow(txtEventType);

        themeManager.applyBackgroundColor(linH2Dialog);
        // The search-query pill and the search panel take the palette background colour, then an
        // accent-coloured edit-text shape.
        themeManager.setShapeBackgroundColor(txtSearchQuery.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());

        themeManager.setShapeBackgroundColor(relativeRoot.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(relativeRoot.getBackground(), theme.getAccentColor());
        themeManager.applyNumberPickerBackground(linEventType);
        getDrawable(R.drawable.ic_under_line_field);
        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getAccentColor());
        Drawable drawable = getDrawable(R.drawable.ic_search_white_24dp);
        themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getAccentColor());

        themeManager.applyEditTextBackground(txtEventTitle);
        themeManager.applyEditTextBackground(txtFrom);
        themeManager.applyEditTextBackground(txtTo);
        themeManager.applyEditTextBackground(txtEventLocation);
        themeManager.applyEditTextBackground(txtEventType);
        themeManager.applyIconsColorFilter(imgHideSearchBar, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        // Runs last, so placeholder fields get the disabled font colour after the generic
        // edit-text styling above.
        setSearchBarColors();
    }

    @Override
    public void afterTextChanged(Editable s) {
        setSearchBarColors();
    }

    @Override
    public void getArgumentsData() {

    }


    public UpcomingEventCriteria getCriteria() {
        return criteria;
    }

    @Override
    public int getDataFrom() {
        return dataFrom;
    }

    public String getEventTypeSelected() {
        return eventTypeSelected;
    }

    public ArrayList<EventType> getEventTypes() {
        return eventTypes;
    }

    public ArrayList<UpcomingEvent> getEvents() {
        return events;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    public int getLocationIndex() {
        return locationIndex;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public UpcomingEventsPOps getPresenter() {
        return presenter;
    }

    public UpComingEventsProperties getProperties() {
        return properties;
    }

    public Date getToDate() {
        return toDate;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    @Override
    public void hideAllFrontViews() {

    }

    @Override
    public void hideDatesPanel() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideEventLocations() {
        try {
            linEventLocations.setVisibility(View.GONE);
            if (criteria != null) {
                criteria.setEventLocationId(null);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideEventTypes() {
        try {
            linEventType.setVisibility(View.GONE);
            if (criteria != null) {
                criteria.setEventType(null);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hidePickers() {
        // Closes the keyboard and the date dialog held in the dialog field; the location and type
        // picker is not closed here.
        try {
            hideKeyboard();
            hideDatesPanel();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideSearchBar() {
        try {
            if (relativeRoot != null && relativeRoot.getVisibility() == View.VISIBLE) {
                relativeRoot.setVisibility(View.GONE);
                relativeRoot.startAnimation(animSlideOut);
                setSearchBarVisible(false);
                nextGenPicker.hidePicker();
                Utilities.hideKeyboard(getMainActivity());
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideUpComingEvents() {
        try {
            listUpComingEvents.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Turns the keyboard's action key into Done on the title field. Pressing it toggles the search
     * bar, runs filterEvents on the current field texts and closes the keyboard.
     */
    private void initUpComingEvents() {
        txtEventTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEditDoneListener(txtEventTitle, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                showHideSearchBar();
                filterEvents();
                hideKeyboard();
            }
        });
    }

    private void initViews() {
        try {
            // Vertical list with nested scrolling turned off, so it scrolls by itself. The adapter
            // gets this fragment as listener plus the page properties, so properties must be set
            // before this runs.
            verticalManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listUpComingEvents.setLayoutManager(verticalManager);
            listUpComingEvents.setNestedScrollingEnabled(false);
            // A new view starts empty: each load (the first one, or the reload on coming back)
            // appends its page through showUpcomingEvents.
            adapter = new UpcomingEventsRecyclerAdapter(getActivity(), new ArrayList<UpcomingEvent>(), this, getProperties());
            listUpComingEvents.setAdapter(adapter);
            listUpComingEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);


                    // Load the next page once the list has been scrolled to its end
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The outer test fires once for each scroll that comes to rest at the
                        // bottom. This test stops paging after the presenter has reported the last
                        // record.
                        if (!isLastRecordReceived()) {

                            // Both branches add 25 to the offset, so starting from 0 the requests
                            // go out with 25, then 50. The presenter reads the new offset through
                            // getDataFrom when the request below is made.
                            if (getDataFrom() == 0) {
                                setDataFrom(25);
                            } else {
                                setDataFrom(getDataFrom() + 25);
                            }

                            presenter.getUpComingEventsWithMemberReservationsExtendedFilter(getMemberId());
                        }
                    }
                }
            });
            // Clearing the location text (an empty string, not the placeholder) drops the location
            // id from criteria and forgets the picker position. Any other text, the placeholder
            // included, shows the cross icon.
            txtEventLocation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        imgCrossLocation.setVisibility(View.GONE);
                        if (getCriteria() != null) {
                            getCriteria().setEventLocationId(null);
                            setLocationIndex(0);
                        }
                    } else {
                        imgCrossLocation.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Same rule as the location watcher, for the event type: empty text clears criteria's
            // type and resets typeIndex to 0.
            txtEventType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        imgCrossType.setVisibility(View.GONE);
                        if (getCriteria() != null) {
                            getCriteria().setEventType(null);
                            setTypeIndex(0);
                        }
                    } else {
                        imgCrossType.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Empty From text clears both the criteria's from date and the fromDate used to
            // preselect the date dialog.
            txtFrom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        imgCrossFrom.setVisibility(View.GONE);
                        if (getCriteria() != null) {
                            getCriteria().setFromDate(null);
                            setFromDate(null);
                        }
                    } else {
                        imgCrossFrom.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Empty To text clears both the criteria's to date and toDate, mirroring the From
            // watcher.
            txtTo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        imgCrossTo.setVisibility(View.GONE);
                        if (getCriteria() != null) {
                            getCriteria().setToDate(null);
                            setToDate(null);
                        }
                    } else {
                        imgCrossTo.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void hideCrossButton(ImageView imageView) {
        try {
            imageView.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void initPresenters() {
        try {
            presenter = new UpcomingEventsPImpl(getActivity(), this, eventManager, locationsManager, this.prefHelper);
            presenter.getUpcomingEventsProperties();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void initRecyclerView() {
        try {
            // A new view starts empty: each load (the first one, or the reload on coming back)
            // appends its page through showUpcomingEvents.
            adapter = new UpcomingEventsRecyclerAdapter(getActivity(), new ArrayList<UpcomingEvent>(), this, getProperties());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            listUpComingEvents.setLayoutManager(mLayoutManager);
            listUpComingEvents.setItemAnimator(new DefaultItemAnimator());
            listUpComingEvents.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            listUpComingEvents.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public boolean isLastRecordReceived() {
        return lastRecordReceive;
    }

    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }

    public boolean isTypePicker() {
        return typePicker;
    }

    public boolean isValidSearch() {
        return validSearch;
    }

    @Override
    public void loadEventLocations(ArrayList<Location> locations) {
        try {
            setLocations(locations);
            linEventLocations.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadEventTypes(ArrayList<EventType> eventTypes) {
        try {
            setEventTypes(eventTypes);
            txtEventType.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadEvents(ArrayList<UpcomingEvent> eventArray) {
        setEvents(eventArray);
    }

    @Override
    public void loadUpcomingEventsProperties(UpComingEventsProperties properties) {
        try {
            setProperties(properties);
            presenter.getEventLocations();
            presenter.getEventTypes(getMemberId());
            initViews();

            if (adapter == null) {
                initRecyclerView();
            }

            if (getProperties() != null) {
                // Needs settings that include an upcoming-page entry. Without them, the last else
                // branch uses the activity's cached bitmap as it is, which may be null.
                if (prefHelper != null && prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getUpcomingPage() != null) {

                    // The placeholder bitmap is cached on the main activity, and the configured
                    // image is downloaded only when that cache is empty. The event request goes
                    // out right after the download starts, so rows bound before onBitmapLoaded
                    // runs are built without the bitmap.
                    if (getMainActivity().eventsPlaceHolder == null) {

                        // A loaded bitmap goes to both the properties and the activity cache. A
                        // failure leaves the cache null, so the next visit tries the download
                        // again.
                        Target picassoImageTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                getProperties().setEventImgPlaceHolderBitmap(bitmap);
                                getMainActivity().eventsPlaceHolder = bitmap;
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                getMainActivity().eventsPlaceHolder = null;
                            }
                        };

                        Picasso.with(getContext())
                                .load(prefHelper.getSettingsConfiguration().getUpcomingPage().getImageInfo())
                                .into(picassoImageTarget);
                        presenter.getUpComingEventsWithMemberReservationsExtendedFilter(getMemberId());
                    } else {
                        getProperties().setEventImgPlaceHolderBitmap(getMainActivity().eventsPlaceHolder);
                        presenter.getUpComingEventsWithMemberReservationsExtendedFilter(getMemberId());
                    }
                } else {
                    getProperties().setEventImgPlaceHolderBitmap(getMainActivity().eventsPlaceHolder);
                    presenter.getUpComingEventsWithMemberReservationsExtendedFilter(getMemberId());
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public static BaseFragment newInstance() {
        return new UpcomingEventsListExtended();
    }

    @Override
    public void navigateToDetails(UpcomingEvent upcomingEvent) {
        try {
            if (upcomingEvent != null && upcomingEvent.getEventId() > 0 && !upcomingEvent.getName().isEmpty()) {
                if (upcomingEvent.getModuleId() != 27 && getMainActivity().checkForEventWebview(upcomingEvent.getEventId()))
                    return;
                if (upcomingEvent.getModuleId() == 27) {
                    handleNSConnectEvent(upcomingEvent.getEventId(), upcomingEvent.getName());
                } else {
                    replaceFragment(EventDetailsFragmentExtended.newInstance(upcomingEvent.getEventId(), 2, 0));
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(UpcomingEventsListExtended.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linEventType:
                try {
                    if (presenter != null) {
                        presenter.getEventTypesArray();
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            // Writing "" first fires the watcher's empty branch, which nulls the criteria's from
            // date and fromDate. Writing the placeholder next makes the watcher show the cross
            // again, so the cross is hidden afterwards.
            case R.id.imgCrossFrom:
                txtFrom.setText("");
                txtFrom.setText("From");
                hideCrossButton(imgCrossFrom);
                break;
            case R.id.imgCrossTo:
                txtTo.setText("");
                txtTo.setText("To");
                hideCrossButton(imgCrossTo);
                break;
            // Same two-step reset as the date crosses: the empty write clears the location id and
            // index, the placeholder restores the label, and the cross is hidden last.
            case R.id.imgCrossLocation:
                txtEventLocation.setText("");
                txtEventLocation.setText("Event Location");
                hideCrossButton(imgCrossLocation);
                break;
            case R.id.imgCrossType:
                // The empty write clears the event type in criteria and resets typeIndex before
                // the label comes back.
                txtEventType.setText("");
                txtEventType.setText("Event Type");
                hideCrossButton(imgCrossType);
                break;
            case R.id.linRoot:
                try {
                    // Rows carry their UpcomingEvent as the view tag; a tag of another type fails
                    // the cast and is only logged.
                    UpcomingEvent event = (UpcomingEvent) v.getTag();
                    if (event != null) {
                        navigateToDetails(event);
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case R.id.txtSearch:
                try {
                    // checkTitleSearchCriteria runs before showInfo, so default dates added for a
                    // title-only search appear in the summary and count toward validSearch.
                    checkTitleSearchCriteria();
                    showInfo();
                    if (presenter != null && validSearch == true) {
                        // Titles of one or two characters are refused, while a null or empty title
                        // passes. The title in criteria comes from the watcher that showNameSearch
                        // adds. The adapter is emptied before filtering because results are
                        // appended.
                        if (!Utilities.isNullOrEmpty(getCriteria().getEventTitle()) && getCriteria().getEventTitle().length() < 3) {
                            showInfoDialog("Please select at least three characters in the event title");
                        } else {
                            adapter.clear();
                            presenter.filterEvents(getCriteria(), true);
                        }
                    } else {
                        // Also reached when presenter is null, even if the search was valid.
                        showInfoDialog("Please select at least one criteria");
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case R.id.txtFrom:
                if (presenter != null) {
                    // Passing the current fromDate lets the dialog open on the day chosen before.
                    presenter.getFromDates(getFromDate());
                }
                break;
            case R.id.txtTo:
                if (presenter != null) {
                    presenter.getToDates(getToDate());
                }
                break;
            case R.id.txtEventLocation:
                try {
                    if (presenter != null) {
                        presenter.getEventLocationsArray();
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case R.id.txtSearchQuery:
                try {
                    if (presenter != null) {
                        presenter.showSearchBar();
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case R.id.btnRemoveFilter:
                try {
                    // Order: the presenter's search state first, then the adapter, then the
                    // presenter's filter, and last the local fields and criteria in
                    // resetSearchFilter.
                    if (presenter != null) {
                        presenter.clearSearch();
                        adapter.clear();
                        presenter.resetFilter();
                        resetSearchFilter();
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
        }
    }

    @Override
    public void onClickListener(int tag, String value, int pickerType) {
        showPickerInfo(tag, value, pickerType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the view exists. It seeds criteria with the member id, builds the data
        // managers the presenter receives, and loads the four slide animations the search bar
        // uses. Picasso's cache is cleared every time the fragment is created.
        super.onCreate(savedInstanceState);
        try {
            criteria.setMemberId(getMemberId());
            events = new ArrayList<>();
            locations = new ArrayList<>();

            locationsManager = new LocationsManager(getActivity());
            eventManager = new EventManagerExtended(getActivity());

            animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
            animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

            Utilities.clearPicassoCache();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field here; all later callbacks assume these bindings
        // are in place.
        view = inflater.inflate(R.layout.fragment_up_coming_events_extended, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHidePicker(int tag) {
        showDownArrows(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A non-null getProperties() shows that loadUpcomingEventsProperties has run, so
            // presenter and adapter exist. The flag is cleared only after the request has been
            // issued.
            if (refreshRequired && getProperties() != null) {
                presenter.getUpcomingEvents(getMemberId());
                refreshRequired = false;
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onShowPicker(int tag) {
        showUpArrow(tag);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSearchBar();
                hideKeyboard();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }

    @Override
    public void onValueChangedListener(int value, String date, int pickerType) {
        showPickerInfo(value, date, pickerType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker must exist before initPresenters, because presenter callbacks such as
        // showEventLocations call into nextGenPicker.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        initPresenters();
    }

    @Override
    public void resetSearchFilter() {
        try {
            imgCrossType.setVisibility(View.GONE);
            imgCrossFrom.setVisibility(View.GONE);
            imgCrossTo.setVisibility(View.GONE);
            imgCrossLocation.setVisibility(View.GONE);

            txtEventTitle.setText("");
            txtFrom.setText("");
            txtTo.setText("");
            txtEventLocation.setText("");
            txtEventType.setText("");
            txtEventTitle.setHint(EVENT_TITLE);
            txtFrom.setHint(DATE_FROM);
            txtTo.setHint(DATE_TO);
            txtEventLocation.setHint(EVENT_LOCATION);
            txtEventType.setHint(EVENT_TYPE);
            txtSearchQuery.setText(DEFAULT_SEARCH_TEXT);
            setTypeIndex(0);
            setLocationIndex(0);

            criteria.setEventTitle(null);
            criteria.setEventLocationId(null);
            criteria.setEventType(null);
            criteria.setFromDate(null);
            criteria.setToDate(null);

            resetSearchLabels();

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void resetUpComingScreen() {
        try {
            listUpComingEvents.setVisibility(View.GONE);
            hideSearchBar();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setCriteria(UpcomingEventCriteria criteria) {
        this.criteria = criteria;
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        try {
            if (getMainActivity().getTitleText() != null) {
                topBar.setTitle(getMainActivity().getTitleText());
            }

            if (topBar.getVisibility() == View.GONE) {
                topBar.setVisibility(View.VISIBLE);
            } else if (topBar.getHeight() < 10) {
                expand(topBar);
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    @Override
    protected void setEventListeners() {
        try {
            txtSearch.setOnClickListener(this);
            txtSearchQuery.setOnClickListener(this);
            imgCrossFrom.setOnClickListener(this);
            imgCrossLocation.setOnClickListener(this);
            imgCrossTo.setOnClickListener(this);
            txtEventLocation.setOnClickListener(this);
            txtFrom.setOnClickListener(this);
            linEventType.setOnClickListener(this);
            imgCrossType.setOnClickListener(this);
            txtTo.setOnClickListener(this);
            btnRemoveFilter.setOnClickListener(this);
            relRoot.setOnTouchListener(this);
            imgHideSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSearchBar();
                }
            });
            txtEventType.addTextChangedListener(this);
            txtEventLocation.addTextChangedListener(this);
            txtTo.addTextChangedListener(this);
            txtFrom.addTextChangedListener(this);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setEventTypeSelected(String eventTypeSelected) {
        this.eventTypeSelected = eventTypeSelected;
    }

    public void setEventTypes(ArrayList<EventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setEvents(ArrayList<UpcomingEvent> events) {
        this.events = events;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public void setLastRecordReceive(boolean lastRecordReceive) {
        this.lastRecordReceive = lastRecordReceive;
    }

    public void setLastSelectedIndex(int lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
    }

    public void setLocationIndex(int locationIndex) {
        this.locationIndex = locationIndex;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    public void setPresenter(UpcomingEventsPOps presenter) {
        this.presenter = presenter;
    }

    public void setProperties(UpComingEventsProperties properties) {
        this.properties = properties;
    }

    public void setSearchBarVisible(boolean searchBarVisible) {
        this.searchBarVisible = searchBarVisible;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public void setTypePicker(boolean typePicker) {
        this.typePicker = typePicker;
    }

    public void setValidSearch(boolean validSearch) {
        this.validSearch = validSearch;
    }

    @Override
    public void showDatesSearchPanel() {
        try {
            relativeRoot.setVisibility(View.VISIBLE);
            relativeRoot.startAnimation(animSlideIn);
            setSearchBarVisible(true);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showEventLocations(String[] values) {
        if (values != null) {
            try {
                nextGenPicker.hidePicker();
                nextGenPicker.setType(PICKER_EVENT_LOCATIONS);
                if (getLocationIndex() == 0) {
                    nextGenPicker.setValues(values);
                } else {
                    nextGenPicker.setValuesWithIndex(values, getLocationIndex());
                }
                nextGenPicker.showPicker();
            } catch (Exception ex) {
                Utilities.log(ex);
                criteria.setEventLocationId(null);
            }
        }
    }

    @Override
    public void showEventTypes(String[] values) {

        if (values != null) {
            try {
                nextGenPicker.hidePicker();
                nextGenPicker.setType(PICKER_EVENT_TYPES);
                if (getTypeIndex() == 0) {
                    nextGenPicker.setValues(values);
                } else {
                    nextGenPicker.setValuesWithIndex(values, getTypeIndex());
                }
                nextGenPicker.showPicker();
            } catch (Exception ex) {
                Utilities.log(ex);
                criteria.setEventType(null);
            }
        }
    }

    /**
     * Holds the From date dialog so hideDatesPanel can dismiss it.
     */
    Utilities.DatePickerFragment dialog;

    @Override
    public void showFromDates(Date date) {
        try {

            if (date != null) {
                dialog = Utilities.DatePickerFragment.newInstance(Utilities.getFormattedDate(date, "MM/dd/yyyy"));
            } else {
                dialog = new Utilities.DatePickerFragment();
            }
            dialog.setCallback(new OnItemClickCallback() {

                @Override
                public void onItemClicked(Object object) {
                    if (object != null) {
                        try {
                            setFromDate((Date) object);
                            // Setting this text fires txtFrom's watchers: the one from initViews
                            // shows the cross, and the fragment's own watcher recolours the field.
                            txtFrom.setText(Utilities.getFormattedDate((Date) object, "MMM dd yyyy"));

                            if (getCriteria() != null) {
                                getCriteria().setFromDate(Utilities.getFormattedDate((Date) object, "MM/dd/yyyy"));
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                }
            });
            // Both date dialogs are shown under the same DATE_PICKER_TAG in the main activity's
            // fragment manager.
            dialog.show(getMainActivity().getSupportFragmentManager(), DATE_PICKER_TAG);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String message) {
        try {
            showInfoDialog(message);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showNameSearch() {
        try {
            if (txtEventTitle != null) {
                txtEventTitle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if (s.length() > 0) {
                                criteria.setEventTitle(s.toString());
                            } else {
                                criteria.setEventTitle(null);
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showPickerInfo(int value, String date, int pickerType) {
        switch (pickerType) {
            case PICKER_EVENT_LOCATIONS:
                try {
                    if (date != null) {
                        txtEventLocation.setText(date);
                        setLocationIndex(value);
                        if (getCriteria() != null) {
                            if (getLocations() != null) {
                                getCriteria().setEventLocationId(getLocations().get(getLocationIndex()).getLocationId());
                            }
                        }
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case PICKER_EVENT_TYPES:
                try {
                    if (date != null) {
                        txtEventType.setText(date);
                        setTypeIndex(value);
                        if (getCriteria() != null) {
                            if (getEventTypes() != null) {
                                getCriteria().setEventType(getEventTypes().get(getTypeIndex()).getEventTypeId());
                            }
                        }
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
        }

    }

    @Override
    public void showSearchBar() {
        try {
            if (relativeRoot != null && relativeRoot.getVisibility() == View.GONE) {
                relativeRoot.setVisibility(View.VISIBLE);
                relativeRoot.startAnimation(animSlideIn);
                setSearchBarVisible(true);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showToDates(Date date) {
        try {
            Utilities.DatePickerFragment dialog;

            if (date != null) {
                dialog = Utilities.DatePickerFragment.newInstance(Utilities.getFormattedDate(date, "MM/dd/yyyy"));
            } else {
                dialog = new Utilities.DatePickerFragment();
            }
            dialog.setCallback(new OnItemClickCallback() {

                @Override
                public void onItemClicked(Object object) {
                    if (object != null) {
                        try {
                            setToDate((Date) object);
                            txtTo.setText(Utilities.getFormattedDate((Date) object, "MMM dd yyyy"));
                            if (getCriteria() != null) {
                                getCriteria().setToDate(Utilities.getFormattedDate((Date) object, "MM/dd/yyyy"));
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                    }
                }
            });
            dialog.show(getMainActivity().getSupportFragmentManager(), DATE_PICKER_TAG);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showUpcomingEvents(ArrayList<UpcomingEvent> events) {
        try {
            if (listUpComingEvents != null && listUpComingEvents.getVisibility() == View.GONE) {
                listUpComingEvents.setVisibility(View.VISIBLE);
            }
            if (adapter != null && events != null) {
                adapter.addAll(events);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }


    }

    /**
     * Uses the text only to check that it is non-empty, then reads the id at
     * locationIndexSelected, so that index must point at the chosen location before filterEvents
     * runs.
     */
    private Integer getEventLocation(String location) {
        if (location != null && !location.isEmpty()) {
            return locations.get(locationIndexSelected).getLocationId();
        }
        return null;
    }

    private void showDownArrows(int pickerType) {
        // Restores the down arrow on the field matching the picker type; other codes change
        // nothing.
        try {
            switch (pickerType) {
                case PICKER_EVENT_LOCATIONS:
                    try {
                        showDownArrow(txtEventLocation);
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                    break;
                case PICKER_EVENT_TYPES:
                    try {
                        showDownArrow(txtEventType);
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                    break;
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void showDownArrow(AnyTextView view) {
        // Tints the down arrow with the theme's font background colour and sets it as the
        // right-hand compound drawable, leaving the other three sides empty.
        Drawable w = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(w, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(view, null, null, w, null);
    }

    private void showHideSearchBar() {
        // Toggles from the searchBarVisible flag rather than the view's real visibility, so every
        // path that shows or hides relativeRoot must keep the flag in step.
        if (!isSearchBarVisible()) {
            relativeRoot.setVisibility(View.VISIBLE);
            relativeRoot.startAnimation(animSlideIn);
        } else {
            relativeRoot.startAnimation(animSlideOut);
            relativeRoot.setVisibility(View.GONE);
        }
        setSearchBarVisible(!isSearchBarVisible());
    }

    /**
     * Used by the title field's Done action. It builds its own UpcomingEventCriteria from the
     * field texts instead of using the shared criteria, and queries eventManager directly rather
     * than the presenter. If every field is empty or a placeholder and no type is chosen, it only
     * rebuilds eventsSearch. Date texts are converted from the MMM dd yyyy display form to
     * MM/dd/yyyy.
     */
    private void filterEvents() {
        String eventTitle = "";
        String location = "";
        String fromDate = null;
        String toDate = null;

        if (getText(txtEventTitle).equalsIgnoreCase("") && (getText(txtEventLocation)).equalsIgnoreCase(EVENT_LOCATION)
                && (getText(txtFrom)).equalsIgnoreCase(DATE_FROM) &&
                (getText(txtTo)).equalsIgnoreCase(DATE_TO) && selectedTypeIndex == -1) {
            refreshUiList();
        } else {

            if (!getText(txtEventTitle).equalsIgnoreCase("")) {
                eventTitle = getText(txtEventTitle);
            } else {
                eventTitle = null;
            }
            if (!(getText(txtEventLocation)).equalsIgnoreCase(EVENT_LOCATION)) {
                location = getText(txtEventLocation);
            }
            if ((getText(txtFrom)).equalsIgnoreCase(DATE_FROM)) {
                fromDate = null;
            } else {
                fromDate = getText(txtFrom);
            }
            if ((getText(txtTo)).equalsIgnoreCase(DATE_TO)) {
                toDate = null;
            } else {
                toDate = getText(txtTo);
            }
            UpcomingEventCriteria criteria = new UpcomingEventCriteria();
            criteria.setMemberId(getMemberId());
            criteria.setEventLocationId(getEventLocation(location));
            criteria.setEventTitle(eventTitle);
            if (fromDate != null) {
                criteria.setFromDate(Utilities.getFormattedDate(fromDate, "MMM dd yyyy", "MM/dd/yyyy"));
            }
            if (toDate != null) {
                criteria.setToDate(Utilities.getFormattedDate(toDate, "MMM dd yyyy", "MM/dd/yyyy"));
            }
            if (selectedTypeIndex != -1) {
                criteria.setEventType(eventTypes.get(selectedTypeIndex).getEventTypeId());
            }
            // The loader is hidden on every response, but results are applied only when the
            // response is valid.
            showLoader();
            eventManager.getUpComingEventsByFilter(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        loadUpComingEvents(response);
                    }
                }
            });
        }
    }

    // Defaults the date range to the coming month when only a title is given
    private void checkTitleSearchCriteria() {
        // Runs only when a title is typed and both dates are empty or placeholders. From becomes
        // today and To one calendar month later; Calendar clamps the day, so a start on the 31st
        // before a 30-day month ends on the 30th. The text views get MMM dd yyyy and criteria gets
        // MM/dd/yyyy.
        if (!getText(txtEventTitle).equalsIgnoreCase("") && isDateEmpty(txtFrom, DATE_FROM) && isDateEmpty(txtTo, DATE_TO)) {
            Calendar c = Calendar.getInstance();
            Date dateCurrent = c.getTime();
            c.add(Calendar.MONTH, 1);
            Date dateEnd = c.getTime();
            SimpleDateFormat datFormat = new SimpleDateFormat("MM/dd/yyyy");
            txtFrom.setText(Utilities.getFormattedDate(dateCurrent, "MMM dd yyyy"));
            if (getCriteria() != null) {
                getCriteria().setFromDate(datFormat.format(dateCurrent));
            }
            txtTo.setText(Utilities.getFormattedDate(dateEnd, "MMM dd yyyy"));
            if (getCriteria() != null) {
                getCriteria().setToDate(datFormat.format(dateEnd));
            }
        }
    }

    private boolean isDateEmpty(AnyTextView view, String mesage) {
        // A date field counts as empty when its text is blank or equals its placeholder, ignoring
        // case.
        if (getText(view).equalsIgnoreCase("") || getText(view).equalsIgnoreCase(mesage)) {
            return true;
        }
        return false;
    }

    /**
     * Hands the binder the shared reservation table, replaces events and rebuilds eventsSearch;
     * the adapter itself is not refreshed here.
     */
    private void updateEventsList(ArrayList<UpcomingEvent> eventArray) {


        upComingEventsBinder.setEventReservations(eventsReservations);
        setEvents(eventArray);
        refreshUiList();
    }

    /**
     * A null or empty result leaves the current events untouched. After a non-empty result, the
     * list scrolls back to lastSelectedIndex, but only when that index is non-zero and the list
     * has at least two more entries: index 4 needs size 6 or more.
     */
    private void loadUpComingEvents(Response response) {

        ArrayList<UpcomingEvent> eventArray = (ArrayList<UpcomingEvent>) response.getResponse();
        if (eventArray != null && !eventArray.isEmpty()) {
            eventsReservations.clear();
            updateEventsList(eventArray);

            int index = getLastSelectedIndex();
            if (index != 0 && eventArray.size() > index + 1) {
                listUpComingEvents.smoothScrollToPosition(index);
            }
        }
    }

    /**
     * Copies events into a fresh list, so later changes to events do not show in eventsSearch.
     */
    private void refreshUiList() {
        eventsSearch = new ArrayList<>();
        eventsSearch.addAll(getEvents());
    }

    /**
     * Writes each placeholder only when the field does not already show it, so a field already at
     * its placeholder does not fire its watchers; the title field is left alone. Colours are
     * refreshed at the end because the texts changed.
     */
    private void resetSearchLabels() {
        try {
            if (!getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
                txtEventLocation.setText(EVENT_LOCATION);
            }
            if (!getText(txtEventType).equalsIgnoreCase(EVENT_TYPE)) {
                txtEventType.setText(EVENT_TYPE);
            }
            if (!getText(txtTo).equalsIgnoreCase(DATE_TO)) {
                txtTo.setText(DATE_TO);
            }
            if (!getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
                txtFrom.setText(DATE_FROM);
            }
            setSearchBarColors();

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Placeholder text gets the disabled font colour and real values the normal background font
     * colour, field by field.
     */
    private void setSearchBarColors() {
        try {
            if (getText(txtEventTitle).equalsIgnoreCase(EVENT_TITLE)) {
                themeManager.applyFontDisbledColor(txtEventTitle);
            } else {
                themeManager.applyBackgroundFontColor(txtEventTitle);
            }
            if (getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
                themeManager.applyFontDisbledColor(txtEventLocation);
            } else {
                themeManager.applyBackgroundFontColor(txtEventLocation);
            }
            if (getText(txtEventType).equalsIgnoreCase(EVENT_TYPE)) {
                themeManager.applyFontDisbledColor(txtEventType);
            } else {
                themeManager.applyBackgroundFontColor(txtEventType);
            }
            if (getText(txtTo).equalsIgnoreCase(DATE_TO)) {
                themeManager.applyFontDisbledColor(txtTo);
            } else {
                themeManager.applyBackgroundFontColor(txtTo);
            }
            if (getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
                themeManager.applyFontDisbledColor(txtFrom);
            } else {
                themeManager.applyBackgroundFontColor(txtFrom);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Builds the summary shown in txtSearchQuery and decides validSearch. Each real value is
     * followed by a comma and a space, except the To date, so title Golf with type Dinner gives
     * "Golf, Dinner, ". Any non-empty summary makes the search valid.
     */
    private void showInfo() {
        try {
            validSearch = false;
            StringBuilder query = new StringBuilder();
            if (!getText(txtEventTitle).equalsIgnoreCase("")) {
                query.append(getText(txtEventTitle) + "" + ", ");
            }

            if (!getText(txtEventLocation).equalsIgnoreCase("") && !getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
                query.append(getText(txtEventLocation) + "" + ", ");
            }

            if (!getText(txtEventType).equalsIgnoreCase("") && !getText(txtEventType).equalsIgnoreCase(EVENT_TYPE)) {
                query.append(getText(txtEventType) + "" + ", ");
            }

            if (!getText(txtFrom).equalsIgnoreCase("") && !getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
                query.append(getText(txtFrom) + "" + ", ");
            }
            if (!getText(txtTo).equalsIgnoreCase("") && !getText(txtTo).equalsIgnoreCase(DATE_TO)) {
                query.append(getText(txtTo));
            }
            if (!query.toString().equalsIgnoreCase("")) {
                txtSearchQuery.setText(query.toString());
                validSearch = true;
            } else {
                txtSearchQuery.setText(DEFAULT_SEARCH_TEXT);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Called from onShowPicker with the picker type; codes other than locations and types change
     * nothing.
     */
    private void showUpArrow(int pickerType) {
        switch (pickerType) {
            case PICKER_EVENT_LOCATIONS:
                try {
                    showUpArrow(txtEventLocation);
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;
            case PICKER_EVENT_TYPES:
                try {
                    showUpArrow(txtEventType);
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                break;

        }
    }

    private void showUpArrow(AnyTextView view) {
        Drawable w = getDrawable(R.drawable.ic_up_arrow_white);
        themeManager.getColoredDrawable(w, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(view, null, null, w, null);
    }
}
