/*
 * Groups six settings objects into one model with Lombok accessors. It is the typed reply of the
 * event properties request, and each field stays null until set.
 */
package com.normevo.commodorec.dao.events;

import com.normevo.commodorec.dao.member.model.MemberPrivileges;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EventPropertiesDetails {
    private EventPortalBooleanProperties eventPortalBooleanProperties;
    private EventPortalLabels eventPortalLabels;
    private EventSettings eventsSettings;
    private MemberPrivileges memberPrivileges;
    private PortalReservationSettings portalReservationSettings;
    private ReservationSettings reservationSettings;
}
