/*
 * Gives callers one entry point for notification server operations. The constructor fetches the
 * operations implementation from Operations once. Every method then forwards its arguments and
 * listener to that implementation unchanged, so when and how results reach the listener follows
 * that implementation's rules.
 */
package com.normevo.commodorec.dao.notification;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.model.notifications.NotificationRequest;

public class NotificationManagerNS {
	private final Context context;
	/**
	 * Package-private and not final, so code in this package can replace the implementation after
	 * construction.
	 */
	NotificationOperationsProtocol notificationOperationsProtocol;

	public NotificationManagerNS(Context context) {
		super();
		this.context = context;
		// Resolved once here; a manager keeps this reference for its whole life, whatever
		// Operations returns later.
		notificationOperationsProtocol = Operations.getNotificationOperations();

	}

	public void deleteAllNotifications(int clientId, OnFetchData onFetchData) {
		notificationOperationsProtocol.deleteAllNotifications(clientId,
				onFetchData);
	}

	public void deleteCustomNotifications(
			NotificationWrapper notificationWrapper,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.deleteNotifications(notificationWrapper,
				onFetchDataListener);

	}

	public void deleteNotification(Notification notification,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.deleteNotification(notification,
				onFetchDataListener);

	}

	/**
	 * accountId lands in the implementation's clientId parameter position.
	 */
	public void deliveredNotification(int accountId, int notificationId,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.deliveredNotification(accountId,
				notificationId, onFetchDataListener);
	}

	public void getNotificationDetails(int clientId,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.getNotificationDetails(clientId,
				onFetchDataListener);

	}

	public void getNotificationSettingCategories(int clientId,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.getNotificationSettingCategories(
				clientId, onFetchDataListener);

	}

	public void getUnreadNotifications(int clientId,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.getUnreadNotifications(clientId,
				onFetchDataListener);

	}

	public void loadNotifications(int clientId, OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.loadNotifications(clientId,
				onFetchDataListener);
	}

	/**
	 * Here too the account id is passed where the protocol names a client id.
	 */
	public void readAllNotifications(int accountId,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.readAllNotifications(accountId,
				onFetchDataListener);

	}

	/**
	 * Forwards a client id, although the implementation in this package hands the listener a
	 * single Notification.
	 */
	public void readSingleNotification(int clientId,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.readSingleNotification(clientId,
				onFetchDataListener);

	}

	/**
	 * Keeps the protocol's spelling of readSpecificNotificaitons so the forward resolves.
	 */
	public void readSpecificNotificaitons(
			NotificationWrapper notificationWrapper,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.readSpecificNotificaitons(
				notificationWrapper, onFetchDataListener);
	}

	/**
	 * Forwards the request object as is; turning it into request parameters happens in the
	 * implementation.
	 */
	public void saveNotificationSettings(
			NotificationRequest notificationRequest,
			OnFetchData onFetchDataListener) {
		notificationOperationsProtocol.saveNotificationSettings(
				notificationRequest, onFetchDataListener);

	}

}
