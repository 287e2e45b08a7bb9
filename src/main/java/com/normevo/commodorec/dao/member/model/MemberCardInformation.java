package com.normevo.commodorec.dao.member.model;

/**
 * The member card details returned by the server.
 */
public class MemberCardInformation {
}
