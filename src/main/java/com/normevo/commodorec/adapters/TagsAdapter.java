/*
 * Shows buddy tags as tappable text chips in a RecyclerView. An active tag is drawn as a dark
 * filled chip with white text, and an inactive one as a shaped chip with dark text. The adapter
 * works directly on the list given to the constructor: addAll and clear change that list in place
 * and then call notifyDataSetChanged so every chip is bound again. Each chip carries its BuddyTags
 * as tag and passes taps to the listener given to the constructor.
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
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.BuddisChatHolder> {
    /**
     * This empty list is replaced by the constructor's argument, which may be null. getItemCount
     * and clear allow for null, while addAll on a null list throws inside its try and is only
     * logged.
     */
    private List<BuddyTags> tagsList = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;

    public TagsAdapter(Context context, List<BuddyTags> list, View.OnClickListener callBack) {
        super();
        this.tagsList = list;
        mContext = context;
        listener = callBack;
    }

    /**
     * Replaces the contents with the given list. A null or empty argument just empties it, and in
     * every case the whole view is refreshed.
     */
    public void addAll(ArrayList<BuddyTags> list) {
        try {
            if (list != null && !list.isEmpty()) {
                tagsList.clear();
                tagsList.addAll(list);
            } else {
                tagsList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    @Override
    public int getItemCount() {
        return this.tagsList != null ? this.tagsList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final BuddisChatHolder holder, int position) {
        BuddyTags tagObj = this.tagsList.get(position);
        if (tagObj != null) {
            try {
                holder.txtInfo.setText(tagObj.getTagName());
                // Both branches set the background and text color, so a recycled chip does not
                // keep the look of the other state.
                if (tagObj.isActive()) {
                    BaseApplication.themeManager.setBackgroundColor(holder.txtInfo, "#323C47");
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#ffffff");
                } else {
                    // The inactive chip first gets a shape drawable and the theme's primary font
                    // color. The shape's colors and the text color are then overwritten with fixed
                    // values.
                    setBackgroundDrawable(holder.txtInfo, Utilities.getDrawableForViews(mContext, R.drawable.shape_cornered_white_transparent), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                    BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), "#00000000");
                    BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.txtInfo.getBackground(), "#323C47");
                    BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#323C47");
                }
                // The tag lets the shared listener find which BuddyTags was tapped.
                holder.txtInfo.setTag(tagObj);
                holder.txtInfo.setOnClickListener(listener);
            } catch (Exception ex) {
                try {
                    Utilities.log(ex);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        }
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text_view, null);


        return new BuddisChatHolder(view);
    }

    /**
     * Empties the list if there is one, and refreshes the view even when the list is null.
     */
    public void clear() {
        try {
            if (this.tagsList != null) {
                this.tagsList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public class BuddisChatHolder extends RecyclerView.ViewHolder {
        TextView txtInfo;

        public BuddisChatHolder(View view) {
            super(view);
            txtInfo = view.findViewById(R.id.txtInfo);
        }

    }


    /**
     * Below API 16 the background is set with setBackgroundDrawable, and from 16 on with
     * setBackground. An unparsable color string makes parseColor throw after the background is
     * already set, and the exception is only logged.
     */
    public void setBackgroundDrawable(TextView view, Drawable drawable, String textColor) {
        try {
            if (view != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackgroundDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }
                view.setTextColor(Color.parseColor(textColor));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


}
