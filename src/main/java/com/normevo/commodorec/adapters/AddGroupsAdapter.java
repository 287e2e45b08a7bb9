/*
 * Turns a flat list of GroupSearching rows into two kinds of row: a row whose isSection is true
 * gets the section layout with its heading, and every other row gets the member layout with photo,
 * name and check box. The adapter keeps the list it was given and changes it in place through
 * addAll and clear, so the screen and the adapter share one list. The box icon is drawn from the
 * member's isChecked flag on every bind, so a change to that flag shows once the screen calls a
 * notify method.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.model.chat.GroupSearching;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The member list of the create-group screen: section headers ("Buddies", "Members") and member
 * rows with a check box. A row and its check box carry the MemberBuddy as their tag and pass
 * taps to the click listener.
 */
public class AddGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns one of these per row and onCreateViewHolder maps it back to a
     * layout, so a new row kind needs a value here and a branch in both methods.
     */
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_MEMBER = 2;

    private final Context context;
    private final ArrayList<GroupSearching> items;
    private final View.OnClickListener onClickListener;

    /**
     * The list is kept as given, not copied, and is read without a null check by getItemCount,
     * addAll and clear, so it must not be null.
     */
    public AddGroupsAdapter(Context context, ArrayList<GroupSearching> items, View.OnClickListener onClickListener) {
        this.context = context;
        this.items = items;
        this.onClickListener = onClickListener;
    }

    public void addAll(ArrayList<GroupSearching> list) {
        // The screen hands over the whole row list on every page, so it replaces what is shown.
        if (list != items) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [Buddies header, member, member] gives the types 1, 2, 2.
        return items.get(position).isSection() ? VIEW_TYPE_SECTION : VIEW_TYPE_MEMBER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.list_item_group_member_section, parent, false));
        }
        return new MemberHolder(inflater.inflate(R.layout.list_item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupSearching item = items.get(position);
        try {
            if (holder instanceof SectionHolder) {
                ((SectionHolder) holder).txtSectionHeading.setText(item.getSectionName());
            } else {
                MemberHolder memberHolder = (MemberHolder) holder;
                MemberBuddy memberBuddy = item.getMemberBuddy();
                // The display name is used only when getName is null; an empty name is still shown
                // as it is.
                memberHolder.txtName.setText(memberBuddy.getName() != null ? memberBuddy.getName() : memberBuddy.getDisplayName());
                // The placeholder is set explicitly when there is no picture, so a recycled row
                // never keeps the previous member's photo.
                if (memberBuddy.getPicture() != null && memberBuddy.getPicture().getImageInfo() != null) {
                    Utilities.displayImage(context, memberBuddy.getPicture().getImageInfo(), memberHolder.imgMember, R.drawable.image_placeholder);
                } else {
                    memberHolder.imgMember.setImageResource(R.drawable.image_placeholder);
                }
                memberHolder.imgCheckBox.setImageResource(memberBuddy.isChecked() ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_unchecked);
                // Row and check box carry the same MemberBuddy and the same listener, so the
                // listener gets that member whichever of the two was tapped.
                memberHolder.linContent.setTag(memberBuddy);
                memberHolder.imgCheckBox.setTag(memberBuddy);
                memberHolder.linContent.setOnClickListener(onClickListener);
                memberHolder.imgCheckBox.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
            // A failing row is logged and left as far as it was bound; the rest of the list still
            // binds.
            Utilities.log(e);
        }
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final AnyTextView txtSectionHeading;

        SectionHolder(View itemView) {
            super(itemView);
            txtSectionHeading = itemView.findViewById(R.id.txtSectionHeading);
        }
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final LinearLayout linContent;
        final ImageView imgMember;
        final AnyTextView txtName;
        final ImageView imgCheckBox;

        MemberHolder(View itemView) {
            super(itemView);
            linContent = itemView.findViewById(R.id.linContent);
            imgMember = itemView.findViewById(R.id.imgMember);
            txtName = itemView.findViewById(R.id.txtName);
            imgCheckBox = itemView.findViewById(R.id.imgCheckBox);
        }
    }
}
