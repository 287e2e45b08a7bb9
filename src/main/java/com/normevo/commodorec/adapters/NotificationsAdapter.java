/*
 * Shows notification settings as a list in which each entry appears either as a section title or
 * as a labelled on/off switch, chosen by its type field. Both row forms live in one inflated
 * layout, and binding shows one container and hides the other. Taps on a switch or its row go to
 * the listener supplied by the caller, which receives the `NotificationSettings` entry as the view
 * tag. The adapter itself never changes a setting's status.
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
import com.normevo.commodorec.model.notifications.NotificationSettings;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.SettingsHolder> {

    private List<NotificationSettings> settingsListItem;
    private Context mContext;
    View.OnClickListener listener;

    public NotificationsAdapter(Context mContext, List<NotificationSettings> settingsItem, View.OnClickListener listener) {
        this.settingsListItem = settingsItem;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so nothing is bound.
        return settingsListItem!=null?settingsListItem.size():0;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        try {
            NotificationSettings notificationsSetting = settingsListItem.get(position);

            if (notificationsSetting != null) {
                // Type 2 is a switch row and type 1 is a section title. Any other type sets
                // nothing, so a recycled row keeps whatever it last displayed.
                if (notificationsSetting.getType() == 2) {
                    holder.linParentNotifications.setVisibility(View.GONE);
                    holder.linParentSwitches.setVisibility(View.VISIBLE);
                    holder.switchNotifications.setText("    " + notificationsSetting.getLabel());
                    // The row container and the switch share the same tag and listener, so a tap
                    // on either reaches the listener with the same setting.
                    holder.linParentSwitches.setTag(notificationsSetting);
                    holder.linParentSwitches.setOnClickListener(listener);
                    holder.switchNotifications.setTag(notificationsSetting);
                    holder.switchNotifications.setOnClickListener(listener);
                    // The checked state is set from the stored status on every bind, overriding
                    // whatever state a recycled switch held.
                    if (notificationsSetting.isStatus()) {
                        holder.switchNotifications.setChecked(true);
                    } else {
                        holder.switchNotifications.setChecked(false);
                    }
                    BaseApplication.themeManager.applyBackgroundFontColor(holder.switchNotifications);
                    BaseApplication.themeManager.applyB1TextStyle(holder.switchNotifications);
                } else if (notificationsSetting.getType() == 1) {
                    holder.linParentSwitches.setVisibility(View.GONE);
                    holder.linParentNotifications.setVisibility(View.VISIBLE);
                    holder.txtSectionName.setVisibility(View.VISIBLE);
                    holder.txtSectionName.setText(notificationsSetting.getLabel());
                    BaseApplication.themeManager.applyH2TextStyle(holder.txtSectionName);
                    BaseApplication.themeManager.applyBackgroundFontColor(holder.txtSectionName);
                }
            }

        } catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's `layout_` attributes are not
        // applied to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_settings,null);
        return new SettingsHolder(view);
    }

    /**
     * Holds the views for both row forms, which binding toggles between. The lookups assume every
     * id exists in `list_item_notification_settings`.
     */
    public class SettingsHolder extends RecyclerView.ViewHolder {
        Switch switchNotifications;
        LinearLayout linParentNotifications;
        LinearLayout linParentSwitches;
        View viewDivider;
        AnyTextView txtSectionName;

        public SettingsHolder(View itemView) {
            super(itemView);
            switchNotifications = (Switch) itemView.findViewById(R.id.switchNotifications);
            linParentNotifications = (LinearLayout) itemView.findViewById(R.id.linParentNotifications);
            linParentSwitches = (LinearLayout) itemView.findViewById(R.id.linParentSwitches);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            txtSectionName = (AnyTextView) itemView.findViewById(R.id.txtSectionName);
        }
    }
}
