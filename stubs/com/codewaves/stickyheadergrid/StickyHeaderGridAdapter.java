// Stand-in for com.codewaves.stickyheadergrid.StickyHeaderGridAdapter (StickyHeaderGrid 0.9.x,
// not served by any registry): a RecyclerView adapter of sections, each a header followed by its
// items, laid out in one flat list of positions.
package com.codewaves.stickyheadergrid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int offset);

    /**
     * Redraws every section after the data of several sections changed.
     */
    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Redraws the header and the items of one section.
     */
    public void notifySectionDataSetChanged(int section) {
        int start = 0;
        for (int i = 0; i < section; i++) {
            start += 1 + getSectionItemCount(i);
        }
        notifyItemRangeChanged(start, 1 + getSectionItemCount(section));
    }

    /**
     * The section of a flat position and the offset in it: -1 for the section's header, else the
     * item's index.
     */
    int[] getSectionAndOffset(int position) {
        int remaining = position;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = 1 + getSectionItemCount(section);
            if (remaining < size) {
                return new int[]{section, remaining - 1};
            }
            remaining -= size;
        }
        throw new IndexOutOfBoundsException("No section item at position " + position);
    }

    boolean isHeader(int position) {
        return getSectionAndOffset(position)[1] < 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getSectionItemCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] sectionAndOffset = getSectionAndOffset(position);
        if (sectionAndOffset[1] < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, sectionAndOffset[0]);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, sectionAndOffset[0], sectionAndOffset[1]);
        }
    }
}
