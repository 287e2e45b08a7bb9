/*
 * Declares an empty type with no fields or methods.
 */
package com.normevo.commodorec.dao.spa;

public class ReservationResponse {
}
