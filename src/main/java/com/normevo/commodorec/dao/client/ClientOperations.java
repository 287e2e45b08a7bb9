/*
 * Contract for client data access, on top of the generic CRUD methods from GenericDao. Callers get
 * synchronous methods for the stored list and the default client, and callback-based methods for
 * loading, saving, updating, theme, font and ping.
 */
package com.normevo.commodorec.dao.client;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.sqlitedb.GenericDao;

import java.util.List;

public interface ClientOperations extends  GenericDao<Client>{
    public void deleteClient(Client client);
    public Client getDefaultClient();
    public void getClientFontFamily(String uk, OnFetchData callback);
    public void getClientTheme(String uk, OnFetchData callback);

    public List<Client> listClients();
    public void loadClient(String urlGiven, String token, OnFetchData callback);
    /**
     * Synchronous overload with no result. The overload below reports the updated client through a
     * callback instead.
     */
    public void updateClient(Client client);
    public void saveClient(Client client, OnFetchData callback);
    public void setAsDefault(Client client);
    public void updateClient(Client client, OnFetchData callback);
    public void ping(OnFetchData callback);
}
