/*
 * Binds a list of Settings objects into a RecyclerView. The setting type of each item decides
 * whether its row is a section header or a toggle switch. Each holder carries both layouts.
 * Binding shows one and hides the other, so a recycled row always ends up in the right form.
 * Switch rows and their containers share one click listener supplied by the caller. Both views are
 * tagged with the row's Settings object so the listener can tell which setting was tapped. Colors
 * and text styles come from the application-wide theme manager.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.settings.Settings;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class GeneralSettingsAdapter extends RecyclerView.Adapter<GeneralSettingsAdapter.SettingsHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<Settings> settingsListItem;
    private Context mContext;
    /**
     * Receives taps from both the switch and its row container; the tapped view's tag holds the
     * Settings item.
     */
    View.OnClickListener listener;

    public GeneralSettingsAdapter(Context mContext, List<Settings> settingsListItem, View.OnClickListener listener) {
        this.settingsListItem = settingsListItem;
        this.mContext = mContext;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        if (settingsListItem != null) {
            return settingsListItem.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final SettingsHolder holder, int position) {
        Settings generalSettings = settingsListItem.get(position);
        if (generalSettings != null) {
            try {
                // A type of exactly 1 marks a section header; any other value, such as 0 or 2,
                // renders a switch row.
                if (generalSettings.getSettingType() == 1) {
                    // Both visibilities are set in each branch because a holder that last showed a
                    // switch may now be reused for a header, and the reverse.
                    holder.linParentSwitches.setVisibility(View.GONE);
                    holder.linParentSection.setVisibility(View.VISIBLE);
                    holder.txtSectionName.setText(generalSettings.getSettingName());
                    BaseApplication.themeManager.applyPrimaryFontColor(holder.txtSectionName);
                    BaseApplication.themeManager.applyPrimaryColor(holder.linParentSection);
                } else {
                    holder.linParentSection.setVisibility(View.GONE);
                    holder.linParentSwitches.setVisibility(View.VISIBLE);
                    holder.switchGeneralSettings.setText(" " + generalSettings.getSettingName());
                    // Tagging both views with the same item lets one listener resolve the setting
                    // whichever view was tapped.
                    holder.linParentSwitches.setTag(generalSettings);
                    holder.linParentSwitches.setOnClickListener(listener);
                    holder.switchGeneralSettings.setTag(generalSettings);
                    holder.switchGeneralSettings.setOnClickListener(listener);
                    // Only a value of exactly 1 counts as on; any other value shows the switch off
                    // with the fixed track color.
                    if (generalSettings.getSettingValue() == 1) {
                        holder.switchGeneralSettings.setChecked(true);
                        // The track tint follows the theme's accent color. parseColor throws on a
                        // malformed code, and the catch below logs it, leaving the row only partly
                        // bound.
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
                        // setTrackTintList exists only from API 23, so older devices keep the
                        // default track color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.switchGeneralSettings.setTrackTintList(colorStateList);
                        }
                    } else {
                        holder.switchGeneralSettings.setChecked(false);
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#80000000"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.switchGeneralSettings.setTrackTintList(colorStateList);
                        }
                    }
                }
                // Runs for header and switch rows alike, after either branch.
                BaseApplication.themeManager.applyB1TextStyle(holder.switchGeneralSettings);
                BaseApplication.themeManager.applyDividerColor(holder.viewDivider);

            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, since the header or switch choice
        // is made at bind time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_general_settings, null);
        return new SettingsHolder(view);
    }


    public class SettingsHolder extends RecyclerView.ViewHolder {

        Switch switchGeneralSettings;
        LinearLayout linParentSwitches, linParentSection;
        View viewDivider;
        AnyTextView txtSectionName;

        public SettingsHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so each later bind reuses them.
            switchGeneralSettings = itemView.findViewById(R.id.switchGeneralSettings);
            linParentSwitches = itemView.findViewById(R.id.linParentSwitches);
            linParentSection = itemView.findViewById(R.id.linParentSection);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            viewDivider = itemView.findViewById(R.id.viewDivider);
        }
    }
}
