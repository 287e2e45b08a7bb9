/*
 * Runs a member's calendar screen. A month calendar marks the dates that have events or
 * reservations, and below it a paged list groups those items under date rows. A side view filters
 * by publishable type, and a search panel filters by title and location. Once the view exists, the
 * types load first, then the month's event dates, and then the first list page. The shared
 * publishableSearchCriteria carries types, dates, title, location and page into each request,
 * while calendarPublishableWrapper holds the last page's paging detail, which decides whether
 * scrolling fetches another page. Opening one of the calendar, search panel or side view closes
 * the others, and tapping a row fetches the full record and replaces this fragment with its detail
 * screen.
 */
package com.normevo.commodorec.fragments.calendar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.CalendarEventsAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomNumberPicker;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.calendar.CalendarCallBack;
import com.normevo.commodorec.customviews.calendar.CalendarSideView;
import com.normevo.commodorec.customviews.calendar.CalendarView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityProperties;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.calendar.CalendarManager;
import com.normevo.commodorec.dao.calendar.CalendarPublishable;
import com.normevo.commodorec.dao.calendar.CalendarPublishableWrapper;
import com.normevo.commodorec.dao.calendar.Publishable;
import com.normevo.commodorec.dao.calendar.PublishableSearchCriteria;
import com.normevo.commodorec.dao.calendar.PublishableSearchCriteriaRequest;
import com.normevo.commodorec.dao.calendar.PublishableType;
import com.normevo.commodorec.dao.calendar.SectionCarrier;
import com.normevo.commodorec.dao.dining.DiningManager;
import com.normevo.commodorec.dao.dining.model.DiningReservation;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.locations.LocationsManager;
import com.normevo.commodorec.dao.spa.SpaManager;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.ReservationTeeTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.fragments.reservations.ReservationDetailsFragment;
import com.normevo.commodorec.fragments.spa.SpaReservationFragment;
import com.normevo.commodorec.model.Location;
import com.normevo.commodorec.model.calendar.CalendarProperties;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own click, calendar, animation and item callback, so view ids in onClick, calendar
 * events, and the identity checks in the animation methods all come back to this one instance.
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener, CalendarCallBack, Animation.AnimationListener, OnItemClickCallback {

    /**
     * ButterKnife fills these bound fields in onCreateView, so they stay null before that call and
     * view work has to wait for onViewCreated or later.
     */
    @BindView(R.id.txtSection)
    AnyTextView txtSection;@BindView(R.id.linSectionDate)
    LinearLayout linSectionDate;@BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;@BindView(R.id.pickerGeneric)
    CustomNumberPicker pickerGeneric;
    /**
     * Written into locationSelected when the site field is emptied, so that case does not leave it
     * null.
     */
    private static final String LOCATION ="";
    /**
     * Static, so one value is shared by every instance of the fragment. The scroll listener sets
     * it to true at the last row, and loadEventsWithSelectedDate sets it to false.
     */
    static boolean

            flag=true;
    /**
     * First and last completely visible row positions, recorded each time scrolling stops.
     * firstVisible is compared with the next stop's value to set scrollUp.
     */
    private int lastVisible;
    private int firstVisible;
    /**
     * Range for list loads. onMonthChanged sets both dates, and loadEventsWithSelectedDate moves
     * startDate to the chosen day.
     */
    private Date startDate;
    private Date endDate;
    /**
     * First month reported by onMonthChanged. Later reports of months before it only change the
     * header text.
     */
    private Date thisMonth;
    /**
     * Month last accepted by onMonthChanged. loadEventsWithDates builds its range from this value,
     * so it relies on a month change having already been reported.
     */
    private Date currentMonth;
    /**
     * Date strings from the dates response, handed unchanged to calendarView.addEvents.
     */
    private ArrayList<String> eventsDates;
    /**
     * Day picked on the calendar, read back through getSelectedDate by the single-day load and the
     * scroll-to-date step.
     */
    private Date selectedDate;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;@BindView(R.id.imgSearch)
    ImageView imgSearch;@BindView(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;@BindView(R.id.btnSearch)
    AnyButtonView btnSearch;@BindView(R.id.txtMonthInfo)
    AnyTextView txtMonthInfo;@BindView(R.id.edtSearch)
    AnyEditTextView edtSearch;
    /**
     * addSectionedList keeps the last SectionCarrier it received in date and appends every one to
     * datesList, repeats included.
     */
    SectionCarrier date;
        SectionCarrier sectionCarrier;
           ArrayList<SectionCarrier> datesList=new ArrayList<>();
    @BindView(R.id.linToolBar)
    RelativeLayout linToolBar;@BindView(R.id.linSearchContainer)
    LinearLayout linSearchContainer;@BindView(R.id.calendarSideView)
    CalendarSideView calendarSideView;@BindView(R.id.linSideView)
    LinearLayout linSideView;CalendarView calendarView;ArrayList<Integer> slotDurations;@BindView(R.id.viewDivider)
    View viewDivider;@BindView(R.id.listRecyclerEvents)
    RecyclerView listRecyclerEvents;View view;@BindView(R.id.txtSite)
                AnyEditTextView txtSite;@BindView(R.id.linRoot)RelativeLayout linRoot;private Drawable drawableUpArrow;private CalendarProperties calendarProperties;
    /**
     * The themed drawables are built in applyFragmentTheme and the animations in onCreate. The
     * showing flags record which of calendar, search and side view is open. publishableEvents is
     * the flat list the adapter shows, with date rows mixed in. calendarPublishables collects the
     * grouped results of every page, and calendarPublishableWrapper is the last page response.
     */
    private Drawable drawableDownArrow;private Drawable drawableTick;private Drawable drawableMenu;private Drawable drawableLeftArrow;private ArrayList<Location> locations;private String locationSelected;private LocationsManager locationManager;private Animation animEnter;private Animation animExit;private Animation animSlideInBottom;private Animation animSlideOutBottom;private Animation animSlideUp;private Animation animSlideDown;private boolean showingSearch=false;private boolean showingCalendar =true;private boolean showingSideView=false;private boolean scrollUp =false;private boolean locationPicker =false;private int locationIndexSelected;CalendarManager calendarManager;ActivityProperties activityProperties;ActivityAreaView activityAreaView=new ActivityAreaView();private ArrayList<PublishableType> publishabletypes;private ArrayList<Publishable> publishableEvents;private ArrayList<CalendarPublishable> calendarPublishables;private ArrayList<CalendarPublishable> calendarListTemp;private CalendarPublishableWrapper calendarPublishableWrapper;private PublishableSearchCriteria publishableSearchCriteria;private CalendarEventsAdapter adapterCalendarEvents;@BindView(R.id.linEvents)
                LinearLayout linRecycler;private String TEXT_SUBSCRIBE_CALENDAR = "Subscribe/Unsubscribe to the calendar?";
    
        /**
         * Called last in onViewCreated, so the arrow drawables used by handleCalendar and
         * resetCalendarView exist only from then on. Up and down arrows take the theme's secondary
         * font color, while tick, filter and back arrows take the background font color.
         */
        @Override
    protected void applyFragmentTheme() {
        Drawable coloredDrawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawableUpArrow =  coloredDrawable;
        drawableDownArrow =  themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawableTick =  themeManager.getColoredDrawable(getDrawable(R.drawable.ic_white_tick), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableMenu =  themeManager.getColoredDrawable(getDrawable(R.drawable.ic_filter), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableLeftArrow =  themeManager.getColoredDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applySecondaryColor(linToolBar);
        themeManager.applyIconsColorFilter(imgMenu,theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyIconsColorFilter(imgSearch,theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyBackgroundColor(linSearchContainer);
        themeManager.applyPrimaryColor(linSectionDate);
        themeManager.applyPrimaryFontColor(txtSection);
                themeManager.applySecondaryColor(linSectionDate);

                        themeManager.applySecondaryFontColor(txtSection);
        themeManager.applySecondaryFontColor(txtMonthInfo);
        // The month header starts with the down arrow; handleCalendar switches it to the up arrow
        // whenever it opens the calendar.
        setViewDrawablesLTRB(txtMonthInfo, null,null,drawableDownArrow,null);
        themeManager.applyDividerColor(viewDivider);

    }
    /**
     * Nulls only the four side and bottom animations. onViewCreated treats a null animEnter as the
     * sign of a rebuilt view and reloads those four; slide up and slide down are kept.
     */
    private void resetAllAnimations(){
        animExit=null;
        animEnter=null;
        animSlideInBottom=null;
        animSlideOutBottom=null;
    }
    /**
     * Casts the response to a list of date strings. Old markers are removed in both branches, so
     * markers from an earlier month never remain. A null or empty list shows a dialog and starts
     * no list load. A filled list adds the markers and then starts loadEventsWithCurrentDate.
     * Default decorators are reapplied after the marker set changes.
     */
    private void addEventsInCalendar(Response response) {
        eventsDates= (ArrayList<String>) response.getResponse();
        if(eventsDates==null||eventsDates.isEmpty()){
            calendarView.removeAllEvents();
            showInfoDialog("No Events or Reservations available to show in this month." +
                    "Try searching next month");;
        }else {
            calendarView.removeAllEvents();
            calendarView.addEvents(eventsDates);        // Just add all the events in the Calendar
            loadEventsWithCurrentDate();
        }
        calendarView.applyDefaultDecorators();

    }

    /**
     * Writes the month name and four-digit year into the header using the MMMM yyyy pattern.
     */
    private void showMonth(Date date1) {
        txtMonthInfo.setText(Utilities.getFormattedDate(date1, "MMMM yyyy"));
    }

    /**
     * Only a non-empty type list reaches the side view and registers this fragment as its
     * callback. Otherwise publishabletypes stays null or empty, and getFilteredTypes then returns
     * null.
     */
    private void showPublishableTypes(Response response) {

        publishabletypes= (ArrayList<PublishableType>) response.getResponse();
        if(publishabletypes!=null&&!publishabletypes.isEmpty()) {
            calendarSideView.setData(publishabletypes);
            calendarSideView.setCallback(this);
        }
    }

    /**
     * Builds the vertical event list with a VerticalSpaceItemDecoration of 1. The adapter receives
     * publishableEvents, and every later change to that list ends with notifyDataSetChanged. The
     * fragment is passed to the adapter twice, once as each listener type.
     */
    private void initViews(){
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerEvents.setLayoutManager(layoutManager);
        listRecyclerEvents.addItemDecoration(new VerticalSpaceItemDecoration(1));
        adapterCalendarEvents=new CalendarEventsAdapter(getActivity(),publishableEvents,this,this,calendarProperties);
        listRecyclerEvents.setAdapter(adapterCalendarEvents);
        listRecyclerEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a positive dy, meaning the content moves toward later rows, closes panels.
                // Each open one among calendar, side view and search is toggled shut by its handle
                // method, which also flips its flag.
                if(dy>0) {
                    if (isShowingCalendar()) {
                        handleCalendar();
                    }
                    if (isShowingSideView()) {
                        handleSideView();
                    }if(isShowingSearch()){
                        handleSearch();
                    }

                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging and position tracking run only once scrolling settles to idle, not on
                // every frame.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Utilities.log(CalendarFragment.class.getSimpleName(),"Scroll Stopped");
                        if(publishableEvents!=null&&!publishableEvents.isEmpty()){
                                // Reaching the last row asks for the next page.
                                // loadEventsWithCurrentDate checks loadRequest itself, so nothing
                                // is sent once all pages are in. Example: with 12 rows, a last
                                // fully visible index of 11 equals 12 - 1, so a load is attempted.
                                if(layoutManager.findLastCompletelyVisibleItemPosition()==(publishableEvents.size()-1)){
                                    flag=true;
                                    loadEventsWithCurrentDate();
                                }
                            // findFirstCompletelyVisibleItemPosition returns -1 when no item is
                            // fully visible, so the titles are logged only for valid positions.
                            if(layoutManager.findFirstCompletelyVisibleItemPosition()>=0&&layoutManager.findLastCompletelyVisibleItemPosition()>=0){
                            Utilities.log(CalendarFragment.class.getSimpleName(),"First Visible: "+ publishableEvents.get(layoutManager.findFirstCompletelyVisibleItemPosition()).getTitle());
                            Utilities.log(CalendarFragment.class.getSimpleName(),"Last Visible: "+ publishableEvents.get(layoutManager.findLastCompletelyVisibleItemPosition()).getTitle());
                            }

                           // scrollUp turns true when the new first fully visible index is lower
                           // than the stored one; for example, stored 5 and now 2 gives true,
                           // while 5 and then 7 gives false.
                           if(getFirstVisible()>layoutManager.findFirstCompletelyVisibleItemPosition()){
                              setScrollUp(true);
                           }else{
                               setScrollUp(false);
                           }
                            // The layout manager's -1 is stored as it is when no row is fully
                            // visible, and the next comparison runs against that -1.
                            setFirstVisible(layoutManager.findFirstCompletelyVisibleItemPosition());
                            setLastVisible(layoutManager.findLastCompletelyVisibleItemPosition());


                        }

                        break;

                }
            }
        });

        // Keeps locationSelected in step with the site field, so a typed or picked name becomes
        // the location filter for the next list load.
        txtSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text becomes the filter as typed; clearing the field sets LOCATION rather
                // than null.
                if(s.length()>0){
                    locationSelected=s.toString();
                }
                else {
                    locationSelected= LOCATION;
                }

            }
        });

    }

    /**
     * Takes no arguments, since all data is fetched after the view is created.
     */
    public static BaseFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * Animations are loaded here and nulled in onDestroyView. When the view is rebuilt without a
     * new onCreate, onViewCreated loads them again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        animSlideInBottom= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_bottom);
        animSlideOutBottom= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_bottom);
        animEnter= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_left);
        animExit= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_left);
        animSlideUp= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_up);
        animSlideDown= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_down);

        // Only enter, exit and slide up report to this listener. onAnimationStart and
        // onAnimationEnd compare by identity against animEnter and animExit.
        animEnter.setAnimationListener(this);
        animExit.setAnimationListener(this);
        animSlideUp.setAnimationListener(this);

        // Managers and lists are created once per fragment instance and are not cleared in
        // onDestroyView, so the rows survive a view rebuild and the new adapter gets the same
        // list.
        calendarManager=new CalendarManager(getActivity());
        locationManager=new LocationsManager(getActivity());
        publishableSearchCriteria=new PublishableSearchCriteria();
        publishableEvents=new ArrayList<>();
                calendarPublishables=new ArrayList<>();
        locations=new ArrayList<>();
                calendarListTemp=new ArrayList<>();
        // Display settings from preferences, handed to the adapter in initViews.
        calendarProperties = prefHelper.getCalendarProperties();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Binding happens here because onViewCreated adds the calendar to linRoot and sets up the
        // bound list.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(CalendarFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null animEnter means onDestroyView ran and this is a rebuilt view. Only the four
        // animations nulled there are loaded again, and only enter and exit regain this listener.
        if (animEnter == null) {
            animSlideInBottom= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_bottom);
            animSlideOutBottom= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_bottom);
            animEnter= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_left);
            animExit= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_left);
            animEnter.setAnimationListener(this);
            animExit.setAnimationListener(this);
        }
        // A new calendar view is made each time the view is built, added to linRoot and kept GONE
        // until loadPublishableTypes expands it after the types arrive.
        calendarView = new CalendarView(getActivity());
        linRoot.addView(calendarView);
        calendarView.setVisibility(View.GONE);
        calendarView.setCallBack(this);
        initViews();
        // Starts the load chain: the types come first, then the month's dates, and the dates
        // response then starts the list load.
        loadPublishableTypes(getMemberId());
        applyFragmentTheme();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        resetAllAnimations();
    }

    /**
     * All six controls route to onClick, which dispatches by view id.
     */
    @Override
    protected void setEventListeners() {

        imgSearch.setOnClickListener(this);
        txtMonthInfo.setOnClickListener(this);
        txtSite.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnRemoveFilter.setOnClickListener(this);

    }

    /**
     * Range and event selections from the calendar view are received but change nothing on this
     * screen.
     */
    @Override
    public void onRangeSelection(ArrayList<Date> dates) {


    }

    @Override
    public void onEventSelected(EventExtended event) {

    }


    /**
     * Right icons are hidden first. The sync icon is added only while the side view is closed;
     * resetSideView brings the right button back when the side view closes.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcons();
          if (!isShowingSideView()) {
             customTopBar.setRightMenuClickListener(R.drawable.ic_sync_calendar, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     try {
                         // The three callbacks run in dialog order. Subscribe downloads with the
                         // last flag true and stores the enabled status; Unsubscribe downloads
                         // with false and stores the disabled status; the third does nothing.
                         showInfoDialog("",TEXT_SUBSCRIBE_CALENDAR, "Subscribe", "Unsubscribe", new OnItemClickCallback() {
                                     @Override
                                     public void onItemClicked(Object response) {
                                         getMainActivity().downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true, true);
                                         prefHelper.putSyncCalendarStatus();
                                     }
                                 }, new OnItemClickCallback() {
                                     @Override
                                     public void onItemClicked(Object response) {
                                         getMainActivity().downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true, false);
                                         prefHelper.putSyncCalendarStatusDisabled();
                                     }
                                 }, new OnItemClickCallback() {
                                     @Override
                                     public void onItemClicked(Object response) {
                                     }
                                 }
                         );
                     }catch (Exception e){
                         Utilities.log(e);
                     }
                 }
             });
         }
         // Falls back to Calendar when the main activity has no title text.
         String title = "Calendar";
         if(getMainActivity().getTitleText() != null)
             title = getMainActivity().getTitleText();
        customTopBar.setTitle(title);
    }

    /**
     * Clears both search fields and the location filter; the caller reloads the list afterward.
     */
    public void resetFilter(){

        edtSearch.setText("");
        txtSite.setText("");
        // Set to null after the text is cleared, so it ends null even if the site field's watcher
        // reacts to the empty text.
        locationSelected=null;
    }

    /**
     * Opening search collapses the calendar and closes the side view first, while closing hides
     * the keyboard. The flag flips after either branch, so it describes the state just reached.
     */
    private void handleSearch(){
        if (!isShowingSearch()) {
            expand(linSearchContainer);
            resetCalendarView();
            resetSideView();
        } else {
            Utilities.hideKeyboard(getActivity());
            collapse(linSearchContainer);

        }
        setShowingSearch(!isShowingSearch());
    }

    /**
     * Unlike handleCalendar, this always collapses and clears the flag, even when the calendar is
     * already closed, and resets the month arrow to down.
     */
    private void resetCalendarView(){
        collapse(calendarView);
        setShowingCalendar(false);
        setViewDrawablesLTRB(txtMonthInfo, null,null,drawableDownArrow,null);
        Utilities.hideKeyboard(getActivity());
    }


    /**
     * Always collapses and clears the flag, whatever the current state of the search panel.
     */
    private void resetSearchView(){
        collapse(linSearchContainer);
        setShowingSearch(false);
        Utilities.hideKeyboard(getActivity());

    }

    /**
     * Acts only when the side view is open. The exit animation's end callback hides linSideView,
     * and the right top bar button is shown again.
     */
    private void resetSideView(){
        if (isShowingSideView()) {
            getCustomTopBar().showRightButton();
            imgMenu.setImageResource(R.drawable.ic_filter);
            linSideView.startAnimation(animExit);
            setShowingSideView(false);
            Utilities.hideKeyboard(getActivity());
        }
    }

    /**
     * Rows with id linEvents carry their Publishable as the view tag, which
     * loadReservationToScreen reads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linEvents:
                loadReservationToScreen((Publishable) v.getTag());
                break;
            case R.id.txtMonthInfo:
                handleCalendar();
                break;
            // The list is cleared before the load so loadRequest allows page 1.
            case R.id.btnSearch:
                clearList();
                loadEventsWithCurrentDate();
               resetSearchView();
                break;
            // Clears the site text and search filters and drops paging, then reloads page 1 with
            // an empty title and no location.
            case R.id.btnRemoveFilter:
                Utilities.hideKeyboard(getActivity());
                resetLocationPicker();
                resetFilter();
                clearList();
                loadEventsWithCurrentDate();
                break;
            case R.id.imgMenu:
                handleSideView();
                break;

            case R.id.imgSearch:
                handleSearch();

                break;

        }
    }

    /**
     * Opening sets the up arrow, expands the calendar and closes search and side view; closing
     * sets the down arrow and collapses it. The flag flips at the end, as in handleSearch.
     */
    private void handleCalendar(){
        if (!isShowingCalendar()) {
            setViewDrawablesLTRB(txtMonthInfo, null,null,drawableUpArrow,null);
            expand(calendarView);
            resetSearchView();
            resetSideView();
            Utilities.hideKeyboard(getActivity());
        } else {
            setViewDrawablesLTRB(txtMonthInfo, null,null,drawableDownArrow,null);
            collapse(calendarView);
        }
        setShowingCalendar(!isShowingCalendar());
    }


    /**
     * Closing only starts the exit animation, and onAnimationEnd later hides the panel. Opening
     * makes it visible before animating and closes calendar and search. When an exception is
     * logged before the last step, the flag keeps its old value.
     */
    private void handleSideView() {
       try{
           if (isShowingSideView()) {
               imgMenu.setImageResource(R.drawable.ic_filter);
               linSideView.startAnimation(animExit);
           } else {
               imgMenu.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);
               linSideView.setVisibility(View.VISIBLE);
               linSideView.startAnimation(animEnter);
                    resetCalendarView();
                    resetSearchView();
               Utilities.hideKeyboard(getActivity());

           }
           setShowingSideView(!isShowingSideView());
       }catch (Exception e){
           Utilities.log(e);

       }

    }

    /**
     * Only the exit animation hides the panel. GONE also removes it from layout, so it stops
     * taking space.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if(animation==animExit)
            linSideView.setVisibility(View.GONE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The enter animation makes the panel visible at its start, matching what handleSideView
        // already set before starting it.
        if(animation==animEnter)
            linSideView.setVisibility(View.VISIBLE);
    }


    /**
     * Asks only for the dates that have events, to decorate the calendar. It uses the month range,
     * or the stored start date when the month is today's month. It does not send location or
     * title filters.
     */
    private void loadEventsWithDates() {

        final RequestHeader requestHeader=new RequestHeader(getMemberId());
        final PublishableSearchCriteriaRequest publishableSearchCriteriaRequest=new PublishableSearchCriteriaRequest();
        publishableSearchCriteria.setPublishableTypes(getFilteredTypes());
        // For today's month, the start is the stored startDate, which onMonthChanged set to today,
        // so earlier days of that month get no markers; other months start at their first day. The
        // end is always the last day of currentMonth.
        if(currentMonth.getMonth()== CalendarDay.today().getMonth()&&getStartDate()!=null)
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(getStartDate(),"MM/dd/yyyy"));
        else
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(Utilities.getFirstDayOfCurrentMonth(currentMonth),"MM/dd/yyyy"));
        publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(Utilities.getLastDayOfCurrentMonth(currentMonth),"MM/dd/yyyy"));

        publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
        publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
        // The loader shown here is hidden in the callback. An invalid response only hides it, and
        // the calendar keeps its previous markers.
        showLoader();
        calendarManager.loadCalendarEventDatesWith(publishableSearchCriteriaRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    addEventsInCalendar(response);

                }
            }
        });

    }


    /**
     * Loads one page of the list with every filter: selected types, location, title text, page
     * number and the stored range. A null startDate or endDate leaves the earlier value in the
     * shared criteria.
     */
    private void loadEventsWithCurrentDate() {

      // loadRequest blocks the call once the last page is in. No loader is shown for this request,
      // unlike the dates request.
      if(loadRequest()){
          final RequestHeader requestHeader=new RequestHeader(getMemberId());
          final PublishableSearchCriteriaRequest publishableSearchCriteriaRequest=new PublishableSearchCriteriaRequest();
          publishableSearchCriteria.setPublishableTypes(getFilteredTypes());
          publishableSearchCriteria.setLocationName(locationSelected);
          publishableSearchCriteria.setTitle(getText(edtSearch));
          publishableSearchCriteria.setPageNumber(getPageNo());
          if(startDate!=null)
          publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(startDate,"MM/dd/yyyy"));
          // Without an endDate, the end is computed by checkForDaysCount only past the first page.
          // On page 1, the criteria keep whatever end date they already hold.
          if(endDate!=null)
              publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(endDate,"MM/dd/yyyy"));
          else if(endDate==null&&getPageNo()>1)
              checkForDaysCount();
          publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
          publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
          calendarManager.loadCalendarEventsWith(publishableSearchCriteriaRequest, new OnFetchData() {
              @Override
              public void receivedData(Response response) {
                  if (response.isValid()) {
                      handleEventsList(response);
                  }
              }
          });
      }
    }

    /**
     * Replaces the list with one day: page 1, a page size of 0, and a start and end both equal to
     * the selected day. startDate also moves to that day, so a later scroll load starts there.
     * Types, title and location keep the values the last list load set.
     */
    private void loadEventsWithSelectedDate() {

        final RequestHeader requestHeader=new RequestHeader(getMemberId());
        final PublishableSearchCriteriaRequest publishableSearchCriteriaRequest=new PublishableSearchCriteriaRequest();
        publishableSearchCriteria.setPageNumber(1);
        publishableSearchCriteria.setPageSize(0);
        setStartDate(getSelectedDate());
        publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(getSelectedDate(),"MM/dd/yyyy"));
        publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(getSelectedDate(),"MM/dd/yyyy"));

        publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
        publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
        // The rows are emptied before the request, so the screen shows no rows until the response
        // arrives.
        flag=false;
        if (publishableEvents != null) {
            publishableEvents.clear();
            adapterCalendarEvents.notifyDataSetChanged();
        }
        calendarManager.loadCalendarEventsWith(publishableSearchCriteriaRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleEventsList(response);
                }
            }
        });
    }

    @Override
    public void onDateSelected(Date date) {
        setSelectedDate(date);
        resetCalendarView();
        loadEventsWithSelectedDate();
        handleDateSelection(getSelectedDate());
        Utilities.log(CalendarFragment.class.getSimpleName(),"Date Selected "+date.toString());
    }

    /**
     * Advances the stored current page by one and returns it, so every call moves paging forward.
     * Example: a wrapper at page 2 of 5 returns 3 and now holds 3. With no wrapper, as after
     * clearList or resetEvents, it returns 1.
     */
    private int getPageNo(){
        if(calendarPublishableWrapper!=null){
            calendarPublishableWrapper.getPagingDetail().setCurrentPage(calendarPublishableWrapper.getPagingDetail().getCurrentPage()+1);
            return calendarPublishableWrapper.getPagingDetail().getCurrentPage();
        }else
            return 1;
    }

    /**
     * The new wrapper replaces the old one, so its paging detail drives the next loadRequest and
     * getPageNo. The events container expands when it is hidden.
     */
    private void handleEventsList(Response response){
        calendarPublishableWrapper= (CalendarPublishableWrapper) response.getResponse();


        if(calendarPublishableWrapper!=null){
                if (linRecycler.getVisibility() == View.GONE) {
                    expand(linRecycler);
                }

            // An empty page clears every shown row, including rows from earlier pages, and shows a
            // dialog.
            if(calendarPublishableWrapper.getCalendarEvents()==null||calendarPublishableWrapper.getCalendarEvents().isEmpty()){
                publishableEvents.clear();
                if (adapterCalendarEvents != null) {
                    adapterCalendarEvents.notifyDataSetChanged();
                }
                showInfoDialog("No Events or Reservations available to show for selected date.");
            }else {

                calendarListTemp=calendarPublishableWrapper.getCalendarEvents();
                Publishable sectionPublishable;
                if (calendarListTemp != null) {
                // Each group becomes a date row, a Publishable flagged as a section whose title is
                // the group's date string, followed by that day's items. Example: groups of 3 and
                // 1 items add 6 rows. New rows go after existing ones, so pages accumulate.
                for (CalendarPublishable p:calendarListTemp) {
                     sectionPublishable=new Publishable();
                    sectionPublishable.setSection(true);
                    sectionPublishable.setTitle(p.getDate());
                    publishableEvents.add(sectionPublishable);
                    publishableEvents.addAll(p.getPublishables());
                    adapterCalendarEvents.notifyDataSetChanged();
                }
                // Grouped results are also kept across pages in calendarPublishables.
                calendarPublishables.addAll(calendarListTemp);
                }
            }
        }else {
            // A null wrapper is handled like an empty page: all rows are cleared and the same
            // dialog is shown.
            publishableEvents.clear();
            if(adapterCalendarEvents!=null)
            adapterCalendarEvents.notifyDataSetChanged();
            showInfoDialog("No Events or Reservations available to show for selected date.");
        }

    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }


    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Drops paging so the next list load asks for page 1, and empties the rows. Unlike clearList,
     * it skips the row clear when the adapter is not built yet.
     */
    private void resetEvents() {

        if (calendarPublishableWrapper != null)
            calendarPublishableWrapper = null;

        if (adapterCalendarEvents != null) {
            publishableEvents.clear();
            adapterCalendarEvents.notifyDataSetChanged();

        }
    }

    @Override
    public void onMonthChanged(Date date) {
        // Months before the first shown month are only displayed, not searched
        if (currentMonth != null && thisMonth != null) {
            if (date.compareTo(thisMonth) < 0) {
                showMonth(date);
                return;
            }
        }

        // Only the first reported month is remembered, so thisMonth stays fixed afterward.
        if (thisMonth == null)
            setThisMonth(date);
        currentMonth = date;
           // startDate starts as the month date and is replaced by today when the month is today's
           // month.
           setStartDate(currentMonth);
        // When the month matches the month of CalendarDay.today(), the start date and end date are taken
        // from CalendarDay.today() rather than the month's first day. The threshold 20 picks whether the end date
        // is the last day of next month or of this month.
        if(currentMonth.getMonth()== CalendarDay.today().getMonth()){

            setStartDate(CalendarDay.today().getDate());

            // Example: on day 25 the end is the last day of the following month, and on day 19 it
            // is the last day of this month.
            if(CalendarDay.today().getDay()>=20)
            setEndDate(Utilities.getLastDayOfCurrentMonth(Utilities.getMonthsFromCurrentDate(1)));
            else{
                setEndDate( Utilities.getLastDayOfCurrentMonth(date));
            }

        }
        else
            setEndDate( Utilities.getLastDayOfCurrentMonth(date));

        // The list is emptied and paging dropped before the dates request. The list reloads only
        // if addEventsInCalendar then receives dates. While no types are loaded, getFilteredTypes
        // is null, so only the header changes.
        resetEvents();
        showMonth(date);
        if (getFilteredTypes() != null) {
            loadEventsWithDates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * A SectionCarrier updates the date header. Any other object clears the list and reloads the
     * month's dates with the current type selection, and the dates response then reloads the list.
     */
    @Override
    public void onItemClicked(Object object) {

        if(object instanceof SectionCarrier){
            addSectionedList(object);
        }else {

            clearList();
            loadEventsWithDates();
        }
    }

    /**
     * A null carrier is ignored; otherwise it is stored, appended to datesList, and its date is
     * written into the header.
     */
    private void addSectionedList(Object object) {
        date= (SectionCarrier) object;

                if(date!=null) {
                    datesList.add(date);
                    txtSection.setText(date.getDate());
                }

    }
    /**
     * Returns null when no types were loaded, and an empty list when types exist but none is
     * selected. onMonthChanged relies on the null case to skip loading.
     */
    private ArrayList<PublishableType> getFilteredTypes() {
        ArrayList<PublishableType> types = null;
        if (publishabletypes != null && !publishabletypes.isEmpty()) {
            types = new ArrayList<>();
            for (PublishableType publishableType : publishabletypes) {
                if (publishableType.isSelected()) {
                    types.add(publishableType);
                }
            }
        }
        return types;

    }

    /**
     * After valid types arrive, the dates load and the calendar expands. On an invalid response,
     * only the loader is hidden and the calendar stays GONE.
     */
    private void loadPublishableTypes(int memberId) {
        showLoader();
        calendarManager.loadCalendarEventTypes(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    showPublishableTypes(response);
                    loadEventsWithDates();
                   expand(calendarView);
                }
            }
        });


    }

    /**
     * Opens the detail screen that matches the module of the publishable.
     */
    private void loadReservationToScreen(Publishable publishable) {
        // A null publishable or reference id shows a dialog and opens nothing.
        if (publishable != null && publishable.getReferenceId() != null) {
            int moduleId = publishable.getModuleId();
            // Each module id maps to one handler, and an id not listed does nothing, without a
            // dialog. For 21, the main activity gets a ConciergeReservation built from the
            // reference id; for 27, the reference id and title go to handleNSConnectEvent. The
            // other cases fetch their record first.
            switch (moduleId) {
                case 21:
                    getMainActivity().handleTeeTimeNavigation(new ConciergeReservation(publishable.getReferenceId()),false);
                    break;
                case 210:
                    handleActivitiesNavigation(publishable);
                    break;
                case 23:
                    handleEventNavigation(publishable);
                    break;

                case 27:
                    handleNSConnectEvent(publishable.getReferenceId(),publishable.getTitle());
                    break;
                case 29:
                    handleSpaNavigation(publishable);
                    break;
                case 32:
                    handleDiningNavigation(publishable);
                    break;
            }


        } else {
            showInfoDialog("Missing Information");
        }


    }

    /**
     * Takes the member id from Configuration rather than getMemberId. A valid reservation is
     * serialized with gson under KEY_DINING_RESERVATION for ReservationDetailsFragment, which
     * replaces this fragment; an invalid one leaves the screen as it is.
     */
    private void handleDiningNavigation(final Publishable publishable) {
        int memberId=Configuration.getInstance().getMember().getMemberId();
        DiningManager diningManager=new DiningManager(getActivity());
        diningManager.getDiningReservation(memberId,publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    Bundle bundle=new Bundle();
                    DiningReservation reservation= (DiningReservation) response.getResponse();
                    ReservationDetailsFragment reservationDetailsFragment=new ReservationDetailsFragment();
                    bundle.putString("KEY_DINING_RESERVATION", gson.toJson(reservation));
                    reservationDetailsFragment.setArguments(bundle);
                    replaceFragment(reservationDetailsFragment);
                }


            }
        });
    }

    /**
     * The response object is serialized as it is under SPA_RESERVATION, with KEY_FROM set to 1,
     * the same value the activities screen receives from here.
     */
    private void handleSpaNavigation(final Publishable publishable) {
        int memberId=getMemberId();
        showLoader();
        SpaManager spaManager=new SpaManager(getActivity());
        spaManager.loadReservationById(memberId,publishable.getReferenceId(),new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    Bundle bundle=new Bundle();
                    bundle.putString("SPA_RESERVATION", gson.toJson(response.getResponse()));
                    bundle.putInt("KEY_FROM", 1);
                    SpaReservationFragment spaReservationFragment=new SpaReservationFragment();
                    spaReservationFragment.setArguments(bundle);
                    replaceFragment(spaReservationFragment);

                }
            }
        });
    }

    /**
     * Four requests run in sequence, each inside the previous callback: the reservation, its
     * activity, the activity's properties, then the slot durations. Any invalid response among the
     * first three ends the chain with the loader hidden and no navigation.
     */
    private void handleActivitiesNavigation(Publishable publishable) {
        final int memberId=getMemberId();
        showLoader();
        final ActivitiesManager activitiesManager=new ActivitiesManager(getActivity());
        activitiesManager.getReservationById(memberId, publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    final ActivityReservation reservation= (ActivityReservation) response.getResponse();
                    // The reservation's start and end times fill a single ActivitySlot, which
                    // matches the slot count of 1 put into the bundle.
                    final ActivitySlot slot=new ActivitySlot();
                    slot.setReservationActivities((ActivityReservation) response.getResponse());
                    slot.setStartTime(reservation.getReservationStartTime());
                    slot.setEndTime(reservation.getReservationEndTime());
                    showLoader();
                    activitiesManager.getActivityByActivityId(memberId, reservation.getActivityId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                final Activity activity = (Activity) response.getResponse();
                                if (activity  != null) {
                                    showLoader();
                                    // The area is picked from the activity by the reservation's
                                    // area id and may be null when none matches.
                                    final ActivityArea area = getActivityArea(activity, reservation.getAreaId());
                                   activitiesManager.loadProperties(activity.getActivityId(), getMemberId(), new OnFetchData() {
                                               @Override
                                               public void receivedData(Response response) {
                                                   hideLoader();
                                                   if (response.isValid()) {

                                                       // Properties and the area view are stored in fields,
                                                       // so they are shared with the final callback.
                                                       activityProperties = (ActivityProperties) response.getResponse();
                                                       ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                                                       activitiesReservationRequest.setReservationActivities(reservation);
                                                       SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                                                       activitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
                                                       activityAreaView.setActivityArea(area);
                                                       activityAreaView.setSheetRequestHeader(sheetRequestHeader);
                                                       activitiesManager.getSlotDurations(activitiesReservationRequest, new OnFetchData() {
                                                           @Override
                                                           public void receivedData(Response response) {

                                                               slotDurations = (ArrayList<Integer>) response.getResponse();
                                                               // Everything the detail screen needs goes into the
                                                               // bundle as gson strings: slot, properties, area
                                                               // view, activity, durations and selected area. The
                                                               // bundle also carries the reservation date, a slot
                                                               // count of 1, the editable flag and KEY_FROM set to
                                                               // 1.
                                                               Bundle bundle = new Bundle();
                                                               bundle.putString("key_activity_slot", gson.toJson(slot));
                                                               bundle.putString("key_activity_propertie", gson.toJson(activityProperties));
                                                               bundle.putString("key_activity_area_view", gson.toJson(activityAreaView));
                                                               bundle.putString("key_activity", gson.toJson(activity));
                                                               bundle.putString("key_no_of_time_slots", Integer.toString(1));
                                                               bundle.putString("key_activity_date", reservation.getReservationDate());
                                                               bundle.putString("key_activity_slot_durations", gson.toJson(slotDurations));
                                                               bundle.putString("key_activity_selected_area", gson.toJson(area));
                                                               bundle.putBoolean("KEY_EDITABLE", reservation.isEditable());
                                                               bundle.putInt("KEY_FROM", 1);
                                                               ActivitiesDetailsFragmentExtendedView activitiesDetailsFragmentExtendedView = new ActivitiesDetailsFragmentExtendedView();
                                                               activitiesDetailsFragmentExtendedView.setArguments(bundle);
                                                               replaceFragment(activitiesDetailsFragmentExtendedView);

                                                           }
                                                       });



                                                   }
                                               }
                                           });

                                }
                            }

                        }
                    });

                }
            }
        });


    }

    /**
     * Returns the first area of the activity with the given id, or null.
     */
    final ActivityArea getActivityArea(Activity activity, Integer areaId) {
        if (activity.getActivityAreas() != null) {
            for (ActivityArea activityArea : activity.getActivityAreas()) {
                // Uses equals on boxed ids, so ids compare by value; two separately boxed 1000
                // values still match, where == could fail.
                if (activityArea.getAreaId().equals(areaId))
                    return activityArea;

            }
        }
        return null;
    }

    /**
     * Returns one empty PlayerSlot for each participant the course allows per slot. A maximum of 4
     * gives four slots, and 0 or less gives an empty list.
     */
    private ArrayList<PlayerSlot> getPlayerSlots(ReservationTeeTime reservationTeeTime) {
        ArrayList<PlayerSlot> playerSlots = new ArrayList<>();
        for (int i = 0; i < reservationTeeTime.getCourse().getMaxParticipantsPerSlot(); i++) {
            playerSlots.add(new PlayerSlot());
        }
        return playerSlots;
    }


    /**
     * Works out the end date from the stored today date. When today's day of the month is at least 20, it adds
     * 15 days and takes that month's last day, so 25 March becomes 9 April and then 30 April.
     * Otherwise it takes this month's last day. Errors are logged, and the previous end date
     * stays.
     */
    private void checkForDaysCount(){
        try{
            if(CalendarDay.today().getDay() >=20 ){

                Calendar calendar=Utilities.getCurrentDateWithAdvanceDays(Utilities.getCurrentDateInCalendar(prefHelper.getSettingsConfiguration().getTodayDate(),"MM/dd/yyyy"),15);
                // Setting DAY_OF_MONTH to getActualMaximum moves to that month's real last day, so
                // February gives 28 or 29 depending on the year.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(calendar.getTime(),"MM/dd/yyyy"));
            }else{
                Calendar calendar=Utilities.getCurrentDateInCalendar(prefHelper.getSettingsConfiguration().getTodayDate(),"MM/dd/yyyy");
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(calendar.getTime(),"MM/dd/yyyy"));
            }

        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Reservation references first fetch the event by reservation id and pass the reference id on
     * as the reservation number. Other references open the event directly with reservation number
     * 0. An invalid fetch shows a dialog.
     */
    private void handleEventNavigation(final Publishable publishable) {
        final EventManagerExtended eventManagerExtended = new EventManagerExtended(getActivity());
        if(publishable.getReferenceType().equals(Publishable.TYPE_RESERVATION)){
            showLoader();
            eventManagerExtended.loadEventByReservationId(getMemberId(), publishable.getReferenceId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        EventExtended event = (EventExtended) response.getResponse();
                        showLoader();
                        navigateToEventDetails(event,publishable.getReferenceId());
                        hideLoader();
                    }else{
                        showInfoDialog("Unable to View Event Reservation");
                    }
                }});

        }else{
            navigateToEventDetails(new EventExtended(publishable.getReferenceId()),0);
        }
    }

    /**
     * Events the main activity reports as web view events are not opened here, and exceptions are
     * only logged.
     */
    private void navigateToEventDetails(EventExtended event, int reservationNumber) {

        try {

            if (event != null&&!getMainActivity().checkForEventWebview(event.getEventId())) {
                // A positive reservation number gives 1, and anything else gives 2; for example, 0
                // gives 2, and 0 is passed as the number.
                int fromScreen= reservationNumber> 0?1:2;
                int evetnId=event.getEventId();

                EventDetailsFragmentExtended fragmentReservation=new EventDetailsFragmentExtended();
                EventDetailsFragmentExtended eventDetailsFragmentExtended = EventDetailsFragmentExtended.newInstance(evetnId,fromScreen,reservationNumber>0?reservationNumber:0);
                replaceFragment(eventDetailsFragmentExtended);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Fetches event locations and fills the picker only on a valid response.
     */
    private void getLocationSearchingLocations(){
        locationManager.loadEventLocations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid()){
                    handleLocations(response);
                }
            }
        });
    }

    /**
     * Replaces the whole location list, then rebuilds the picker from it.
     */
    private void handleLocations(Response response) {
        this.setLocations((ArrayList<Location>) response.getResponse());
        populateLocationPicker();
    }


    public ArrayList<Location> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    /**
     * Returns null when there are no locations, which populateLocationPicker treats as nothing to
     * show. Otherwise the names keep list order, so picker index i is location i.
     */
    private String[] getLocationsInArray(){
        String[] names=null;
        if(locations!=null&&!locations.isEmpty()){
            names=new String[locations.size()];
            for (int i = 0; i < locations.size(); i++) {
                names[i]=locations.get(i).getLocationName();
            }
        }
        return names;
    }

    /**
     * Assumes the adapter exists. Nulling the wrapper makes the next getPageNo return 1 and
     * loadRequest return true.
     */
    private void clearList(){
        publishableEvents.clear();
        calendarPublishableWrapper =null;
        adapterCalendarEvents.notifyDataSetChanged();
    }


    private void populateLocationPicker() {
        final String[] locations=getLocationsInArray();
        if(locations!=null&&locations.length>0) {
            setNumberPickerDividerColor(pickerGeneric,R.color.colorBlack);
            //Setting Empty Display Values to set them new
            pickerGeneric.setDisplayedValues(null);
            pickerGeneric.setMinValue(0);
            pickerGeneric.setSaveFromParentEnabled(false);
            pickerGeneric.setSaveEnabled(true);
            // The max is set before the new names so the range 0 to length - 1 already fits the
            // array when setDisplayedValues checks it; 5 names give a max of 4.
            pickerGeneric.setMaxValue(locations.length - 1);
            pickerGeneric.setDisplayedValues(locations);
            pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerGeneric.setWrapSelectorWheel(false);
            pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Scrolling the wheel takes the name at the new index and writes it into
                    // txtSite.
                    locationIndexSelected=newVal;
                    locationSelected=locations[newVal];
                    txtSite.setText(locationSelected);
                }
            });
            pickerGeneric.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the picker before any choice defaults to the first name.
                    if(locationSelected==null&&locations.length>0)
                        locationSelected=locations[0];
                    txtSite.setText(locationSelected);
                }
            });
            pickerGeneric.setSelected(true);
        }

    }

    /**
     * Only clears the site text; the picker keeps its position and its names.
     */
    private void resetLocationPicker() {
        txtSite.setText("");
    }

    /**
     * Formats the date as MM/dd/yyyy and scrolls to each row whose title matches, so only date
     * rows titled in that pattern are found. Every match triggers a scroll, so the last match
     * decides the final target.
     */
    private void handleDateSelection(Date date) {
        String selectedDate=Utilities.getFormattedDate(date,"MM/dd/yyyy");
        if(publishableEvents!=null&&!publishableEvents.isEmpty()){
            int position=0;
            for (Publishable p:publishableEvents) {

                if(p.getTitle()!=null&&p.getTitle().equalsIgnoreCase(selectedDate)) {
                    // When more rows are attached than the match position, it scrolls one past the
                    // date row to its first item; a match at 4 with 10 attached rows scrolls to 5.
                    if (listRecyclerEvents.getChildCount() > position)
                        listRecyclerEvents.smoothScrollToPosition(position + 1);
                    else
                        listRecyclerEvents.smoothScrollToPosition(position);
                }
                position++;
            }
        }
    }


    /**
     * True with no wrapper, and while the stored current page is below the total. Page 3 of 3
     * returns false, so no further request is sent.
     */
    private boolean loadRequest(){
   if(calendarPublishableWrapper==null)
       return true;
 else {

       if (calendarPublishableWrapper.getPagingDetail().getCurrentPage() < calendarPublishableWrapper.getPagingDetail().getTotalPages())
           return true;
       else
           return false;
   }

    }
    /**
     * The scroll listener writes these positions whenever scrolling settles with rows present.
     */
    public int getFirstVisible() {
        return firstVisible;
    }

    public void setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
    }

    public int getLastVisible() {
        return lastVisible;
    }

    public void setLastVisible(int lastVisible) {
        this.lastVisible = lastVisible;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(Date thisMonth) {
        this.thisMonth = thisMonth;
    }

    public boolean isScrollUp() {
        return scrollUp;
    }

    public void setScrollUp(boolean scrollUp) {
        this.scrollUp = scrollUp;
    }

    /**
     * The three showing flags are flipped by the handle methods and cleared by the reset methods.
     * They never read the views, so each expand or collapse must be paired with a matching flag
     * change.
     */
    public boolean isShowingCalendar() {
        return showingCalendar;
    }

    public void setShowingCalendar(boolean showingCalendar) {
        this.showingCalendar = showingCalendar;
    }

    public boolean isShowingSearch() {
        return showingSearch;
    }

    public void setShowingSearch(boolean showingSearch) {
        this.showingSearch = showingSearch;
    }

    public boolean isShowingSideView() {
        return showingSideView;
    }

    public void setShowingSideView(boolean showingSideView) {
        this.showingSideView = showingSideView;
    }

    public boolean isLocationPicker() {
        return locationPicker;
    }

    public void setLocationPicker(boolean locationPicker) {
        this.locationPicker = locationPicker;
    }
}
