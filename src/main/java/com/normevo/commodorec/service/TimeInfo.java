/*
 * Holds a pair of long values, a time-in time and an expiry time, with plain getters and setters
 * and no checks between them.
 */
package com.normevo.commodorec.service;

public class TimeInfo {

	private long timeInTime;
	private long expiryTime;
	
	public TimeInfo(long timeInTime, long expiryTime) {
		this.timeInTime = timeInTime;
		this.expiryTime = expiryTime;
	}
	
	public long getExpiryTime() {
		return expiryTime;
	}
	
	public long getTimeInTime() {
		return timeInTime;
	}
	
	public void setExpiryTime(long expiryTime) {
		this.expiryTime = expiryTime;
	}
	
	public void setTimeInTime(long timeInTime) {
		this.timeInTime = timeInTime;
	}
}
