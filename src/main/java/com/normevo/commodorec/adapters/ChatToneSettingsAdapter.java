/*
 * Shows chat ring tones as rows with alternating background shading and a tick on each selected
 * tone. Each row's ring tone is set as the tag of the clickable inner layout, which the shared
 * listener reads. addAll and clear change the list given to the constructor and redraw all rows.
 * Both do nothing when that list is null, and any exception is logged.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.buddy.ChatRingTone;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ChatToneSettingsAdapter extends RecyclerView.Adapter<ChatToneSettingsAdapter
        .SettingsHolder> {

    private List<ChatRingTone> settingsListItem;
    View.OnClickListener listener;
    private Context mContext;

    public ChatToneSettingsAdapter(Context mContext, List<ChatRingTone> settingsListItem1, View.OnClickListener listener) {
        super();
        this.settingsListItem = settingsListItem1;
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Appends the tones to the caller's list and redraws every row; no duplicate check is made.
     */
    public void addAll(ArrayList<ChatRingTone> chatRingTones) {
        try {
            if (settingsListItem != null) {
                settingsListItem.addAll(chatRingTones);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Empties the caller's list itself, so the list is also empty for any other code that holds
     * it.
     */
    public void clear() {
        try {
            if (settingsListItem != null) {
                settingsListItem.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public int getItemCount() {
        return settingsListItem != null ? settingsListItem.size() : 0;
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        try {
            // Odd positions are gray and even positions white, so rows 0, 1, 2 get white, gray,
            // white. The shade is set on every bind, so recycled rows always get the right one.
            if ((position % 2) == 1) {
                holder.linParentA.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                holder.linParentA.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            ChatRingTone ringTone = settingsListItem.get(position);
            holder.txtSettingsName.setText(ringTone.getName());
            // The click target is the inner layout, not the shaded outer layout, and its tag
            // carries the tone to the listener.
            holder.linParentB.setTag(ringTone);
            holder.linParentB.setOnClickListener(listener);
            BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
            BaseApplication.themeManager.applyB1TextStyle(holder.txtSettingsName);

            // Both icons are set explicitly, so a recycled row does not keep a tick from another
            // tone.
            if (ringTone.isSelected()) {
                holder.imgClick.setImageResource(R.drawable.ic_tick_checked);
            } else {
                holder.imgClick.setImageResource(R.drawable.ic_tick_un_checked);
            }
            // The fixed dark name color is set after the text style.
            BaseApplication.themeManager.applyCustomFontColor(holder.txtSettingsName, "#323C47");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_settings, null);
        return new SettingsHolder(itemView);
    }

    public class SettingsHolder extends RecyclerView.ViewHolder {

        LinearLayout linParentB, linParentA;
        TextView txtSettingsName;
        View viewBackground;
        ImageView imgClick;

        public SettingsHolder(View view) {
            super(view);
            txtSettingsName = view.findViewById(R.id.txtSettingsName);
            linParentB = view.findViewById(R.id.linParentB);
            linParentA = view.findViewById(R.id.linParentA);
            viewBackground = view.findViewById(R.id.viewBackground);
            imgClick = view.findViewById(R.id.imgClick);
        }
    }
}
