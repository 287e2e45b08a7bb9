/*
 * Front for client operations used by the app. Each call picks a ClientOperations implementation
 * through Operations.getClientOperations and forwards to it. Stored-client actions (delete, list,
 * default, save, update, setAsDefault) use the selector from
 * Client.getCodeDataDataSourceSelector(). Theme, font and ping use the client held by
 * Configuration. Save and update wrap the caller's callback so that the returned client is marked
 * as default before the caller hears back.
 */
package com.normevo.commodorec.dao.client;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.utils.DataSecurityManager;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ClientManager {

    /**
     * Chosen once from the context alone and used only by loadClient. Every other method looks up
     * its implementation again on each call, so a change of selector or configured client takes
     * effect on the next call.
     */
    ClientOperations operations=null;
    Context context;

    public ClientManager(Context context) {
        this.context=context;
        this.operations = Operations.getClientOperations(context);
    }
    public void deleteClient(final Client client){
        ClientOperations clientOperations=Operations.getClientOperations(Client.getCodeDataDataSourceSelector(),context);
        clientOperations.deleteClient(client);
    }

    public void getAppTheme(String uk, OnFetchData callback){
        ClientOperations clientOperations=Operations.getClientOperations(Configuration.getInstance().getClient(),context);
        clientOperations.getClientTheme(uk,callback);
    }
    public void getClientFontFamily(String uk, OnFetchData callback){
        ClientOperations clientOperations=Operations.getClientOperations(Configuration.getInstance().getClient(),context);
        clientOperations.getClientFontFamily(uk,callback);
    }

    /**
     * Returns whatever the selected implementation reports, which may be null when no stored
     * client carries the default flag.
     */
    public Client getDefaultClient(){
        ClientOperations clientOperations=Operations.getClientOperations(Client.getCodeDataDataSourceSelector(),context);
       return  clientOperations.getDefaultClient();
    }

    /**
     * The cast throws ClassCastException unless the implementation returns an actual ArrayList.
     */
    public ArrayList<Client> listClient(){
        ClientOperations clientOperations=Operations.getClientOperations(Client.getCodeDataDataSourceSelector(),context);
        return (ArrayList<Client>) clientOperations.listClients();
    }

    /**
     * Clears the DataSecurityManager cache before the load is started. Exceptions thrown before
     * the request is handed off are only logged, and this method does not call the callback in
     * that case.
     */
    public void loadClient(String url, String credentials, OnFetchData callback){
        try {
            DataSecurityManager.clearCache(context);
            operations.loadClient(url, credentials, callback);
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }

    public void ping(OnFetchData data){
        (Operations.getClientOperations(Configuration.getInstance().getClient(),context)).ping(data);
    }

    /**
     * The wrapper runs setAsDefault on the client carried in the response, and only then passes
     * the same response on, so the caller sees the saved client already marked as default. The
     * response payload must be a Client or the cast throws.
     */
    public void saveClient(final Client client, final OnFetchData callback){
        ClientOperations clientOperations=Operations.getClientOperations(Client.getCodeDataDataSourceSelector(),context);
        clientOperations.saveClient(client, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Client client1=(Client)response.getResponse();
                setAsDefault(client1);
                callback.receivedData(response);
            }
        });
    }

    public void setAsDefault(Client client){
        ClientOperations clientOperations=Operations.getClientOperations(Client.getCodeDataDataSourceSelector(),context);
        clientOperations.setAsDefault(client);
    }

    /**
     * Wrapped the same way as saveClient: the updated client becomes the default before the
     * caller's callback runs.
     */
    public void updateClient(final Client client, final OnFetchData callback){
        ClientOperations clientOperations=Operations.getClientOperations(Client.getCodeDataDataSourceSelector(),context);
        clientOperations.updateClient(client, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Client client1=(Client)response.getResponse();
                setAsDefault(client1);
                callback.receivedData(response);
            }
        });
    }
}
