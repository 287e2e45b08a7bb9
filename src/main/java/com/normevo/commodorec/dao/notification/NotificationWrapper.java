/*
 * Pairs a request header with a list of notifications so that bulk delete and bulk read marking
 * can send both in one call. The constructor and setters store the given references without
 * copying, so later changes to the list show through.
 */
package com.normevo.commodorec.dao.notification;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

import java.util.ArrayList;

public class NotificationWrapper {

	private RequestHeader requestHeader;
	private ArrayList<Notification> notifications;

	public NotificationWrapper(RequestHeader requestHeader,
			ArrayList<Notification> notifications) {
		super();
		this.requestHeader = requestHeader;
		this.notifications = notifications;
	}

	public ArrayList<Notification> getNotifications() {
		return notifications;
	}

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setNotifications(ArrayList<Notification> notifications) {
		this.notifications = notifications;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}

}
