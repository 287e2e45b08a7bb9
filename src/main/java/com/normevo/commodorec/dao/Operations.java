package com.normevo.commodorec.dao;

import android.content.Context;

import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.client.ClientOperations;
import com.normevo.commodorec.dao.client.ClientOperationsCoreData;
import com.normevo.commodorec.dao.client.ClientOperationsNorthstarJSON;
import com.normevo.commodorec.dao.member.MemberOperationsNorthstarJson;
import com.normevo.commodorec.dao.member.MemberOperationsProtocol;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemOperationsNorthsStarJson;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemOperationsProtocol;

/**
 * Hands out the operations of each domain: the local store for a client whose data source is
 * CORE_DATA, the club's server otherwise.
 */
public class Operations {

    /**
     * The central server's operations, which look a club up by its id.
     */
    public static ClientOperations getClientOperations(Context context) {
        return new ClientOperationsNorthstarJSON(Configuration.getInstance().getCentralServer());
    }

    public static ClientOperations getClientOperations(Client client, Context context) {
        if (client != null && client.getDataSourceType() == Client.CORE_DATA) {
            return new ClientOperationsCoreData(context);
        }
        return new ClientOperationsNorthstarJSON(client);
    }

    public static MemberOperationsProtocol getMemberOperations() {
        return new MemberOperationsNorthstarJson(Configuration.getInstance().getClient());
    }

    public static SideMenuItemOperationsProtocol getSideMenuOperations() {
        return new SideMenuItemOperationsNorthsStarJson(Configuration.getInstance().getClient());
    }
}
