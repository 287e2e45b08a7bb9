/*
 * Shows one person list of the tee time player picker; the type passed in says which list it is,
 * and decides the button text and whether a guest can be deleted. An item whose member type is 1
 * becomes a heading row and every other item a person row. The four views of a person row carry
 * the MemberBuddy as the tag and share the picker's listener. Use notifyChange after changing the
 * list so the callback hears whether the list is empty; removeItem edits the list without
 * notifying.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The list of a tee time player picker: buddies (type 0), members (1) or guests (3). A row shows
 * the person with a tick when picked, a button to invite the buddy or add the person as a buddy,
 * and, for one of the member's own guests, a delete icon; rows of member type 1 are headings.
 * Taps go to the picker, with the row's MemberBuddy as the tag.
 */
public class UserBinderTeeTime extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types are numbered apart from the TYPE_* values, which are compared with the list's
     * type.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_MEMBER = 2;
    private static final int TYPE_BUDDY = 0;
    private static final int TYPE_GUEST = 3;
    /**
     * Values of getShowInviteButton: 1 shows the button, 3 shows it as already invited, and any
     * other value hides it.
     */
    private static final int SHOW_INVITE_BUTTON = 1;
    private static final int DISABLE_INVITE_BUTTON = 3;

    private final ArrayList<MemberBuddy> members;
    private final View.OnClickListener listener;
    private final TeeSheetNewTheme theme;
    /**
     * Which list this adapter shows: 0 buddies, 3 guests, or another value for members.
     */
    private final int type;
    private final Drawable drawableChecked;
    private final Drawable drawableUnChecked;
    private final TeeTimeProperties teeTimeProperties;
    private final OnReceivedCallBack callBack;

    public UserBinderTeeTime(Context context, ArrayList<MemberBuddy> members, View.OnClickListener listener, TeeSheetNewTheme theme, int type,
                             Drawable drawableChecked, Drawable drawableUnChecked, TeeTimeProperties teeTimeProperties, OnReceivedCallBack callBack) {
        this.members = members;
        this.listener = listener;
        this.theme = theme;
        this.type = type;
        this.drawableChecked = drawableChecked;
        this.drawableUnChecked = drawableUnChecked;
        this.teeTimeProperties = teeTimeProperties;
        this.callBack = callBack;
    }

    /**
     * Redraws the list and tells the picker whether this list has anyone in it, with the list's
     * type, so it can show its search bar.
     */
    public void notifyChange() {
        notifyDataSetChanged();
        if (callBack != null) {
            // The callback gets true while the list has anyone in it, heading rows included,
            // together with the list's type.
            callBack.onReceived(!members.isEmpty(), type);
        }
    }

    /**
     * Out-of-range positions are ignored; nothing is notified, so call notifyChange afterwards.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < members.size()) {
            members.remove(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Member type 1 marks a heading, whose name is its text.
        return members.get(position).getMemberType() == 1 ? VIEW_TYPE_HEADER : VIEW_TYPE_MEMBER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.list_item_user_tee_time_header, parent, false));
        }
        return new MemberHolder(inflater.inflate(R.layout.list_item_user_tee_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberBuddy member = members.get(position);
        try {
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).txtHeading.setText(member.getName());
                BaseApplication.themeManager.applyCustomFontColor(((HeaderHolder) holder).txtHeading, theme.getTeeSheetTopBarColor());
                return;
            }
            MemberHolder memberHolder = (MemberHolder) holder;
            memberHolder.txtName.setText(member.getNameOfTeeSheet(teeTimeProperties));
            memberHolder.imgTick.setImageDrawable(member.isSelected() ? drawableChecked : drawableUnChecked);

            // One listener serves the row, the tick, the button and the delete icon, so it has to
            // tell them apart by the view.
            memberHolder.linRoot.setTag(member);
            memberHolder.imgTick.setTag(member);
            memberHolder.txtButton.setTag(member);
            memberHolder.imgDelete.setTag(member);
            memberHolder.linRoot.setOnClickListener(listener);
            memberHolder.imgTick.setOnClickListener(listener);
            memberHolder.txtButton.setOnClickListener(listener);
            memberHolder.imgDelete.setOnClickListener(listener);

            // The button invites a buddy to the booking, or adds a member or guest as a buddy.
            if (member.getShowInviteButton() == SHOW_INVITE_BUTTON || member.getShowInviteButton() == DISABLE_INVITE_BUTTON) {
                memberHolder.txtButton.setVisibility(View.VISIBLE);
                boolean invited = member.getShowInviteButton() == DISABLE_INVITE_BUTTON;
                // In the buddy list, 1 gives "Invite" and 3 gives "Invited", and the button stays
                // enabled either way. In other lists both give "Add Buddy", disabled at 3. Value 3
                // greys the text in every list.
                memberHolder.txtButton.setText(type == TYPE_BUDDY ? (invited ? "Invited" : "Invite") : "Add Buddy");
                memberHolder.txtButton.setEnabled(type == TYPE_BUDDY || !invited);
                BaseApplication.themeManager.applyCustomFontColor(memberHolder.txtButton, invited ? "#C0C0C0" : theme.getTeeSheetTopBarColor());
            } else {
                memberHolder.txtButton.setVisibility(View.GONE);
            }
            // Only the member's own guests can be deleted from the guest list.
            Member signedIn = Configuration.getInstance().getMember();
            // With no signed-in member, or no member id, no row counts as an own guest, so no
            // delete icon shows.
            boolean ownGuest = signedIn != null && signedIn.getMemberId() != null && member.getHostId() == signedIn.getMemberId();
            // The delete icon shows only in the guest list.
            memberHolder.imgDelete.setVisibility(type == TYPE_GUEST && ownGuest ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return members == null ? 0 : members.size();
    }

    /**
     * Heading rows hold just the text.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView txtHeading;

        HeaderHolder(View itemView) {
            super(itemView);
            txtHeading = itemView.findViewById(R.id.txtHeading);
        }
    }

    /**
     * A person row: the whole row and the tick both report picking, beside the button and delete
     * icon.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        final LinearLayout linRoot;
        final ImageView imgTick;
        final TextView txtName;
        final TextView txtButton;
        final ImageView imgDelete;

        MemberHolder(View itemView) {
            super(itemView);
            linRoot = itemView.findViewById(R.id.linRoot);
            imgTick = itemView.findViewById(R.id.imgTick);
            txtName = itemView.findViewById(R.id.txtName);
            txtButton = itemView.findViewById(R.id.txtButton);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
