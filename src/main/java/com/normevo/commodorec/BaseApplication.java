/*
 * Application subclass whose onCreate builds the shared observables, the custom theme and the
 * database, then copies the database's chat DAOs into static fields that the rest of the app
 * reads. Other static fields (theme, themeManager, dockActivity) start empty and are filled by
 * activities; ConnectLoginActivity sets all three. Every static that onCreate assigns is null
 * until onCreate has run, so getAppContext and the DAO fields depend on the application having
 * been created first.
 */
package com.normevo.commodorec;

import android.app.Application;
import android.content.Context;

import butterknife.ButterKnife;

import com.estimote.sdk.EstimoteSDK;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.dao.chat.ClientDao;
import com.normevo.commodorec.dao.chat.MemberDao;
import com.normevo.commodorec.dao.chat.MessagesDao;
import com.normevo.commodorec.dao.sqlitedb.AppDatabase;
import com.normevo.commodorec.observables.BadgeCounterObservable;
import com.normevo.commodorec.observables.IndentObservable;
import com.normevo.commodorec.observables.SideMenuObservable;
import com.normevo.commodorec.theme.CustomTheme;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;

import androidx.multidex.MultiDex;

public class BaseApplication extends Application {
    public static MemberDao memberDao;
    public static ClientDao clientDao;
    public static MessagesDao messagesDao;
    public static AppDatabase db;
    public static DockActivity dockActivity;
    public static boolean isActivityLive;
    public static Theme theme;
    public static ThemeManager themeManager;
    public static boolean reloadRequired = true;
    BadgeCounterObservable badgeCounterObservable;
    IndentObservable indentObservable;
    SideMenuObservable sideMenuObservable;
    public static CustomTheme customTheme;

    static Context context;

    public static Context getAppContext() {
        return context;
    }

    public static CustomTheme getCustomTheme() {
        return customTheme;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed at attach time, before onCreate, so classes held in secondary dex
        // files can be loaded from then on.
        MultiDex.install(this);
    }

    public BadgeCounterObservable getBadgeCounterObservable() {
        return badgeCounterObservable;
    }

    public IndentObservable getIndentObservable() {
        return indentObservable;
    }

    public SideMenuObservable getSideMenuObserver() {
        return sideMenuObservable;
    }

    public boolean isActivityLive() {
        return isActivityLive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this assignment runs.
        context = getApplicationContext();
        sideMenuObservable = new SideMenuObservable();
        indentObservable = new IndentObservable();
        badgeCounterObservable = new BadgeCounterObservable();
        ButterKnife.setDebug(true);
        customTheme = new CustomTheme();
        EstimoteSDK.initialize(this, "YOUR APP ID", "YOUR APP TOKEN");
        EstimoteSDK.enableDebugLogging(true);

        // The three DAOs come from this database, so it must be obtained before they are read.
        db = AppDatabase.getDatabase(context);
        memberDao = db.memberDao();
        clientDao = db.clientDao();
        messagesDao = db.messagesDao();
    }

    public void setBadgeCounterObservable(BadgeCounterObservable badgeCounterObservable) {
        this.badgeCounterObservable = badgeCounterObservable;
    }

    public void setCustomTheme(CustomTheme customTheme) {
        // customTheme is static, so this replaces the theme that getCustomTheme returns to every
        // caller.
        this.customTheme = customTheme;
    }

    public void setIsActivityLive(boolean isActivityLive) {
        // isActivityLive is static, so this instance setter and its getter share one app-wide
        // flag.
        this.isActivityLive = isActivityLive;
    }


}
