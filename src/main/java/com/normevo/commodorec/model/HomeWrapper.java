package com.normevo.commodorec.model;

/**
 * The member's home page data, as the club's server sends it.
 */
public class HomeWrapper {
}
