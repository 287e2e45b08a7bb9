/*
 * Contract for fetching autocomplete matches for a request and delivering them through a callback.
 */
package com.normevo.commodorec.dao.autocomplete;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface AutoCompleteOperations {
    void loadMembers(AutocompleteRequest autocompleteRequest, OnFetchData onFetchData);
}
