/*
 * Shows a list of courses as tappable text chips, painting the selected course with the theme's
 * top-bar color behind white text and every other course the other way round. Each chip carries
 * its Course as the view tag, so the single click listener passed in can read which course was
 * tapped. When there are one or two courses, each chip is also passed to Utilities.convertTOWidth
 * together with the course count.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class TeeSheetLocationAdapter extends RecyclerView.Adapter<TeeSheetLocationAdapter.TeeSheetLocationHolder> {
    private final Context context;

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * RecyclerView is notified; getItem allows it to be null but getItemCount reads its size
     * directly.
     */
    ArrayList<Course> mData;
    private final View.OnClickListener onClickListener;
    private final TeeSheetNewTheme teeSheetNewTheme;

    public TeeSheetLocationAdapter(ArrayList<Course> courses, Context context, View.OnClickListener listener, TeeSheetNewTheme teeSheetNewTheme) {
        this.context = context;
        this.mData = courses;
        this.onClickListener = listener;
        this.teeSheetNewTheme=teeSheetNewTheme;
    }

    /**
     * Returns null only when no list was supplied; an index outside the list still throws from
     * ArrayList.get.
     */
    public Course getItem(int i) {
        if (mData == null) return null;
        return mData.get(i);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final TeeSheetLocationHolder holder, int position) {
        try {
            Course data = mData.get(position);
            if (data.isSelected()) {
                // The TextView's existing background drawable is recolored in place rather than
                // replaced, so both states reuse the layout's own background.
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(),this.teeSheetNewTheme.getTeeSheetTopBarColor());
                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#ffffff");
            } else {
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), "#ffffff");

                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, this.teeSheetNewTheme.getTeeSheetTopBarColor());
            }
            holder.txtInfo.setText(data.getCourseName());
            // The tag is how the shared onClickListener identifies the course, by reading getTag()
            // on the clicked view.
            holder.txtInfo.setTag(data);
            holder.txtInfo.setOnClickListener(onClickListener);

            // With fewer than three courses, stretch each item to share the available width
            if (mData != null && mData.size() > 0 && mData.size() < 3) {
                Utilities.convertTOWidth(context, mData.size(), holder.txtInfo);
            }
        } catch (Exception e) {
            // Any failure while binding is logged and the recycled chip keeps whatever colors and
            // text it last showed.
            Utilities.log(e);
        }

    }

    @Override
    public TeeSheetLocationAdapter.TeeSheetLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_text_view, parent, false);
        return new TeeSheetLocationHolder(view);
    }


    public class TeeSheetLocationHolder extends RecyclerView.ViewHolder {

        TextView txtInfo;

        public TeeSheetLocationHolder(View itemView) {
            super(itemView);
            txtInfo = itemView.findViewById(R.id.txtInfo);
        }
    }


    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(TextView tv, Drawable background, String COLOR) {
        if (tv == null) {
            return;
        }
        try {

            // View.setBackground only exists from Jelly Bean (API 16), so older versions use the
            // deprecated setter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                tv.setBackgroundDrawable(background);
            } else {
                tv.setBackground(background);
            }
            tv.setTextColor(Color.parseColor(COLOR));
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

}
