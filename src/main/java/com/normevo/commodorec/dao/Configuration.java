/*
 * Holds one shared Configuration that carries the current client, the central server, the member
 * and the side menu items. loadClient rebuilds this state: it clears client and member, builds the
 * central server from a system property, then reads the default stored client and decrypts it when
 * a key is set and its protocol lacks the Protocol.HTTP text. setClient replaces the client and
 * drops the cached web-service instance, while the other setters only store values.
 */
package com.normevo.commodorec.dao;

import android.content.Context;

import com.amazonaws.Protocol;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.utils.DataSecurityManager;
import com.normevo.commodorec.utils.Utilities;

import java.net.URI;
import java.util.ArrayList;

/**
 * Data Access class for Module configuration settings.
 */
public class Configuration {
    public static Context context;

    /**
     * Created on the first getInstance call; later calls return the same object, so all callers
     * share its client, member and menu state.
     */
    public static Configuration instance=null;
    private Client client=null;
    private Client centralServer=null;

    public ArrayList<SideMenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList<SideMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    private ArrayList<SideMenuItem> menuItems=null;
    private Member member=null;


    public static Configuration getInstance() {
        if(instance==null) {
            instance = new Configuration();
        }
        return instance;
    }

    private Configuration(){
    }

    /**
     * With the default URI the scheme is "https" and the host "central.example", and getPort
     * returns -1 because no port is given, which is stored as null.
     */
    private void loadCentralServer()
    {
        Client client=new Client();
        // The setting commodorec.central points the app at another central server.
        URI central = URI.create(System.getProperty("commodorec.central", "https://central.example"));
        client.setProtocol(central.getScheme());
        client.setClientServer(central.getHost());
        client.setClientServerPort(central.getPort() < 0 ? null : central.getPort());
        client.setApplicationName(null);
        client.setDataSourceType(2);
        this.centralServer=client;
    }

    public  Client getCentralServer(){
        return this.centralServer;
    }

    public Client getClient() {
        return client;
    }

    public Member getMember() {
        return member;
    }

    /**
     * client and member are nulled first, so if any step throws, the exception is only logged and
     * client stays null, for example when the stored client has a null protocol; by then the
     * central server has already been replaced, unless building it was the step that failed.
     */
    public void loadClient()
    {
        try {
            this.client=null;
            this.member=null;
            loadCentralServer();
            ClientManager manager = new ClientManager(BaseApplication.getAppContext());
            Client clientDecrypted =  manager.getDefaultClient();
            String key = DockActivity.NSkey;
            DataSecurityManager.clearCache(BaseApplication.getAppContext());
            // Stored clients with a non-plain protocol are encrypted and need the key
            if(clientDecrypted!=null && key!=null&&!clientDecrypted.getProtocol().contains(Protocol.HTTP.toString())) {
                clientDecrypted = Utilities.decryptClient(clientDecrypted, key);
            }
            client=clientDecrypted;
        }
        catch (Exception ex)
        {
            Utilities.log(ex);
        }
    }



    public void setClient(Client client) {
        this.client = client;
        // Drops the cached web-service instance through RetrofitBaseInstance so that it is not
        // kept across a change of client.
        RetrofitBaseInstance.clearWebServiceInstance();
    }

    public void setCentralServer(Client centralServer) {
        this.centralServer = centralServer;
    }

    public void setMember(Member member) {
        this.member = member;
    }

}
