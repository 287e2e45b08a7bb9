/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package com.normevo.commodorec.dao.events;

public class EventSearchCriteria {
}
