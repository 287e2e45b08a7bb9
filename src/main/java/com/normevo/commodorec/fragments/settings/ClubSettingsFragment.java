/*
 * Shows the saved clubs as a list and lets the user switch club, switch site within the default
 * club, delete a club, or go add a new one. onCreate builds the managers and the shared
 * listClients. onViewCreated then loads clients from ClientManager, decrypts those whose protocol
 * lacks the Protocol.HTTP text, and flattens them into listClients before initViews hands that
 * same list to SettingsBinder. Row clicks reach onClick with the Client in the view tag. Switching
 * club or site rewrites the default in ClientManager and Configuration, starts SplashActivity and
 * finishes the current activity.
 */
package com.normevo.commodorec.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.Protocol;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.ConnectLoginActivity;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberSite;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.utils.DataSecurityManager;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;
import com.normevo.commodorec.viewbinders.recyclerviews.SettingsBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClubSettingsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    View view;
    ClientManager clientManager;
    MemberManager memberManager;
    private SettingsBinder adapterSettings;
    /**
     * Rows shown by the adapter: each club followed by any site rows under it. The adapter holds
     * this same list object, so it is cleared and refilled in place, never replaced.
     */
    private ArrayList<Client> listClients;

    /**
     * Removes the club from storage together with its default member, then removes its row from
     * the list.
     */
    private void deleteClient(Client client) {
        clientManager.deleteClient(client);
        memberManager.deleteMemberExtended(memberManager.getDefaultMember(client.getClientId()));
        // The index is read before removal so notifyItemRemoved names the position the row held.
        int index = listClients.indexOf(client);
        listClients.remove(client);
        adapterSettings.notifyItemRemoved(index);
    }

    private void getClients() {
        try {
            ArrayList<Client> arrayClients = clientManager.listClient();
            for (Client client : arrayClients) {
                // Clients whose protocol string does not contain the Protocol.HTTP text have their
                // fields decrypted in place with DockActivity.NSkey before they are listed.
                if (!client.getProtocol().contains(Protocol.HTTP.toString())) {
                    Utilities.decryptClient(client, DockActivity.NSkey);
                }
            }
            loadClients(arrayClients);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void handleClient(Client client) {
        try {
            if (client.getClientId() > 0) //saved club; site rows have no client id
            {
                // Acts only when a current client exists and the tapped club's unique id differs
                // from it, ignoring case, so tapping the active club does nothing. The cache is
                // cleared, the tapped club becomes the default both in storage and in
                // Configuration, and the member is reset to null before the restart.
                if (Configuration.getInstance().getClient() != null && !Configuration.getInstance().getClient().getUniqueId().equalsIgnoreCase(client.getUniqueId())) {
                    DataSecurityManager.clearCache(getMainActivity());
                    clientManager.setAsDefault(client);
                    Configuration.getInstance().setClient(client);
                    Configuration.getInstance().setMember(null);
                    Intent intent = new Intent(getMainActivity(), SplashActivity.class);
                    startActivity(intent);
                    getMainActivity().finish();
                }
            } else {
                if (Configuration.getInstance().getClient() != null) {
                    // Site rows carry only a site id and name, so this branch changes the site id
                    // of the current client instead of swapping clients. It first clears the
                    // cached web service instance.
                    RetrofitBaseInstance.clearWebServiceInstance();
                    Configuration.getInstance().getClient().setSiteId(client.getSiteId());
                    clientManager.setAsDefault(Configuration.getInstance().getClient());
                    // The restart happens only inside updateClient's callback, and the response
                    // itself is not inspected.
                    clientManager.updateClient(Configuration.getInstance().getClient(), response -> {
                        Intent intent = new Intent(getMainActivity(), SplashActivity.class);
                        startActivity(intent);
                        getMainActivity().finish();
                    });
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listRecyclerSettings.setLayoutManager(layoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
        adapterSettings = new SettingsBinder(listClients, this);
        listRecyclerSettings.setAdapter(adapterSettings);
    }

    /**
     * Flattens the clients into listClients. Every club gets a row, and only the club marked
     * default (isDefault == 1) is followed by one row per site the current member may use. Site
     * rows are new Client objects holding just a site id and name, and the one whose site id
     * equals the club's is marked default. Example: a default club on site 7 with allowed sites 5
     * and 7 gives club, site 5, site 7 (default). Null or empty input returns without touching
     * listClients.
     */
    private void loadClients(ArrayList<Client> arrayClients) {
        if (arrayClients != null && !arrayClients.isEmpty()) {
            int countClients = arrayClients.size();
            HashMap<Client, ArrayList<Client>> mapClients = new HashMap<>();
            for (Client client : arrayClients) {
                mapClients.put(client, new ArrayList<>());
            }
            if (countClients > 0) {
                for (Client client : arrayClients) {
                    // Without a member or allowed sites no site rows are added, but the club still
                    // keeps its own row from the map.
                    if (getMember() == null || getMember().getAllowedSites() == null) {
                        continue;
                    }
                    if (client.getIsDefault() == 1) {
                        for (MemberSite site : getMember().getAllowedSites()) {
                            Client clientDup = new Client();
                            clientDup.setSiteId(site.getSiteId());
                            clientDup.setClientName(site.getSiteName());
                            if (site.getSiteId() == client.getSiteId()) {
                                clientDup.setIsDefault(1);
                            }
                            mapClients.get(client).add(clientDup);
                        }
                    }
                }
                // Cleared only after the map is built, so the list object the adapter holds is
                // refilled rather than replaced.
                listClients.clear();
                // Each club key is written first, then its site rows in the order they were added.
                for (Map.Entry<Client, ArrayList<Client>> entry : mapClients.entrySet()) {
                    listClients.add(entry.getKey());
                    for (Client client : entry.getValue()) {
                        listClients.add(client);
                    }
                }
            }
        }
    }

    public static BaseFragment newInstance() {
        return new ClubSettingsFragment();
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ClubSettingsFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        // Taps repeated within the base class's click interval are ignored; the time is stamped
        // before the action runs.
        if (clickedAgain()) return;
        setmLastClickTime(getSystemClockTime());
        switch (view.getId()) {
            case R.id.linParentB:
                // Row views carry their Client in the tag; this path serves both club rows and
                // site rows.
                handleClient((Client) view.getTag());
                break;
            case R.id.linParentDeleteB:
                Client clientNew = (Client) view.getTag();
                deleteClient(clientNew);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listClients = new ArrayList<>();
        clientManager = new ClientManager(getActivity());
        memberManager = new MemberManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEventListeners();
        getClients();
        // initViews runs after getClients so the adapter is created over an already filled
        // listClients.
        initViews();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            // The add icon opens ConnectLoginActivity and finishes this activity.
            customTopBar.setRightMenuClickListener(R.drawable.ic_add_white, v -> {
                Intent intent = new Intent(getMainActivity(), ConnectLoginActivity.class);
                startActivity(intent);
                getMainActivity().finish();
            });
            customTopBar.setTitle("Clubs");
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    protected void setEventListeners() {

    }

    /**
     * Shows a ConfirmationDialog on the activity's fragment manager, tagged with the dialog's
     * class name.
     */
    public void showDialog() {
        DialogFragment dialogFragment = new ConfirmationDialog();
        dialogFragment.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

}
