/*
 * Holds eleven boolean flags, with Lombok generating a getter and a setter for each. A new
 * instance starts with the defaults declared here: four false and seven true.
 */
package com.normevo.commodorec.dao.events;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EventPortalBooleanProperties {
    private boolean allowChangeTimingsInExistingReservation = false;
    private boolean autoFillFirstMemberOnAddingNewAttendee = false;
    private boolean autofillFirstMemberOnPartySizeIncrement = true;
    private boolean concatenateGuestOrChildWithMember = true;
    private boolean showAlertIfMemberHasAlreadyReservation = true;
    private boolean showAutocompleteOnMemberField = true;
    private boolean showAvailableSeatsCount = true;
    private boolean showCommentFieldMandatory = false;
    private boolean showMemberIconInMemberField=true;
    private boolean showSaleItemTooltipIcon = true;
    private boolean suggestTagNameInAutocomplete = false;

}
