/*
 * Binds each Feed into one layout: its title, a relative posting time, an optional short
 * description and an optional picture. The description and picture views are hidden when there is
 * nothing to show and made visible again otherwise, because holders are recycled across rows.
 * addAll appends to the list given to the constructor and does not notify, so the caller must call
 * a notify method after it. Text styles and colors do not depend on the item and are set once when
 * a holder is made.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The club's announcements on the home screen: each row shows an announcement's title, when it
 * was posted, its short description and its picture, and carries the announcement as the tag the
 * click listener opens.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementHolder> {
    private final ArrayList<Feed> feeds;
    private final Context context;
    private final View.OnClickListener clickListener;
    /**
     * The server's current time, against which the posting times are told as "2 hours ago".
     */
    private final String currentDateTime;

    public AnnouncementAdapter(ArrayList<Feed> feeds, Context context, View.OnClickListener clickListener, String currentDateTime) {
        this.feeds = feeds;
        this.context = context;
        this.clickListener = clickListener;
        this.currentDateTime = currentDateTime;
    }

    /**
     * Appends rather than replaces, and a null list is ignored; new rows appear only after the
     * caller notifies the adapter.
     */
    public void addAll(ArrayList<Feed> announcements) {
        if (announcements != null) {
            feeds.addAll(announcements);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return feeds != null ? feeds.size() : 0;
    }

    @Override
    public void onBindViewHolder(AnnouncementHolder holder, int position) {
        try {
            Feed feed = feeds.get(position);
            holder.txtTop.setText(feed.getTitle());
            // The time is measured against currentDateTime, fixed when the adapter was made, so
            // the shown ages do not advance while the list stays up.
            holder.txtBottom.setText(Utilities.convertToPostTime(currentDateTime, feed.getModifiedDateStr()));
            if (Utilities.notNullOrEmpty(feed.getShortDesc())) {
                holder.txtDescription1.setVisibility(View.VISIBLE);
                holder.txtDescription1.setText(feed.getShortDesc());
            } else {
                holder.txtDescription1.setVisibility(View.GONE);
            }
            // A picture is shown only for a non-empty path that isImage accepts; any other file
            // leaves the picture hidden.
            if (Utilities.notNullOrEmpty(feed.getFilePath()) && Utilities.isImage(feed.getFilePath())) {
                // A path containing "http" anywhere is used as given; any other path is taken as
                // relative and prefixed with the application root, for example root +
                // "/files/a.jpg".
                String url = feed.getFilePath().contains("http") ? feed.getFilePath() : Utilities.getApplicationRoot() + feed.getFilePath();
                holder.imgFeed.setVisibility(View.VISIBLE);
                Utilities.displayImage(context, url, holder.imgFeed, R.drawable.ic_image_place_holder);
            } else {
                holder.imgFeed.setVisibility(View.GONE);
            }
            // The tag and listener go on the row's RelativeLayout, so a tap anywhere on the row
            // reaches the listener with this Feed.
            holder.relAnnouncement.setTag(feed);
            holder.relAnnouncement.setOnClickListener(clickListener);
        } catch (Exception e) {
            // A failing row is logged and the others still bind.
            Utilities.log(e);
        }
    }

    @Override
    public AnnouncementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_announcement, parent, false);
        return new AnnouncementHolder(view);
    }

    public class AnnouncementHolder extends RecyclerView.ViewHolder {
        RelativeLayout relAnnouncement;
        ImageView imgFeed;
        TextView txtTop;
        TextView txtBottom;
        TextView txtDescription1;

        public AnnouncementHolder(View itemView) {
            super(itemView);
            relAnnouncement = itemView.findViewById(R.id.relAnnouncement);
            imgFeed = itemView.findViewById(R.id.imgFeed);
            txtTop = itemView.findViewById(R.id.txtTop);
            txtBottom = itemView.findViewById(R.id.txtBottom);
            txtDescription1 = itemView.findViewById(R.id.txtDescription1);
            // Styling happens here once per holder, not on every bind, since it is the same for
            // all rows.
            BaseApplication.themeManager.applyH2TextStyle(txtTop);
            BaseApplication.themeManager.applyBoldStyle(txtTop);
            BaseApplication.themeManager.applyCustomFontColor(txtTop, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            BaseApplication.themeManager.applyCustomFontColor(txtBottom, "#60000000");
            BaseApplication.themeManager.applyB1TextStyle(txtDescription1);
            BaseApplication.themeManager.applyCustomFontColor(txtDescription1, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
        }
    }
}
