/*
 * Lists the signed-in member's notifications and lets the member delete one, delete all or mark
 * all read. Each action shows the host's loader and calls the notification manager. Its callback
 * hides the loader and reloads the whole list, whatever the response said. loadNotifications
 * refills the one notifications list that the adapter reads, then showNotifications redraws the
 * rows and switches between the empty view and the bottom bar. The manager and adapter are made in
 * onViewCreated, and every action and load uses them. The fragment is also handed to the row
 * binder, and onClick reads a tapped imgDelete view's tag as the notification to delete.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.notification.Notification;
import com.normevo.commodorec.dao.notification.NotificationManagerNS;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.NotificationsBinder;

import java.util.ArrayList;

/**
 * The member's notification inbox: lists the notifications the club sent, deletes one or all of
 * them, and marks them all read.
 */
public class NotificationsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.listAnnouncements)
    RecyclerView listNotifications;
    @BindView(R.id.imgEmpty)
    AnyTextView imgEmpty;
    @BindView(R.id.btnDeleteAll)
    AnyButtonView btnDeleteAll;
    @BindView(R.id.btnReadAll)
    AnyButtonView btnReadAll;
    @BindView(R.id.linBottomDelete)
    RelativeLayout linBottomDelete;

    /**
     * The adapter reads this list by position; it is never replaced, only cleared and refilled on
     * each load, so the adapter always sees the current contents.
     */
    private final ArrayList<Notification> notifications = new ArrayList<>();
    private NotificationManagerNS notificationManager;
    private NotificationsListAdapter adapter;

    public static BaseFragment newInstance() {
        return new NotificationsFragment();
    }

    private void deleteAllNotifications() {
        showLoader();
        // The response is not checked: on success or failure the list is reloaded from the
        // manager, so the screen shows whatever is there afterwards.
        notificationManager.deleteAllNotifications(getMemberId(), response -> {
            hideLoader();
            loadNotifications();
        });
    }

    private void deleteNotification(Notification notification) {
        showLoader();
        notificationManager.deleteNotification(notification, response -> {
            hideLoader();
            loadNotifications();
        });
    }

    @SuppressWarnings("unchecked")
    private void loadNotifications() {
        try {
            showLoader();
            // The cast trusts that the list holds Notification objects; a response that is invalid
            // or not an ArrayList leaves the list empty, which shows the empty view.
            notificationManager.loadNotifications(getMemberId(), (Response response) -> {
                hideLoader();
                notifications.clear();
                if (response.isValid() && response.getResponse() instanceof ArrayList) {
                    notifications.addAll((ArrayList<Notification>) response.getResponse());
                }
                showNotifications();
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void readAllNotifications() {
        showLoader();
        notificationManager.readAllNotifications(getMemberId(), response -> {
            hideLoader();
            loadNotifications();
        });
    }

    private void showNotifications() {
        try {
            adapter.notifyDataSetChanged();
            // With no notifications the empty message shows and the linBottomDelete bar hides; any
            // notification reverses both.
            if (notifications.isEmpty()) {
                imgEmpty.setVisibility(View.VISIBLE);
                linBottomDelete.setVisibility(View.GONE);
            } else {
                imgEmpty.setVisibility(View.GONE);
                linBottomDelete.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyButtonStyle(btnDeleteAll);
            themeManager.applyButtonStyle(btnReadAll);
            themeManager.applyBackgroundFontColor(imgEmpty);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Both checks are needed: only a view with that id whose tag is a Notification counts
            // as a single delete, and the tag supplies which one.
            if (v.getId() == R.id.imgDelete && v.getTag() instanceof Notification) {
                Notification notification = (Notification) v.getTag();
                // Deleting waits for the member to confirm; the empty cancel callback does
                // nothing.
                showInfoDialog("", getString(R.string.str_delete_notification), getString(R.string.str_okay), getString(R.string.str_cancel),
                        item -> deleteNotification(notification), item -> {
                        });
            } else if (v.getId() == R.id.btnDeleteAll) {
                showInfoDialog("", getString(R.string.str_delete_all_notifications), getString(R.string.str_okay), getString(R.string.str_cancel),
                        item -> deleteAllNotifications(), item -> {
                        });
            } else if (v.getId() == R.id.btnReadAll) {
                // Marking all read needs no confirmation and runs at once.
                readAllNotifications();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationManager = new NotificationManagerNS(getMainActivity());
        // The binder builds the rows and gets this fragment, the View.OnClickListener whose
        // onClick handles imgDelete taps.
        adapter = new NotificationsListAdapter(new NotificationsBinder(getMainActivity(), this));
        listNotifications.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listNotifications.setAdapter(adapter);
        // The first load runs only after the adapter is attached, since showNotifications notifies
        // it straight away.
        loadNotifications();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle(getString(R.string.str_notifications));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
        // Only the two bulk buttons are wired here.
        btnDeleteAll.setOnClickListener(this);
        btnReadAll.setOnClickListener(this);
    }

    /**
     * Shows the notifications in the list, each row made and filled by the notifications binder.
     */
    private class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.NotificationHolder> {
        private final NotificationsBinder binder;

        NotificationsListAdapter(NotificationsBinder binder) {
            this.binder = binder;
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
            // Each row is rebound from the notification at its position; the binder also gets the
            // position, 0 and the host activity.
            binder.bindView(notifications.get(position), position, 0, holder.itemView, getMainActivity());
        }

        @NonNull
        @Override
        public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // createView gets no parent, so the row is given RecyclerView layout params here: full
            // width, and the height of its content.
            View row = binder.createView(getMainActivity());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NotificationHolder(row);
        }

        /**
         * The holder keeps only the row view.
         */
        class NotificationHolder extends RecyclerView.ViewHolder {
            NotificationHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
