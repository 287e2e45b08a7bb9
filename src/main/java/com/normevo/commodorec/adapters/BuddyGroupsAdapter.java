/*
 * Shows a mixed list of buddy groups and member buddies as rows, each with a picture, a name and a
 * mute-status icon. Each entry is turned into a displayable info object whose image and name fill
 * the row. The entry itself is stored as the row's tag, so the shared click listener can tell
 * which item was tapped. The list given to the constructor is the one the adapter reads and
 * changes, so addAll works on the caller's list.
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
import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.dao.buddy.BuddyGroupsInfo;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BuddyGroupsAdapter extends RecyclerView.Adapter<BuddyGroupsAdapter.BuddyHolder> {

    /**
     * The constructor replaces this empty list with the caller's list; getItemCount reports zero
     * if that list is null.
     */
    private List<Object> buddyGroups = new ArrayList<>();
    View.OnClickListener listener;
    private Context mContext;
    /**
     * Scratch fields that are overwritten on every bind; they hold the most recently bound entry,
     * not any particular row's entry.
     */
    MemberBuddy memberBuddy;
    BuddyGroup buddyGroup;
    BuddyGroupsInfo buddyGroupsInfo;

    public BuddyGroupsAdapter(Context mContext, List<Object> buddyGroups1, View.OnClickListener listener) {
        this.buddyGroups = buddyGroups1;
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Appends the given items, or empties the whole list when the argument is null or empty, then
     * redraws every row. For example, 3 items plus addAll of 2 gives 5, and a later addAll of an
     * empty list gives 0.
     */
    public void addAll(ArrayList<Object> notificationLoops) {
        if (notificationLoops != null && !notificationLoops.isEmpty()) {
            this.buddyGroups.addAll(notificationLoops);
        } else {
            this.buddyGroups.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return buddyGroups != null ? buddyGroups.size() : 0;
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, int position) {
        // Any entry that is not a BuddyGroup is cast to MemberBuddy, so the list may hold only
        // those two types.
        Object testLoop = buddyGroups.get(position);
        if (testLoop instanceof BuddyGroup) {
            holder.imgMic.setVisibility(View.VISIBLE);
            buddyGroup = (BuddyGroup) testLoop;
            buddyGroupsInfo = ((BuddyGroup) testLoop).convertToDisplayable();
            // A mute status of 1 selects the muted icon; any other value shows the speaker-on
            // icon.
            if(((BuddyGroup) testLoop).getMuteStatus() == 1){
                holder.imgMic.setImageResource(R.drawable.ic_volume_mute_white_24dp);
            }else{
                holder.imgMic.setImageResource(R.drawable.ic_volume_up_white_24dp);
            }
            BaseApplication.themeManager.applyIconsColorFilter(holder.imgMic, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else {
            memberBuddy = (MemberBuddy) testLoop;
            buddyGroupsInfo = ((MemberBuddy) testLoop).convertToDisplayable();
            holder.imgMic.setVisibility(View.VISIBLE);

            if(memberBuddy.getParticipantMuteStatus() == 1){
                holder.imgMic.setImageResource(R.drawable.ic_volume_mute_white_24dp);
            }else{
                holder.imgMic.setImageResource(R.drawable.ic_volume_up_white_24dp);
            }
        }
        // Without an image the view is cleared, so a recycled row does not keep another entry's
        // picture.
        if (buddyGroupsInfo.getImage() != null) {
            Utilities.displayImage(mContext, buddyGroupsInfo.getImage().getImageInfo(), holder.imgLabel);
        } else {
            holder.imgLabel.setImageDrawable(null);
        }
        holder.txtValue.setText(buddyGroupsInfo.getName());
        // The tag is the raw entry, a BuddyGroup or a MemberBuddy, which the click listener reads
        // back from the clicked view.
        holder.linParent.setTag(testLoop);
        holder.linParent.setOnClickListener(listener);
        // This tint runs for both kinds of entry, after the icon image has been set.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgMic, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

    }

    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied to the row.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_groups_buddies, null);

        return new BuddyHolder(itemView);
    }

    /**
     * Caches the row's views, which are looked up once per inflated row and reused on each rebind.
     */
    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgLabel, imgMic;
        TextView txtValue;
        LinearLayout linParent;

        public BuddyHolder(View view) {
            super(view);
            imgLabel = view.findViewById(R.id.imgLabel);
            imgMic = view.findViewById(R.id.imgMic);
            txtValue = view.findViewById(R.id.txtValue);
            linParent = view.findViewById(R.id.linParent);
        }
    }
}
