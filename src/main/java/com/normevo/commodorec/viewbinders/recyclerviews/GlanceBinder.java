/*
 * RecyclerView adapter that lists MemberGlance items as rows that can be added or removed, with
 * one caller-supplied click listener shared by every row. Each row shows its glance type's name. A
 * type equal to TYPE_TOP shows a drag handle and a remove icon, and a type equal to TYPE_BOTTOM
 * hides the handle and shows an add icon. The add icon and the row's B panel both carry the
 * MemberGlance as their tag, so the listener can tell which item was tapped.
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
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.model.newdesign.home.AppGlanceType;
import com.normevo.commodorec.model.newdesign.home.MemberGlance;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class GlanceBinder extends RecyclerView.Adapter<GlanceBinder.GlanceHolder> {
    /**
     * These are the AppGlanceType.getType() values that bind tells apart.
     */
    public static final int TYPE_TOP = 1, TYPE_BOTTOM = 2;
    ArrayList<MemberGlance> glanceResponses;
    private final View.OnClickListener onClickListener;
    private int type;

    public GlanceBinder(Context context, ArrayList<MemberGlance> glanceResponses, View.OnClickListener onClickListener, int type) {
        this.glanceResponses = glanceResponses;
        this.onClickListener = onClickListener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return glanceResponses != null ? glanceResponses.size() : 0;
    }

    /**
     * Returns the same list object the adapter reads, not a copy, so callers that reorder or edit
     * it change what later binds show.
     */
    public ArrayList<MemberGlance> getList() {
        return glanceResponses;
    }


    @Override
    public void onBindViewHolder(GlanceHolder holder, int position) {
        MemberGlance memberGlance = glanceResponses.get(position);
        // Null items are skipped, so a recycled row keeps what was bound to it before.
        if (memberGlance != null) {
            holder.bind(memberGlance);
        }
    }

    @Override
    public GlanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_at_a_glance, parent, false);
        return new GlanceHolder(view);
    }

    public class GlanceHolder extends RecyclerView.ViewHolder {
        TextView txtGlanceName;
        ImageView imgAdd, imgDragDrop;
        LinearLayout linParentA, linParentB;
        View viewDivider;


        public GlanceHolder(View itemView) {
            super(itemView);
            txtGlanceName = (TextView) itemView.findViewById(R.id.txtGlanceName);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            imgDragDrop = (ImageView) itemView.findViewById(R.id.imgDragDrop);
            linParentA = (LinearLayout) itemView.findViewById(R.id.linParentA);
            linParentB = (LinearLayout) itemView.findViewById(R.id.linParentB);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            BaseApplication.themeManager.applyDividerColor(viewDivider);
            BaseApplication.themeManager.applyH2TextStyle(txtGlanceName);
            BaseApplication.themeManager.applyBackgroundFontColor(txtGlanceName);

        }

        public void bind(MemberGlance memberGlance) {
            try {
                AppGlanceType appGlanceType = memberGlance.getAppGlanceType();
                txtGlanceName.setText(appGlanceType.getName());

                imgAdd.setOnClickListener(onClickListener);
                linParentB.setOnClickListener(onClickListener);

                linParentB.setTag(memberGlance);
                imgAdd.setTag(memberGlance);

                // The remove icon is set first as the default, and only TYPE_BOTTOM replaces it
                // with the add icon. Any other type keeps the remove icon and leaves the drag
                // handle's visibility as a previous bind set it.
                imgAdd.setImageDrawable(Utilities.getDrawableForViews(imgAdd.getContext(), R.drawable.ic_glance_remove));
                if (appGlanceType.getType() == TYPE_TOP) {
                    imgDragDrop.setVisibility(View.VISIBLE);
                } else if (appGlanceType.getType() == TYPE_BOTTOM) {
                    imgDragDrop.setVisibility(View.GONE);
                    imgAdd.setImageDrawable(Utilities.getDrawableForViews(imgAdd.getContext(), R.drawable.ic_glance_add));
                }

                // The name's font color is set again here on every bind, after the constructor
                // already applied the background font color to the same text.
                BaseApplication.themeManager.applyCustomFontColor(txtGlanceName, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }
}
