/*
 * Fills a recycled row of the reservation list from an EventReservationListUIExtended, choosing
 * between two layouts of the same views by isSection(). Each property that one branch sets is set
 * again in the other branch, because a row view may last have shown the other kind of row. The
 * signed-in member used for the bold check is read from the preference helper on every bind. After
 * either branch, the theme's primary font colour is applied to all three texts.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.model.event.EventReservationListUIExtended;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds one row of an event's reservation list. A reservation row shows its number, the member,
 * the date and the status, in bold for the signed-in member's own reservations, and hands its
 * reservation to the listener as the row's tag; an attendee row is indented under it.
 */
public class AlreadyReservedUsersBinderExtended extends ViewBinder<EventReservationListUIExtended> {
    private final View.OnClickListener listener;
    private final BasePreferenceHelper prefHelper;

    public AlreadyReservedUsersBinderExtended(Activity activity, View.OnClickListener listener, BasePreferenceHelper prefHelper) {
        super(R.layout.list_item_event_reservation);
        this.listener = listener;
        this.prefHelper = prefHelper;
    }

    @Override
    public void bindView(EventReservationListUIExtended row, int position, int viewType, View view, Activity activity) {
        // The cast expects the view's tag to be the ViewHolder built by createViewHolder.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.txtStatus.setText(row.getStatus());
        if (row.isSection()) {
            // The name is prefixed with the section count, so count 2 and name Ann gives "2. Ann".
            // Padding is cleared because an attendee bind may have indented this view.
            viewHolder.txtName.setText(row.getSectionCount() + ". " + row.getName());
            viewHolder.txtName.setPadding(0, 0, 0, 0);
            viewHolder.txtDate.setText(row.getDate());
            viewHolder.linTop.setTag(row.getMemberEventReservation());
            viewHolder.linTop.setOnClickListener(listener);
            // The name is bold only when a member is stored, that member has an id, and the id
            // matches the row's. A null helper or a null member leaves the name normal.
            Member member = prefHelper != null ? prefHelper.getMember() : null;
            boolean own = member != null && member.getMemberId() != null && member.getMemberId() == row.getMemberId();
            viewHolder.txtName.setTypeface(null, own ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        } else {
            viewHolder.txtName.setText(row.getName());
            viewHolder.txtName.setPadding(viewHolder.indent, 0, 0, 0);
            viewHolder.txtName.setTypeface(null, android.graphics.Typeface.NORMAL);
            viewHolder.txtDate.setText(row.getDate() != null ? row.getDate() : "");
            // Passing null to setOnClickListener does not undo the clickable flag that a section
            // bind set on this view, so setClickable(false) follows.
            viewHolder.linTop.setTag(null);
            viewHolder.linTop.setOnClickListener(null);
            viewHolder.linTop.setClickable(false);
        }
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtName);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtDate);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtStatus);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected static class ViewHolder extends BaseViewHolder {
        LinearLayout linTop;
        TextView txtName;
        TextView txtDate;
        TextView txtStatus;
        /**
         * Left padding of an attendee row, in pixels.
         */
        final int indent;

        ViewHolder(View view) {
            linTop = view.findViewById(R.id.linTop);
            txtName = view.findViewById(R.id.txtName);
            txtDate = view.findViewById(R.id.txtDate);
            txtStatus = view.findViewById(R.id.txtStatus);
            // This is 16 dp converted to pixels, worked out once per holder. At density 2.0 it is
            // 32.
            indent = (int) (16 * view.getResources().getDisplayMetrics().density);
        }
    }
}
