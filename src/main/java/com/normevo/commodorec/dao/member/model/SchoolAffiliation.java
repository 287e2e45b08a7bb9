package com.normevo.commodorec.dao.member.model;

/**
 * A school in the member's education list.
 */
public class SchoolAffiliation {
}
