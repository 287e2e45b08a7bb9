package com.normevo.commodorec.dao.member.model;

/**
 * A beacon assigned to the member.
 */
public class MemberBeacon {
}
