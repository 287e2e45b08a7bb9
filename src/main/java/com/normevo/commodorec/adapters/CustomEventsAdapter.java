/*
 * Feeds a ViewPager with one page per banner event, showing its image and name. instantiateItem
 * inflates a page and loads its image through Utilities when the event has nested image info and a
 * Picasso instance is available. It then styles the name, adds the page to the container and tags
 * it with its BannerEvent, so the shared click listener can tell which event was tapped.
 * addAllItems and clearList change the list and notify the pager, which then rebuilds its pages.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.model.newdesign.feed.BannerEvent;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CustomEventsAdapter extends PagerAdapter {

    private final View.OnClickListener listener;
    Context mContext;
    LayoutInflater mLayoutInflater;

    /**
     * Replaced by the caller's list in the constructor, so adding or clearing here also changes
     * that list.
     */
    private List<BannerEvent> events = new ArrayList<>();


    public CustomEventsAdapter(Context context, ArrayList<BannerEvent> events, View.OnClickListener listener) {
        this.mContext = context;
        this.events = events;
        this.listener = listener;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended, and the list is created
     * first if it is null.
     */
    public void addAllItems(List<BannerEvent> eventss) {
        if (eventss != null && !eventss.isEmpty()) {
            if (events == null) {
                events = new ArrayList<>();
            }
            events.addAll(eventss);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        if (events != null) {
            events.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        // The older View-based overload is left to the superclass.
        super.destroyItem(collection, position, view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem; the cast needs that layout's
        // root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return events == null ? 0 : events.size();
    }

    // -2: no page keeps its position, so all pages are rebuilt on every data change
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.list_item_home_pager_events, container, false);
        ImageView imageView = itemView.findViewById(R.id.imgBackground);
        ImageView imgBG = itemView.findViewById(R.id.imgBG);
        TextView txtEventName = itemView.findViewById(R.id.txtEventName);
        // An image is loaded only when both levels of image info are present and Utilities.picasso
        // returns an instance; otherwise the image views keep their layout content.
        if (events.get(position).getImageInfo() != null) {
            if (events.get(position).getImageInfo().getImageInfo() != null) {
                if (Utilities.picasso(mContext) != null) {
                    String url = Utilities.getEncryptedImageUrl(events.get(position).getImageInfo().getImageInfo());
                    Utilities.applyFeedImageProperty(mContext,url,imageView,imgBG,true);
                }
            }
        }

        txtEventName.setText(events.get(position).getName());
        // The page must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(itemView);

        BaseApplication.themeManager.applyH2TextStyle(txtEventName);
        BaseApplication.themeManager.applyCustomFontColor(txtEventName, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);

        itemView.setTag(events.get(position));
        itemView.setOnClickListener(listener);
        return itemView;
    }
}
