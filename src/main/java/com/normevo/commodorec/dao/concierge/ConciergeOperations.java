/*
 * Contract for asynchronous concierge reservation calls. Each method takes an integer id or a
 * reservation plus an OnFetchData callback and returns nothing, so results reach the caller only
 * through the callback.
 */
package com.normevo.commodorec.dao.concierge;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.model.concierge.ConciergeReservation;

public interface ConciergeOperations {
    void getConciergeReservations(final int requesterId, final OnFetchData callback);

    void cancelConciergeReservation(final ConciergeReservation conciergeReservation, final OnFetchData onFetchData);

    void loadMemberReservations(final int memberId, final OnFetchData onFetchData);

    void loadTodaysMemberReservations(final int memberId, final OnFetchData onFetchData);

    void getConciergeReservationsNew(int requesterId, final OnFetchData callback);

}
