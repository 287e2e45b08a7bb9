/*
 * Holds one parking area as a plain data object: a centre point given by latitude and longitude, a
 * radius, a name, its lots and a selection flag, each read and written through its own getter and
 * setter. ParkingOperationsJson produces instances from server payloads by passing this class to
 * the JSON decoder.
 */
package com.normevo.commodorec.dao.parking;

import java.util.ArrayList;

public class Parking {
	private int parkingId;
	private double latitude = 0.0;
	private double longitude = 0.0;
	private double radius = 0.0;
	private String parkingName = "";
	/**
	 * Has no initializer, so it stays null until setParkingLots is called or a decoded payload
	 * fills it; the getter hands back this same list, not a copy.
	 */
	private ArrayList<ParkingLot> parkingLots;
	private boolean selected = false;


	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getParkingId() {
		return parkingId;
	}

	public ArrayList<ParkingLot> getParkingLots() {
		return parkingLots;
	}

	public String getParkingName() {
		return parkingName;
	}

	public double getRadius() {
		return radius;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setParkingId(int parkingId) {
		this.parkingId = parkingId;
	}

	public void setParkingLots(ArrayList<ParkingLot> parkingLots) {
		this.parkingLots = parkingLots;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
}
