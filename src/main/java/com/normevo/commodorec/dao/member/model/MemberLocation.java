package com.normevo.commodorec.dao.member.model;

/**
 * A member location returned by the member tracker.
 */
public class MemberLocation {
}
