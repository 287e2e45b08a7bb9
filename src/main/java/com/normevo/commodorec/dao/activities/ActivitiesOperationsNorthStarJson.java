/*
 * Sends each activity request to the remote service through Retrofit and turns the raw reply into
 * a typed model before handing it on. Every method takes the same path: build a
 * RetrofitWebServices proxy from the shared RetrofitBaseInstance, enqueue the matching call
 * wrapped in a RetrofitCallback, and in an inner OnFetchData parse response.getResponse() with
 * NorthstarJSON.getJsonEncodedObjectGson, store the parsed object back into that same Response,
 * then call the caller's callback. The methods return before any data arrives. An exception thrown
 * while building or enqueuing a call is logged and swallowed, and the caller's callback is then
 * not called.
 */
package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.TeeSheetReservationResponse;
import com.normevo.commodorec.model.PopupMessage;
import com.normevo.commodorec.model.event.Message;
import com.normevo.commodorec.model.event.Waiver;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ActivitiesOperationsNorthStarJson implements ActivitiesOperationsProtocol {

    public ActivitiesOperationsNorthStarJson(Client client) {

    }


    /**
     * Sends the whole request to cancelActivityReservation; the caller finds a PopupMessage in
     * response.getResponse().
     */
    @Override
    public void cancelReservation(ActivitiesReservationRequest requestParameter, final OnFetchData callBack) {
        // The try covers only building and enqueuing the call; the inner receivedData runs later,
        // so a parse or cast failure there is not caught by this block.
        try {
            // A new service proxy is made on every call from the Retrofit instance that
            // RetrofitBaseInstance returns.
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // When the proxy is null nothing is sent and callBack is never called.
            if (retrofitWebServices != null) {
                // RetrofitCallback is the callback Retrofit's enqueue needs, and it is given the
                // anonymous OnFetchData below; callBack is final so that anonymous class can
                // capture it.
                retrofitWebServices.cancelActivityReservation(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The raw payload is replaced in place, so callBack and anything else
                        // holding this Response see the PopupMessage; if the helper returns
                        // another type, the cast throws inside this callback.
                        PopupMessage message=(PopupMessage)NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PopupMessage.class);
                        response.setResponse(message);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            // Only logged: no Response is passed to callBack, so a caller waiting on it gets no
            // signal of the failure.
            Utilities.log(ex);
        }

    }

    /**
     * Sends the single id to the checkCancellationRule endpoint and, like cancelReservation, hands
     * back a PopupMessage. The manager names this value reservationId and the interface names it
     * reservationLineItemId; the value is sent unchanged.
     */
    @Override
    public void checkCancellationRule(int activityRuleId, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.checkCancellationRule(activityRuleId).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        PopupMessage message=(PopupMessage)NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PopupMessage.class);
                        response.setResponse(message);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Sends the full request to the getActivityDuration endpoint and parses the reply as a
     * Boolean.
     */
    @Override
    public void checkDurationAvailability(ActivitiesReservationRequest requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityDuration(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The value stays boxed, so a caller that unboxes response.getResponse()
                        // must allow for null.
                        Boolean message=(Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class);
                        response.setResponse(message);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Fetches the activity list for the criteria; the helper is given only the element class
     * Activity, and its result is cast to ArrayList<Activity>.
     */
    @Override
    public void getActivities(ActivitiesCriteria requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivities(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The generic cast is unchecked: at run time only ArrayList itself is
                        // checked, so an element of another class fails only when a caller reads
                        // it as an Activity.
                        ArrayList<Activity> list= (ArrayList<Activity>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Activity.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Argument order: the service's getProperties receives activityId first and customerId second,
     * the reverse of this method's parameters. The reply becomes an ActivityProperties.
     */
    @Override
    public void getActivitiesProperties(int customerId, int activityId, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getProperties(activityId, customerId).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ActivityProperties activityprops=(ActivityProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityProperties.class);
                        response.setResponse(activityprops);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }


    /**
     * Posts the reservation request and returns the matching areas as an ArrayList<ActivityArea>.
     */
    @Override
    public void getActivityAreasForTrainer(ActivitiesReservationRequest requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityAreasForTrainer(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<ActivityArea> list= (ArrayList<ActivityArea>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityArea.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * The request carries only activityId, and the reply is parsed as a single Activity;
     * ActivitiesManager fills activityId from its second argument.
     */
    @Override
    public void getActivityByActivityId(int customerId, int activityId, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityByActivityId(activityId).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        Activity activity= (Activity) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Activity.class);
                        response.setResponse(activity);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends the area id to getActivityAreaByAreaId and parses the reply as an Activity, so the
     * caller receives an Activity object, not an ActivityArea.
     */
    @Override
    public void getActivityByAreaId(int areaId, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityAreaByAreaId(areaId).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                       Activity activity= (Activity) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Activity.class);
                       response.setResponse(activity);
                       callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * The criteria are sent whole, and the reply is an ArrayList<ActivityResourceType>;
     * ActivitiesManager reaches this method through getAreaResource.
     */
    @Override
    public void getActivityResource(final ActivityResourceSearchCriteria requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivitiesResources(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<ActivityResourceType> list= (ArrayList<ActivityResourceType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityResourceType.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Returns one ActivitySheetView for the criteria, which the caller must cast
     * response.getResponse() to.
     */
    @Override
    public void getActivitySheetView(ActivitySheetViewSearchCriteria requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivitySheetView(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ActivitySheetView activity= (ActivitySheetView) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivitySheetView.class);
                        response.setResponse(activity);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The reply is parsed as an ActivityAreaView, which is the type the caller must cast
     * response.getResponse() to.
     */
    @Override
    public void getActivityView(ActivityViewSearchCriteria requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityView(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ActivityAreaView activity = (ActivityAreaView) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityAreaView.class);
                        response.setResponse(activity);
                        callBack.receivedData(response);
                    }
                }));

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * The activity's waivers come back as an ArrayList<Waiver>, using the Waiver type from the
     * event model package.
     */
    @Override
    public void getActivityWaivers(int activityId, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityWaivers(activityId).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<Waiver> list = (ArrayList<Waiver>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Waiver.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Sends the whole Activity as the request body and parses an ActivityProperties, the same
     * result type getActivitiesProperties builds from ids.
     */
    @Override
    public void getProperties(Activity activity, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityProperties(activity).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ActivityProperties list = (ActivityProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityProperties.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Both ids go to getActivityReservationById in parameter order, customerId first;
     * ActivitiesManager.getReservationById fills customerId with its id and id with its
     * lineItemId. The result is an ActivityReservation.
     */
    @Override
    public void getReservationById(int customerId, int id, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getActivityReservationById(customerId, id).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ActivityReservation reservation = (ActivityReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityReservation.class);
                        response.setResponse(reservation);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Returns an ArrayList<Trainer> for the criteria; loadTrainers parses the same element type
     * from a different request.
     */
    @Override
    public void getScheduledTrainers(ScheduledTrainerCriteria scheduledTrainerCriteria, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getScheduledTrainers(scheduledTrainerCriteria).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<Trainer> list = (ArrayList<Trainer>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Trainer.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Slot durations arrive as an ArrayList<Integer>, and the values are passed on without any
     * change.
     */
    @Override
    public void getSlotDurations(ActivitiesReservationRequest requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getSlotDurations(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<Integer> list = (ArrayList<Integer>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Integer.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Parses the reply the same way as getSlotDurations, into an ArrayList<Integer>, but calls the
     * getTrainerDurationList endpoint.
     */
    @Override
    public void getTrainerDurationList(ActivitiesReservationRequest requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getTrainerDurationList(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<Integer> list = (ArrayList<Integer>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Integer.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * The reply is parsed as one ActivityTrainerView object, not a list, whatever the local
     * variable is called.
     */
    @Override
    public void getTrainerView(final TrainerViewSearchCriteria requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.getTrainerView(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ActivityTrainerView list = (ActivityTrainerView) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ActivityTrainerView.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Sends a SportsReservationRequestTrainer to loadTrainers and returns an ArrayList<Trainer>.
     */
    @Override
    public void loadTrainers(SportsReservationRequestTrainer requestParameter, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.loadTrainers(requestParameter).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<Trainer> list = (ArrayList<Trainer>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Trainer.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * lineItemId and clientId go to removeClientId in that order; the reply is parsed as a
     * Message, not a PopupMessage.
     */
    @Override
    public void removeClient(int lineItemId, int clientId, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.removeClientId(lineItemId, clientId).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        Message list = (Message) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Message.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Sends the request to reserveActivity and parses the reply as a TeeSheetReservationResponse,
     * a type taken from the tee-time package.
     */
    @Override
    public void reserve(ActivitiesReservationRequest requestParamater, final OnFetchData callBack) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                retrofitWebServices.reserveActivity(requestParamater).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        TeeSheetReservationResponse list = (TeeSheetReservationResponse) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), TeeSheetReservationResponse.class);
                        response.setResponse(list);
                        callBack.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


}
