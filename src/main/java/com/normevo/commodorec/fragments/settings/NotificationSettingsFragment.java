/*
 * Shows notification settings grouped by category and saves each switch change. onViewCreated sets
 * up the list, then getNotificationSettingsCategories fetches the categories through
 * NotificationManagerNS and stores them. It gives NotificationsAdapter a flat list from
 * getNotificationSettings, with a header row for each category followed by its settings. A switch
 * tap flips the setting's status at once and sends it; if the server rejects the change, the
 * status is flipped back and the message is shown.
 */
package com.normevo.commodorec.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.NotificationsAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.notification.NotificationManagerNS;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.notifications.NotificationRequest;
import com.normevo.commodorec.model.notifications.NotificationSettingCategory;
import com.normevo.commodorec.model.notifications.NotificationSettings;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    View view;
    @BindView(R.id.viewDivider)
    View viewDivider;
    private NotificationsAdapter adapterNotificationSettings;
    /**
     * Empty from onCreate until a fetch succeeds; setNotificationSettingCategories then replaces
     * it rather than filling it.
     */
    private List<NotificationSettingCategory> notificationSettingCategories;
    private NotificationManagerNS notificationManagerNS;

    private void getNotificationSettingsCategories() {
        showLoader();
        notificationManagerNS.getNotificationSettingCategories(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The response is cast unchecked to a list of categories.
                    setNotificationSettingCategories((List<NotificationSettingCategory>) response.getResponse());
                    adapterNotificationSettings = new NotificationsAdapter(getActivity(), getNotificationSettings(), NotificationSettingsFragment.this);
                    listRecyclerSettings.setAdapter(adapterNotificationSettings);
                    adapterNotificationSettings.notifyDataSetChanged();
                }
            }
        });
    }

    private void handleNotificationsSettings(final NotificationSettings notificationSettings) {
        // The row changes before the request is sent, so the switch shows the new state while
        // saving.
        notificationSettings.setStatus(!notificationSettings.isStatus());
        showLoader();
        notificationManagerNS.saveNotificationSettings(new NotificationRequest(notificationSettings), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    // Undoes the earlier flip when the save is rejected.
                    notificationSettings.setStatus(!notificationSettings.isStatus());
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listRecyclerSettings.setLayoutManager(layoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    public static BaseFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtInfo);
        // Looks up the divider through the inflated view, so this needs onCreateView to have run.
        View view = this.view.findViewById(R.id.viewDivider);
        themeManager.applyDividerColor(view);
    }

    public List<NotificationSettingCategory> getNotificationSettingCategories() {
        return notificationSettingCategories;
    }

    /**
     * Builds a new list on each call. For each category it adds a header row made from the title
     * with type 1, then the category's non-null settings marked as type 2. Example: category A
     * with settings s1 and s2, plus category B with none, gives A, s1, s2, B. Null or empty
     * categories give an empty list.
     */
    public List<NotificationSettings> getNotificationSettings() {
        List<NotificationSettings> notificationSettings = new ArrayList<>();
        if (getNotificationSettingCategories() != null && !getNotificationSettingCategories().isEmpty()) {
            for (NotificationSettingCategory notificationSettingCategory : getNotificationSettingCategories()) {
                NotificationSettings notificationcategory = new NotificationSettings(notificationSettingCategory.getTitle(), 1);
                notificationSettings.add(notificationcategory);
                if (notificationSettingCategory.getNotificationsetting() != null && !notificationSettingCategory.getNotificationsetting().isEmpty()) {
                    for (NotificationSettings notificationSetting : notificationSettingCategory.getNotificationsetting()) {
                        if (notificationSetting != null) {
                            // setType changes the fetched objects themselves, marking them as
                            // setting rows rather than headers.
                            notificationSetting.setType(2);
                            notificationSettings.add(notificationSetting);
                        }
                    }
                }
            }
        }
        return notificationSettings;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchNotifications:
                // The switch view carries its NotificationSettings row in the tag.
                handleNotificationsSettings((NotificationSettings) view.getTag());
                break;
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationSettingCategories = new ArrayList<>();
        notificationManagerNS = new NotificationManagerNS(getActivity());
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
        getNotificationSettingsCategories();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Notifications");
    }

    @Override
    protected void setEventListeners() {
        // Only txtInfo is wired here; the adapter receives this fragment for switch clicks.
        txtInfo.setOnClickListener(this);
    }

    public void setNotificationSettingCategories(List<NotificationSettingCategory> notificationSettingCategories) {
        this.notificationSettingCategories = notificationSettingCategories;
    }
}
