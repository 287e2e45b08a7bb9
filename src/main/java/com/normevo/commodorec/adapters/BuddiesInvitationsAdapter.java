/*
 * Shows pending friend and group invitations, each with the sender's name, picture, a description,
 * and accept and reject buttons. A group id above zero marks a group invitation, described as
 * "Wants you to join " plus the group name. Every other invitation gets a fixed friend label. Both
 * buttons share one click listener and carry the same InvitationResponse tag, so the listener must
 * tell them apart by the clicked view. addAll and clear change the constructor's list in place and
 * redraw every row.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.model.chat.InvitationResponse;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddiesInvitationsAdapter extends RecyclerView.Adapter<BuddiesInvitationsAdapter.BuddyHolder> {
    private List<InvitationResponse> invitationList = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    /**
     * LABEL_INVITATION_GROUP ends in a space because the group name is appended directly.
     */
    final String LABEL_INVITATION = "Wants to be your friend";
    final String LABEL_INVITATION_GROUP = "Wants you to join ";

    public BuddiesInvitationsAdapter(Context context, List<InvitationResponse> itemList, View.OnClickListener onClickListener) {
        this.invitationList = itemList;
        this.mContext = context;
        this.listener = onClickListener;
    }

    /**
     * A null or empty list clears the invitations. Otherwise the contents are replaced, and the
     * whole list is redrawn either way.
     */
    public void addAll(ArrayList<InvitationResponse> list) {
        try {
            if (list != null && !list.isEmpty()) {
                invitationList.clear();
                invitationList.addAll(list);

            } else {
                invitationList.clear();
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    /**
     * Handles a null list and still triggers a redraw.
     */
    public void clear() {
        try {
            if (invitationList != null) {
                invitationList.clear();
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return invitationList != null ? invitationList.size() : 0;
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, final int position) {
        try {
            final InvitationResponse invitationResponse = invitationList.get(position);
            if (invitationResponse != null) {
                // Resets the picture to the placeholder captured when the holder was built. A
                // recycled row whose sender has no picture then shows the placeholder, not the
                // previous sender's image.
                holder.imgViewBuddies.setImageDrawable(holder.placeholderDrawable);
                // A group id of 0 or below means a friend request. For a group named "Hikers" the
                // description reads "Wants you to join Hikers".
                if (invitationResponse.getGroupId() > 0) {
                    holder.txtName.setText(invitationResponse.getSenderName());
                    // A sender without a picture keeps the placeholder.
                    if (invitationResponse.getSenderPicture() != null) {
                        Utilities.displayImage(mContext, invitationResponse.getSenderPicture().getImageInfo(), holder.imgViewBuddies);
                    }
                    holder.txtDescription.setText(LABEL_INVITATION_GROUP + invitationResponse.getGroupName());
                    // The time view is hidden in both branches.
                    holder.txtTime.setVisibility(View.GONE);
                } else {
                    holder.txtName.setText(invitationResponse.getSenderName());
                    if (invitationResponse.getSenderPicture() != null) {
                        Utilities.displayImage(mContext, invitationResponse.getSenderPicture().getImageInfo(), holder.imgViewBuddies);
                    }
                    holder.txtDescription.setText(LABEL_INVITATION);
                    holder.txtTime.setVisibility(View.GONE);
                }


                // Listener and tag are set together on both buttons so a click always reaches the
                // listener with this row's invitation.
                holder.btnAccept.setOnClickListener(listener);
                holder.btnReject.setOnClickListener(listener);
                holder.btnAccept.setTag(invitationResponse);
                holder.btnReject.setTag(invitationResponse);

            }

            // Restyles the accept button on every bind with the palette's accent, primary and
            // divider colours, even when the item is null. The reject button keeps its layout
            // styling.
            BaseApplication.themeManager.setButtonBackground(holder.btnAccept, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(), BaseApplication.theme.getPalette().getDividerColor());
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the row root's layout params are not applied by the inflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitations, null);
        return new BuddyHolder(view);
    }

    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgViewBuddies;
        TextView txtName;
        TextView txtTime;
        TextView txtDescription;
        AnyButtonView btnAccept;
        AnyButtonView btnReject;
        Drawable placeholderDrawable;

        public BuddyHolder(View view) {
            super(view);
            imgViewBuddies = (ImageView) view.findViewById(R.id.imgViewBuddies);
            // Grabs the layout's initial image before any bind replaces it, so it can be restored
            // later. It is null if the image view is missing.
            placeholderDrawable = imgViewBuddies != null ? imgViewBuddies.getDrawable() : null;
            txtName = view.findViewById(R.id.txtName);
            txtTime = view.findViewById(R.id.txtTime);
            txtDescription = view.findViewById(R.id.txtDescription);
            btnAccept = view.findViewById(R.id.btnAccept);
            btnReject = view.findViewById(R.id.btnReject);
        }
    }
}
