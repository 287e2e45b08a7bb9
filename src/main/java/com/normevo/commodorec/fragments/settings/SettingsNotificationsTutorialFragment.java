/*
 * Shows a themed description and a button that opens the system's notification settings for this
 * app. A tap on the button reaches onClick, which checks the id and calls
 * openNotificationSettings. That method asks for the app notification settings screen and falls
 * back to the app details page when no activity can handle it.
 */
package com.normevo.commodorec.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

/**
 * Explains how the phone's own settings turn the app's notifications on or off, with a button
 * that opens those settings.
 */
public class SettingsNotificationsTutorialFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.btnSettings)
    AnyButtonView btnSettings;
    /**
     * Root view from onCreateView, kept in this class's own field.
     */
    View view;

    public static BaseFragment newInstance() {
        return new SettingsNotificationsTutorialFragment();
    }

    /**
     * The app's notification settings page, or its app details page on systems without one.
     */
    private void openNotificationSettings() {
        try {
            // The package extra names which app's notification settings to show.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getMainActivity().getPackageName());
            // resolveActivity returns null when no installed activity handles the intent; the
            // fallback addresses the app by a package: URI built from the same package name.
            if (intent.resolveActivity(getMainActivity().getPackageManager()) == null) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getMainActivity().getPackageName(), null));
            }
            startActivity(intent);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtDescription);
    }

    @Override
    protected void setEventListeners() {
        btnSettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Other ids are ignored.
        if (view.getId() == R.id.btnSettings) {
            openNotificationSettings();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings_notifications_tutorial, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Notifications");
    }
}
