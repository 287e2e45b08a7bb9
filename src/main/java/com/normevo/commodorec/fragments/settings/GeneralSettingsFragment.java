/*
 * Shows the member's settings tree as a flat list of switches and saves each change to the server.
 * onViewCreated sets up the list, then getMemberSettings fetches the tree through MemberManager.
 * It flattens the tree depth-first into listOfsettings and builds a GeneralSettingsAdapter over
 * that list. While flattening, each leaf receives the chain of setting ids from the root down to
 * it, and a toggle sends that chain with the new value in a MemberSettingRequest. The info text
 * opens the notifications tutorial.
 */
package com.normevo.commodorec.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.GeneralSettingsAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.notification.NotificationManagerNS;
import com.normevo.commodorec.dao.settings.Settings;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.member.MemberSettingRequest;
import com.normevo.commodorec.model.member.MemberSettingValue;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettingsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.linNotificationSettings)
    LinearLayout linNotificationSettings;
    ArrayList<Integer> listIds = new ArrayList<>();
    /**
     * Flattened settings in display order. Traversal fills it, and the adapter is given this same
     * list.
     */
    ArrayList<Settings> listOfsettings = new ArrayList<>();
    View view;
    private GeneralSettingsAdapter adapterNotificationSettings;
    private List<Settings> listNotificationSettings;
    private NotificationManagerNS notificationManagerNS;
    private MemberManager memberManager;
    private Settings settings;

    private void getMemberSettings() {
        showLoader();
        memberManager.getMemberSettings(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // On an invalid response the loader is hidden and the list is left as it was.
                if (response.isValid()) {

                    settings = (Settings) response.getResponse();

                    // Traversal appends to listOfsettings, so a refetch starts it empty.
                    listOfsettings.clear();
                    if (settings != null)
                        traverselOfSetting(settings, new ArrayList<>());

                    for (int i = 0; i < listOfsettings.size(); i++)
                        Utilities.log("TOTAL VALUES", listOfsettings.get(i).getSettingName());

                    setListOfsettings(listOfsettings);

                    // A new adapter is built on every successful fetch.
                    adapterNotificationSettings = new GeneralSettingsAdapter(getActivity(), getListOfsettings(), GeneralSettingsFragment.this);
                    listRecyclerSettings.setAdapter(adapterNotificationSettings);
                    adapterNotificationSettings.notifyDataSetChanged();
                }
            }
        });

    }

    private void handleNotificationsSettings(Settings settings) {
        // Flips the stored value: 1 becomes 0 and any other value becomes 1. The row changes
        // before the request is sent, so the switch shows the new state at once.
        settings.setSettingValue(settings.getSettingValue() == 1 ? 0 : 1);

        MemberSettingValue memberSettingValue = new MemberSettingValue();

        // ids is set only on rows that traversal treated as leaves; it holds the id path from the
        // root, such as [1, 3, 4].
        memberSettingValue.setSettingKeyChain(settings.getIds());
        memberSettingValue.setSettingValue(settings.getSettingValue());

        RequestHeader requestHeader = new RequestHeader(getMemberId());

        MemberSettingRequest memberSettingRequest = new MemberSettingRequest();
        memberSettingRequest.setRequestHeader(requestHeader);
        memberSettingRequest.setMemberSettingValue(memberSettingValue);
        adapterNotificationSettings.notifyDataSetChanged();
        showLoader();
        memberManager.updateMemberSettings(memberSettingRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // When the save fails, the server's message is shown.
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });

    }

    private void initViews() {
        // The layout is shared with NotificationSettingsFragment (fragment_notification_settings),
        // and this screen hides its linNotificationSettings block.
        linNotificationSettings.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listRecyclerSettings.setLayoutManager(layoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    public static BaseFragment newInstance() {
        return new GeneralSettingsFragment();
    }

    /**
     * Adds settings in pre-order. The id path is copied before this node's id is appended, so
     * siblings extend their parent's path without sharing a list. Only a node of type 1 that has
     * children is descended into; any other node stores its path as ids. Example: root 1 (type 1)
     * with children 2 and 3 (type 1, child 4) gives list 1, 2, 3, 4, ids [1, 2] on 2 and [1, 3, 4]
     * on 4.
     */
    private void traverselOfSetting(Settings settings, ArrayList<Integer> ids) {
        listOfsettings.add(settings);
        ArrayList<Integer> temparrayList = new ArrayList<Integer>(ids);
        temparrayList.add(settings.getSettingId());
        if (settings.getSettings() != null && settings.getSettings().size() > 0 && settings.getSettingType().intValue() == 1) {
            for (Settings settings2 : settings.getSettings()) {
                traverselOfSetting(settings2, temparrayList);
            }
        } else {
            settings.setIds(temparrayList);
        }
    }


    private void updateTitleBar(Settings settings) {
        if (settings != null) {
            getCustomTopBar().setTitle(settings.getSettingName());
        }
    }

    @Override
    protected void applyFragmentTheme() {

        themeManager.applyB1TextStyle(txtInfo);

    }

    public ArrayList<Settings> getListOfsettings() {
        return listOfsettings;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // The switch view carries its Settings row in the tag.
            case R.id.switchGeneralSettings:
                handleNotificationsSettings((Settings) view.getTag());

                break;
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listNotificationSettings = new ArrayList<>();
        notificationManagerNS = new NotificationManagerNS(getActivity());
        memberManager = new MemberManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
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
        initViews();
        getMemberSettings();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Preferences");
    }

    @Override
    protected void setEventListeners() {
        // Only txtInfo is wired here; the adapter receives this fragment for switch clicks.
        txtInfo.setOnClickListener(this);
    }

    public void setListOfsettings(ArrayList<Settings> listOfsettings) {
        this.listOfsettings = listOfsettings;
    }
}
