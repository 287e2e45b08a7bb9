package com.normevo.commodorec.dao.teetime;

/**
 * A single lottery request as the server's request-lottery route takes it.
 */
public class LotteryReservationTeeTime {
}
