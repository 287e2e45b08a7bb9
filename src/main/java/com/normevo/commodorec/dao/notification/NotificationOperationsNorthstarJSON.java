/*
 * Implements the notification operations against the web service using Retrofit. Each method
 * creates the service from the shared Retrofit instance, starts the call with enqueue, and returns
 * at once. When RetrofitCallback runs a lambda with a body, NorthstarJSON decodes the raw payload
 * into a String, a Notification or a list. That decoded value is written back into the same
 * Response object, which then goes to the listener. Exceptions while building or starting a call
 * are logged and the listener is not called; exceptions thrown inside a lambda happen later,
 * outside the method's try.
 */
package com.normevo.commodorec.dao.notification;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.notifications.NotificationRequest;
import com.normevo.commodorec.model.notifications.NotificationSettingCategory;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class NotificationOperationsNorthstarJSON implements
		NotificationOperationsProtocol {
	/**
	 * The client argument is not kept; each call creates its service from the shared Retrofit
	 * instance instead.
	 */
	public NotificationOperationsNorthstarJSON(Client aClient) {
		super();
	}

	@Override
	public void deleteAllNotifications(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			// Fetching the instance on every call means a change to the shared Retrofit setup
			// applies from the next request on.
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			// When the service is null, nothing is sent and the listener never hears back.
			if (retrofitWebServices != null) {

				Call<Response> call = retrofitWebServices
						.deleteAllNotifications(clientId);
				// The Response object is reused: its raw payload is replaced by the decoded String
				// before the listener sees it, so listeners read getResponse() as a String here.
				call.enqueue(new RetrofitCallback(myResponse -> {
					String jsonObject = (String) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(), String.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void deleteNotification(final Notification notification,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {

				// Sends the notification's id and type; a notification built from a push map has
				// type 0, since that constructor never sets it.
				Call<Response> call = retrofitWebServices.deleteNotification(
						notification.getId(), notification.getType());
				call.enqueue(new RetrofitCallback(myResponse -> {
					String jsonObject = (String) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(), String.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void deleteNotifications(NotificationWrapper notificationWrapper,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {

				// The wrapper goes to the service whole, with its header and every listed
				// notification in one call.
				Call<Response> call = retrofitWebServices
						.deleteNotifications(notificationWrapper);
				call.enqueue(new RetrofitCallback(myResponse -> {
					String jsonObject = (String) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(), String.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void deliveredNotification(int clientId, int notificationId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {
				// Reports one notification as delivered for the given client.
				Call<Response> call = retrofitWebServices.deliveredNotification(
						clientId, notificationId);
				call.enqueue(new RetrofitCallback(myResponse -> {
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void getNotificationDetails(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {

				Call<Response> call = retrofitWebServices
						.getNotificationDetail(clientId);
				call.enqueue(new RetrofitCallback(myResponse -> {
					// Decodes a single object, so the listener gets one Notification here rather
					// than a list.
					Notification jsonObject = (Notification) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(),
									Notification.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void getNotificationSettingCategories(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {
				Call<Response> call = retrofitWebServices
						.getNotificationSettingCategories(clientId);
				call.enqueue(new RetrofitCallback(myResponse -> {
					// The element class is passed and the result cast to ArrayList, so
					// NorthstarJSON must return a list for this payload; any other type fails the
					// cast inside the callback, where this method's catch no longer applies.
					ArrayList<NotificationSettingCategory> list = (ArrayList<NotificationSettingCategory>) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(),
									NotificationSettingCategory.class);
					myResponse.setResponse(list);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}

	}

	@Override
	public void getUnreadNotifications(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {

				// Uses the same list decoding as loadNotifications, against the unread endpoint.
				Call<Response> call = retrofitWebServices
						.getUnReadNotifications(clientId);
				call.enqueue(new RetrofitCallback(myResponse -> {
					ArrayList<Notification> list = (ArrayList<Notification>) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(),
									Notification.class);
					myResponse.setResponse(list);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void loadNotifications(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {

				Call<Response> call = retrofitWebServices
						.getNotifications(clientId);
				call.enqueue(new RetrofitCallback(myResponse -> {
					// Listeners receive an ArrayList<Notification>; the cast is unchecked, so
					// element types are only checked when the list is read.
					ArrayList<Notification> notificationList = (ArrayList<Notification>) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(),
									Notification.class);
					myResponse.setResponse(notificationList);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void readAllNotifications(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {
				Call<Response> call = retrofitWebServices
						.readAllNotifications(clientId);
				// Decodes the reply to a String like the delete operations, so listeners read a
				// String from getResponse().
				call.enqueue(new RetrofitCallback(myResponse -> {
					String jsonObject = (String) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(), String.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void readSingleNotification(int clientId,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {
				// The id sent is the client id; the reply is decoded as one Notification, as in
				// getNotificationDetails.
				Call<Response> call = retrofitWebServices
						.readSingleNotification(clientId);
				call.enqueue(new RetrofitCallback(myResponse -> {
					Notification jsonObject = (Notification) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(),
									Notification.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void readSpecificNotificaitons(
			NotificationWrapper notificationWrapper,
			final OnFetchData onFetchDataListener) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {
				// The method keeps the protocol's spelling, while the service call it makes is
				// readSpecificNotifications.
				Call<Response> call = retrofitWebServices
						.readSpecificNotifications(notificationWrapper);
				call.enqueue(new RetrofitCallback(myResponse -> {
					String jsonObject = (String) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(), String.class);
					myResponse.setResponse(jsonObject);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void saveNotificationSettings(
			NotificationRequest notificationRequest,
			final OnFetchData onFetchDataListener) {
		try {
			// The request becomes a parameter map before the service is created, so a conversion
			// failure is caught and logged and no request is sent.
			HashMap param = NorthstarJSON.getJSON(notificationRequest);
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance
					.getRetrofitInstance()
					.create(RetrofitWebServices.class);
			if (retrofitWebServices != null) {
				Call<Response> call = retrofitWebServices
						.saveNotificationSettings(param);
				call.enqueue(new RetrofitCallback(myResponse -> {
					String resultString = (String) NorthstarJSON
							.getJsonEncodedObjectGson(
									myResponse.getResponse(), String.class);
					myResponse.setResponse(resultString);
					onFetchDataListener.receivedData(myResponse);
				}));
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

}
