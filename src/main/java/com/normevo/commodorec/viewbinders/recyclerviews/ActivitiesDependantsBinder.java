/*
 * RecyclerView adapter that shows Member objects as rows with a name, a picture and a tick marking
 * whether each member is selected. Rows reuse a guest-list layout. The holder hides that layout's
 * delete icon and extra info area once, when it is created, and binding only fills in the name,
 * picture, tick and click handling. One click listener from the caller is shared by all rows and
 * finds the row's Member through the panel's tag.
 */
package com.normevo.commodorec.viewbinders.recyclerviews;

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
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ActivitiesDependantsBinder extends RecyclerView.Adapter<ActivitiesDependantsBinder.ReviewHolder> {
    ArrayList<Member> members;
    private final Context context;
    private final View.OnClickListener onClickListener;

    public ActivitiesDependantsBinder(ArrayList<Member> members, View.OnClickListener onClickListener, Context context) {
        this.members = members;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return members != null ? members.size() : 0;
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        Member member = members.get(position);
        // Null entries are skipped, so a recycled row keeps whatever the previous member left in
        // it.
        if (member != null) {
            holder.txtName.setText(member.getDisplayName());
            holder.linPanel.setOnClickListener(onClickListener);
            // The listener is the same object for every row, so the tag is what tells it which
            // member was tapped.
            holder.linPanel.setTag(member);
            // Picture loading needs a context; without one the image view keeps its earlier
            // content. A member with no picture passes null image info together with the
            // placeholder drawable.
            if (context != null) {
                Utilities.displayImage(context, member.getPictureImage() != null ? member.getPictureImage().getImageInfo() : null, holder.iconMemberPicture, R.drawable.image_placeholder);
            }
            boolean isSelected = member.isSelected();
            // INVISIBLE rather than GONE keeps the tick's space reserved, so the row layout does
            // not shift when the selection changes.
            holder.imgTick.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_my_guests, parent, false);
        return new ReviewHolder(view);
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtType, txtCharges;
        ImageView iconMemberPicture, imgDeleteGuest, imgTick;
        LinearLayout linParentDelete, linImageView, linOtherInfo, linPanel;


        public ReviewHolder(View itemView) {
            super(itemView);
            // If a lookup or theming step fails, the failure is logged and swallowed, and the
            // fields after that step stay null.
            try {
                txtName = (TextView) itemView.findViewById(R.id.txtName);
                txtType = (TextView) itemView.findViewById(R.id.txtType);
                txtCharges = (TextView) itemView.findViewById(R.id.txtCharges);
                iconMemberPicture = (ImageView) itemView.findViewById(R.id.iconMemberPicture);
                iconMemberPicture = (ImageView) itemView.findViewById(R.id.iconMemberPicture);
                imgDeleteGuest = (ImageView) itemView.findViewById(R.id.imgDeleteGuest);
                // The tick is the layout's move-forward image view, given a tick icon and the
                // primary font tint below.
                imgTick = (ImageView) itemView.findViewById(R.id.imgMoveForward);
                linParentDelete = (LinearLayout) itemView.findViewById(R.id.linParentDeleteB);
                linOtherInfo = (LinearLayout) itemView.findViewById(R.id.linOtherInfo);
                linPanel = (LinearLayout) itemView.findViewById(R.id.linPanel);

                imgDeleteGuest.setVisibility(View.GONE);
                linOtherInfo.setVisibility(View.GONE);
                imgTick.setImageResource(R.drawable.ic_white_tick);
                BaseApplication.themeManager.applyPrimaryFontColorForImageTint(imgTick);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }
}
