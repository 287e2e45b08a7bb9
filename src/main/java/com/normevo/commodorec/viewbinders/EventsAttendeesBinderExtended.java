package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.ItemDetail;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds one attendee of an event reservation: the name (marked when on the waiting list), whether
 * it is an adult, a child or a guest, the charge of the items chosen for them, and a delete button
 * that hands the attendee to the listener as the button's tag.
 */
public class EventsAttendeesBinderExtended extends ViewBinder<Attendee> {
    private final View.OnClickListener listener;

    public EventsAttendeesBinderExtended(Activity activity, View.OnClickListener listener) {
        super(R.layout.list_item_event_attendee);
        this.listener = listener;
    }

    @Override
    public void bindView(Attendee attendee, int position, int viewType, View view, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // A missing first name leaves a trailing space, which the trim below removes.
        String name = attendee.getLastName() + " " + (attendee.getFirstName() != null ? attendee.getFirstName() : "");
        if (Constants.GUEST_STATUS_WAITING.equals(attendee.getGuestStatus())) {
            name = name + " (Waiting)";
        }
        viewHolder.txtName.setText(name.trim());
        // Type 2 means child whatever the guest flag says; otherwise the guest flag picks Guest or
        // Adult.
        viewHolder.txtType.setText(attendee.getType() == 2 ? "Child" : attendee.getIsGuest() ? "Guest" : "Adult");
        viewHolder.txtCharges.setText(Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(getCharges(attendee), "00"));
        // The attendee rides on the button's tag so the shared listener knows whom to delete; it
        // is reset on every bind so a recycled row never points at the previous attendee.
        viewHolder.imgDeleteGuest.setTag(attendee);
        viewHolder.imgDeleteGuest.setOnClickListener(listener);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtName);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtType);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtCharges);
        BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgDeleteGuest);
    }

    /**
     * The chosen items' price less their discount: a head-count item once, any other item by its
     * quantity.
     */
    private double getCharges(Attendee attendee) {
        double charges = 0;
        // No items list gives a charge of 0.
        if (attendee.getItems() != null) {
            for (ItemDetail item : attendee.getItems()) {
                // Unselected items, and non-head-count items with quantity 0 or less, add nothing.
                if (item.isSelected() && (item.isHeadCount() || item.getQuantity() > 0)) {
                    int quantity = item.isHeadCount() ? 1 : item.getQuantity();
                    // The discount comes off once per item, not per unit: price 12.50, quantity 3,
                    // discount 2 adds 35.50.
                    charges += item.getPrice() * quantity - item.getDiscount();
                }
            }
        }
        return charges;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtName;
        TextView txtType;
        TextView txtCharges;
        ImageView imgDeleteGuest;

        ViewHolder(View view) {
            txtName = view.findViewById(R.id.txtName);
            txtType = view.findViewById(R.id.txtType);
            txtCharges = view.findViewById(R.id.txtCharges);
            imgDeleteGuest = view.findViewById(R.id.imgDeleteGuest);
        }
    }
}
