package com.normevo.commodorec.dao.teetime;

/**
 * The server's answer to a slot lock check.
 */
public class NextAvailableSlot {
}
