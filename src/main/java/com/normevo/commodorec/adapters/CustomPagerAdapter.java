/*
 * Feeds a ViewPager with one page per event, each showing a background image, name and description
 * on a themed header. instantiateItem chooses the image source by event type. Type 2 uses the
 * event's image URL when one is set, resized to a square, and otherwise uses the nested image
 * info; any other type uses only the nested image info. Each URL passes through
 * Utilities.getEncryptedImageUrl and loads through Picasso with a transparent placeholder, and
 * only when Utilities.picasso returns an instance. addAllItems and clearList change the list and
 * notify the pager.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.utils.Utilities;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    /**
     * Edge in pixels of the square that type-2 URL images are resized to before cropping.
     */
    private static final int MAX_SIZE = 600;
    Context mContext;

    LayoutInflater mLayoutInflater;
    /**
     * Replaced by the caller's list in the constructor, so adding or clearing here also changes
     * that list.
     */
    private List<EventExtended> events = new ArrayList<>();
    private final OnItemClickCallback callback;


    public CustomPagerAdapter(Context context, ArrayList<EventExtended> events, OnItemClickCallback callback) {
        this.mContext = context;
        this.events = events;
        this.callback = callback;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended, and the list is created
     * first if it is null.
     */
    public void addAllItems(List<EventExtended> eventss) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of list_item_home_pager to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return events == null ? 0 : events.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.list_item_home_pager, container, false);
        ImageView imageView = itemView.findViewById(R.id.imgBackground);
        TextView txtEventName = itemView.findViewById(R.id.txtEventName);
        TextView txtEventDescription = itemView.findViewById(R.id.txtEventDescription);

        if (!txtEventDescription.getText().toString().isEmpty()) {
            Utilities.applyMarquee(txtEventDescription);
        }

        TextView txtEventDate = itemView.findViewById(R.id.txtEventDate);
        LinearLayout linearLayout=itemView.findViewById(R.id.linPaymentDetailsH1Bg);
        // Only type 2 looks at the image URL; every other type goes to the nested-info branch
        // below.
        if (events.get(position).getType() == 2) {
            if (events.get(position).getImageUrl() != null) {
                if (Utilities.picasso(mContext) != null) {
                    String url = Utilities.getEncryptedImageUrl(events.get(position).getImageUrl());
                    // resize(600, 600) with centerCrop scales the image to fill the square and
                    // trims the overflow, so a 1200 by 800 source becomes 900 by 600 and keeps its
                    // middle 600 columns.
                    RequestCreator requestCreator = Utilities.picasso(mContext).load(url).resize(MAX_SIZE, MAX_SIZE).centerCrop();
                    // The transparent placeholder leaves the area empty until the download
                    // finishes.
                    requestCreator.placeholder(R.color.colorTransparent).into(imageView);
                }
            } else {
                if (Utilities.picasso(mContext) != null && events.get(position).getImageInfo() != null
                        && events.get(position).getImageInfo().getImageInfo() != null) {
                    // Type 2 with no URL loads the nested image info only when it is present.
                    String url = Utilities.getEncryptedImageUrl(events.get(position).getImageInfo().getImageInfo());
                    RequestCreator requestCreator = Utilities.picasso(mContext).load(url);
                    requestCreator.placeholder(R.color.colorTransparent).into(imageView);
                }
            }
        } else {
            // Events that are not type 2 ignore any image URL and load only from the nested image
            // info.
            if (events.get(position).getImageInfo() != null) {
                if (events.get(position).getImageInfo().getImageInfo() != null) {
                    String url = Utilities.getEncryptedImageUrl(events.get(position).getImageInfo().getImageInfo());
                    if (Utilities.picasso(mContext) != null) {
                        RequestCreator requestCreator = Utilities.picasso(mContext).load(url);
                        requestCreator.placeholder(R.color.colorTransparent).into(imageView);
                    }
                }
            }
        }


        txtEventName.setText(events.get(position).getName());
        txtEventDescription.setText(events.get(position).getDescription());
        // The page must be added to the container before it is returned, as PagerAdapter requires;
        // theming follows on the same views.
        container.addView(itemView);

        BaseApplication.themeManager.applyH2ViewStyle(linearLayout);
        BaseApplication.themeManager.applyH2TextStyle(txtEventName);
        BaseApplication.themeManager.applyB1TextStyle(txtEventDescription);
        BaseApplication.themeManager.applyPrimaryFontColor(txtEventDescription);

        return itemView;
    }
}
