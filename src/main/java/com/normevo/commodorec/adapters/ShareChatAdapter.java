/*
 * Lists buddies, groups and section headers in one RecyclerView for choosing share targets, with a
 * tick showing whether each entry is selected. getItemViewType picks the type from the runtime
 * class of each SocketResponseObj. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back and calls its bind. Both entry holders tag their root and
 * tick views with the item and send clicks to the one listener, which reads the tag to find the
 * tapped entry. Group pictures load with this adapter as the callback, and onReceived refreshes
 * the row at the reported position.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.HeadResponse;
import com.normevo.commodorec.model.chat.SocketResponseObj;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.RoundedTransform;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ShareChatAdapter extends RecyclerView.Adapter implements OnReceivedCallBack {

    /**
     * These values are the view types tested in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_RESPONSE_GROUP = 1;
    /**
     * Shared by every buddy and group row, both for taps on the row and for taps on its tick icon.
     */
    private final View.OnClickListener listener;
    /**
     * Read by reference on every count, type and bind call. Unlike getItemCount in the other list
     * adapters, this one has no null check, so the list must be non-null.
     */
    private List<SocketResponseObj> friendsGroupsList;
    private Context mContext;
    View.OnLongClickListener longClickListener;
    /**
     * Passed on to group picture loading together with the bucket name from chatConfigurations.
     */
    private final TransferUtility transferUtility;
    private final ChatConfigurations chatConfigurations;
    private static final int VIEW_TYPE_RESPONSE_FRIEND = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    /**
     * Built at construction from the values 50 and 3 and the theme's divider color.
     */
    private final RoundedTransform roundedTransform;
    /**
     * Tick images used by buddy rows only; group rows use fixed drawable resources instead.
     */
    private final Drawable drawableChecked;
    private final Drawable drawableUnChecked;


    public ShareChatAdapter(Context context, List<SocketResponseObj> friendsList, View.OnClickListener clickListener, ChatConfigurations chatConfigurationsObj, TransferUtility transferUtilityObj, Drawable drawableChecked, Drawable drawableUnChecked) {
        super();
        friendsGroupsList = friendsList;
        mContext = context;
        this.listener = clickListener;
        this.transferUtility = transferUtilityObj;
        this.chatConfigurations = chatConfigurationsObj;
        this.roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_group_avatar);
        BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        this.drawableChecked = drawableChecked;
        this.drawableUnChecked = drawableUnChecked;
    }


    @Override
    public int getItemCount() {
        return this.friendsGroupsList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        SocketResponseObj resObj = friendsGroupsList.get(i);
        // The holder was created for the type getItemViewType returned at this position, so each
        // cast below matches its holder class.
        int type = holder.getItemViewType();
        switch (type) {
            case VIEW_TYPE_RESPONSE_FRIEND: {
                ResponseHolder viewHolder = (ResponseHolder) holder;
                viewHolder.bind(resObj, i);
            }
            // Without this break, control would fall into the group case and cast the buddy holder
            // to GroupHolder.
            break;
            case VIEW_TYPE_RESPONSE_GROUP: {
                GroupHolder viewHolder = (GroupHolder) holder;
                viewHolder.bind(resObj, i);
            }
            break;
            case VIEW_TYPE_HEADER: {
                HeaderHolder viewHolder = (HeaderHolder) holder;
                viewHolder.bind(resObj, i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The friend, group and header view types get their holders; any other type returns null.
        if (viewType == VIEW_TYPE_RESPONSE_FRIEND) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_chat_members, viewGroup, false);
            return new ResponseHolder(view);
        } else if (viewType == VIEW_TYPE_RESPONSE_GROUP) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_chat_members, viewGroup, false);
            return new GroupHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_recent_heading_x1, viewGroup, false);
            return new HeaderHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
       // GroupResponse is tested first, then BuddyResponse. Every other object, null included,
       // becomes a header.
       SocketResponseObj object = friendsGroupsList.get(position);
        if (object instanceof GroupResponse) {
            return VIEW_TYPE_RESPONSE_GROUP;
        } else if (object instanceof BuddyResponse) {
            return VIEW_TYPE_RESPONSE_FRIEND;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }


    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private class ResponseHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtTime;
        TextView txtLastMessage;
        RelativeLayout linRoot;
        ImageView profilePicture, imgStatus;
        ImageView imgArrowRight;

        public ResponseHolder(View itemView) {
            super(itemView);

            linRoot = itemView.findViewById(R.id.linRoot);
            profilePicture = itemView.findViewById(R.id.profilePicture);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            imgArrowRight = itemView.findViewById(R.id.imgArrowRight);
            txtName = itemView.findViewById(R.id.txtName);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtLastMessage = itemView.findViewById(R.id.txtLastMessage);
        }

        void bind(SocketResponseObj response, int i) {
            try {
                // A null item casts to null and skips binding, so the holder keeps its previous
                // content. An item of another class throws here and the exception is logged.
                BuddyResponse friendResponse = (BuddyResponse) response;
                if (friendResponse != null) {
                    // Buddy rows hide the status icon, last message and time, and show only the
                    // picture, name and tick.
                    imgStatus.setVisibility(View.GONE);
                    txtName.setText(friendResponse.getName());
                    // Without a picture the placeholder is shown, so a recycled holder does not
                    // keep another buddy's photo.
                    if (friendResponse.getPicture() != null && friendResponse.getPicture().getImageInfo() != null) {
                        Utilities.displayImage(mContext, friendResponse.getPicture().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                    } else {
                        profilePicture.setImageResource(R.drawable.image_placeholder);
                    }
                    txtLastMessage.setVisibility(View.GONE);
                    txtTime.setVisibility(View.GONE);
                    linRoot.setTag(response);
                    imgArrowRight.setTag(response);
                    linRoot.setOnClickListener(listener);
                    imgArrowRight.setOnClickListener(listener);
                    // Selection is read from the item on every bind. After isSelected changes
                    // elsewhere, the tick updates only once the row is bound again.
                    if (friendResponse.isSelected()) {
                        imgArrowRight.setImageDrawable(drawableChecked);
                    } else {
                        imgArrowRight.setImageDrawable(drawableUnChecked);
                    }
                    // These colors are fixed hex values; of the theme calls here, only the name's
                    // H2 text style comes from the theme.
                    BaseApplication.themeManager.applyCustomFontColor(txtLastMessage, "#989898");
                    BaseApplication.themeManager.applyH2TextStyle(txtName);
                    BaseApplication.themeManager.applyCustomFontColor(txtName, "#323C47");
                    BaseApplication.themeManager.applyCustomFontColor(txtTime, "#989898");
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    private class GroupHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtTime;
        TextView txtLastMessage;
        RelativeLayout linRoot;
        ImageView profilePicture, imgStatus;
        ImageView imgArrowRight;

        public GroupHolder(View itemView) {
            super(itemView);

            linRoot = itemView.findViewById(R.id.linRoot);
            profilePicture = itemView.findViewById(R.id.profilePicture);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            imgArrowRight = itemView.findViewById(R.id.imgArrowRight);
            txtName = itemView.findViewById(R.id.txtName);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtLastMessage = itemView.findViewById(R.id.txtLastMessage);
        }

        public void bind(SocketResponseObj response, int position) {
            try {
                GroupResponse groupResponse = (GroupResponse) response;
                if (groupResponse != null) {
                    // Odd positions such as 1 or 3 get light grey and even ones such as 0 or 2 get
                    // white. Setting both cases stops a recycled row from keeping the other shade.
                    // The position counts headers and buddies too, so the shading follows list
                    // position, not group order.
                    if (position % 2 == 1) {
                        linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                    } else {
                        linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    imgStatus.setVisibility(View.VISIBLE);
                    txtName.setText(groupResponse.getGroupName());
                    // A null or empty picture value falls back to the plain group icon, so a
                    // recycled row never keeps another group's image.
                    if (groupResponse.getGroupPicture() != null && !groupResponse.getGroupPicture().isEmpty()) {
                        // This adapter is passed as the callback with the position so onReceived
                        // can refresh the row when the download ends; 20 and 2 are passed to RoundedCornersTransformation.
                        Utilities.displayImageChatGroup(mContext, groupResponse.getGroupPicture(), profilePicture, transferUtility, ShareChatAdapter.this, position, R.drawable.ic_group, new RoundedCornersTransformation(20, 2), chatConfigurations.getBucketName());
                    } else {
                        profilePicture.setImageResource(R.drawable.ic_group);
                    }
                    imgStatus.setVisibility(View.GONE);
                    txtLastMessage.setVisibility(View.GONE);
                    txtTime.setVisibility(View.GONE);
                    linRoot.setTag(response);
                    imgArrowRight.setTag(response);
                    linRoot.setOnClickListener(listener);
                    imgArrowRight.setOnClickListener(listener);
                    // Unlike buddy rows, group rows take the tick from fixed drawable resources
                    // rather than from the drawables given to the constructor.
                    if (groupResponse.isSelected()) {
                        imgArrowRight.setImageResource(R.drawable.ic_tick_checked);
                    } else {
                        imgArrowRight.setImageResource(R.drawable.ic_tick_un_checked);
                    }
                    BaseApplication.themeManager.applyCustomFontColor(txtLastMessage, "#989898");
                    BaseApplication.themeManager.applyH2TextStyle(txtName);
                    BaseApplication.themeManager.applyCustomFontColor(txtName, "#323C47");
                    BaseApplication.themeManager.applyCustomFontColor(txtTime, "#989898");
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout linTopOneH1;
        AnyTextView lblRecent;

        HeaderHolder(View itemView) {
            super(itemView);

            linTopOneH1 = itemView.findViewById(R.id.linTopOneH1);
            lblRecent = itemView.findViewById(R.id.lblRecent);
        }

        /**
         * Shows the header's name left-aligned and vertically centred, styled bold with the
         * theme's secondary font and background colors. The position argument is not used.
         */
        void bind(SocketResponseObj response, int position) {
            try {
                HeadResponse headResponse = (HeadResponse) response;
                if (headResponse != null) {
                    lblRecent.setText(headResponse.getName());
                    lblRecent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    BaseApplication.themeManager.applyH2TextStyle(lblRecent);
                    BaseApplication.themeManager.applyBoldStyle(lblRecent);
                    BaseApplication.themeManager.applySecondaryFontColor(lblRecent);
                    BaseApplication.themeManager.applySecondaryColor(linTopOneH1);
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }
}
