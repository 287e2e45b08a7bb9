/*
 * Local implementation of client operations backed by BaseApplication.clientDao: listing, adding,
 * updating, deleting and picking the default client. Methods that take a callback answer on the
 * calling thread before they return. The default client is kept as an isDefault flag of 1.
 * setAsDefault writes that flag and getDefaultClient reads it. Remote loading is not served here:
 * loadClient always answers with Response.invalidDataSource().
 */
package com.normevo.commodorec.dao.client;

import android.content.Context;
import android.database.Cursor;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.sqlitedb.DbOperations;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ClientOperationsCoreData extends DbOperations<Client> implements ClientOperations {

    Context context=null;
    public ClientOperationsCoreData(Context context){
        super(context);
        this.context=context;
    }

    /**
     * Builds a Client from the cursor's current row by column name. Every named column must exist
     * in the result, because getColumnIndex returns -1 for a missing name and reading index -1
     * throws. The UK column is looked up as the class's simple name plus "UK", that is "ClientUK".
     */
    private Client getClient(Cursor c){
        Client client= new Client();
        client.setClientId(c.getInt(c.getColumnIndex("clientId")));
        client.setClientName(c.getString(c.getColumnIndex("clientName")));
        client.setIsDefault(c.getInt(c.getColumnIndex("isDefault")));
        client.setApplicationName(c.getString(c.getColumnIndex("applicationName")));
        client.setClientAdminEmail(c.getString(c.getColumnIndex("clientAdminEmail")));
        client.setClientServer(c.getString(c.getColumnIndex("clientServer")));
        client.setClientServerPort(c.getInt(c.getColumnIndex("clientServerPort")));
        client.setDataSourceType(c.getInt(c.getColumnIndex("dataSourceType")));
        client.setIsDataHolder(c.getInt(c.getColumnIndex("isDataHolder")));
        client.setProtocol(c.getString(c.getColumnIndex("protocol")));
        client.setServicesRoot(c.getString(c.getColumnIndex("servicesRoot")));
        client.setStatus(c.getString(c.getColumnIndex("status")));
        client.setUniqueId(c.getString(c.getColumnIndex("uniqueId")));
        client.setUrlExt(c.getString(c.getColumnIndex("urlExt")));
        client.setApplicationRootUrl(c.getString(c.getColumnIndex("applicationRootUrl")));
        client.setVersion(c.getInt(c.getColumnIndex("version")));
        client.setValidationCode(c.getString(c.getColumnIndex("validationCode")));
        client.setPublicKey(c.getString(c.getColumnIndex("publicKey")));
        client.setClientUK(c.getInt(c.getColumnIndex(Client.class.getSimpleName()+"UK")));
        client.setCompanyId(c.getInt(c.getColumnIndex("companyId")));
        client.setSiteId(c.getInt(c.getColumnIndex("siteId")));
        return client;
    }

    @Override
    public void deleteClient(Client client) {
        BaseApplication.clientDao.deleteClient(client);
    }

    @Override
    public void getClientFontFamily(String uk, OnFetchData callback) {

    }

    @Override
    public void getClientTheme(String uk, OnFetchData callback) {

    }

    /**
     * Returns the first client in list order whose flag is 1. It returns null when the list is
     * null, empty, or has no flagged client.
     */
    @Override
    public Client getDefaultClient() {
        ArrayList<Client> clientList= (ArrayList<Client>) BaseApplication.clientDao.getAllClients();
        if (clientList!=null&&!clientList.isEmpty()){
            for (Client client:clientList) {
                if (client.getIsDefault()==1)
                    return client;
            }
        }
        return null;
    }

    @Override
    public List<Client> listClients() {
        return  BaseApplication.clientDao.getAllClients();
    }

    /**
     * The callback is told at once that the data source is invalid. No request is made.
     */
    @Override
    public void loadClient(String urlGiven, String token, OnFetchData callback) {
        callback.receivedData(Response.invalidDataSource());
    }

    @Override
    public void ping(OnFetchData callback) {

    }

    @Override
    public void updateClient(Client client) {
        // Store failures are logged and not rethrown, so the caller cannot tell whether the update
        // happened.
        try {
            BaseApplication.clientDao.updateClient(client);
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * After addClient has stored the client, the response carries that same Client instance. The
     * callback runs before this method returns.
     */
    @Override
    public void saveClient(final Client client, OnFetchData callback) {
        Response response = new Response();
        BaseApplication.clientDao.addClient(client);
        response.setResponse(client);
        callback.receivedData(response);
    }

    /**
     * Flags are set by clientId. For example, with stored ids 1, 2 and 3 and a client with id 2,
     * the flags become 0, 1 and 0. A null or empty list changes nothing.
     */
    @Override
    public void setAsDefault(Client client) {
        ArrayList<Client> clientList= (ArrayList<Client>) BaseApplication.clientDao.getAllClients();
        if (clientList!=null&&!clientList.isEmpty()){
            for (Client currClient:clientList) {
                if (client.getClientId()==currClient.getClientId())
                    currClient.setIsDefault(1);
                else
                    currClient.setIsDefault(0);
            }
            // Every client is written back, not only the ones whose flag changed, so each stored
            // record ends with the flag computed above.
            if (clientList!=null&&!clientList.isEmpty()){
                for (Client currClient:clientList) {
                    BaseApplication.clientDao.updateClient(currClient);
                }
            }
        }
    }

    /**
     * If the store update throws, the exception is logged and the callback is never invoked, so
     * the caller gets no response.
     */
    @Override
    public void updateClient(final Client client, final OnFetchData callback){
        try {
            Response response = new Response();
            BaseApplication.clientDao.updateClient(client);
            response.setResponse(client);
            callback.receivedData(response);
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
}
