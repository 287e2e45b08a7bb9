/*
 * Fills the settings list and routes taps on its rows. loadSettings refills the settings list in
 * display order, and onViewCreated builds the adapter over that list with this fragment as the
 * click listener. onClick reads the AppSetting from the tapped row's tag and then toggles the
 * app-info row in place, opens the privacy policy page, or replaces this screen with a group's own
 * fragment. Rows are told apart only by name, so the names set in loadSettings and the comparisons
 * in onClick must stay in step.
 */
package com.normevo.commodorec.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.SettingsAdapter;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.AppSetting;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The settings screen: one row for each group of settings (general, notifications, clubs), the
 * club's privacy policy when the club shows one, and the app's version information, which opens
 * in place.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;

    /**
     * Cleared before each refill, so a view rebuilt after returning to this screen does not repeat
     * rows.
     */
    private final ArrayList<AppSetting> settings = new ArrayList<>();
    private SettingsAdapter settingsAdapter;

    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }

    private void loadSettings() {
        settings.clear();
        settings.add(new AppSetting(getString(R.string.str_general_settings)));
        settings.add(new AppSetting(getString(R.string.str_notification_settings)));
        settings.add(new AppSetting(getString(R.string.str_club_settings)));
        SettingsConfiguration settingsConfiguration = prefHelper.getSettingsConfiguration();
        // All three conditions must hold for the privacy row; onClick reads the URL from the
        // configuration again when that row is tapped.
        if (settingsConfiguration != null && settingsConfiguration.isShowPrivacyPolicy()
                && Utilities.notNullOrEmpty(settingsConfiguration.getPrivacyPolicyUrl())) {
            settings.add(new AppSetting(Constants.SETTINGS_PRIVACY_POLICY));
        }
        // App info is always the last row, after the optional privacy row.
        settings.add(new AppSetting(Constants.SETTINGS_APP_INFO));
    }

    @Override
    public void onClick(View v) {
        try {
            if (!(v.getTag() instanceof AppSetting)) {
                return;
            }
            AppSetting setting = (AppSetting) v.getTag();
            String name = setting.getName();
            // The two constant names match ignoring case, while the three group rows match exactly
            // against the same localized strings loadSettings used.
            if (name.equalsIgnoreCase(Constants.SETTINGS_APP_INFO)) {
                setting.setExpanded(!setting.isExpanded());
                // Only this row is redrawn, at the position the setting holds in the list.
                settingsAdapter.notifyItemChanged(settings.indexOf(setting));
            } else if (name.equalsIgnoreCase(Constants.SETTINGS_PRIVACY_POLICY)) {
                handleWebViewWithUrl(prefHelper.getSettingsConfiguration().getPrivacyPolicyUrl(), name);
            } else if (name.equals(getString(R.string.str_general_settings))) {
                replaceFragment(GeneralSettingsFragment.newInstance());
            } else if (name.equals(getString(R.string.str_notification_settings))) {
                replaceFragment(NotificationSettingsFragment.newInstance());
            } else if (name.equals(getString(R.string.str_club_settings))) {
                replaceFragment(ClubSettingsFragment.newInstance());
            }
        } catch (Exception e) {
            // An exception from any branch, including a configuration missing at tap time, is
            // logged and ends the tap.
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows must exist before the adapter is built over the list.
        loadSettings();
        settingsAdapter = new SettingsAdapter(getMainActivity(), settings, this);
        listRecyclerSettings.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listRecyclerSettings.setAdapter(settingsAdapter);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle(getString(R.string.str_settings));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
