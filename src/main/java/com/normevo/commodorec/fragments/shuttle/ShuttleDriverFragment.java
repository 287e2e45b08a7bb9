/*
 * Loads the member's shuttles into a list and sends acquire or leave requests from taps on it.
 * onCreate creates the ShuttleDriverManager before onViewCreated attaches the adapter and calls
 * getShuttles, which refills the shuttles list and notifies the adapter. onClick takes the Shuttle
 * from the tapped view's tag. It acquires the shuttle when its status is available and leaves it
 * otherwise, stores or removes it in the preferences on success, and reloads the list after either
 * outcome.
 */
package com.normevo.commodorec.fragments.shuttle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.ShuttleDriverAdapter;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.shuttledriver.Shuttle;
import com.normevo.commodorec.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.commodorec.dao.shuttledriver.ShuttleRequest;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;

import java.util.ArrayList;

/**
 * The shuttle driver's screen (menu item 121): the club's shuttles, each with a switch that is on
 * while the shuttle is taken. Turning an available shuttle's switch on acquires it for the member,
 * who is then its driver (kept in the preferences, where LocationUpdateService reads it to upload
 * the shuttle's position); turning the member's own shuttle off leaves it. Shuttles other drivers
 * hold can't be switched.
 */
public class ShuttleDriverFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Found with findViewById in onCreateView from the notification settings layout, which has
     * both ids.
     */
    RecyclerView listRecyclerSettings;
    ImageView imgEmpty;
    private ShuttleDriverManager shuttleDriverManager;
    /**
     * Given to the adapter once; each reload clears and refills this same list rather than
     * replacing it, then notifies the adapter.
     */
    private final ArrayList<Shuttle> shuttles = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new ShuttleDriverFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shuttleDriverManager = new ShuttleDriverManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        listRecyclerSettings = view.findViewById(R.id.listRecyclerSettings);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with the notification settings; their help line is hidden here.
        view.findViewById(R.id.linNotificationSettings).setVisibility(View.GONE);
        listRecyclerSettings.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listRecyclerSettings.setAdapter(new ShuttleDriverAdapter(getActivity(), shuttles, this));
        getShuttles();
    }

    private void getShuttles() {
        showLoader();
        // The loader is hidden and the list cleared before the validity check, so a failed or
        // empty response leaves no rows and shows the empty image.
        shuttleDriverManager.getShuttles(getMemberId(), response -> {
            hideLoader();
            shuttles.clear();
            if (response.isValid() && response.getResponse() != null) {
                shuttles.addAll((ArrayList<Shuttle>) response.getResponse());
            }
            imgEmpty.setVisibility(shuttles.isEmpty() ? View.VISIBLE : View.GONE);
            listRecyclerSettings.getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        Shuttle shuttle = (Shuttle) view.getTag();
        // Untagged rows and shuttles not marked enabled are ignored before any request or loader.
        if (shuttle == null || !shuttle.isEnabled()) {
            return;
        }
        ShuttleRequest shuttleRequest = new ShuttleRequest();
        shuttleRequest.setShuttle(shuttle);
        shuttleRequest.setRequestHeader(new RequestHeader(getMemberId()));
        showLoader();
        // Every status other than SHUTTLE_AVAILABLE, compared ignoring case, is sent as a leave
        // request.
        if (ShuttleDriverAdapter.SHUTTLE_AVAILABLE.equalsIgnoreCase(shuttle.getStatus())) {
            shuttleDriverManager.acquireShuttle(shuttleRequest, response -> {
                hideLoader();
                if (response.isValid()) {
                    // The local copy is marked as the member's and stored in the preferences
                    // before getShuttles refills the list.
                    shuttle.setStatus(ShuttleDriverAdapter.SHUTTLE_ASSIGNED_TO_ME);
                    shuttle.setMemberId(getMemberId());
                    prefHelper.putShuttle(shuttle);
                } else {
                    // On failure the server's message is shown and the preferences stay as they
                    // were.
                    showInfoDialog(response.getResponseMessage());
                }
                // Reloaded after success and failure alike, so the switches show the server's
                // state.
                getShuttles();
            });
        } else {
            shuttleDriverManager.leaveShuttle(shuttleRequest, response -> {
                hideLoader();
                if (response.isValid()) {
                    prefHelper.removeShuttle();
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
                getShuttles();
            });
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle(getString(R.string.title_shuttle_driver));
    }
}
