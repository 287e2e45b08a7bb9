package com.normevo.commodorec.dao.teetime;

/**
 * The member rules of one reservation's tee slot: how many players it needs, may take and has
 * free, and whether a caddie may be asked for.
 */
public class TeeSlotProperty {
    private int minPlayers;
    private int maxPlayers;
    /**
     * Read-only. Nothing here ties freePlayers to maxPlayers minus totalPlayers: max 4 and total 3
     * need not give free 1.
     */
    private int totalPlayers;
    private int freePlayers;
    private boolean caddieAllow;

    public int getMinPlayers() {
        return minPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getTotalPlayers() {
        return totalPlayers;
    }

    public int getFreePlayers() {
        return freePlayers;
    }

    public boolean isCaddieAllow() {
        return caddieAllow;
    }
}
