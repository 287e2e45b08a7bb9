package com.normevo.commodorec.dao.member.model;

/**
 * The privileges of a member type, as the club's server sends them.
 */
public class MemberPrivileges {
}
