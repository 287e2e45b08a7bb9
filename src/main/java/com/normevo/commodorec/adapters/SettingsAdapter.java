/*
 * Shows a list of AppSetting rows in a RecyclerView, each with its name, a themed divider and a
 * chevron icon, and passes taps on a row to the click listener given to the constructor. The
 * adapter keeps the list by reference and reads it at bind time. onCreateViewHolder inflates the
 * row layout, SettingsHolder looks up its views once, and onBindViewHolder then fills them for
 * each position. Only a row whose name matches Constants.SETTINGS_APP_INFO can expand to show an
 * extra info panel, and that depends on the item's expanded flag.
 */
package com.normevo.commodorec.adapters;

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
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.model.AppSetting;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsHolder> {
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    private List<AppSetting> settingsListItem;
    View.OnClickListener listener;

    public SettingsAdapter(Context context, List<AppSetting> settingList, View.OnClickListener callBack) {
        super();
        this.settingsListItem = settingList;
        mContext = context;
        listener = callBack;
    }

    @Override
    public int getItemCount() {
        return this.settingsListItem != null ? this.settingsListItem.size() : 0;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        try {
            AppSetting misData = settingsListItem.get(position);
            if (misData != null) {
                holder.txtSettingsName.setText(misData.getName());
                // The tag carries the AppSetting, so the shared listener learns which row was
                // tapped by reading the clicked view's tag.
                holder.linParentB.setTag(misData);
                // The name match ignores case. A null name throws here and is caught below, which
                // leaves the row partly bound.
                if (misData.getName().equalsIgnoreCase(Constants.SETTINGS_APP_INFO)) {
                    holder.bind(misData);
                } else {
                    // Every other row resets the icon and hides the panel, because a recycled
                    // holder may have last shown the expanded app-info row.
                    holder.imgClick.setImageResource(R.drawable.ic_chevron_right_white_24dp);
                    holder.linParentC.setVisibility(View.GONE);
                }
                holder.linParentB.setOnClickListener(listener);
                BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
                BaseApplication.themeManager.applyB1TextStyle(holder.txtSettingsName);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            }
        } catch (Exception ex) {
            // Any exception while binding is logged and swallowed, so a bad item leaves whatever
            // the holder last showed instead of stopping the list.
            Utilities.log(ex);
        }
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings, null);

        return new SettingsHolder(view);
    }

    public class SettingsHolder extends RecyclerView.ViewHolder {
        TextView txtSettingsName;
        LinearLayout linParentB, linParentC;
        TextView txtAppTagName, txtAppVersionName, txtAppVersionCodeName;
        View viewBackground;
        ImageView imgClick;

        public SettingsHolder(View view) {
            super(view);
            txtSettingsName = (TextView) view.findViewById(R.id.txtSettingsName);
            linParentB = (LinearLayout) view.findViewById(R.id.linParentB);
            linParentC = (LinearLayout) view.findViewById(R.id.linParentC);
            txtAppTagName = (TextView) view.findViewById(R.id.txtAppTagName);
            txtAppVersionName = (TextView) view.findViewById(R.id.txtAppVersionName);
            txtAppVersionCodeName = (TextView) view.findViewById(R.id.txtAppVersionCodeName);
            viewBackground = view.findViewById(R.id.viewBackground);
            imgClick = (ImageView) view.findViewById(R.id.imgClick);
        }

        /**
         * Follows item.isExpanded(): when expanded the panel is shown with a downward chevron,
         * otherwise it is hidden with a right chevron. The three info texts are set either way, so
         * they are ready when the panel appears. A change to the flag takes effect only after this
         * row is bound again.
         */
        private void bind(AppSetting item) {
            boolean expanded = item.isExpanded();
            linParentC.setVisibility(expanded ? View.VISIBLE : View.GONE);
            imgClick.setImageResource(expanded ? R.drawable.ic_chevron_bottom_white : R.drawable.ic_chevron_right_white_24dp);
            txtAppTagName.setText("ClubNow Tag :CLUBNOW-APPME6513-1");
            txtAppVersionName.setText("Version Name :1.0.31");
            txtAppVersionCodeName.setText("Version Code :32");

        }
    }
}
