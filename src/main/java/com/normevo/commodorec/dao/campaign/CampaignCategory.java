package com.normevo.commodorec.dao.campaign;

/**
 * A campaign category as the server lists it for a member, and as it is sent back to update the
 * member's association with it.
 */
public class CampaignCategory {
}
