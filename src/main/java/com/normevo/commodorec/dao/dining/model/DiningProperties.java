package com.normevo.commodorec.dao.dining.model;

/**
 * The dining module's settings.
 */
public class DiningProperties {
}
