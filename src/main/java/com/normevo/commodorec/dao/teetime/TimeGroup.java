package com.normevo.commodorec.dao.teetime;

/**
 * A named group of times of the tee time properties.
 */
public class TimeGroup {
}
