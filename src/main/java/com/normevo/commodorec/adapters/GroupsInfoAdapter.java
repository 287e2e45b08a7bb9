/*
 * Lists groups as rows that show a name beside a circle-cropped group image. It shares the
 * caller's list, which addAll and clear rewrite in place before refreshing. It passes itself to
 * Utilities.displayImageChatGroup as the OnReceivedCallBack, so onReceived can rebind a single
 * row. Only the name text view is tagged with its GroupResponse and wired to the caller's click
 * listener.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.utils.CircleTransform;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class GroupsInfoAdapter extends RecyclerView.Adapter<GroupsInfoAdapter.BuddisChatHolder> implements OnReceivedCallBack {

    /**
     * Overwritten by the constructor's list, shared with the caller; addAll and clear modify it in
     * place.
     */
    private List<GroupResponse> groupsList = new ArrayList<>();
    private Context mContext;
    private final CircleTransform roundedTransform;
    private final TransferUtility transferUtility;
    private final String bucketName;
    private final String nskey;

    View.OnClickListener listener;


    public GroupsInfoAdapter(Context mContext, List<GroupResponse> groupsList, View.OnClickListener listener, String nsKey, TransferUtility transferUtility, String bucketName) {
        this.groupsList = groupsList;
        this.mContext = mContext;
        this.listener = listener;
        roundedTransform = new CircleTransform();
        nskey = nsKey;
        this.transferUtility = transferUtility;
        this.bucketName = bucketName;
    }

    /**
     * Replaces all rows with list; a null or empty list empties the view, and failures are logged.
     */
    public void addAll(ArrayList<GroupResponse> list) {
        try {
            if (list != null && !list.isEmpty()) {
                groupsList.clear();
                groupsList.addAll(list);
            } else {
                groupsList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Empties the shared list when it is non-null, then refreshes all rows either way.
     */
    public void clear() {
        try {
            if (groupsList != null) {
                groupsList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public int getItemCount() {
        if (groupsList != null) {
            return groupsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final BuddisChatHolder holder, int position) {
        final GroupResponse data = groupsList.get(position);
        if (data != null) {
            try {
                holder.txtInfo.setText(data.getGroupName());
                // Only the text view gets the tag and listener, so taps on the image are not
                // routed to the listener.
                holder.txtInfo.setTag(data);
                holder.txtInfo.setOnClickListener(listener);
                // The picture name is passed without a root-path prefix. The image is cropped to a
                // circle, with ic_group as the fallback, and this adapter and position are passed
                // for the refresh callback.
                Utilities.displayImageChatGroup(mContext, data.getGroupPicture(), holder.imgGroup, transferUtility, this, position, R.drawable.ic_group, new CropCircleTransformation(), bucketName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#323C47");
            } catch (Exception ex) {
                // The logging call is wrapped again so that a failure inside Utilities.log cannot
                // escape onBindViewHolder.
                try {
                    Utilities.log(ex);
                } catch (Exception exception) {
                    Utilities.log(exception);
                }
            }
        }
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text_view_with_image, null);
        return new BuddisChatHolder(view);
    }


    /**
     * Rebinds only the given row. For example, position 4 makes RecyclerView call onBindViewHolder
     * for row 4 again, which restarts its image load.
     */
    @Override
    public void onReceived(Object object, int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {
        TextView txtInfo;
        ImageView imgGroup;

        public BuddisChatHolder(View itemView) {
            super(itemView);
            txtInfo = (TextView) itemView.findViewById(R.id.txtInfo);
            imgGroup = (ImageView) itemView.findViewById(R.id.imgGroup);
        }
    }

    /**
     * Sets a drawable background and a text color on a text view, and does nothing when the view
     * is null. Below API 16 setBackground is unavailable, so the older setBackgroundDrawable is
     * used. parseColor throws IllegalArgumentException for a string it cannot read, and that
     * exception is not caught here.
     */
    public void setBackgroundDrawable(TextView textView, Drawable drawable, String fontColor) {
        if (textView != null) {
            if (Build.VERSION.SDK_INT < 16) {
                textView.setBackgroundDrawable(drawable);
            } else {
                textView.setBackground(drawable);
            }
            textView.setTextColor(Color.parseColor(fontColor));
        }
    }
}
