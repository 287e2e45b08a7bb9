/*
 * The data-access contract for stored Client records: insert, delete, update, list all, and look
 * up by client id.
 */
package com.normevo.commodorec.dao.chat;

import com.normevo.commodorec.coredata.Client;

import java.util.List;

public interface ClientDao {

    void addClient(Client client);

    void deleteClient(Client client);


    void updateClient(Client client);

    List<Client> getAllClients();

    /**
     * Returns a list rather than a single Client. In the shown implementation, the list is empty
     * when no row has that id.
     */
    List<Client> getClientByClientId(int clientId);

}
