/*
 * Runs as a sticky background service that, once a member and a parking list are stored in
 * preferences, connects a Google Play services client and receives high-accuracy fused location
 * updates. Each update is first uploaded as the stored shuttle's position. It is then measured
 * against every parking, and the distance to each parking is smoothed over its last five readings.
 * The smoothed distance drives a single entered-parking state, held in lastParking and
 * lastParkingState. Entering a radius sends a member-entered request to the parking manager, and
 * moving far enough outside clears the state locally. initMap must set up the distance buffers
 * before the client connects, since every update indexes into them.
 */
package com.normevo.commodorec.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.parking.Parking;
import com.normevo.commodorec.dao.parking.ParkingManager;
import com.normevo.commodorec.dao.parking.ParkingRequest;
import com.normevo.commodorec.dao.shuttledriver.Shuttle;
import com.normevo.commodorec.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.commodorec.dao.shuttledriver.ShuttleLocation;
import com.normevo.commodorec.dao.shuttledriver.ShuttleLocationRequest;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LocationUpdateService extends Service implements
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {
	
	protected static final String TAG = LocationUpdateService.class.getSimpleName();
	
	/**
	 * This is the requested update period; the fastest accepted rate is half of it, 3500 ms.
	 */
	public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 7000;
	public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

	protected static final String REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key";
	protected static final String LOCATION_KEY = "location-key";
	protected static final String LAST_UPDATED_TIME_STRING_KEY = "last-updated-time-string-key";

	protected GoogleApiClient mGoogleApiClient;

	protected LocationRequest mLocationRequest;

	protected Location mCurrentLocation;

	private final int NO_OF_AVERAGE_DISTANCE = 5;

	/**
	 * Starts true, so onConnected requests updates as soon as the client connects.
	 */
	protected Boolean mRequestingLocationUpdates = true;

	protected String mLastUpdateTime;

	private BasePreferenceHelper preferenceHelper;
	ParkingManager parkingManager;
	ArrayList<Parking> parkings;
	ShuttleDriverManager shuttleDriverManager;
	RequestHeader requestHeader;
	Shuttle shuttle;
	ShuttleLocation shuttleLocation;
	ShuttleLocationRequest shuttleLocationRequest;
	int currentHead=0;
	/**
	 * Maps each parking's position in parkings to its ring buffer of recent distances in meters; a
	 * zero slot counts as not yet filled.
	 */
	HashMap<Integer, float[]> mapAverageDistances=new HashMap<Integer, float[]>();
	/**
	 * Holds the next slot to overwrite in each parking's buffer, using the same indexing as
	 * mapAverageDistances.
	 */
	private int[] indexes;
	private float[] lastDistances=new float[NO_OF_AVERAGE_DISTANCE];
	private float[] lastDistancesTemp;
	/**
	 * True while lastParking holds a parking the member has been reported as entering; the two are
	 * set and cleared together.
	 */
	private boolean lastParkingState=false;
	private Parking lastParking=null;
	/**
	 * Extra meters beyond a parking's radius that the average must pass before the entered state
	 * is dropped, so readings jittering at the edge don't toggle it.
	 */
	private int PERCISION_EXIT_DISTANCE =10;
	
	
	public LocationUpdateService() {
		// Sets default empty constructor
	}
	
	/**
	 * Computes the straight-line distance from the current location to one parking and stores it
	 * in that parking's ring buffer. It then passes the truncated mean of the nonzero slots to
	 * handleParkingMechanism. Any exception is logged here, so one bad parking doesn't stop the
	 * loop in onLocationChanged.
	 */
	private void calculateDistance(Parking parking,int parkingIndex) {
		try {
			Log.i(TAG, "Parking Name: " + parking.getParkingName());
			Location previousParking = new Location("My Location");
			previousParking.setLatitude(this.mCurrentLocation.getLatitude());
			previousParking.setLongitude(this.mCurrentLocation.getLongitude());
			Location parkingLocation = new Location("Parking Location");
			parkingLocation.setLatitude(parking.getLatitude());
			parkingLocation.setLongitude(parking.getLongitude());
			
			float distance = previousParking.distanceTo(parkingLocation);
			Log.i(TAG,
					"Parking Name: " + parking.getParkingName() + " : " + distance);
			
			// Ring buffer of the last distances for this parking
			lastDistancesTemp=mapAverageDistances.get(parkingIndex);
			lastDistancesTemp[indexes[parkingIndex]]= distance;
			indexes[parkingIndex]++;
			
			// Averages only slots above zero, so before the buffer fills the mean uses just the
			// readings so far: after 40 and 60 m it is 100 / 2 = 50.
			int count = 0;
			float data = 0;
			for (float item : lastDistancesTemp) {
				if (item > 0) {
					data += item;
					count += 1;
					Log.i(TAG, "" + item);
				}
			}
			Log.i(TAG, "Data: " + data + " : " + count);
			data = data / count;
			Log.i(TAG, "Average: " + data);
			
			// Wraps the write slot after five readings, matching NO_OF_AVERAGE_DISTANCE, so the
			// oldest reading is overwritten next.
			if (indexes[parkingIndex] ==5) {
				indexes[parkingIndex]=0;
			}
			
			float lastDistance=data;
			// Truncates toward zero, e.g. 49.8 m becomes 49.
			int distanceRangeMeters = (int) lastDistance;
			handleParkingMechanism(parking, mCurrentLocation, distanceRangeMeters);
		
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	/**
	 * Applies the smoothed distance to the single entered-parking state; parkings are compared by
	 * reference.
	 */
	private void handleParkingMechanism(Parking parking, Location currentLocation, int distanceRangeMeters) {
		try {
			// Both sides reduce to: inside the radius and not the parking currently held. Because
			// the entered state blocks any new entry, only one parking is held at a time, and a
			// different one can be taken only after the first is exited.
			if ((lastParking == null && distanceRangeMeters < parking.getRadius()) || (lastParking!=parking && distanceRangeMeters < parking.getRadius())) {
				if (lastParkingState){
					Log.i(TAG, "RETURNING TRUE");
					return;
				}
				// If last parking is null and latest update distance is less
				// than radius in meters
				// new parking object is selected
				// Sending location
				updateParkingState(parking, currentLocation, distanceRangeMeters, true);
			}else if (distanceRangeMeters > (parking.getRadius()+PERCISION_EXIT_DISTANCE) && lastParking==parking) {
				if (!lastParkingState){
					Log.i(TAG, "RETURNING FALSE");
					return;
				}
				// If last parking is same and current request
				// exits the radius
				lastParkingState=false;
				setLastParking(null);
				}
		} catch (Exception e) {
			Utilities.log(e);
		}
		
	
	}

	private void initMap(ArrayList<Parking> parkings) {
		mapAverageDistances = new HashMap<Integer, float[]>();
		indexes = new int[parkings.size()];
		for (int i = 0; i < parkings.size(); i++) {
			mapAverageDistances.put(i, new float[NO_OF_AVERAGE_DISTANCE]);
		}
	}

	/**
	 * Nothing is changed or sent when no member is stored. If an entry request fails, the entered
	 * state is cleared so a later location update sends it again.
	 */
	private void updateParkingState(Parking parking, Location location, int distanceRangeMeters, boolean parkingState) {
		try {
			if (preferenceHelper.getMember()!=null) {
				// The state is set before the request is sent, so later updates see the parking as
				// entered while the request is pending.
				if (parkingState) {
					setLastParking(parking);
					lastParkingState=true;
				} else {
					setLastParking(null);
					lastParkingState=false;
				}
				
				ParkingRequest parkingRequest = new ParkingRequest();
				parkingRequest.setLatitude(location.getLatitude());
				parkingRequest.setLongitude(location.getLongitude());
				parkingRequest.setMemberId(preferenceHelper.getMember().getMemberId());
				parkingRequest.setParkingId(parking.getParkingId());
				Log.i(TAG, "SENDING LOCATION:" + parking.getParkingName() + " Radius" +parking.getRadius() +  " " + parkingState + " Distance: " + distanceRangeMeters);
				parkingManager.memberEneteredParkingRegion(parkingRequest, new OnFetchData() {
			        
					@Override
					public void receivedData(Response result) {
						// Reverts only if this parking is still the one held, so a late failure
						// doesn't clear a parking selected afterward.
						if (!result.isValid() && parkingState && lastParking == parking) {
							setLastParking(null);
							lastParkingState = false;
						}
						
					}
				});
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	/**
	 * Logs the last fix and posts a notification that uses the given text for all three of its
	 * text arguments.
	 */
	private void updateUI(String content) {
		Utilities.log(TAG, "Lat: " + mCurrentLocation.getLatitude()
				+ "Long: " + mCurrentLocation.getLongitude() + " Time: "
				+ mLastUpdateTime);
		
		Utilities.postCheckInNotification(this, content, content, content);
	}
	
	/**
	 * Sends the position as a shuttle location through the shared request whose header was built
	 * in onCreate. Nothing is sent without a shuttle or a location, and a valid reply is only
	 * logged.
	 */
	private void uploadShuttleLocation(Location location, Shuttle shuttle) {
		if (shuttle != null && location != null) {
			try {
				shuttleLocation = new ShuttleLocation(shuttle,
						location.getLatitude(), location.getLongitude());
				shuttleLocationRequest.setShuttleLocation(shuttleLocation);
				shuttleDriverManager.updateShuttleLocation(
						shuttleLocationRequest, new OnFetchData() {

							@Override
							public void receivedData(Response response) {
								if (response.isValid()) {
									try {
										String result = (String) response.getResponse();
										Log.i(TAG, result);
									} catch (Exception e) {
										Utilities.log(e);
									}
								}

							}
						});
			} catch (Exception e) {
				Utilities.log(e);
			}
		}
	}


	/**
	 * Builds the client and prepares mLocationRequest before connecting, so the request exists
	 * when onConnected asks for updates.
	 */
	protected synchronized void buildGoogleApiClient() {
		Log.i(TAG, "Building GoogleApiClient");
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
		createLocationRequest();
		
		mGoogleApiClient.connect();
		
	}

	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		
		mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
		
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i(TAG, "Connected to GoogleApiClient");
		// Without a known location, fetch the last known one on a background thread.
		if (mCurrentLocation == null) {
			// Returning here without either location permission also skips startLocationUpdates
			// below.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat
					.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				 return;
			 }

			// Fetches the last known location off the calling thread; mCurrentLocation is replaced
			// when that completes, while the time stamp below is set right away.
			Thread newThread=new Thread(new Runnable() {
				
				@Override
				@SuppressLint("MissingPermission")
				public void run() {
					mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
					
				}
			});
			newThread.start();
			
			mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
		}

		if (mRequestingLocationUpdates) {
			startLocationUpdates();
		}
	}
	
	protected void startLocationUpdates() {
		 if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat
				 .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			 return;
		 }
	     // Fixes arrive in onLocationChanged, because this service is passed as the listener.
	     LocationServices.FusedLocationApi.requestLocationUpdates(
	             mGoogleApiClient, mLocationRequest, this);
    }
	
	@Override
	public void onConnectionSuspended(int cause) {
		// The connection to Google Play services was lost for some reason.
		// We call connect() to attempt to re-establish the connection.
		Log.i(TAG, "Connection suspended");
		mGoogleApiClient.connect();
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
	}
	
	@Override
	public void onLocationChanged(Location location) {
		try {
			// Updates the shared current location first, since calculateDistance reads it for
			// every parking.
			mCurrentLocation = location;
			mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
			
			Log.i(TAG, "Location updated");
			
			// Reads the shuttle from preferences on each update rather than using the field set in
			// onCreate.
			uploadShuttleLocation(location, preferenceHelper.getShuttle());
			for (int i=0;i<parkings.size();i++) {
				Parking parking=parkings.get(i);
				calculateDistance(parking, i);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Utilities.log(TAG, "BIND");
		// Returns null, so the service can be started but not bound.
		return null;
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		Utilities.log(TAG, "ON CREATE");
		preferenceHelper = BasePreferenceHelper.getInstance(this);
		// Without a stored member and parking list the client is never built, so no updates arrive
		// and onDestroy finds no client.
		if (preferenceHelper!=null && preferenceHelper.getMember()!=null && preferenceHelper.getParkings()!=null) {
			this.parkings=preferenceHelper.getParkings();
			parkingManager=new ParkingManager(this);
			shuttle=preferenceHelper.getShuttle();
			shuttleDriverManager=new ShuttleDriverManager(this);
			requestHeader=new RequestHeader(preferenceHelper.getMember().getMemberId());
			shuttleLocationRequest = new ShuttleLocationRequest();
			shuttleLocationRequest.setRequestHeader(requestHeader);
	        if (this.parkings != null) {
	             // Buffers are created before connecting so the first update finds a slot for
	             // every parking.
	             initMap(parkings);
	             buildGoogleApiClient();
	        }
		}
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.log(TAG, "Location update service destroyed");
        // The client is null when onCreate skipped setup.
        if (mGoogleApiClient == null) {
            return;
        }
        // Updates are removed only while connected; disconnect runs either way.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        mGoogleApiClient.disconnect();
    }
	
	
	// Trigger new location updates at interval
	public void startUpdatesButtonHandler(View view) {
		// The flag starts true, so this requests updates only after something sets it false.
		if (!mRequestingLocationUpdates) {
			mRequestingLocationUpdates = true;
			startLocationUpdates();
		}
	}
	
	protected void stopLocationUpdates() {
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
	}



	/**
	 * These accessors expose the entered-parking pair; set lastParking and lastParkingState
	 * together to keep them consistent.
	 */
	public boolean isLastParkingState() {
		return lastParkingState;
	}


	public void setLastParkingState(boolean lastState) {
		this.lastParkingState = lastState;
	}


	public Parking getLastParking() {
		return lastParking;
	}


	public void setLastParking(Parking lastParking) {
		this.lastParking = lastParking;
	}
}
