package com.normevo.commodorec.dao.tracker.model;

/**
 * A venue returned by the member tracker.
 */
public class Venue {
}
