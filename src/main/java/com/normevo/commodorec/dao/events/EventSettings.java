/*
 * Holds one boolean and a list of Integer ids, with Lombok generating getters and setters.
 */
package com.normevo.commodorec.dao.events;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EventSettings {
    private boolean allowAdultAndChildrenDistributionOnEvents;
    private ArrayList<Integer> childrenMemberTypes;
}
