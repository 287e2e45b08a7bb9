/*
 * An empty public class: no fields, no methods, no state.
 */
package com.normevo.commodorec.dao;

public class CoreDataOperations {

}
