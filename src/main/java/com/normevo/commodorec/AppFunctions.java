/*
 * Declares what an implementer must supply: showing an image (editable or at a list position),
 * turning an activity reservation into a sports reservation, and setting an event-origin flag.
 */
package com.normevo.commodorec;

import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.SportsReservation;
import com.normevo.commodorec.model.ImageInfo;

public interface AppFunctions {

    void showImageView(ImageInfo path, boolean showEdit);

    void showImageViewEdit(ImageInfo path, int position);

    SportsReservation getSportsReservation(ActivityReservation activityReservation);

    void setFlagFromEvent(boolean isFromEvent);
}
