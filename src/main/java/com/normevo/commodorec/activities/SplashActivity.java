package com.normevo.commodorec.activities;

import android.content.Intent;
import android.os.Bundle;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.migrations.Migrations;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.Utilities;

/**
 * The launcher. It brings stored data to the current encryption, once, and loads the stored club: with
 * none it opens the connect screen; else it loads the club's theme, app info and settings and
 * signs the stored member in again, straight to the host, or opens the club's sign-in screen when
 * there is no member, the sign-in fails, or the club's server can't be reached. Push
 * notifications, the geofence prompt and a club switch restart it (extras FROM_NOTIFICATION,
 * FROM_GEOFENCE_NOTIFICATION).
 */
public class SplashActivity extends DockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only while the flag is unset. The flag is set from the callback, so a migration
        // that never calls back runs again on the next launch.
        if (!basePreferenceHelper.getMigration()) {
            new Migrations().runAllMigrations((migrated, type) -> basePreferenceHelper.putMigration());
        }
        // The stored club must be loaded before it is read.
        Configuration.getInstance().loadClient();
        Client client = Configuration.getInstance().getClient();
        if (client == null) {
            // With no stored club, the connect screen opens and this screen finishes, so Back does
            // not return to it.
            startActivity(new Intent(this, ConnectLoginActivity.class));
            finish();
            return;
        }
        new ClientManager(getApplicationContext()).getAppTheme("2", response -> {
            if (!response.isValid()) {
                // When the theme cannot be fetched, the club's sign-in screen opens with the
                // server's message.
                startLoginActivity(true, response.getResponseMessage());
                return;
            }
            // A valid response without a theme falls back to a default Theme, so theme and
            // themeManager are always set past this point.
            BaseApplication.theme = response.getResponse() != null ? (Theme) response.getResponse() : new Theme();
            BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
            // Each step starts in the callback of the one before, so the settings are stored
            // before signInStoredMember reads the key from them.
            getAppInfo(info -> getAppConfigurations(settings -> signInStoredMember(client)));
        });
    }

    private void signInStoredMember(Client client) {
        MemberManager memberManager = new MemberManager(this);
        MemberCD stored = memberManager.getDefaultMember(client.getClientId());
        SettingsConfiguration settings = basePreferenceHelper.getSettingsConfiguration();
        // With no settings or no key, the stored credentials are used as they are.
        String key = settings != null ? settings.getNskey() : null;
        if (stored == null) {
            startLoginActivity(false);
            return;
        }
        MemberCD credentials = key != null ? Utilities.decryptMember(stored, key) : stored;
        Member request = new Member();
        request.setMemberNumber(credentials.getMemberNumber());
        request.setPrimaryEmail(credentials.getPrimaryEmail());
        request.setPassword(credentials.getPassword());
        request.setCompanyId(client.getCompanyId());
        request.setSiteId(client.getSiteId());
        request.setUseNewService(useNewService);
        memberManager.validateMember(request, response -> {
            Member member = response.isValid() ? (Member) response.getResponse() : null;
            if (member == null) {
                startLoginActivity(false);
                return;
            }
            // The client id ties the saved record to this club, the one whose default member was
            // looked up.
            member.setMemberUK(member.getEncryptedMemberId());
            member.setClientId(client.getClientId());
            MemberCD memberCD = member.getMemberCd();
            // The saved record is encrypted with the same key it was decrypted with, so it is
            // stored the way it was read.
            memberManager.updateMember(key != null ? Utilities.encryptMember(memberCD, key) : memberCD);
            Configuration.getInstance().setMember(Utilities.decryptMember(member, key, useNewService));
            redirectToMainActivity();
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
