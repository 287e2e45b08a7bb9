package com.normevo.commodorec.dao.member.model;

/**
 * The member's preferences returned by the server.
 */
public class MemberPreferences {
}
