/*
 * Shows group participants, each with a name, a picture or placeholder, and an admin label when
 * participant status is 1. Tapping a row calls the supplied listener, with that MemberBuddy as the
 * view's tag. The constructor keeps the caller's list, and addAll changes it in place: a non-empty
 * batch is appended, while a null or empty one clears every row, then all rows redraw.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddyGroupParticipantsAdapter extends RecyclerView.Adapter<BuddyGroupParticipantsAdapter.BuddyHolder> {
    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * guards against that.
     */
    private List<MemberBuddy> participants=new ArrayList<>();
    View.OnClickListener listener;
    public BuddyGroupParticipantsAdapter(Context mContext , List<MemberBuddy> participants , View.OnClickListener listener) {
        this.participants = participants;
        this.mContext = mContext;
        this.listener=listener;
    }

    public void addAll(ArrayList<MemberBuddy> list){
        // Appends rather than replaces, so calling it twice with the same batch lists each
        // participant twice.
        if(list!=null && !list.isEmpty())
        participants.addAll(list);
        else
            participants.clear();
        notifyDataSetChanged();
    }
    	
    @Override
    public int getItemCount() {
        if (participants != null) {
            return participants.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, int position) {
        MemberBuddy buddy=participants.get(position);
        if(buddy!=null){
            holder.txtValue.setText(buddy.getFullName());
            // Without a picture the placeholder resource is set, which also clears an image left
            // by a recycled row.
            if(buddy.getPictureImage()!=null)
                Utilities.displayImage(mContext,buddy.getPictureImage().getImageInfo(), holder.imgLabel);
            else
                holder.imgLabel.setImageResource(R.drawable.ic_chat_place_holder);
            holder.linParent.setOnClickListener(listener);
            holder.linParent.setTag(buddy);
            // Only status 1 shows the admin label, in the theme's accent color; every other row
            // hides it, since holders are reused.
            if(buddy.getParticipantStatus() == 1) {
                holder.txtAdmin.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtAdmin,BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            }
            else
                holder.txtAdmin.setVisibility(View.GONE);
        }
    }

    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup patarent, int viewType) {
        View view = LayoutInflater.from(patarent.getContext()).inflate(R.layout.list_item_groups_participants, null);
        return new BuddyHolder(view);

    }
    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgLabel;
        TextView txtValue,txtAdmin;
        LinearLayout linParent;
        public BuddyHolder(View v) {
            super(v);
            imgLabel = (ImageView) v.findViewById(R.id.imgLabel);
            txtValue = (TextView) v.findViewById(R.id.txtValue);
            txtAdmin = (TextView) v.findViewById(R.id.txtAdmin);
            linParent = (LinearLayout) v.findViewById(R.id.linParent);
        }
    }
}
