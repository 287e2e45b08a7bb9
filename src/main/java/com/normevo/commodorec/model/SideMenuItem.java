package com.normevo.commodorec.model;

/**
 * Menu entry type of Configuration.getMenuItems.
 */
public class SideMenuItem {
}
