/*
 * Shows upcoming events as cards with an image, title, description, location, reservation badge,
 * and a date and time cut out of the schedule text. addAll installs the list and, when it is
 * non-empty, appends a blank event; showViewBtn then marks the last position as a "see more" card.
 * onBindViewHolder chooses between the two card kinds by checking showViewBtn against the last
 * index. Both kinds tag relRoot with their event and send clicks to the same listener.
 * setUpComingEventsProperties supplies an optional placeholder bitmap that is shown before each
 * event image loads.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class UpcomingEventsGlanceAdapter extends RecyclerView.Adapter<UpcomingEventsGlanceAdapter.viewHolder> {
    Context context;
    ArrayList<UpcomingEvent> eventsList;
    /**
     * True only while the last element of eventsList is the blank event appended by addAll.
     */
    private boolean showViewBtn = false;
    View.OnClickListener clickListener;
    /**
     * Static, so a single drawable is shared by every instance of this adapter and is replaced
     * whenever a holder is created while a placeholder bitmap is set.
     */
    private static Drawable customPlaceholder;
    /**
     * Null until setUpComingEventsProperties is called; until then, bind uses the no_picture_event
     * resource as the placeholder.
     */
    private UpComingEventsProperties upComingEventsProperties;
    public UpcomingEventsGlanceAdapter(Context context, ArrayList<UpcomingEvent> eventsList, View.OnClickListener listener) {
        this.context = context;
        this.eventsList = eventsList;
        this.clickListener = listener;
    }

    /**
     * Replaces the list rather than appending to it, and adds the blank event to the caller's own
     * list. For example, passing 3 events gives a count of 4, with position 3 as "see more".
     * Passing the same non-empty list twice appends a second blank event, and the earlier one is
     * then bound as an ordinary card. A null argument throws at isEmpty, which is logged, and the
     * previous list is kept.
     */
    public void addAll(ArrayList<UpcomingEvent> upcomingEvents) {
        try {
            if (!upcomingEvents.isEmpty()) {
                this.eventsList = upcomingEvents;
                // Trailing empty item acts as the "see more" entry
                UpcomingEvent upcomingEvent = new UpcomingEvent();
                this.eventsList.add(upcomingEvent);
                showViewBtn = true;
            } else {
                this.eventsList = upcomingEvents;
                showViewBtn = false;
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the appended blank event when showViewBtn is set.
        return eventsList.size();
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, final int position) {
        try {
           // The "see more" card hides every event view and shows only the button and its label;
           // both the button and the root send clicks to the same listener, with the root tagged
           // with the blank event.
           if (showViewBtn && position == (eventsList.size()-1)) {
                UpcomingEvent upcomingEvent = eventsList.get(position);
                holder.imgReserve.setVisibility(View.GONE);
                holder.txtReservationStatus.setVisibility(View.GONE);
                holder.eventDate.setVisibility(View.GONE);
                holder.eventTitle.setVisibility(View.GONE);
                holder.eventDescription.setVisibility(View.GONE);
                holder.imgEvent.setVisibility(View.GONE);
                holder.btnSeeMore.setVisibility(View.VISIBLE);
                holder.txtSeeMoreEvents.setVisibility(View.VISIBLE);
                holder.relRoot.setTag(upcomingEvent);
                holder.btnSeeMore.setOnClickListener(clickListener);
                holder.relRoot.setOnClickListener(clickListener);
                holder.locationName.setVisibility(View.GONE);
               holder.eventTime.setVisibility(View.GONE);

            } else {
               // A recycled holder may last have shown the "see more" card, so the views that card
               // hid are made visible again here; the reservation views and the time row are
               // handled further down.
               holder.eventDate.setVisibility(View.VISIBLE);
               holder.eventTitle.setVisibility(View.VISIBLE);
               holder.eventDescription.setVisibility(View.VISIBLE);
               holder.imgEvent.setVisibility(View.VISIBLE);
               holder.btnSeeMore.setVisibility(View.GONE);
               holder.txtSeeMoreEvents.setVisibility(View.GONE);
               holder.locationName.setVisibility(View.VISIBLE);
                UpcomingEvent upcomingEvent = eventsList.get(position);

                if(upcomingEvent.getLocationName()!=null && !upcomingEvent.getLocationName().isEmpty()) {
                    holder.locationName.setText(upcomingEvent.getLocationName());
                    Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_action_location);
                    BaseApplication.themeManager.getColoredDrawable(drawable, "#000000");
                } else {
                    holder.locationName.setText("");
                }

                // The placeholder is placed in the ImageView first, and the event image is then
                // requested into that same view by displayImageWithExistingPlaceholder.
                if(upcomingEvent.getImageInfo()!=null && context!=null){
                    if (upComingEventsProperties != null && upComingEventsProperties.getEventImgPlaceHolderBitmap() != null) {
                        BitmapDrawable customDrawable = new BitmapDrawable(context.getResources(), upComingEventsProperties.getEventImgPlaceHolderBitmap());
                        holder.imgEvent.setImageDrawable(customDrawable);
                    } else {
                        holder.imgEvent.setImageResource(R.drawable.no_picture_event);
                    }
                    Utilities.displayImageWithExistingPlaceholder(context,upcomingEvent.getImageInfo().getImageInfo(), holder.imgEvent);
                } else {
                    holder.imgEvent.setImageResource(R.drawable.no_picture_event);
                }
                // The badge appears only for a nonzero reservation count, showing the reservation
                // status text rotated 45 degrees.
                if (upcomingEvent.getReservationCount() == 0) {
                    holder.imgReserve.setVisibility(View.GONE);
                    holder.txtReservationStatus.setVisibility(View.GONE);
                } else {
                    holder.imgReserve.setImageResource(R.drawable.ic_reserve_tag);
                    holder.imgReserve.setVisibility(View.VISIBLE);
                    holder.txtReservationStatus.setVisibility(View.VISIBLE);
                    holder.txtReservationStatus.setText(upcomingEvent.getReservationStatus());
                    holder.txtReservationStatus.setRotation(45);
                }

                // With a null schedule, both the date and time views keep whatever a recycled
                // holder held. split uses "," and "to" as regular expressions matching anywhere in
                // the text, so a word that contains "to" is also cut there.
                if(eventsList.get(position).getScheduleDescription()!=null){
                    if(eventsList.get(position).getScheduleDescription().contains(",")) {
                        String[] date = eventsList.get(position).getScheduleDescription().split(",");
                        // With more than one comma, the text before the first comma is the date.
                        if (date.length >= 2) {
                            // Reached only when text follows a comma; a schedule ending in its
                            // only comma splits into one element, so the date view keeps its
                            // previous text.
                            String dateInfo = date[0];


                            // A range before the comma keeps only its start; "A to B, C" shows "A
                            // ".
                            if(dateInfo.contains("to")){
                                date = dateInfo.split("to");
                                holder.eventDate.setText(date[0]);
                            }else{
                                holder.eventDate.setText(dateInfo);
                            }
                        }

                    }else if(eventsList.get(position).getScheduleDescription().contains("to")) {
                        // With no comma, only the text before the first "to" is shown; "A to B"
                        // gives "A " with its trailing space.
                        String[] date = eventsList.get(position).getScheduleDescription().split("to");
                        holder.eventDate.setText(date[0]);
                    }
                    else{

                        holder.eventDate.setText(eventsList.get(position).getScheduleDescription());
                    }
                    // The time row is only updated when the schedule has a comma;
                    // otherwise it keeps whatever visibility it had before.
                    if(eventsList.get(position).getScheduleDescription().contains(",")) {
                        String[] date = eventsList.get(position).getScheduleDescription().split(",");
                        if (date.length >= 2) {
                            // The time is the second comma-separated field, and any later fields
                            // are ignored. "A, B to C" shows " B ", while "A, B" with no "to"
                            // hides the time row.
                            String eventTime = date[1];
                            if (eventTime.contains("to")) {
                                eventTime = eventTime.split("to")[0];
                                holder.eventTime.setText(eventTime);
                                holder.eventTime.setVisibility(View.VISIBLE);
                            } else {
                                holder.eventTime.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                holder.eventTitle.setText(eventsList.get(position).getName());
                holder.eventDescription.setText(eventsList.get(position).getDescription());
                // Normal cards are tagged with their own event so the shared listener can open it.
                holder.relRoot.setTag(upcomingEvent);
                holder.relRoot.setOnClickListener(clickListener);

            }



        }catch (Exception ex){
            // An exception part-way through binding leaves the card partly updated and is only
            // logged.
            Utilities.log(ex);
        }

    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_upcoming_event_glance,parent,false);
        return new viewHolder(view);
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relRoot;
        ImageView imgEvent,imgReserve;
        TextView txtReservationStatus,eventTime,eventDate,eventTitle,eventDescription,txtSeeMoreEvents,locationName;
        ImageButton btnSeeMore;

        public viewHolder(View itemView) {
            super(itemView);
            relRoot = itemView.findViewById(R.id.relRoot);
            imgEvent=itemView.findViewById(R.id.imgEvent);
            imgReserve=itemView.findViewById(R.id.imgReserve);
            txtReservationStatus=itemView.findViewById(R.id.txtReservationStatus);
            eventTime=itemView.findViewById(R.id.txtEventTime);
            eventDate=itemView.findViewById(R.id.txtEventDate);
            eventTitle=itemView.findViewById(R.id.txtEventTitle);
            eventDescription=itemView.findViewById(R.id.txtEventDescription);
            btnSeeMore=itemView.findViewById(R.id.btnSeeMore);
            txtSeeMoreEvents=itemView.findViewById(R.id.txtSeeMoreEvents);
            locationName=itemView.findViewById(R.id.txtLocation);

            try {
                // As an inner class, the holder reads the adapter's properties at creation, so the
                // shared placeholder is rebuilt only for holders created after
                // setUpComingEventsProperties.
                if (upComingEventsProperties != null && upComingEventsProperties.getEventImgPlaceHolderBitmap() != null) {
                    customPlaceholder = new BitmapDrawable(context.getResources(), upComingEventsProperties.getEventImgPlaceHolderBitmap());


                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * Does not notify the RecyclerView, so cards already on screen keep their placeholder until
     * they are bound again.
     */
    public void setUpComingEventsProperties(UpComingEventsProperties upComingEventsProperties) {
        try {
            this.upComingEventsProperties = upComingEventsProperties;


        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
