/*
 * Lets the member choose sales items for one attendee of an event reservation and passes the
 * edited attendee back. onCreate parses the attendee from the JSON arguments. onViewCreated shows
 * the name and comments and adds one row per item through getItemRow, whose listeners change each
 * ItemDetail in place. The tick in the top bar copies the comment into the attendee and hands it
 * to the target fragment when that is an EventReservationScreen2FragmentExtended. It then goes
 * back in either case.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailstwo.EventReservationScreen2FragmentExtended;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.ItemDetail;
import com.normevo.commodorec.utils.Utilities;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The sales items of one attendee of an event reservation (Constants.KEY_EVENT_ATTENDEE, the
 * attendee as JSON): the member picks the items to charge to the attendee, the quantity of each
 * item that is not a head count, and a comment. The tick in the top bar hands the attendee back to
 * the reservation screen that opened this one (its target fragment) and returns to it.
 */
public class EventReservationSalesItemFragmentExtended extends BaseFragment {

    @BindView(R.id.txtAttendeeName)
    AnyTextView txtAttendeeName;
    @BindView(R.id.linItems)
    LinearLayout linItems;
    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;

    /**
     * Holds the ItemDetail objects that the rows edit, so every tick and quantity change is
     * already in it when the top-bar tick sends it back.
     */
    private Attendee attendee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            attendee = gson.fromJson(getArguments().getString(Constants.KEY_EVENT_ATTENDEE), Attendee.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_sales_items, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (attendee != null) {
            // Shown as last name, a space, then first name; a null first name is replaced by an
            // empty string.
            txtAttendeeName.setText(attendee.getLastName() + " " + (attendee.getFirstName() != null ? attendee.getFirstName() : ""));
            edtComments.setText(attendee.getComments());
            if (attendee.getItems() != null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Rows follow the order of the attendee's item list. With no item list, the
                // container stays empty.
                for (ItemDetail item : attendee.getItems()) {
                    linItems.addView(getItemRow(inflater, item));
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventReservationSalesItemFragmentExtended.class.getSimpleName());
    }

    /**
     * One item: a tick to choose it, its name and price, and for an item charged by quantity the
     * quantity with its minus and plus buttons.
     */
    private View getItemRow(LayoutInflater inflater, final ItemDetail item) {
        // Inflated with linItems as parent for its layout params but not attached, because
        // onViewCreated adds it.
        View row = inflater.inflate(R.layout.list_item_event_sales_item, linItems, false);
        final ImageView imgItemCheck = row.findViewById(R.id.imgItemCheck);
        TextView txtItemName = row.findViewById(R.id.txtItemName);
        TextView txtItemPrice = row.findViewById(R.id.txtItemPrice);
        final TextView txtQuantity = row.findViewById(R.id.txtQuantity);
        View linQuantity = row.findViewById(R.id.linQuantity);
        txtItemName.setText(item.getItemName());
        // The amount is price minus discount, prefixed by the client's unit from Configuration.
        // For example, price 25 with discount 5 shows the unit followed by 20 as formatted by
        // getFormattedDouble.
        txtItemPrice.setText(Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(item.getPrice() - item.getDiscount(), "00"));
        showChecked(imgItemCheck, item.isSelected());
        imgItemCheck.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            // Ticking an item charged by quantity that has quantity 0 raises it to 1, so a newly
            // ticked item never has quantity 0. Unticking leaves the quantity as it is.
            if (item.isSelected() && !item.isHeadCount() && item.getQuantity() == 0) {
                item.setQuantity(1);
                txtQuantity.setText(String.valueOf(item.getQuantity()));
            }
            showChecked(imgItemCheck, item.isSelected());
        });
        // Head-count items get no quantity controls; only their selection changes.
        if (item.isHeadCount()) {
            linQuantity.setVisibility(View.GONE);
        } else {
            txtQuantity.setText(String.valueOf(item.getQuantity()));
            row.findViewById(R.id.imgMinus).setOnClickListener(v -> {
                // Minus stops at 0, and reaching 0 also unticks the item. For example, 1 becomes 0
                // and unselected, while 3 becomes 2 and stays selected.
                if (item.getQuantity() > 0) {
                    item.setQuantity(item.getQuantity() - 1);
                    item.setSelected(item.getQuantity() > 0);
                    txtQuantity.setText(String.valueOf(item.getQuantity()));
                    showChecked(imgItemCheck, item.isSelected());
                }
            });
            row.findViewById(R.id.imgPlus).setOnClickListener(v -> {
                // Plus has no upper limit and always selects the item.
                item.setQuantity(item.getQuantity() + 1);
                item.setSelected(true);
                txtQuantity.setText(String.valueOf(item.getQuantity()));
                showChecked(imgItemCheck, true);
            });
        }
        return row;
    }

    private void showChecked(ImageView imageView, boolean checked) {
        setImageResource(imageView, checked ? R.drawable.ic_check_box_check : R.drawable.ic_check_box_un_checked);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Sales Items");
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick_small, v -> {
            if (attendee != null && getTargetFragment() instanceof EventReservationScreen2FragmentExtended) {
                // The comment field is read only at this point, so the comment travels with the
                // items only through this button. Without a matching target fragment nothing is
                // delivered, but the screen still goes back.
                attendee.setComments(getText(edtComments));
                ((EventReservationScreen2FragmentExtended) getTargetFragment()).onCallBacReceived(attendee);
            }
            onBackPressed();
        });
    }
}
