package com.normevo.commodorec.model.notifications;

import java.util.ArrayList;

/**
 * A titled group of notification settings, as the server returns them for the settings screen.
 */
public class NotificationSettingCategory {

    private String title;
    /**
     * The getter returns this list itself, so changes made through it change the category. It
     * stays null until set.
     */
    private ArrayList<NotificationSettings> notificationsetting;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<NotificationSettings> getNotificationsetting() {
        return notificationsetting;
    }

    public void setNotificationsetting(ArrayList<NotificationSettings> notificationsetting) {
        this.notificationsetting = notificationsetting;
    }
}
