/*
 * Converts in both directions between a nullable Long of epoch milliseconds and a nullable Date.
 * Null maps to null either way.
 */
package com.normevo.commodorec.dao.chat;

import java.util.Date;

class DateConverter {
	public static Date toDate(Long timestamp) {
		// The number is read as milliseconds since the epoch, so 0L gives the epoch instant
		// itself.
		return timestamp == null ? null : new Date(timestamp);
	}

	public static Long toTimestamp(Date date) {
		// getTime returns milliseconds, so toDate(toTimestamp(d)) gives back an equal Date.
		return date == null ? null : date.getTime();
	}
}
