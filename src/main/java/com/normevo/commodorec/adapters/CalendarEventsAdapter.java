/*
 * Renders a calendar list in which each Publishable is either a section header or an event row.
 * Both parts are in the same layout, and each bind hides one of them. Event rows show the start
 * time and title, with an optional picture when the calendar properties turn on upcoming-event
 * images. Tapping an event passes the Publishable, stored as the view tag, to the shared click
 * listener. Binding a header also reports its position and title through the item-click callback.
 * Any exception during a bind is logged, and the row keeps whatever was set before it.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.calendar.Publishable;
import com.normevo.commodorec.dao.calendar.SectionCarrier;
import com.normevo.commodorec.model.calendar.CalendarProperties;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class CalendarEventsAdapter extends RecyclerView.Adapter<CalendarEventsAdapter.CalendarFilterHolder> {

    private List<Publishable> filteredListItem;
    View.OnClickListener listener;
    private Context mContext;
    Publishable publishable;
    OnItemClickCallback onItemClickCallback;
    CalendarProperties calendarProperties;
    /**
     * Size limit passed to Utilities.displayImage together with each event picture.
     */
    final int MAX_SIZE=300;

    public CalendarEventsAdapter(Context mContext, List<Publishable> filteredListItem1, View.OnClickListener listener, OnItemClickCallback onItemClickCallback1, CalendarProperties calendarProperties) {
        super();
        this.filteredListItem = filteredListItem1;
        this.mContext = mContext;
        this.listener = listener;
        this.onItemClickCallback = onItemClickCallback1;
        this.calendarProperties = calendarProperties;
    }

    @Override
    public int getItemCount() {
        return filteredListItem != null ? filteredListItem.size() : 0;
    }

    @Override
    public void onBindViewHolder(CalendarFilterHolder holder, int position) {
        try {
            // Shared field that is overwritten on every bind, so it holds the last bound item, not
            // this row's item.
            publishable = filteredListItem.get(position);
            if (publishable.isSection()) {
                holder.linSection.setVisibility(View.VISIBLE);
                holder.relEvents.setVisibility(View.GONE);
                holder.txtSection.setText(publishable.getTitle());

                if (onItemClickCallback != null) {
                    // The callback fires each time a header row is bound, including rebinds while
                    // scrolling, so the receiver can see the same position more than once.
                    onItemClickCallback.onItemClicked(new SectionCarrier(position, publishable.getTitle()));
                }
                BaseApplication.themeManager.applyPrimaryColor(holder.linSection);
                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtSection);
            } else {
                holder.linSection.setVisibility(View.GONE);
                holder.relEvents.setVisibility(View.VISIBLE);
                holder.relEvents.setTag(publishable);
                holder.relEvents.setOnClickListener(listener);
                holder.txtSideView.setText(publishable.getStartTime());
                holder.txtEventInfo.setText(publishable.getTitle());
                if (calendarProperties != null) {
                    // A picture appears only when the properties flag is on and the event has a
                    // picture. Otherwise the image and dummy views are hidden, so a recycled row
                    // does not keep an earlier event's picture.
                    if (calendarProperties.isUpcomingEventImages() && publishable.getPicture() != null) {
                        holder.imgBackground.setVisibility(View.VISIBLE);
                        holder.dummyView.setVisibility(View.VISIBLE);
                        // Clears any background left on the reused image view before the new
                        // picture loads.
                        holder.imgBackground.setBackground(null);
                        // When the picture has no image info, the placeholder is shown.
                        if(publishable.getPicture().getImageInfo()!=null) {
                            Utilities.displayImage(mContext, publishable.getPicture().getImageInfo(), holder.imgBackground,R.drawable.ic_events_place_holder,MAX_SIZE);
                        } else {
                            // Loads the placeholder drawable through Picasso so the event still
                            // shows an image.
                            Utilities.picasso(mContext).load(R.drawable.ic_events_place_holder).placeholder(R.drawable.ic_events_place_holder).into(holder.imgBackground);
                        }

                    } else {

                        holder.imgBackground.setVisibility(View.GONE);
                        holder.dummyView.setVisibility(View.GONE);
                    }
                } else {
                    holder.imgBackground.setVisibility(View.GONE);
                    holder.dummyView.setVisibility(View.GONE);
                }
            }
            // Divider and background colors are applied to both kinds of row after the branch.
            BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
            BaseApplication.themeManager.applyDividerColor(holder.viewRightDivider);
            // Color.parseColor throws on a malformed color code; because this is the last step,
            // every earlier setting has already been applied when the catch logs it.
            holder.txtEventInfo.setBackgroundColor(Color.parseColor(BaseApplication.theme.getPalette().getBackgroundColor().getColorCode()));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public CalendarFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_publishable, null);
        return new CalendarFilterHolder(itemView);
    }

    public class CalendarFilterHolder extends RecyclerView.ViewHolder {

        LinearLayout linSection;
        RelativeLayout relEvents;
        AnyTextView txtSection, txtSideView, txtEventInfo;
        ImageView imgBackground;

        View viewBackground,viewRightDivider;
        ImageView dummyView;
        public CalendarFilterHolder(View view) {
            super(view);
            linSection = view.findViewById(R.id.linSection);
            // The event container field is bound to the linEvents view id.
            relEvents = view.findViewById(R.id.linEvents);
            txtSection = view.findViewById(R.id.txtSection);
            txtSideView = view.findViewById(R.id.txtSideView);
            txtEventInfo = view.findViewById(R.id.txtEventInfo);
            imgBackground = view.findViewById(R.id.imgBackground);
            viewBackground = view.findViewById(R.id.viewBackground);
            viewRightDivider = view.findViewById(R.id.viewRightDivider);
            dummyView = view.findViewById(R.id.dummyView);
        }
    }
}
