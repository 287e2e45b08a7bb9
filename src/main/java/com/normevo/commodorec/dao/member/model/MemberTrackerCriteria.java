package com.normevo.commodorec.dao.member.model;

/**
 * Request body of a member tracker search.
 */
public class MemberTrackerCriteria {
}
