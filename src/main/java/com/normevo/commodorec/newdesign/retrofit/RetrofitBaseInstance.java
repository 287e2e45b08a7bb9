/*
 * Builds and caches one process-wide Retrofit instance whose base URL comes from the configured
 * club client, or from the central server when no client is set. getRetrofitInstance creates the
 * instance lazily and reuses it on later calls. clearWebServiceInstance drops the cache so the
 * next call rebuilds against the current configuration. Callers get null when nothing could be
 * built or the network check fails.
 */
package com.normevo.commodorec.newdesign.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.api.retrofit.Http3LoggingInterceptor;
import com.normevo.commodorec.utils.Utilities;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitBaseInstance {
	private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
	private static Retrofit retrofit;

	/**
	 * This util method will destroy the object for new reference.
	 */
	public static void clearWebServiceInstance() {
		try {
			// Only clears when an instance exists, so the builder is dropped only in that case.
			if (retrofit != null) {
				retrofit = null;
				if (httpClientBuilder != null) {
					httpClientBuilder = null;
				}
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	public static Retrofit getRetrofitInstance() {
		try {
			if (retrofit == null) {
				ObjectMapper mapper = new ObjectMapper();
				// Lets Jackson read and write fields and accessors of any visibility, including
				// private ones.
				mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.ANY);

				// A fresh builder on each rebuild keeps interceptors from an earlier build from
				// carrying over.
				httpClientBuilder = new OkHttpClient.Builder();
				httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
				httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
				httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);

				Client currentClient = Configuration.getInstance().getClient();
				// The central-server fallback gets no logging interceptor; a club client gets full
				// request and response body logging.
				if (currentClient == null) {
					currentClient = Configuration.getInstance().getCentralServer();
				} else {
					Http3LoggingInterceptor loggingInterceptor = new Http3LoggingInterceptor().setLevel(Http3LoggingInterceptor.Level.BODY);
					httpClientBuilder.addInterceptor(loggingInterceptor);
				}
				// Without a usable services root, retrofit stays null; any exception while
				// building is logged and also leaves it null.
				if (currentClient != null && currentClient.getServicesRoot() != null && !currentClient.getServicesRoot().isEmpty()) {
					retrofit = new Retrofit.Builder()
							.baseUrl(currentClient.getServicesRoot())
							.addConverterFactory(JacksonConverterFactory.create(mapper))
							.client(httpClientBuilder.build())
							// Answers reach the callbacks on the main thread, as Retrofit does on Android.
							.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
							.build();
				}
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
		// Network is checked on every call, even with a cached instance, so offline callers
		// receive null.
		if (retrofit != null && Utilities.isNetworkAvailable(BaseApplication.getAppContext())) {
			return retrofit;
		}

		return null;
	}
}
