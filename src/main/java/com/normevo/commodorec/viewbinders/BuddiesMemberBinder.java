/*
 * Fills one recycled roster row from a MemberBuddy, showing or hiding each optional part according
 * to the MemberProfileProperties given at construction and the member's own data. Each optional
 * view is set to VISIBLE or GONE on every bind, so a row does not keep the state of the member it
 * showed before. All tappable views share one listener and carry the same MemberBuddy as their
 * tag, so the listener has to tell from the view which part was tapped. The button's label and
 * enabled state come from bindBuddyAction, which maps the reference type.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds one member of the buddy roster: picture, name, email and phone as the roster properties
 * allow, a button for the buddy action the member's reference type calls for, and, for members
 * who are already buddies, a check box that picks them for a new group. Taps on the button, the
 * check box, the phone, the email and the picture go to the listener with the member as the
 * view's tag.
 */
public class BuddiesMemberBinder extends ViewBinder<MemberBuddy> {

    /**
     * Reference types of a roster member, as the buddy presenter sets them.
     */
    private static final int TYPE_NO_BUDDY = 0;
    private static final int TYPE_BUDDY = 1;
    private static final int TYPE_BLOCKED = 2;
    private static final int TYPE_REQUESTED = 3;
    private static final int TYPE_INVITED = 4;
    /**
     * Any reference type outside these six hides the button in bindBuddyAction.
     */
    private static final int TYPE_WAITING = 10;

    private final Context context;
    private final View.OnClickListener listener;
    private final MemberProfileProperties memberRoasterProperties;

    public BuddiesMemberBinder(Context context, View.OnClickListener onClickListener, MemberProfileProperties memberRoasterProperties) {
        // The row layout goes to ViewBinder, and the roster properties decide on every bind which
        // parts are shown.
        super(R.layout.list_item_member_roasters_buddies);
        this.context = context;
        this.listener = onClickListener;
        this.memberRoasterProperties = memberRoasterProperties;
    }

    @Override
    public void bindView(MemberBuddy item, int position, int viewType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        try {
            // The roster name is preferred, and the plain full name is used only when the roster
            // name is null.
            if (item.getRosterFullName() != null) {
                viewHolder.txtFamilyMemberName.setText(item.getRosterFullName());
            } else {
                viewHolder.txtFamilyMemberName.setText(item.getFullName());
            }

            if (memberRoasterProperties.isShowPicture()) {
                viewHolder.profilePicture.setVisibility(View.VISIBLE);
                // The placeholder is passed to the image loader, and it is set directly when there
                // is no image info, so a reused view drops the previous member's picture.
                if (item.getPicture() != null && item.getPicture().getImageInfo() != null) {
                    Utilities.displayImage(context, item.getPicture().getImageInfo(), viewHolder.profilePicture,
                            R.drawable.image_placeholder);
                } else {
                    viewHolder.profilePicture.setImageResource(R.drawable.image_placeholder);
                }
                viewHolder.profilePicture.setTag(item);
                viewHolder.profilePicture.setOnClickListener(listener);
            } else {
                viewHolder.profilePicture.setVisibility(View.GONE);
            }

            // The phone is shown only when the setting is one of the three phone kinds and the
            // number is non-empty; any other setting hides it. The text is always item.getPhone(),
            // whichever of the three kinds is chosen.
            if ((memberRoasterProperties.getShowPhone() == Constants.BUSINESS_PHONE
                    || memberRoasterProperties.getShowPhone() == Constants.CELL_PHONE
                    || memberRoasterProperties.getShowPhone() == Constants.HOME_PHONE)
                    && Utilities.notNullOrEmpty(item.getPhone())) {
                viewHolder.txtPhone.setVisibility(View.VISIBLE);
                viewHolder.txtPhone.setText(Utilities.getSpannableString(item.getPhone()));
                viewHolder.txtPhone.setTag(item);
                viewHolder.txtPhone.setOnClickListener(listener);
            } else {
                viewHolder.txtPhone.setVisibility(View.GONE);
            }

            if (memberRoasterProperties.isShowEmail() && Utilities.notNullOrEmpty(item.getEmail())) {
                viewHolder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
                viewHolder.txtFamilyMemberEmail.setText(Utilities.getSpannableString(item.getEmail()));
                viewHolder.txtFamilyMemberEmail.setTag(item);
                viewHolder.txtFamilyMemberEmail.setOnClickListener(listener);
            } else {
                viewHolder.txtFamilyMemberEmail.setVisibility(View.GONE);
            }

            bindBuddyAction(viewHolder.btnAdd, item);

            // Only buddies can be picked for a new group, so the box is hidden for every other
            // reference type.
            if (item.getReferenceType() == TYPE_BUDDY) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The tick is restored from the item on each bind, so the selection is kept in
                // MemberBuddy rather than in the reused view.
                viewHolder.checkBox.setChecked(item.isChecked());
                viewHolder.checkBox.setTag(item);
                viewHolder.checkBox.setOnClickListener(listener);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            BaseApplication.themeManager.applyBoldStyle(viewHolder.txtFamilyMemberName);
            BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtFamilyMemberName);
            BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtFamilyMemberEmail);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Labels the button with the action a tap takes: add a member who is no buddy, unfriend a
     * buddy, unblock a blocked member, cancel a sent request, accept a received one. While a
     * request waits for the server's answer the button is disabled.
     */
    private void bindBuddyAction(Button btnAdd, MemberBuddy item) {
        // Tag, listener and enabled state are reset before the switch because TYPE_WAITING
        // disables the button and views are reused. Without the reset, a later row could inherit a
        // disabled button.
        btnAdd.setTag(item);
        btnAdd.setOnClickListener(listener);
        btnAdd.setEnabled(true);
        switch (item.getReferenceType()) {
            case TYPE_NO_BUDDY:
                btnAdd.setText(R.string.str_roster_add_buddy);
                break;
            case TYPE_BUDDY:
                btnAdd.setText(R.string.str_roster_unfriend);
                break;
            case TYPE_BLOCKED:
                btnAdd.setText(R.string.str_roster_unblock);
                break;
            case TYPE_REQUESTED:
                btnAdd.setText(R.string.str_roster_cancel_request);
                break;
            case TYPE_INVITED:
                btnAdd.setText(R.string.str_roster_accept);
                break;
            case TYPE_WAITING:
                btnAdd.setText(R.string.str_roster_requested);
                btnAdd.setEnabled(false);
                break;
            // An unknown type, such as 5, hides the button and returns early, so the VISIBLE call
            // below is skipped.
            default:
                btnAdd.setVisibility(View.GONE);
                return;
        }
        // This is needed because a reused view may have been hidden by the default branch.
        btnAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected static class ViewHolder extends BaseViewHolder {
        ImageView profilePicture;
        TextView txtFamilyMemberName;
        TextView txtFamilyMemberEmail;
        TextView txtPhone;
        Button btnAdd;
        CheckBox checkBox;

        /**
         * Looks up the row's views once, when the holder is created, so bindView only sets values.
         */
        ViewHolder(View v) {
            profilePicture = v.findViewById(R.id.profilePicture);
            txtFamilyMemberName = v.findViewById(R.id.txtFamilyMemberName);
            txtFamilyMemberEmail = v.findViewById(R.id.txtFamilyMemberEmail);
            txtPhone = v.findViewById(R.id.txtPhone);
            btnAdd = v.findViewById(R.id.btnAdd);
            checkBox = v.findViewById(R.id.checkBox);
        }
    }
}
