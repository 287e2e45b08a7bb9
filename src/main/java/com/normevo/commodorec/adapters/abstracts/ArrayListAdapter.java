/*
 * Feeds a list to an AdapterView through a ViewBinder. getView asks the binder for a new row only
 * when the list view has none to recycle, then binds the item at that position into whichever row
 * it returns. The adapter keeps the caller's list itself, not a copy, so addAll, clearList and
 * removeItem change that list, and the view shows the change once notifyDataSetChanged is called.
 */
package com.normevo.commodorec.adapters.abstracts;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over an ArrayList whose rows are made and filled by a ViewBinder: the binder
 * inflates its layout once per row and binds each item into it.
 */
public class ArrayListAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected List<T> arrayList;
    protected ViewBinder<T> viewBinder;

    public ArrayListAdapter(Activity activity, List<T> arrayList, ViewBinder<T> viewBinder) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        this.arrayList = arrayList != null ? arrayList : new ArrayList<T>();
        this.viewBinder = viewBinder;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            arrayList.addAll(items);
        }
    }

    public void clearList() {
        arrayList.clear();
    }

    public void removeItem(T item) {
        arrayList.remove(item);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public T getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = viewBinder.createView(activity);
        }
        viewBinder.bindView(getItem(position), position, getItemViewType(position), convertView, activity);
        return convertView;
    }
}
