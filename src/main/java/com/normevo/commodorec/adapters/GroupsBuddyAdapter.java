/*
 * Shows a list of BuddyGroup entries in a RecyclerView, one label row per group. Each row's
 * container is tagged with its group and wired to a click listener passed in by the caller, so
 * that listener reads the tapped group from the view's tag.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.buddy.BuddyGroup;

import java.util.ArrayList;

public class GroupsBuddyAdapter extends RecyclerView.Adapter<GroupsBuddyAdapter.GroupsHolder> {
    ArrayList<BuddyGroup> mData;
    private final Context context;
    private final View.OnClickListener onClickListener;

    public GroupsBuddyAdapter(ArrayList<BuddyGroup> mData, Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.mData = mData;
        this.onClickListener = onClickListener;
    }

    /**
     * Returns null when no list was given; otherwise the position must lie within the list's
     * bounds.
     */
    public BuddyGroup getItem(int position) {
        if (mData == null) return null;
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // Reads mData directly, so a non-null list is required before the RecyclerView asks for
        // the count.
        return this.mData.size();
    }

    @Override
    public void onBindViewHolder(GroupsHolder holder, int position) {
        BuddyGroup data = mData.get(position);

        holder.txtLbl.setText(data.getDisplayName());
        // The tag carries the group so the shared listener knows which one was tapped.
        holder.linParentContainer.setTag(data);
        holder.linParentContainer.setOnClickListener(onClickListener);
    }

    @Override
    public GroupsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attachToRoot false keeps the layout's own params while
        // leaving attachment to RecyclerView.
        final View view = layoutInflater.inflate(R.layout.list_item_groups_buddies, parent, false);
        return new GroupsHolder(view);
    }

    public class GroupsHolder extends RecyclerView.ViewHolder {
        TextView txtLbl;
        LinearLayout linParentContainer;

        public GroupsHolder(View itemView) {
            super(itemView);
            txtLbl = (TextView) itemView.findViewById(R.id.txtLbl);
            linParentContainer = (LinearLayout) itemView.findViewById(R.id.linParentContainer);

        }
    }

}
