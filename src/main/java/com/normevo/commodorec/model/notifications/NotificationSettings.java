package com.normevo.commodorec.model.notifications;

/**
 * One notification setting as the server lists it (id, label and whether it is on), or, when built
 * on the settings screen with type 1, a category header row. Type 2 marks a setting row.
 */
public class NotificationSettings {

    private int notificationSettingId;
    private String label;
    private boolean status;
    private int type;

    /**
     * This is the only constructor. notificationSettingId and status keep 0 and false until set,
     * and a header row (type 1) leaves them so.
     */
    public NotificationSettings(String label, int type) {
        this.label = label;
        this.type = type;
    }

    public int getNotificationSettingId() {
        return notificationSettingId;
    }

    public void setNotificationSettingId(int notificationSettingId) {
        this.notificationSettingId = notificationSettingId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
