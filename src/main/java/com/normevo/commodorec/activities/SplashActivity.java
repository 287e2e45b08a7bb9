package com.normevo.commodorec.activities;

import android.content.Intent;
import android.os.Bundle;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.migrations.Migrations;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;

/**
 * The launcher. It brings stored data to the current encryption, loads the stored club and goes
 * on: to the connect screen when no club is stored, else to the club's sign-in screen with its
 * theme and settings loaded. Push notifications, the geofence prompt and a club switch restart it
 * (extras FROM_NOTIFICATION, FROM_GEOFENCE_NOTIFICATION).
 */
public class SplashActivity extends DockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Migrations().runAllMigrations((result, type) -> {
        });
        Configuration.getInstance().loadClient();
        Client client = Configuration.getInstance().getClient();
        if (client == null) {
            startActivity(new Intent(this, ConnectLoginActivity.class));
            finish();
            return;
        }
        new ClientManager(getApplicationContext()).getAppTheme("2", response -> {
            BaseApplication.theme = response.isValid() && response.getResponse() != null ? (Theme) response.getResponse() : new Theme();
            BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
            getAppConfigurations(settings -> startLoginActivity(false));
        });
    }

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {
    }
}
