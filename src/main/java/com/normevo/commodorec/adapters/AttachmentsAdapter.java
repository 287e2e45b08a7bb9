/*
 * Shows a list of email attachments as themed text rows, each a single TextView labelled with the
 * attachment's file name. The list handed to the constructor is kept and refilled in place by
 * addAll, which then redraws every row. Every row shares one click listener, which reads the
 * tapped AttachmentCampaign back from the view's tag. On each bind the row gets a rounded
 * background and the primary font colour, and the theme manager then restyles that background. Any
 * failure while styling or binding is logged, and the row is left partly bound.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.email.AttachmentCampaign;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.TeeSheetLocationHolder> {

    private final View.OnClickListener onClickListener;
    private final Context context;
    ArrayList<AttachmentCampaign> mData;

    public AttachmentsAdapter(ArrayList<AttachmentCampaign> items, Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.mData = items;
        this.onClickListener = onClickListener;
    }

    /**
     * Makes the background fill fully transparent, then recolours it with the theme's
     * font-background colour. It must run after setBackgroundDrawable so it edits the drawable
     * just assigned to the row. A failure, such as a missing theme entry, is only logged, and the
     * row keeps its earlier look.
     */
    private void createWhiteBorderShape(TextView txtBooking) {
        try {
            BaseApplication.themeManager.setShapeBackgroundColor(txtBooking.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(txtBooking.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.themeManager.applyBackgroundFontColor(txtBooking);
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row. Otherwise
     * the contents are replaced and the whole list is redrawn.
     */
    public void addAll(ArrayList<AttachmentCampaign> list) {
        if (list != null) {
            try {
                mData.clear();
                mData.addAll(list);
                notifyDataSetChanged();
            } catch (Exception e) {
                Utilities.log(e);

            }
        }
    }

    /**
     * Returns null only when the adapter was built without a list. A position outside the list
     * throws IndexOutOfBoundsException from the list itself.
     */
    public AttachmentCampaign getItem(int position) {
        if (mData == null) return null;
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // Needs the non-null list given to the constructor.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(TeeSheetLocationHolder holder, final int position) {
        try {
            AttachmentCampaign attachmentCampaign = mData.get(position);
            // The background is set again on every bind so a recycled row does not keep the
            // previous attachment's styling.
            Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.shape_cornered_white_transparent);

            String colors = BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
            setBackgroundDrawable(holder.txtInfo, drawable, colors);
            createWhiteBorderShape(holder.txtInfo);
            holder.txtInfo.setText(attachmentCampaign.getFileName());
            // The tag carries the whole AttachmentCampaign so the shared listener can tell which
            // attachment was tapped.
            holder.txtInfo.setTag(attachmentCampaign);
            holder.txtInfo.setOnClickListener(onClickListener);
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    @Override
    public TeeSheetLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text_view, parent, false);
        return new TeeSheetLocationHolder(view);
    }

    /**
     * Returns quietly for a null view. Uses setBackground from API 16 on and the older
     * setBackgroundDrawable below that. Color.parseColor throws IllegalArgumentException on a
     * malformed code, which the catch in onBindViewHolder logs.
     */
    public void setBackgroundDrawable(final TextView txtView, final Drawable bgDrawable, String FONT_COLOR) {
        if (txtView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            txtView.setBackgroundDrawable(bgDrawable);
        } else {
            txtView.setBackground(bgDrawable);
        }
        txtView.setTextColor(Color.parseColor(FONT_COLOR));
    }

    public class TeeSheetLocationHolder extends RecyclerView.ViewHolder {

        TextView txtInfo;
        LinearLayout linParentContainer;

        public TeeSheetLocationHolder(View itemView) {
            super(itemView);
            txtInfo = itemView.findViewById(R.id.txtInfo);

        }

    }
}
