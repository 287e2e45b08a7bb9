/*
 * Static factories build PlayerTeeTime objects preset with the reserved status and reference type
 * 3, differing in whether editing, deleting or both are turned on. A further helper marks an
 * existing player's comment as editable.
 */
package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.utils.Utilities;

public class TeeTimeUtils {

	/**
	 * Only this factory sets holes, to 18, and it is the only one that turns on both editing and
	 * deleting.
	 */
	public static PlayerTeeTime getTeeTimePlayer() {
		PlayerTeeTime player = new PlayerTeeTime();
		player.setStatusText(Constants.PLAYER_STATUS_RESERVED);
		player.setReferenceType(3);
		player.setEditable(true);
		player.setDeletable(true);
		player.setHoles(18);
		return player;
	}

	public static PlayerTeeTime getTeeTimePlayerDeletable() {
		PlayerTeeTime player = new PlayerTeeTime();
		player.setStatusText(Constants.PLAYER_STATUS_RESERVED);
		player.setReferenceType(3);
		player.setDeletable(true);
		player.setEditable(false);
		return player;
	}

	public static PlayerTeeTime getTeeTimePlayerEditable() {
		PlayerTeeTime player = new PlayerTeeTime();
		player.setStatusText(Constants.PLAYER_STATUS_RESERVED);
		player.setReferenceType(3);
		player.setDeletable(false);
		player.setEditable(true);
		return player;
	}

	/**
	 * Mutates and returns the same player: commentEditable becomes true only when a caddie comment
	 * is present and is otherwise left as it was. A null player makes getCaddieComment throw,
	 * which is logged, and null is returned.
	 */
	public static PlayerTeeTime getTeeTimePlayerEditable(PlayerTeeTime player) {
		try {
			if (player.getCaddieComment() != null) {
				player.setCommentEditable(true);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
		return player;
	}
}
