package com.normevo.commodorec.utils;

import com.normevo.commodorec.adapters.RecyclerDragAndDropAdapter;

/**
 * Hears when the member puts a finger on a row of a drag-and-drop list, so the list's item touch
 * helper can start dragging that row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerDragAndDropAdapter.ItemViewHolder viewHolder);
}
