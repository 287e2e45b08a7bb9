package com.normevo.commodorec.dao.teetime;

/**
 * Where on the screen the inline booking view asks the tee sheet to scroll to: x and y in pixels.
 */
public class RefreshLocation {
    /**
     * Both values are fixed at construction; there are no setters.
     */
    private int x;
    private int y;

    public RefreshLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
