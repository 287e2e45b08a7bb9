/*
 * Gives callers one entry point for the parking server calls. The constructor picks a
 * ParkingOperations implementation from the Operations factory, and each public method forwards
 * its arguments and callback to it unchanged. Results arrive later through OnFetchData, not as
 * return values.
 */
package com.normevo.commodorec.dao.parking;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

public class ParkingManager {

    private Context context;
    private ParkingOperations parkingOperationsProtocol;
    BasePreferenceHelper basePreferenceHelper;

    public ParkingManager(Context context) {
        this.context = context;
        parkingOperationsProtocol= Operations.getParkingOperations();
        basePreferenceHelper = BasePreferenceHelper.getInstance(context);
        // With a configured client, the operations and the preference helper are set again, the
        // helper now as a new instance in place of the shared one. A client stored in preferences
        // would be handed to the factory together with the context. Any exception is only logged,
        // and the fields keep the values set above.
        if (Configuration.getInstance().getClient() != null) {
            try {
                this.context = context;
                parkingOperationsProtocol = Operations.getParkingOperations();
                basePreferenceHelper = new BasePreferenceHelper(context);
                if (Configuration.getInstance().getClient() != null)
                    parkingOperationsProtocol = Operations.getParkingOperations();
                else if (basePreferenceHelper.getClient() != null)
                    parkingOperationsProtocol = Operations.getParkingOperations(basePreferenceHelper.getClient(), context);
                else return;
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    public void getParkingsForFencing(int clubId,OnFetchData onFetchData) {
        parkingOperationsProtocol.getParkingsForFencing(clubId, onFetchData);
    }
    public void getParkingsForParkingSite(int clubId,OnFetchData onFetchData) {
        parkingOperationsProtocol.getParkingsForParkingSite(clubId, onFetchData);
    }
    public void memberEneteredParkingRegion(ParkingRequest parkingRequest,OnFetchData onFetchData){parkingOperationsProtocol.memberEneteredParkingRegion(parkingRequest,onFetchData);}


}
