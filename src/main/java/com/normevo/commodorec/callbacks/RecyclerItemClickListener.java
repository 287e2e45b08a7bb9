package com.normevo.commodorec.callbacks;

/**
 * The listener of taps on the rows of a tee sheet list that its adapter is given along with the
 * click listener of its cells; the cells' own click listener does the work.
 */
public interface RecyclerItemClickListener {
}
