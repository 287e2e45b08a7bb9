package com.normevo.commodorec.model.registration;

/**
 * Request body of a guest sign-up.
 */
public class GuestRegistration {
}
