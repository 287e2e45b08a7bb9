package com.normevo.commodorec.dao.activities;

/**
 * Request body of a member search for an activity reservation.
 */
public class ReservationActivitiesMemberSearchRequest {
}
