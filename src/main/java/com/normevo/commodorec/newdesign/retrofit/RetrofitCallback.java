/*
 * Forwards results of Retrofit calls typed to Response to an OnFetchData listener. A non-null body
 * is passed through unchanged. An empty body or a failure becomes a new Response carrying an error
 * message, so the listener is handed a Response on both paths. On failure it also hides the dock
 * activity's loader and shows the message in a dialog. The user-facing messages are public static
 * strings.
 */
package com.normevo.commodorec.newdesign.retrofit;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.utils.Utilities;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;

public class RetrofitCallback implements Callback<Response> {
	/**
	 * When null, results are silently dropped.
	 */
	OnFetchData callBack;

	/**
	 * Not final, so other code may reassign these messages.
	 */
	public static String INVALID_CLUB_ID = "You have entered an Invalid Club Id, Please enter the correct one.";
	public static String NETWORK_ERROR_SERVER_DOWN = "Server is not responding, please try again later.";
	public static String NETWORK_ERROR_UNKNOWN_HOST = "Check internet connection or try again!";
	public static String NETWORK_ERROR_NO_INTERNET_CONNECTION = "Network not connected. Please check your internet connection and try again.";
	public static String NETWORK_ERROR_CONNECTION_TIMOEUT = "The service is temporarily down. Please contact the Club or try again later.";
	public static String TIME_OUT_ERROR = "Web Service response timeout. Please try again later.";
	public static String CENTRAL_SERVER_ERROR = "Central Server is down or not reachable.";
	public static String CLUB_SERVER_ERROR = "Server is down or not reachable.";
	public static String ERROR_401 = "You are not allowed to access these service.";

	public RetrofitCallback(OnFetchData callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
		try {
			if (callBack != null) {
				// Retrofit leaves the body null for unsuccessful HTTP statuses, which takes the
				// error branch.
				if (response.body() != null) {
					callBack.receivedData(response.body());
				} else {
					Response errorResponse = new Response();
					if (Utilities.notNullOrEmpty(call.request().url().toString())) {
						// Passes the request URL and the empty Response to
						// Utilities.setErrorMessage.
						Utilities.setErrorMessage(call.request().url().toString(), errorResponse);
					}
					callBack.receivedData(errorResponse);
				}
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void onFailure(Call call, Throwable t) {
		try {
			Utilities.log(RetrofitCallback.class.getSimpleName(), call.toString());
			if (BaseApplication.dockActivity != null) {
				// The loader is hidden before any message is chosen, so it closes even when no
				// dialog follows.
				BaseApplication.dockActivity.hideLoader();
			}
			Response errorResponse = new Response();
			// Offline always yields the no-internet message; online errors are classified by type
			// and then by cause.
			if (Utilities.isNetworkAvailable(BaseApplication.getAppContext())) {
				if (t != null && t instanceof ConnectException && Configuration.getInstance().getClient() != null) {
					// A ConnectException with a club client configured names that club, e.g. "Name
					// Server is down or not reachable.".
					errorResponse.setErrorMessage(Configuration.getInstance().getClient().getClientName() + " " + CLUB_SERVER_ERROR);
				} else if (t != null && (t instanceof SocketTimeoutException || t instanceof ConnectException)) {
					// A null throwable message leaves no error message set, so no dialog appears
					// but the listener is still called.
					if (t.getMessage() != null) {
						// The message text is checked for the central host names to choose between
						// the central-server and timeout wording.
						if (t.getMessage().contains("central-hub.example") ||
								t.getMessage().contains("portal-hub.example")) {
							errorResponse.setErrorMessage(CENTRAL_SERVER_ERROR);
						} else {
							errorResponse.setErrorMessage(TIME_OUT_ERROR);
						}
					}
				} else {
					// Other throwables are judged by their cause.
					if (t.getCause() instanceof ConnectException) {
						errorResponse.setErrorMessage(NETWORK_ERROR_NO_INTERNET_CONNECTION);
					} else if (t.getCause() instanceof UnknownHostException) {
						// For an unknown host, the throwable's own message is shown as is.
						errorResponse.setErrorMessage(t.getMessage());
					} else {
						errorResponse.setErrorMessage(NETWORK_ERROR_CONNECTION_TIMOEUT);
					}
				}
			} else {
				errorResponse.setErrorMessage(NETWORK_ERROR_NO_INTERNET_CONNECTION);
			}
			// The dialog's click callback does nothing; it only dismisses.
			if (errorResponse.getResponseMessage() != null)
				if (BaseApplication.dockActivity != null) {
					BaseApplication.dockActivity.showDialogError(errorResponse.getResponseMessage(), new OnItemClickCallback() {
						@Override
						public void onItemClicked(Object o) {
						}
					});
				}
			if (callBack != null) {
				callBack.receivedData(errorResponse);
			}

		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	/**
	 * A reply handler written as resultResponse; it is the OnFetchData the callback is built with.
	 */
	public abstract static class OnResponse implements OnFetchData {
		@Override
		public void receivedData(Response response) {
			resultResponse(response);
		}

		/**
		 * Receives every Response given to receivedData, whether a body or a built error.
		 */
		public abstract void resultResponse(Response response);
	}
}
