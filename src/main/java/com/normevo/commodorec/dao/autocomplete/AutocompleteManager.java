/*
 * Facade that picks an autocomplete backend once, at construction, through Operations with a new
 * Client. It then forwards every loadMembers call to that backend unchanged.
 */
package com.normevo.commodorec.dao.autocomplete;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Operations;

public class AutocompleteManager {

    private final AutoCompleteOperations autoCompleteOperations;
    private final Context context;

    public AutocompleteManager(Context context) {
        this.context = context;
        Client client = new Client();
        autoCompleteOperations = Operations.getAutocompleteOperations(client);
    }


    /**
     * Any result reaches the caller only through onFetchData, never as a return value.
     */
    public void loadMembers(AutocompleteRequest autocompleteRequest, OnFetchData onFetchData) {
        autoCompleteOperations.loadMembers(autocompleteRequest, onFetchData);
    }
}
