/*
 * Binds a list of Client objects, held by reference from the caller, into club rows.
 * onCreateViewHolder inflates the row and ClubHolder finds its views. onBindViewHolder then fills
 * in the name, the tick, the site indent and the delete button from each Client.
 */
package com.normevo.commodorec.viewbinders.recyclerviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Rows of the club settings list: a saved club (client id above 0), which can be picked or deleted,
 * or one of the default club's sites (client id 0), which can be picked. The default club and the
 * current site carry a tick; the default club cannot be deleted. Both touch targets carry their
 * Client as tag for the shared listener.
 */
public class SettingsBinder extends RecyclerView.Adapter<SettingsBinder.ClubHolder> {
    private final ArrayList<Client> clients;
    private final View.OnClickListener listener;

    public SettingsBinder(ArrayList<Client> clients, View.OnClickListener listener) {
        this.clients = clients;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as no rows, so onBindViewHolder is never called on it.
        return clients != null ? clients.size() : 0;
    }

    @NonNull
    @Override
    public ClubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_club_settings, parent, false);
        return new ClubHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubHolder holder, int position) {
        try {
            Client client = clients.get(position);
            // Any id of 0 or below counts as a site, so a negative id also gets the indent and no
            // delete button.
            boolean site = client.getClientId() <= 0;
            holder.txtClubName.setText(client.getClientName());
            holder.linParentB.setTag(client);
            holder.linParentB.setOnClickListener(listener);
            // Only an isDefault of exactly 1 shows the tick; any other value hides it.
            holder.imgTick.setVisibility(client.getIsDefault() == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.viewSiteIndent.setVisibility(site ? View.VISIBLE : View.GONE);
            // The listener is removed as well as the view hidden, so a holder recycled from a
            // deletable club keeps no delete handler.
            if (site || client.getIsDefault() == 1) {
                holder.linParentDeleteB.setVisibility(View.GONE);
                holder.linParentDeleteB.setOnClickListener(null);
            } else {
                holder.linParentDeleteB.setVisibility(View.VISIBLE);
                // The tag is set only on this branch; a hidden delete button may keep an older
                // Client as its tag but takes no taps.
                holder.linParentDeleteB.setTag(client);
                holder.linParentDeleteB.setOnClickListener(listener);
            }
            BaseApplication.themeManager.applyB1TextStyle(holder.txtClubName);
            BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
        } catch (Exception e) {
            // A failure, such as a missing view, is logged and leaves the rest of the row unbound.
            Utilities.log(e);
        }
    }

    public static class ClubHolder extends RecyclerView.ViewHolder {
        LinearLayout linParentB;
        LinearLayout linParentDeleteB;
        AnyTextView txtClubName;
        ImageView imgTick;
        View viewSiteIndent;
        View viewDivider;

        public ClubHolder(View view) {
            super(view);
            linParentB = view.findViewById(R.id.linParentB);
            linParentDeleteB = view.findViewById(R.id.linParentDeleteB);
            txtClubName = view.findViewById(R.id.txtClubName);
            imgTick = view.findViewById(R.id.imgTick);
            viewSiteIndent = view.findViewById(R.id.viewSiteIndent);
            viewDivider = view.findViewById(R.id.viewDivider);
        }
    }
}
