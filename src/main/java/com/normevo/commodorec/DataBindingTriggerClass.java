/*
 * Empty class with no members, state or behaviour.
 */
package com.normevo.commodorec;

public class DataBindingTriggerClass {
}
