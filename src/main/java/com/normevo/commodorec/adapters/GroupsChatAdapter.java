/*
 * Lists chat groups in a RecyclerView, each row showing the group's picture and name on
 * alternating background colors. The caller owns the backing list, which addAll and clear change
 * in place before refreshing the whole view. Group pictures load through Utilities with an S3
 * TransferUtility and bucket name. The adapter passes itself in as the OnReceivedCallBack, so a
 * later onReceived call redraws just that row. Each row is tagged with its GroupResponse and wired
 * to caller-supplied click and long-click listeners.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.model.chat.Constants;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.utils.RoundedTransform;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class GroupsChatAdapter extends RecyclerView.Adapter<GroupsChatAdapter.RecentChatHolder> implements OnReceivedCallBack {

    /**
     * Replaced by the constructor's argument, which addAll and clear then modify in place, so the
     * caller's list and this adapter share contents.
     */
    private List<GroupResponse> recentChats = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    private final TransferUtility transferUtility;
    private RoundedTransform roundedTransform;
    private final String nskey;
    private final String bucketName;
    private String LABEL_YOU = "You:";
    Gson gson = new Gson();

    public GroupsChatAdapter(Context mContext, List<GroupResponse> recentChats, View.OnClickListener listener, View.OnLongClickListener longClickListener, String nsKey, TransferUtility transferUtility, String bucketName) {
        this.recentChats = recentChats;
        this.mContext = mContext;
        this.listener = listener;
        this.nskey = nsKey;
        this.longClickListener = longClickListener;
        this.transferUtility = transferUtility;
        roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        Drawable drawable = Utilities.getDrawableForViews(mContext, R.drawable.ic_group_avatar);
        BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        this.bucketName = bucketName;
    }

    /**
     * Replaces the contents with list; a null or empty list simply empties the view. Failures are
     * logged rather than thrown.
     */
    public void addAll(ArrayList<GroupResponse> list) {
        try {
            if (list != null && !list.isEmpty()) {
                recentChats.clear();
                recentChats.addAll(list);
            } else {
                recentChats.clear();
            }
            // A full refresh is used because rows may have been both removed and added.
            notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Empties the shared list when there is one; notifyDataSetChanged runs even when it is null.
     */
    public void clear() {
        try {
            if (recentChats != null) {
                recentChats.clear();
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public int getItemCount() {
        if (recentChats != null) {
            return recentChats.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecentChatHolder holder, int position) {
        final GroupResponse data = recentChats.get(position);
        if (data != null) {
            try {
                // Odd positions get one fixed shade and even positions another. For example,
                // position 3 gives 3 % 2 == 1 and the "#eeeeee" background. Both cases are set
                // because holders are recycled.
                if (position % 2 == 1) {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // Groups whose picture is null or empty get the bundled group icon directly.
                if (data.getGroupPicture() != null && !data.getGroupPicture().isEmpty()) {
                    // The stored picture name is prefixed with the group chat root path. The
                    // adapter and position are passed so that a call back to onReceived refreshes
                    // this row, and ic_group serves as the placeholder.
                    Utilities.displayImageChatGroup(mContext, Constants.CHAT_FILE_ROOT_GROUP + data.getGroupPicture(), holder.profilePicture, transferUtility, this, position, R.drawable.ic_group, new RoundedCornersTransformation(20, 2), bucketName);
                } else {
                    Utilities.picasso(mContext).load(R.drawable.ic_group).into(holder.profilePicture);
                }

                holder.txtName.setText(data.getGroupName());
                // No status, last message or time is shown for groups, so those views are hidden
                // on every bind.
                holder.imgStatus.setVisibility(View.INVISIBLE);
                holder.txtLastMessage.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.GONE);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgArrowRight, BaseApplication.theme.getFontBackgroundColor());
                BaseApplication.themeManager.applyFontDisbledColor(holder.txtLastMessage);
                // The tag lets the shared click and long-click listeners find the tapped group.
                holder.linRoot.setTag(data);
                holder.linRoot.setOnClickListener(listener);
                holder.linRoot.setOnLongClickListener(longClickListener);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtLastMessage, "#989898");
                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTime, "#989898");
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    @Override
    public RecentChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_members, null);
        return new RecentChatHolder(view);
    }


    /**
     * Called with a row position; notifyItemChanged makes RecyclerView run onBindViewHolder again
     * for that row only.
     */
    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public class RecentChatHolder extends RecyclerView.ViewHolder {
        ImageView profilePicture, imgStatus, imgArrowRight;
        TextView txtName, txtTime, txtLastMessage, txtCount;
        RelativeLayout linRoot;

        public RecentChatHolder(View itemView) {
            super(itemView);
            linRoot = itemView.findViewById(R.id.linRoot);
            profilePicture = (ImageView) itemView.findViewById(R.id.profilePicture);
            imgStatus = (ImageView) itemView.findViewById(R.id.imgStatus);
            imgArrowRight = (ImageView) itemView.findViewById(R.id.imgArrowRight);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtLastMessage = (TextView) itemView.findViewById(R.id.txtLastMessage);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
        }
    }
}
