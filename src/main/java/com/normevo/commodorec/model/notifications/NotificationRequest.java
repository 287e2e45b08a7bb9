/*
 * Wraps one notification setting with a request header for the current member. The constructor
 * reads the member from the shared Configuration singleton, so the header is filled only if a
 * member is present when the object is built.
 */
package com.normevo.commodorec.model.notifications;

import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.dining.model.RequestHeader;

/**
 * Request body that saves one notification setting for the signed-in member.
 */
public class NotificationRequest {

    private RequestHeader requestHeader;
    private NotificationSettings notificationSetting;

    public NotificationRequest(NotificationSettings notificationSetting) {
        this.notificationSetting = notificationSetting;
        // With no member loaded, requestHeader stays null unless setRequestHeader is called later.
        if (Configuration.getInstance().getMember() != null) {
            this.requestHeader = new RequestHeader(Configuration.getInstance().getMember().getMemberId());
        }
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public NotificationSettings getNotificationSetting() {
        return notificationSetting;
    }

    public void setNotificationSetting(NotificationSettings notificationSetting) {
        this.notificationSetting = notificationSetting;
    }
}
