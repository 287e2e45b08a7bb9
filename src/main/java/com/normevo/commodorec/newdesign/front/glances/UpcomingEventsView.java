/*
 * Builds a horizontal list of upcoming events inside a parent layout supplied by the caller, then
 * fills it through a chain of fetches. Construction inflates the events layout and sets up the
 * recycler and adapter, then requests the event display properties. When the properties arrive,
 * they are stored in preferences and applied to the adapter, after an optional placeholder image
 * download. Only then are the member's filtered events requested. A single click listener is given
 * to the adapter and also set on the hide icon.
 */
package com.normevo.commodorec.newdesign.front.glances;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.UpcomingEventsGlanceAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class UpcomingEventsView extends LinearLayout {
    public ArrayList<UpcomingEvent> events;
    Context context;
    RecyclerView listRecyclerEvents;
    private View view;
    private UpComingEventsProperties upComingEventsProperties;
    private UpcomingEventsGlanceAdapter eventsGlanceAdapter;
    private EventManagerExtended eventManager;
    private ImageView imgHide;
    private BasePreferenceHelper preferenceHelper;
    /**
     * Passed with every events request. Nothing in this class changes it from 0.
     */
    private int dataFrom = 0;
    LinearLayout linParent;
    private ThemeManager themeManager;
    int memberId;
    View.OnClickListener clickListener;

    public UpcomingEventsView(Context context, EventManagerExtended eventManager) {

        super(context);
        events = new ArrayList<>();
        this.context = context;
        initView();
    }

    /**
     * This is the only constructor that sets the event manager, preference helper, parent layout,
     * member id and listener, which initView and the fetch chain all read.
     */
    public UpcomingEventsView(Context context, ThemeManager themeManager, int memberId, LinearLayout linEvents, View.OnClickListener listener) {
        super(context);
        try {
            events = new ArrayList<>();
            this.context = context;
            this.themeManager = themeManager;
            this.eventManager = new EventManagerExtended(context);
            preferenceHelper = new BasePreferenceHelper(this.context);
            this.memberId = memberId;
            this.linParent = linEvents;
            this.clickListener = listener;
            initView();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public UpcomingEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        events = new ArrayList<>();
        this.context = context;
        initView();
    }

    public UpcomingEventsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        events = new ArrayList<>();
        this.context = context;
        initView();
    }

    public UpcomingEventsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        events = new ArrayList<>();
        this.context = context;
        initView();
    }

    /**
     * The adapter receives the events list as it stands here. setEvents later replaces the field,
     * so new data reaches the adapter only through loadUpcomingEvents. The method ends by starting
     * the properties fetch, so building the view also starts loading data.
     */
    private void bindViews() {
        try {

            imgHide = view.findViewById(R.id.imgHide);
            listRecyclerEvents = (RecyclerView) view.findViewById(R.id.listRecyclerEvents);

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            listRecyclerEvents.setLayoutManager(horizontalLayoutManagaer);
            eventsGlanceAdapter = new UpcomingEventsGlanceAdapter(context, events, clickListener);
            listRecyclerEvents.setAdapter(eventsGlanceAdapter);
            imgHide.setOnClickListener(clickListener);
            getUpcomingEventsProperties();

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, the layout is added to linParent and inflate returns
            // linParent itself. So view and the findViewById lookups refer to the parent layout,
            // not to this LinearLayout.
            view = inflater.inflate(R.layout.layout_recycler_view_events, linParent, true);
            linParent.invalidate();
            bindViews();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hands the list to the adapter and then redraws every row.
     */
    private void loadUpcomingEvents(ArrayList<UpcomingEvent> events1) {
        try {
            eventsGlanceAdapter.addAll(events1);
            eventsGlanceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The adapter always receives the properties. It gets them directly when no upcoming page is
     * configured, or from the Picasso target whether the image loads or fails. Only a loaded image
     * adds the placeholder bitmap. Null properties are ignored.
     */
    private void loadUpcomingEventsProperties(final UpComingEventsProperties properties) {
        if (properties != null) {
            try {
                if (preferenceHelper != null && preferenceHelper.getSettingsConfiguration() != null
                        && preferenceHelper.getSettingsConfiguration().getUpcomingPage() != null) {
                    // Picasso loads the image asynchronously, so the adapter is updated later in a
                    // target callback, not before this method returns.
                    Picasso.with(getContext()).load(preferenceHelper.getSettingsConfiguration().getUpcomingPage().getImageInfo()).into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            properties.setEventImgPlaceHolderBitmap(bitmap);
                            eventsGlanceAdapter.setUpComingEventsProperties(properties);
                            eventsGlanceAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            eventsGlanceAdapter.setUpComingEventsProperties(properties);
                            eventsGlanceAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
                } else {
                    eventsGlanceAdapter.setUpComingEventsProperties(properties);
                    eventsGlanceAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    public ArrayList<UpcomingEvent> getEvents() {
        return events;
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }

    public UpComingEventsProperties getUpComingEventsProperties() {
        return upComingEventsProperties;
    }

    /**
     * Stores the member id, then asks the event manager for that member's events from dataFrom. A
     * reply is used only when it is valid and holds a List, and the adapter is updated only for a
     * non-empty list.
     */
    public void getUpComingEventsWithMemberReservationsExtendedFilter(int memberId) {
        try {
            this.memberId = memberId;
            eventManager.loadUpcommingEventsFilter(memberId, dataFrom, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        if (response.getResponse() != null && response.getResponse() instanceof List) {
                            // The adapter's addAll adopts the new list, so a repeated call
                            // replaces the events rather than adding to them.
                            setEvents((ArrayList<UpcomingEvent>) response.getResponse());
                            if (getEvents() != null && !getEvents().isEmpty()) {
                                loadUpcomingEvents(getEvents());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Fetches only while no properties are held, so once they are set, later calls do nothing and
     * do not refetch the events either. A valid reply is saved to preferences and applied to the
     * adapter, and then it triggers the events request for the stored member id. If the reply is
     * invalid or preferenceHelper is null, events are never requested.
     */
    public void getUpcomingEventsProperties() {
        try {
            if (upComingEventsProperties == null) {
                eventManager.getUpComingEventsProperties(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid() && response.getResponse() != null && preferenceHelper != null) {
                            setUpComingEventsProperties((UpComingEventsProperties) response.getResponse());
                            preferenceHelper.putUpComingEventsProperties(getUpComingEventsProperties());
                            loadUpcomingEventsProperties(getUpComingEventsProperties());
                            getUpComingEventsWithMemberReservationsExtendedFilter(memberId);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Redraws the adapter and invalidates the parent layout. It does nothing before bindViews has
     * created the adapter.
     */
    public void refreshViews() {
        try {
            if (eventsGlanceAdapter != null) {
                eventsGlanceAdapter.notifyDataSetChanged();
                linParent.invalidate();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * Replaces the field only and does not notify the adapter, so the list must also be passed
     * through loadUpcomingEvents to be shown.
     */
    public void setEvents(ArrayList<UpcomingEvent> events) {
        this.events = events;
    }

    public void setThemeManager(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    public void setUpComingEventsProperties(UpComingEventsProperties upComingEventsProperties) {
        this.upComingEventsProperties = upComingEventsProperties;
    }

}
