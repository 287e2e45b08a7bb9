package com.normevo.commodorec.model.newdesign.valetparking;

/**
 * Request body of a valet parking request.
 */
public class ValetParkingRequest {
}
