/*
 * Lists shuttles in a RecyclerView, where each row is either a section heading or a shuttle with a
 * switch. Both kinds reuse one layout and differ only in which of its two containers is visible.
 * The switch is checked for any status other than "Available" (compared ignoring case), and it is
 * enabled according to the shuttle's enabled flag. Taps on the row or on the switch go to the
 * listener given to the constructor, which finds the Shuttle in the view's tag.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.shuttledriver.Shuttle;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class ShuttleDriverAdapter extends RecyclerView.Adapter<ShuttleDriverAdapter.SettingsHolder> {
    private List<Shuttle> shuttles;
    /**
     * Holds the item bound most recently; each bind overwrites it.
     */
    Shuttle shuttle;
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Of these status values, only SHUTTLE_AVAILABLE is tested in this class.
     */
    public static final String SHUTTLE_AVAILABLE = "Available";
    public static final String SHUTTLE_RESERVERD = "Reserved";
    public static final String SHUTTLE_ASSIGNED_TO_ME = "Acquired";

    public ShuttleDriverAdapter(Context context, List<Shuttle> settingList, View.OnClickListener callBack) {
        super();
        this.shuttles = settingList;
        mContext = context;
        listener = callBack;
    }

    @Override
    public int getItemCount() {
        return this.shuttles != null ? this.shuttles.size() : 0;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        try {
            shuttle = shuttles.get(position);
            if (shuttle != null) {
                // Both branches set the visibility of both containers, so a holder recycled from
                // the other kind of row shows the right part.
                if (shuttle.isSection()) {

                    holder.linParentSwitches.setVisibility(View.GONE);
                    holder.linParentSection.setVisibility(View.VISIBLE);
                    holder.txtSectionName.setText(shuttle.getShuttleName());
                    BaseApplication.themeManager.applyH2TextStyle(holder.txtSectionName);
                    BaseApplication.themeManager.applySecondaryFontColor(holder.txtSectionName);
                    BaseApplication.themeManager.applySecondaryColor(holder.linParentSection);
                } else {
                    holder.linParentSection.setVisibility(View.GONE);
                    holder.linParentSwitches.setVisibility(View.VISIBLE);
                    // The shuttle name is shown as the switch's own label, with a space in front.
                    holder.switchGeneralSettings.setText(" " + shuttle.getShuttleName());
                    // The container and the switch both carry the shuttle as tag and share the
                    // listener, so a tap on either reaches the same handler with the same item.
                    holder.linParentSwitches.setTag(shuttle);
                    holder.linParentSwitches.setOnClickListener(listener);
                    holder.switchGeneralSettings.setTag(shuttle);
                    holder.switchGeneralSettings.setOnClickListener(listener);
                    // Any other status, for example "Reserved" or "Acquired", shows as checked. A
                    // null status throws here and is caught below, which leaves the row partly
                    // bound.
                    if (shuttle.getStatus().equalsIgnoreCase(SHUTTLE_AVAILABLE)) {
                        holder.switchGeneralSettings.setChecked(false);
                    } else {
                        holder.switchGeneralSettings.setChecked(true);
                    }
                    // A disabled switch still shows its checked state, but the user cannot toggle
                    // it.
                    if (shuttle.isEnabled()) {
                        holder.switchGeneralSettings.setEnabled(true);
                    } else {
                        holder.switchGeneralSettings.setEnabled(false);
                    }
                    BaseApplication.themeManager.applyB1TextStyle(holder.switchGeneralSettings);

                    BaseApplication.themeManager.applyBackgroundFontColor(holder.txtSectionName);
                }
                // The divider color is applied to both section rows and shuttle rows.
                BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
            }
        } catch (Exception ex) {
            // Binding errors are logged and swallowed, so one bad shuttle does not stop the list
            // from drawing.
            Utilities.log(ex);
        }
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_general_settings, null);


        return new SettingsHolder(view);
    }

    public class SettingsHolder extends RecyclerView.ViewHolder {
        Switch switchGeneralSettings;
        LinearLayout linParentSwitches, linParentSection;
        AnyTextView txtSectionName;
        View viewDivider;

        public SettingsHolder(View view) {
            super(view);
            switchGeneralSettings = view.findViewById(R.id.switchGeneralSettings);
            linParentSwitches = view.findViewById(R.id.linParentSwitches);
            linParentSection = view.findViewById(R.id.linParentSection);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            viewDivider = view.findViewById(R.id.viewDivider);
        }

    }
}
