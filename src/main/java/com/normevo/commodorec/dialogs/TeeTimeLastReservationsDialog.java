/*
 * Inflates the dialog layout, colours its title from the club theme, then decodes the reservation
 * list from the arguments with Gson and inflates one row per reservation into linReservations.
 * Each row shows a date line and a comma-separated player line, and tapping it passes that decoded
 * reservation object to the callback before closing the dialog.
 */
package com.normevo.commodorec.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dialogs.abstracts.BaseDialog;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Lists the member's last tee time reservations ("key_players_list", as JSON) with their date,
 * time, course and players. Tapping one hands it to the callback, so its players can be booked
 * again, and closes the dialog.
 */
public class TeeTimeLastReservationsDialog extends BaseDialog {

    private OnItemClickCallback callback;

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tee_time_last_reservations, container, false);
        // Any exception while filling the layout is logged and the view is still returned, keeping
        // whatever rows were added before the failure.
        try {
            TextView txtTitle = view.findViewById(R.id.txtTitle);
            TextView txtCancel = view.findViewById(R.id.txtCancel);
            LinearLayout linReservations = view.findViewById(R.id.linReservations);
            themeManager.applyBackgroundColor(txtTitle, theme.getPalette().getPrimaryColor());
            themeManager.applyPrimaryFontColor(txtTitle);
            txtCancel.setOnClickListener(v -> dismiss());

            ArrayList<ReservationTeeTimeExtended> reservations = new ArrayList<>();
            // Without arguments or without the key the list stays empty, so no rows are added.
            if (getArguments() != null && getArguments().getString("key_players_list") != null) {
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // ReservationTeeTimeExtended objects rather than generic maps.
                reservations = new Gson().fromJson(getArguments().getString("key_players_list"),
                        new TypeToken<ArrayList<ReservationTeeTimeExtended>>() {
                        }.getType());
            }
            for (ReservationTeeTimeExtended reservation : reservations) {
                View row = inflater.inflate(R.layout.list_item_tee_time_last_reservation, linReservations, false);
                TextView txtDate = row.findViewById(R.id.txtDate);
                TextView txtPlayers = row.findViewById(R.id.txtPlayers);
                // Each missing part is skipped: with no date, time "8:10" and course "North", the
                // text is " 8:10 - North" and trim removes the leading space to give "8:10 -
                // North".
                StringBuilder date = new StringBuilder();
                date.append(reservation.getReservationDate() != null ? reservation.getReservationDate() : "");
                if (reservation.getTime() != null) {
                    date.append(" ").append(reservation.getTime());
                }
                if (reservation.getCourse() != null && reservation.getCourse().getCourseName() != null) {
                    date.append(" - ").append(reservation.getCourse().getCourseName());
                }
                txtDate.setText(date.toString().trim());
                StringBuilder players = new StringBuilder();
                if (reservation.getPlayers() != null) {
                    for (PlayerTeeTime player : reservation.getPlayers()) {
                        // Null players and players without a display name are left out, and the
                        // comma goes in only before a second or later name, so names "Ann", empty,
                        // "Bob" give "Ann, Bob".
                        if (player != null && player.getDisplayName() != null && !player.getDisplayName().isEmpty()) {
                            if (players.length() > 0) {
                                players.append(", ");
                            }
                            players.append(player.getDisplayName());
                        }
                    }
                }
                txtPlayers.setText(players.toString());
                row.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.onItemClicked(reservation);
                    }
                    // The dialog closes even when no callback was set.
                    dismiss();
                });
                linReservations.addView(row);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return view;
    }
}
