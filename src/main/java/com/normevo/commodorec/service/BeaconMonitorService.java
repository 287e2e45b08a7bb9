/*
 * A deprecated started service that, on creation, makes an Estimote BeaconManager, sets its
 * foreground scan timing, and loads member beacons, location properties, client and member from
 * BasePreferenceHelper into fields. Binding is refused and START_STICKY is returned, so it runs
 * only as a started service that the system restarts. The remaining members are plain getters and
 * setters over that state.
 */
package com.normevo.commodorec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.member.model.MemberBeacon;
import com.normevo.commodorec.dao.member.model.MemberLocationProperties;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

@Deprecated
public class BeaconMonitorService extends Service {
	/**
	 * Starts empty but is replaced in onCreate by the list read from preferences.
	 */
	private ArrayList<MemberBeacon> listMemberBeacons = new ArrayList<>();
	private MemberLocationProperties memberLocationProperties;
	BasePreferenceHelper preferenceHelper;
	private BeaconManager beaconManager;
	private Region region;
	private BaseApplication baseApplication;
	/**
	 * Starts empty and changes only through its setter.
	 */
	private ArrayList<Integer> beaconIdsToSend = new ArrayList<>();
	/**
	 * Starts true, and in this class only the setter changes it.
	 */
	private boolean clearToSendLocation = true;
	private Member member;
	private Client client;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onCreate() {
		// The manager needs a Context, so the service passes itself.
		beaconManager = new BeaconManager(this);
		preferenceHelper = BasePreferenceHelper.getInstance(this);
		setListMemberBeacons(preferenceHelper.getMemberBeacons());
		// Must run after beaconManager is assigned, or it would dereference null.
		initRangeMonitor();
		setMemberLocationProperties(preferenceHelper.getMemberLocationProperties());
		setClient(preferenceHelper.getClient());
		setMember(preferenceHelper.getMember());
		// The cast requires the app's Application class to be BaseApplication, or it throws
		// ClassCastException.
		baseApplication = (BaseApplication) getApplication();
	}

	private void initRangeMonitor() {
		// Should be invoked in #onCreate.
		beaconManager.setForegroundScanPeriod(2000, 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Tell the system to restart this service if it is killed
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only logs; no beacon resources are released here.
		Utilities.log("Beacon service", "onDestroy");
	}

	public void setListMemberBeacons(ArrayList<MemberBeacon> listMemberBeacons) {
		this.listMemberBeacons = listMemberBeacons;
	}

	public ArrayList<MemberBeacon> getListMemberBeacons() {
		return listMemberBeacons;
	}

	public void setMemberLocationProperties(MemberLocationProperties memberLocationProperties) {
		this.memberLocationProperties = memberLocationProperties;
	}

	public MemberLocationProperties getMemberLocationProperties() {
		return memberLocationProperties;
	}

	public ArrayList<Integer> getBeaconIdsToSend() {
		return beaconIdsToSend;
	}

	public void setBeaconIdsToSend(ArrayList<Integer> beaconIdsToSend) {
		this.beaconIdsToSend = beaconIdsToSend;
	}

	public boolean isClearToSendLocation() {
		return clearToSendLocation;
	}

	public void setClearToSendLocation(boolean clearToSendLocation) {
		this.clearToSendLocation = clearToSendLocation;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}
}
