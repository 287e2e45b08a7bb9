/*
 * Static factories that build a new operations object on every call and cache nothing. Most of
 * them read the client from Configuration when called, so a client change there affects later
 * calls only. A few take the client from the caller instead, which lets them work for a club other
 * than the one in Configuration. Only getClientOperations(Client, Context) can return a local
 * implementation; every other factory returns the server implementation whatever the client's data
 * source.
 */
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
import com.normevo.commodorec.dao.activities.ActivitiesOperationsNorthStarJson;
import com.normevo.commodorec.dao.activities.ActivitiesOperationsProtocol;
import com.normevo.commodorec.dao.autocomplete.AutoCompleteOperations;
import com.normevo.commodorec.dao.autocomplete.AutocompleteOperationsNorthstarJSON;
import com.normevo.commodorec.dao.buddy.BuddyNetworkOperations;
import com.normevo.commodorec.dao.buddy.BuddyNetworkOperationsNorthstarJSON;
import com.normevo.commodorec.dao.bugreport.BugReportOperations;
import com.normevo.commodorec.dao.bugreport.BugReportOperationsJson;
import com.normevo.commodorec.dao.calendar.CalendarOperationNorthStarJson;
import com.normevo.commodorec.dao.calendar.CalendarOperations;
import com.normevo.commodorec.dao.campaign.CampaignOperations;
import com.normevo.commodorec.dao.campaign.CampaignOperationsImplJson;
import com.normevo.commodorec.dao.concierge.ConciergeOperations;
import com.normevo.commodorec.dao.concierge.ConciergeOperationsNorthstarJSON;
import com.normevo.commodorec.dao.conciergerequests.ConciergeRequestNorthStarJson;
import com.normevo.commodorec.dao.conciergerequests.ConciergeRequestsOperations;
import com.normevo.commodorec.dao.dining.DiningOperations;
import com.normevo.commodorec.dao.dining.DiningOperationsNorthstarJSON;
import com.normevo.commodorec.dao.events.EventOperationsNorthStarJsonExtended;
import com.normevo.commodorec.dao.events.EventsOperationsProtocolExtended;
import com.normevo.commodorec.dao.locations.LocationOperationsNorthStarJson;
import com.normevo.commodorec.dao.locations.LocationOperationsProtocol;
import com.normevo.commodorec.dao.lookup.LookUpOperationsProtocol;
import com.normevo.commodorec.dao.lookup.LookupOperationsNorthStartJSON;
import com.normevo.commodorec.dao.notification.NotificationOperationsNorthstarJSON;
import com.normevo.commodorec.dao.notification.NotificationOperationsProtocol;
import com.normevo.commodorec.dao.parking.ParkingOperations;
import com.normevo.commodorec.dao.parking.ParkingOperationsJson;
import com.normevo.commodorec.dao.payment.PaymentOperations;
import com.normevo.commodorec.dao.payment.PaymentOperationsNorthstarJSON;
import com.normevo.commodorec.dao.shuttledriver.ShuttleDriverNorthStarJson;
import com.normevo.commodorec.dao.shuttledriver.ShuttleDriverOperations;
import com.normevo.commodorec.dao.spa.SpaOperationsNorthStarJson;
import com.normevo.commodorec.dao.spa.SpaOperationsProtocol;
import com.normevo.commodorec.dao.sports.SportsOperations;
import com.normevo.commodorec.dao.sports.SportsReservationsNorthStarJSON;
import com.normevo.commodorec.dao.statement.StatementOperations;
import com.normevo.commodorec.dao.statement.StatementOperationsNorthstarJSON;
import com.normevo.commodorec.dao.teetime.TeeTimeOperations;
import com.normevo.commodorec.dao.teetime.TeeTimeOperationsNorthstarJson;
import com.normevo.commodorec.model.newdesign.feed.FeedOperationsNorthsStarJson;
import com.normevo.commodorec.model.newdesign.feed.FeedOperationsProtocol;
import com.normevo.commodorec.model.newdesign.openchecks.ChecksOperationsNorthsStarJson;
import com.normevo.commodorec.model.newdesign.openchecks.OpenCheckOperationsProtocol;

/**
 * Hands out the operations of each domain: the local store for a client whose data source is
 * CORE_DATA, the club's server otherwise.
 */
public class Operations {

    /**
     * The central server's operations, which look a club up by its id.
     */
    public static ClientOperations getClientOperations(Context context) {
        // Targets the central server from Configuration rather than the current club.
        return new ClientOperationsNorthstarJSON(Configuration.getInstance().getCentralServer());
    }

    public static ClientOperations getClientOperations(Client client, Context context) {
        // A null client is not CORE_DATA, so it falls through and is passed as null to the server
        // implementation.
        if (client != null && client.getDataSourceType() == Client.CORE_DATA) {
            // The local implementation is built from the Context alone; it is not given the
            // client.
            return new ClientOperationsCoreData(context);
        }
        // Every other data source type ends up here.
        return new ClientOperationsNorthstarJSON(client);
    }

    public static MemberOperationsProtocol getMemberOperations() {
        // The client is read from Configuration at call time, here and in the factories below that
        // take no argument.
        return new MemberOperationsNorthstarJson(Configuration.getInstance().getClient());
    }

    public static SideMenuItemOperationsProtocol getSideMenuOperations() {
        return new SideMenuItemOperationsNorthsStarJson(Configuration.getInstance().getClient());
    }

    public static BugReportOperations getBugOperations() {
        return new BugReportOperationsJson(Configuration.getInstance().getClient());
    }

    public static NotificationOperationsProtocol getNotificationOperations() {
        // Notifications, statements and payments all go to the server even for a CORE_DATA client.
        return new NotificationOperationsNorthstarJSON(Configuration.getInstance().getClient());
    }

    public static StatementOperations getStatementOperations() {
        return new StatementOperationsNorthstarJSON(Configuration.getInstance().getClient());
    }

    public static PaymentOperations getPaymentOperations() {
        return new PaymentOperationsNorthstarJSON(Configuration.getInstance().getClient());
    }

    public static OpenCheckOperationsProtocol getOpenChecksOperations() {
        return new ChecksOperationsNorthsStarJson(Configuration.getInstance().getClient());
    }

    public static EventsOperationsProtocolExtended getEventOperationsExtended() {
        // Returns the extended events implementation; its interface is the extended protocol, so
        // callers get the extended calls.
        return new EventOperationsNorthStarJsonExtended(Configuration.getInstance().getClient());
    }

    public static LocationOperationsProtocol getLocationOperations() {
        return new LocationOperationsNorthStarJson(Configuration.getInstance().getClient());
    }

    public static DiningOperations getDiningOperations() {
        return new DiningOperationsNorthstarJSON(Configuration.getInstance().getClient());
    }

    public static ConciergeOperations getConciergeOperations() {
        return new ConciergeOperationsNorthstarJSON(Configuration.getInstance().getClient());
    }

    public static ConciergeRequestsOperations getConciergeRequestOperations() {
        return new ConciergeRequestNorthStarJson(Configuration.getInstance().getClient());
    }

    public static SpaOperationsProtocol getSpaOperations() {
        return new SpaOperationsNorthStarJson(Configuration.getInstance().getClient());
    }

    public static CalendarOperations getCalendarOperations() {
        // A new instance per call, so nothing fetched through one calendar operations object is
        // shared with another.
        return new CalendarOperationNorthStarJson(Configuration.getInstance().getClient());
    }

    public static FeedOperationsProtocol getFeedOperations() {
        return new FeedOperationsNorthsStarJson(Configuration.getInstance().getClient());
    }

    public static CampaignOperations getCampaignOperations() {
        return new CampaignOperationsImplJson(Configuration.getInstance().getClient());
    }

    public static LookUpOperationsProtocol getLookUpOperations() {
        return new LookupOperationsNorthStartJSON(Configuration.getInstance().getClient());
    }

    public static AutoCompleteOperations getAutocompleteOperations(Client client) {
        // The client comes from the caller, so autocomplete does not depend on what Configuration
        // holds.
        return new AutocompleteOperationsNorthstarJSON(client);
    }

    public static BuddyNetworkOperations getBuddyNetworkOperations() {
        return new BuddyNetworkOperationsNorthstarJSON(Configuration.getInstance().getClient());
    }

    public static ActivitiesOperationsProtocol getActivtiesOperations() {
        return new ActivitiesOperationsNorthStarJson(Configuration.getInstance().getClient());
    }

    public static SportsOperations getSportsOperations() {
        return new SportsReservationsNorthStarJSON(Configuration.getInstance().getClient());
    }

    public static ParkingOperations getParkingOperations() {
        return new ParkingOperationsJson(Configuration.getInstance().getClient());
    }

    /**
     * For a client that is not the configured one (the one kept in preferences).
     */
    public static ParkingOperations getParkingOperations(Client client, Context context) {
        // The Context parameter plays no part; only the client decides where requests go.
        return new ParkingOperationsJson(client);
    }

    public static ShuttleDriverOperations getShuttleDriverOperations() {
        return new ShuttleDriverNorthStarJson(Configuration.getInstance().getClient());
    }

    /**
     * For a client that is not the configured one (the one kept in preferences).
     */
    public static ShuttleDriverOperations getShuttleDriverOperations(Client client) {
        // Same as the no-argument overload, but over the caller's client.
        return new ShuttleDriverNorthStarJson(client);
    }

    public static TeeTimeOperations getTeeTimeOperations() {
        // Tee times follow the same rule: a new server implementation over the Configuration
        // client.
        return new TeeTimeOperationsNorthstarJson(Configuration.getInstance().getClient());
    }
}
