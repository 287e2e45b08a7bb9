/*
 * Extends the shared notification model with the badge and sound values from a push payload map.
 * Both values are read once at construction and can be changed through the setters.
 */
package com.normevo.commodorec.dao.notification;

import java.util.Map;

public class GCMNotification  extends Notification{
	 private String badge;
	 private String sound;

    public GCMNotification(Map PushBotsNofification){
    	super(PushBotsNofification);
    	// This runs after super has read the shared keys; "sound" and "badge" must be strings or
    	// absent, and an absent key leaves null.
    	sound = (String)PushBotsNofification.get("sound");
    	badge = (String)PushBotsNofification.get("badge");
    }

    public String getBadge() {
        return badge;
    }

    public String getSound() {
        return sound;
    }


    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

}
