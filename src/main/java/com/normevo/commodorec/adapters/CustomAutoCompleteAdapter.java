/*
 * Supplies suggestions to an autocomplete field from a list of strings. Its filter matches the
 * typed text against a full copy taken at construction, adds the Constants.ADD_NEW entry when
 * nothing matches and the feature is enabled, and publishResults replaces the adapter's items with
 * the matches. getView draws each item with a custom themed row layout.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class CustomAutoCompleteAdapter extends ArrayAdapter<String> {

    ArrayList<String> valuess;
    /**
     * Full copy of the starting values; the filter searches this because publishResults clears the
     * adapter's own list, which is the list passed in.
     */
    ArrayList<String> tempvalues;
    /**
     * Reused on every filter pass; its contents become the result values.
     */
    ArrayList<String> suggestions;

    private final boolean addNewEnabled;

    public CustomAutoCompleteAdapter(Context context, ArrayList<String> valuess, boolean addNewEnabled) {
        super(context, android.R.layout.simple_list_item_1, valuess);
        this.valuess = valuess;
        this.tempvalues = new ArrayList<>(valuess);
        this.suggestions = new ArrayList<>(valuess);
        this.addNewEnabled = addNewEnabled;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }


    /**
     * As with any Android Filter, performFiltering runs on a worker thread and publishResults on
     * the UI thread.
     */
    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return (String) resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions.clear();
                for (String value : tempvalues) {
                    // A value matches if it starts with the text as typed or its lowercase form
                    // contains the trimmed text: "Go" matches "Golf" by prefix, "olf" by
                    // containment, while "OLF" matches neither.
                    if (value.startsWith(constraint.toString()) || value.toLowerCase().contains(constraint.toString().trim())) {
                        suggestions.add(value);
                    }
                }

                // ADD_NEW is offered only when no value matched and the adapter was built with
                // addNewEnabled.
                if (suggestions.size() == 0 && addNewEnabled) {
                    suggestions.add(Constants.ADD_NEW);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields a result with count 0 and null values.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                ArrayList<String> filterList = (ArrayList<String>) results.values;
                // Items are replaced only when the result holds at least one entry.
                if (results.count > 0) {
                    CustomAutoCompleteAdapter.this.clear();
                    for (String people : filterList) {
                        CustomAutoCompleteAdapter.this.add(people);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception exc) {
                Utilities.log(exc);
            }

        }
    };


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String value = getItem(position);
        if (convertView == null) {
            // Rows use this custom layout, not the simple_list_item_1 passed to super, and a given
            // convertView is reused.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_custom_filter, parent, false);
        }

        TextView txtValue = convertView.findViewById(R.id.txtValue);
        View viewDivider = convertView.findViewById(R.id.viewDivider);

        if (txtValue != null) {
            txtValue.setText(value);
        }

        // Theme colors are applied on each call, so a reused row gets them as well.
        BaseApplication.themeManager.applyDividerColor(viewDivider);
        BaseApplication.themeManager.applyBackgroundFontColor(txtValue);
        BaseApplication.themeManager.applyBackgroundColor(convertView);
        return convertView;
    }
}
