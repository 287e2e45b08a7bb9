/*
 * Lists upcoming events as themed rows showing an optional image, the schedule text, location,
 * name and reservation status. Each row is tagged with its event for a shared click listener.
 * addAll appends to the list and clear empties it, and each notifies the RecyclerView only when it
 * actually changes something. The properties given at construction decide whether the image area
 * is shown and which placeholder is used. That placeholder is built in each holder's constructor
 * into a static field that onBindViewHolder then reads.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class UpcomingEventsRecyclerAdapter extends RecyclerView.Adapter<UpcomingEventsRecyclerAdapter.MyViewHolder> {

    /**
     * Held by reference, so addAll and clear change the list the caller passed in; it must be
     * non-null for those methods and for getItemCount.
     */
    private List<UpcomingEvent> events;
    private final View.OnClickListener listener;
    private final Context context;
    private final UpComingEventsProperties upComingEventsProperties;
    /**
     * Static, so it is shared across every instance and overwritten each time any holder is
     * constructed; the most recently built placeholder is the one bound.
     */
    private static Drawable customPlaceholder;

    public UpcomingEventsRecyclerAdapter(Context context, ArrayList<UpcomingEvent> events, View.OnClickListener listener, UpComingEventsProperties upComingEventsProperties) {
        this.events = events;
        this.listener = listener;
        this.context = context;
        this.upComingEventsProperties = upComingEventsProperties;
    }

    /**
     * Appends to the existing list; null or empty input is ignored and triggers no notification.
     */
    public void addAll(ArrayList<UpcomingEvent> events) {
        try {
            if (events != null && !events.isEmpty()) {
                this.events.addAll(events);
                notifyDataSetChanged();
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Notifies only when there was something to remove, so clearing an empty list does not redraw.
     */
    public void clear() {
        try {

            if (events != null && !events.isEmpty()) {
                this.events.clear();
                notifyDataSetChanged();

            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        try {
            UpcomingEvent upcomingEvent = events.get(position);

            // The properties object is dereferenced unconditionally; if it is null, the exception
            // is logged and the row is left unbound.
            if (upComingEventsProperties.isShowUpcomingEventImages()) {
                holder.linBackground.setVisibility(View.VISIBLE);
                if (upcomingEvent.getImageInfo() != null) {

                    // customPlaceholder is normally set by the holder constructor before any bind.
                    // If that setup failed, it stays null and displayImage loads the image without
                    // a placeholder.
                    if (context != null && customPlaceholder != null) {

                        Utilities.displayImageWithExistingPlaceholderCrop(context, upcomingEvent.getImageInfo().getImageInfo(), holder.imgEvents, customPlaceholder);
                    } else {
                        Utilities.displayImage(context, upcomingEvent.getImageInfo().getImageInfo(), holder.imgEvents);
                    }
                } else {
                    // With no image info, the placeholder is shown directly, and a null
                    // placeholder clears the image.
                    holder.imgEvents.setImageDrawable(customPlaceholder);
                }

            } else {
                holder.linBackground.setVisibility(View.GONE);
            }

            holder.txtDate.setText(upcomingEvent.getScheduleDescription());
            holder.txtLocation.setText(upcomingEvent.getLocationName());
            holder.txtEventName.setText(upcomingEvent.getName());


            if (upcomingEvent.getReservationCount() == 0) {
                holder.txtReservationCount.setVisibility(View.GONE);
            } else {
                Drawable reservedNumberDrawable = Utilities.getDrawableForViews(context, R.drawable.ic_event_reserved);
                BaseApplication.themeManager.getColoredDrawable(reservedNumberDrawable, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
                holder.txtReservationCount.setVisibility(View.VISIBLE);
                // String concatenation turns a null status into the text "null".
                holder.txtReservationCount.setText("" + upcomingEvent.getReservationStatus());
            }

            holder.linRoot.setTag(upcomingEvent);
            holder.linRoot.setOnClickListener(this.listener);

            // The icons are set on every bind, so recycled rows always show the reservation and
            // location icons.
            holder.iconsLeftTxtClubName.setImageResource(R.drawable.ic_action_reservation);
            holder.iconsLeftTxtLocation.setImageResource(R.drawable.ic_action_location);

            BaseApplication.themeManager.applyH2TextStyle(holder.txtEventName);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtDate);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtLocation);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtReservationCount);
            // Applied after the H2 style, so any font color that style sets on the event name is
            // replaced by the secondary color.
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtEventName);

            BaseApplication.themeManager.applySecondaryColor(holder.linTextBackground);

            // Both icons are tinted with the primary font color, while the texts next to them use
            // the secondary color.
            BaseApplication.themeManager.applyIconsColorFilter(holder.iconsLeftTxtClubName, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(holder.iconsLeftTxtLocation, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_up_coming_events, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgEvents,iconsLeftTxtClubName,iconsLeftTxtLocation;
        TextView txtEventName,txtDate,txtLocation,txtReservationCount;
        LinearLayout linRoot,linBackground,linTextBackground;


        public MyViewHolder(View view) {
            super(view);
            try {
                imgEvents = view.findViewById(R.id.imgEvents);
                iconsLeftTxtClubName = view.findViewById(R.id.iconsLeftTxtClubName);
                iconsLeftTxtLocation = view.findViewById(R.id.iconsLeftTxtLocation);

                txtEventName = view.findViewById(R.id.txtEventName);
                linRoot= view.findViewById(R.id.linRoot);
                // The date text is shown in the view whose id is txtClubName.
                txtDate= view.findViewById(R.id.txtClubName);
                txtLocation=view.findViewById(R.id.txtLocation);
                txtReservationCount=view.findViewById(R.id.txtReservationCount);
                linBackground= view.findViewById(R.id.linBackground);
                linTextBackground=view.findViewById(R.id.linTextBackground);
                // The bitmap placeholder is used only when images are enabled, a context exists
                // and a bitmap is set; otherwise no_picture_event is loaded. With a null context,
                // the fallback branch throws, and the error is logged with the static field
                // unchanged.
                if (upComingEventsProperties.isShowUpcomingEventImages() && context != null
                        && upComingEventsProperties.getEventImgPlaceHolderBitmap() != null) {
                    customPlaceholder = new BitmapDrawable(context.getResources(), upComingEventsProperties.getEventImgPlaceHolderBitmap());
                } else {
                    customPlaceholder = context.getResources().getDrawable(R.drawable.no_picture_event);
                }

            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

}
