/*
 * Defines the notification operations a backend must offer. Each takes the request data plus an
 * OnFetchData listener and returns nothing, so results come back through the listener rather than
 * a return value. NotificationManagerNS calls it, and NotificationOperationsNorthstarJSON
 * implements it.
 */
package com.normevo.commodorec.dao.notification;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.model.notifications.NotificationRequest;

public interface NotificationOperationsProtocol {

	void deleteAllNotifications(int clientId,
			OnFetchData onFetchDataListener);

	/**
	 * The implementation in this package reads only the id and type of this notification.
	 */
	void deleteNotification(Notification notificationRequest,
			OnFetchData onFetchDataListener);

	void deleteNotifications(NotificationWrapper notificationWrapper,
			OnFetchData onFetchDataListener);

	void deliveredNotification(int clientId, int notificationId,
			OnFetchData onFetchDataListener);

	void getNotificationDetails(int clientId, OnFetchData onFetchDataListener);

	void getNotificationSettingCategories(int clientId,
			OnFetchData onFetchDataListener);

	void getUnreadNotifications(int clientId, OnFetchData onFetchDataListener);

	void loadNotifications(int clientId, OnFetchData onFetchDataListener);

	void readAllNotifications(int clientId, OnFetchData onFetchDataListener);

	void readSingleNotification(int clientId, OnFetchData onFetchDataListener);

	void readSpecificNotificaitons(NotificationWrapper notificationWrapper,
			OnFetchData onFetchDataListener);

	/**
	 * Despite its name, the parameter is the whole settings request object.
	 */
	void saveNotificationSettings(
			NotificationRequest notificationSettingCategory,
			OnFetchData onFetchDataListener);

}
