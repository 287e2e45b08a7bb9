package com.normevo.commodorec.dao.member.model;

/**
 * Display settings of the member roster.
 */
public class MemberRoasterProperties {
}
