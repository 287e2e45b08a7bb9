/*
 * Lists chat buddies as rows showing an avatar, a name and an online dot. Taps and long presses go
 * to listeners supplied by the owner, which find the BuddyResponse on the row's tag. The list
 * passed in is kept and changed in place by addAll and clear, and each of them redraws the whole
 * list. Binding shades alternate rows, picks a green or grey status icon, hides the last-message
 * and time views, and applies fixed font colours and the theme's icon tint. The constructor also
 * builds a RoundedTransform from the theme's divider colour and asks the theme manager to colour
 * the group avatar drawable.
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

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.RoundedTransform;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuddiesAdapter extends RecyclerView.Adapter<BuddiesAdapter.BuddisChatHolder> {
    private List<BuddyResponse> buddiesList = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    private RoundedTransform roundedTransform;
    private final ChatConfigurations chatConfigurations;

    public BuddiesAdapter(Context context, List<BuddyResponse> itemList, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, ChatConfigurations chatConfigurations) {
        this.buddiesList = itemList;
        this.mContext = context;
        this.listener = onClickListener;
        this.longClickListener = onLongClickListener;
        this.chatConfigurations = chatConfigurations;
        this.roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_group_avatar);
        String colors = BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
        BaseApplication.themeManager.getColoredDrawable(drawable, colors);
    }

    /**
     * A null or empty list clears every row. Otherwise the contents are replaced. The list is
     * redrawn in both cases.
     */
    public void addAll(ArrayList<BuddyResponse> list) {
        try {
            if (list != null && !list.isEmpty()) {
                buddiesList.clear();
                buddiesList.addAll(list);

            } else {
                buddiesList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Works on a null list too. The redraw still runs, and getItemCount then reports zero.
     */
    public void clear() {
        try {
            if (buddiesList != null) {
                buddiesList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return buddiesList != null ? buddiesList.size() : 0;
    }

    @Override
    public void onBindViewHolder(BuddisChatHolder holder, final int position) {
        // This lookup sits outside the try. A null item skips all binding, so that row keeps
        // whatever its recycled holder last showed.
        final BuddyResponse groupItem = buddiesList.get(position);
        if (groupItem != null) {
            try {
                // Zebra striping by position: 0 is white, 1 is #eeeeee, 2 is white again. Both
                // cases set the colour, so recycled rows never keep the wrong shade.
                if (position % 2 == 1) {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // Made visible on every bind so a recycled row always shows its status dot.
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.txtName.setText(groupItem.getName());
                // With no picture the placeholder replaces the previous image of a recycled holder.
                if (groupItem.getPicture() != null && groupItem.getPicture().getImageInfo() != null) {
                    Utilities.displayImage(mContext, groupItem.getPicture().getImageInfo(), holder.profilePicture, R.drawable.image_placeholder);
                } else {
                    holder.profilePicture.setImageResource(R.drawable.image_placeholder);
                }
                // Green only when the buddy is online and neither side has blocked the other. An
                // online buddy who blocked you shows grey.
                if (groupItem.isOnline() && !groupItem.isYouBlockedBuddy() && !groupItem.isBuddyBlockedYou()) {
                    holder.imgStatus.setImageResource(R.drawable.ic_circle_green);
                } else {
                    holder.imgStatus.setImageResource(R.drawable.ic_circle_grey);
                }

                BaseApplication.themeManager.applyIconsColorFilter(holder.imgArrowRight, BaseApplication.theme.getAccentColor());

                // The last-message and time views are always hidden in this list. The colours
                // applied to them below only matter if they are shown.
                holder.txtLastMessage.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.GONE);

                // The same BuddyResponse tag serves both the click listener and the long-click
                // listener.
                holder.linRoot.setTag(groupItem);
                holder.linRoot.setOnClickListener(listener);
                holder.linRoot.setOnLongClickListener(longClickListener);

                BaseApplication.themeManager.applyCustomFontColor(holder.txtLastMessage, "#989898");
                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTime, "#989898");

            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout params on the
        // row's root element.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_members, null);
        return new BuddisChatHolder(view);
    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {
        RelativeLayout linRoot;
        ImageView profilePicture;
        ImageView imgStatus;
        TextView txtName;
        TextView txtTime;
        TextView txtLastMessage;
        ImageView imgArrowRight;

        public BuddisChatHolder(View view) {
            super(view);
            linRoot = view.findViewById(R.id.linRoot);
            profilePicture = view.findViewById(R.id.profilePicture);
            imgStatus = view.findViewById(R.id.imgStatus);
            imgArrowRight = view.findViewById(R.id.imgArrowRight);
            txtName = view.findViewById(R.id.txtName);
            txtTime = view.findViewById(R.id.txtTime);
            txtLastMessage = view.findViewById(R.id.txtLastMessage);
        }
    }
}
