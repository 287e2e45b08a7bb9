package com.normevo.commodorec.dao.member.model;

/**
 * A committee the member belongs to.
 */
public class Committee {
}
