package com.normevo.commodorec.utils;

/**
 * Interface for an adapter whose items can be moved or dismissed by touch.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.
     *
     * @param fromPosition    The start position of the moved item.
     * @param toPosition The destination position of the moved item.
     * @return True if the item was moved to the new adapter position.
     */
    public boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position The position of the item dismissed.
     */
    public void onItemDismiss(int position);

}
