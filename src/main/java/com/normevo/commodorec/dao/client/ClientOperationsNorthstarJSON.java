/*
 * Remote implementation of client operations that talks to the server through Retrofit services
 * from RetrofitBaseInstance. Theme, font, ping and remote client requests are enqueued, so their
 * callbacks run later. When the RetrofitCallback delivers a Response, its JSON payload is
 * converted with NorthstarJSON into a Theme, a list of Font or a Client. The converted value
 * replaces the payload in that same Response before the caller's callback gets it. A URL passed to
 * loadClient is handled locally, with no request.
 */
package com.normevo.commodorec.dao.client;

import android.util.Base64;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.theme.Font;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class ClientOperationsNorthstarJSON implements ClientOperations {
    Client client=null;
    public ClientOperationsNorthstarJSON(Client client){
        this.client=client;
    }

    @Override
    public Client create(Client entity) {
        return null;
    }

    @Override
    public Client read(Client entity) {
        return null;
    }

    @Override
    public Client update(Client entity) {
        return null;
    }

    @Override
    public void delete(Client entity) {

    }

    @Override
    public void save(Client entity) {

    }

    @Override
    public void deleteExtended(Client entity) {

    }

    @Override
    public void deleteClient(Client client) {

    }

    @Override
    public Client getDefaultClient() {
        return null;
    }

    /**
     * The payload is converted to a list of Font and replaces the raw body in the same Response
     * object. Exceptions while building or enqueueing the request are logged and the callback is
     * not called.
     */
    @Override
    public void getClientFontFamily(String uk, final OnFetchData callback) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null){
                retrofitWebServices.getClientFontFamily("1").enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response result) {
                        ArrayList<Font> fonts = (ArrayList<Font>) NorthstarJSON.getJsonEncodedObjectGson(result.getResponse(), Font.class);
                        result.setResponse(fonts);
                        callback.receivedData(result);
                    }
                }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Same flow as the font request, but the reply is converted to a single Theme.
     */
    @Override
    public void getClientTheme(String uk, final OnFetchData callback) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null){
                retrofitWebServices.getAppTheme().enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response result) {
                        Theme theme = (Theme) NorthstarJSON.getJsonEncodedObjectGson(result.getResponse(), Theme.class);
                        result.setResponse(theme);
                        callback.receivedData(result);
                    }
                }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public List<Client> listClients() {
        return new ArrayList<>();
    }

    /**
     * Two paths. A full URL builds a Client locally and answers at once with response code "20".
     * Anything else is sent to the server, with Basic authorization built from the token. Any
     * exception on either path, including a port that is not a number, answers with code "00" and
     * "Invalid Server Url".
     */
    @Override
    public void loadClient(final String urlGiven, String token, final OnFetchData callback) {
        try{
            // A full URL is split into a local client record; otherwise the client is requested from the server
            if (Utilities.isURL(urlGiven)){
                String protocol=urlGiven.substring(0,urlGiven.indexOf(":"));
                String clientServer = urlGiven.substring((urlGiven.indexOf(protocol)+protocol.length()+3),urlGiven.lastIndexOf(":"));
                int clientServerPort = Integer.valueOf(urlGiven.substring((urlGiven.indexOf(clientServer)+clientServer.length()+1),urlGiven.lastIndexOf("/")));
                String applicationName = urlGiven.substring(urlGiven.lastIndexOf("/")+1);
                Response response = new Response();
                response.setResponseCode("20");
                SecureRandom secureRandom = new SecureRandom();
                Client client1 = new Client();
                client1.setClientName(urlGiven);
                client1.setUniqueId(urlGiven);
                // nextInt(1000) gives an id from 0 to 999.
                client1.setClientId(secureRandom.nextInt(1000));
                client1.setProtocol(protocol);
                client1.setClientServer(clientServer);
                client1.setClientServerPort(clientServerPort);
                client1.setClientAdminEmail("admin@mail.example");
                client1.setApplicationName(applicationName);
                // Apart from the parsed parts, every other field of the locally built client gets
                // a fixed value here.
                client1.setUrlExt("api/jsonws");
                client1.setIsDataHolder(1);
                client1.setStatus("Active");
                client1.setVersion(1);
                client1.setDataSourceType(1);
                client1.setCompanyId(1);
                client1.setSiteId(1);
                response.setResponse(client1);
                callback.receivedData(response);
                return;
            }
            RetrofitBaseInstance.clearWebServiceInstance();
            Configuration.getInstance().setClient(null);
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null){
                String servicesRoot = client.getServicesRoot();
                // NO_WRAP keeps the encoded value on one line, as a header value requires. The
                // bytes come from the platform default charset.
                String authorization = "Basic " + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);

                ArrayList<String> paramsToCall = new ArrayList<>();
                paramsToCall.add(servicesRoot);
                paramsToCall.add(authorization);
                paramsToCall.add(urlGiven);
                // Only the authorization value (entry 1) and urlGiven (entry 2) are sent. The
                // reply is converted to a Client and replaces the payload of the same Response.
                retrofitWebServices.dynamicCallGet(paramsToCall.get(1), paramsToCall.get(2)).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response result) {
                        Client client1 = (Client) NorthstarJSON.getJsonEncodedObjectGson(result.getResponse(), Client.class);
                        result.setResponse(client1);
                        callback.receivedData(result);
                    }
                }));
            }
        }
        catch (Exception e){
            // Reached for parse failures as well as request setup failures. A missing colon or
            // slash makes substring throw, and a non-numeric port makes Integer.valueOf throw.
            Response response = new Response();
            response.setResponseCode("00");
            response.setResponseMessage("Invalid Server Url");
            callback.receivedData(response);
            Utilities.log(e);
        }
    }

    @Override
    public void updateClient(Client client) {

    }

    @Override
    public void saveClient(Client client, OnFetchData callback) {
        callback.receivedData(null);
    }

    @Override
    public void setAsDefault(Client client) {

    }

    @Override
    public void updateClient(Client client, OnFetchData callback) {

    }

    /**
     * The callback is called only for a valid result. An invalid reply, or an exception while
     * setting up the request, produces no callback at all.
     */
    @Override
    public void ping(final OnFetchData callback){
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null){
                retrofitWebServices.ping().enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response result) {
                        if (result.isValid()){
                            result.setResponse(result.getResponse());
                            callback.receivedData(result);
                        }
                    }
                }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
}
