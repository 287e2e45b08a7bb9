/*
 * Lists the members of a chat group, each with a picture, a name and one action button whose
 * meaning depends on adapter state. Five values decide, row by row, whether the button is hidden,
 * a disabled "Admin" label, or an active action: the viewer's member id, the creator id, admin
 * mode (isAdmin), the makeAdmin label choice and makingGroupCreator. Button and row clicks go to
 * the same listener with the same GroupRecipient tag, so the listener separates them by the
 * clicked view. Only addAdmin, addAll and clear redraw the list. The plain setters change state
 * only, and rows pick up the change on their next bind.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.model.chat.GroupRecipient;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BuddiesListAdapter extends RecyclerView.Adapter<BuddiesListAdapter.BuddisChatHolder> {
    private List<GroupRecipient> buddiesList = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Admin mode. While false, the action button is hidden on every row unless makingGroupCreator
     * is set.
     */
    private boolean isAdmin;
    private final int creatorId;
    /**
     * The viewing member, compared with creatorId and with each recipient's id during binding.
     */
    private int memberId;
    /**
     * Picks the active button label: true gives "Make Admin", false gives "Remove".
     */
    private boolean makeAdmin;
    private boolean makingGroupCreator;

    /**
     * ownerId becomes memberId. makingGroupCreator is fixed for the adapter's lifetime.
     */
    public BuddiesListAdapter(Context context, List<GroupRecipient> itemList, View.OnClickListener onClickListener, int creatorId, int ownerId, boolean makingGroupCreator) {
        this.buddiesList = itemList;
        this.mContext = context;
        this.listener = onClickListener;
        this.creatorId = creatorId;
        setMemberId(ownerId);
        this.makingGroupCreator = makingGroupCreator;
    }

    /**
     * Turns admin mode on and redraws, so the buttons appear right away. setAdmin alone does not
     * redraw.
     */
    public void addAdmin(){
        try {
            setAdmin(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);

        }
    }
    /**
     * A null or empty list clears every member. Otherwise the contents are replaced and the list
     * is redrawn.
     */
    public void addAll(ArrayList<GroupRecipient> list) {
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
        return buddiesList != null ? buddiesList.size() : 0;
    }

    @Override
    public void onBindViewHolder(BuddisChatHolder holder, final int position) {

        // A null item skips binding, so a recycled holder keeps its old content.
        final GroupRecipient groupItem = buddiesList.get(position);
        if (groupItem != null) {
            try {

                // The suffix is added with no space: a member named "Ann" shows as "Ann(Admin)".
                if (groupItem.isAdmin()) {
                    holder.txtName.setText(groupItem.getRecipientName() + "(Admin)");
                } else {
                    holder.txtName.setText(groupItem.getRecipientName());
                }

                if (groupItem.getRecipientPicture() != null && groupItem.getRecipientPicture().getImageInfo() != null) {
                    // The placeholder path's MULTIPLY color filter is cleared for a real picture.
                    holder.profilePicture.clearColorFilter();
                    Utilities.displayImage(mContext, groupItem.getRecipientPicture().getImageInfo(), holder.profilePicture, R.drawable.ic_chat_place_holder, new CropCircleTransformation());
                } else {
                    // With no picture, the placeholder is dimmed by multiplying it with the
                    // disabled colour.
                    holder.profilePicture.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDisabled), PorterDuff.Mode.MULTIPLY);
                    holder.profilePicture.setImageResource(R.drawable.ic_chat_place_holder);
                }
                // Viewer is the creator. With admin mode off the button is hidden. On the viewer's
                // own row it is a disabled "Admin" label. On other rows it is an enabled "Make
                // Admin" or "Remove" action.
                if (getMemberId() == creatorId) {
                    if (!isAdmin()){
                        holder.btnAdmin.setVisibility(View.GONE);
                    }else if (groupItem.getRecipientId()==getMemberId()){
                        holder.btnAdmin.setVisibility(View.VISIBLE);
                        holder.btnAdmin.setEnabled(false);
                        holder.btnAdmin.setText("Admin");
                    }else {
                        holder.btnAdmin.setVisibility(View.VISIBLE);
                        holder.btnAdmin.setEnabled(true);
                        holder.btnAdmin.setText(isMakeAdmin() ? "Make Admin" : "Remove");
                        holder.btnAdmin.setTag(groupItem);
                        holder.btnAdmin.setOnClickListener(listener);
                    }
                } else {
                    // Viewer is not the creator. The button is hidden with admin mode off and on
                    // the viewer's own row. Other rows get the "Make Admin" or "Remove" action.
                    if (!isAdmin()){
                        holder.btnAdmin.setVisibility(View.GONE);
                    }else if (groupItem.getRecipientId()==getMemberId()){
                        holder.btnAdmin.setVisibility(View.GONE);
                    }else {
                        holder.btnAdmin.setVisibility(View.VISIBLE);
                        holder.btnAdmin.setText(isMakeAdmin() ? "Make Admin" : "Remove");
                        holder.btnAdmin.setTag(groupItem);
                        holder.btnAdmin.setOnClickListener(listener);
                    }
                }


                // Creator-transfer mode overrides every choice above. It shows an enabled "Make
                // Creator" button on each row, including the viewer's own.
                if (makingGroupCreator) {
                    holder.btnAdmin.setVisibility(View.VISIBLE);
                    holder.btnAdmin.setEnabled(true);
                    holder.btnAdmin.setText("Make Creator");
                    holder.btnAdmin.setOnClickListener(listener);
                    holder.btnAdmin.setTag(groupItem);
                }

                // A tap anywhere on the row also reaches the shared listener with this member as
                // the tag.
                holder.linParent.setTag(groupItem);
                holder.linParent.setOnClickListener(listener);

                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.btnAdmin, "#323C47");
            } catch (Exception e) {
                Utilities.log(e);

            }

        }
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's XML layout params are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_groups_buddies, null);
        return new BuddisChatHolder(view);
    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {
        LinearLayout linParent;
        ImageView profilePicture;
        TextView txtName;
        AnyButtonView btnAdmin;

        public BuddisChatHolder(View view) {
            super(view);
            linParent = view.findViewById(R.id.linParent);
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            txtName = view.findViewById(R.id.txtName);
            btnAdmin = view.findViewById(R.id.btnAdmin);
        }
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Changes state only. Callers must redraw, for example with notifyDataSetChanged, or use
     * addAdmin instead.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isMakeAdmin() {
        return makeAdmin;
    }

    /**
     * The new label appears only on rows bound after this call, since there is no redraw here.
     */
    public void setMakeAdmin(boolean makeAdmin) {
        this.makeAdmin = makeAdmin;
    }

    public int getMemberId() {
        return memberId;
    }

    /**
     * Existing rows keep their button state until they are bound again.
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
