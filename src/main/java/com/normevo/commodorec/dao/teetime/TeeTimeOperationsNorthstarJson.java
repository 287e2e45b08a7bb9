/*
 * Sends tee-time requests through a Retrofit service interface and hands each result back through
 * an OnFetchData callback. Each method follows one path: build a RetrofitWebServices proxy,
 * enqueue one endpoint call with a RetrofitCallback, then, when its lambda runs, replace the
 * Response payload with the object decoded by getJsonEncodedObjectGson or getBool before calling
 * receivedData. The class declares no fields, so its methods share no state and need no call
 * order; the one shared value written is the static DockActivity.showingTimeoutDialog flag in
 * requestForUpdates. A failure while building or enqueuing is logged, and the callback is then
 * never invoked.
 */
package com.normevo.commodorec.dao.teetime;

import com.google.gson.Gson;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.event.Message;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.Utilities;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import static com.normevo.commodorec.utils.NorthstarJSON.getBool;
import static com.normevo.commodorec.utils.NorthstarJSON.getJsonEncodedObjectGson;

/**
 * Declares no fields, so every request depends only on its own arguments and on what
 * RetrofitBaseInstance.getRetrofitInstance returns at the moment of the call.
 */
public class TeeTimeOperationsNorthstarJson implements TeeTimeOperations {

    public TeeTimeOperationsNorthstarJson(Client client) {
    }

    /**
     * The try covers only building the proxy and enqueuing, as in every method below. Retrofit's
     * enqueue is asynchronous, so the lambda normally runs after this try has returned, and an
     * exception thrown while decoding is not caught by it. If the service is null or anything
     * throws before enqueue, the error is logged and onFetchData never hears back, so callers must
     * not assume a reply always arrives.
     */
    @Override
    public void cancelLotteryRequests(String reservationId, OnFetchData onFetchData) {
        try {
            // Retrofit's create builds a new proxy for the interface on each call; nothing is
            // cached here, so every request makes its own.
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.cancelLotteryRequests(reservationId).enqueue(new RetrofitCallback(response -> {
                    // The raw payload is decoded as a Boolean and written back into the same
                    // Response object, so the caller reads the decoded value through getResponse
                    // while the Response's other fields are left as they were.
                    response.setResponse((Boolean) getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData) {
        try {
            // Same proxy and null-check pattern as above; only the endpoint, request body and
            // decode type change from method to method.
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.cancelTeeTimeReservation(teeTimeReservationRequest).enqueue(new RetrofitCallback(response -> {
                    // The reply decodes to the same TeeSheetReservationResponse type that reserve
                    // produces, so one handler can read both replies.
                    response.setResponse((TeeSheetReservationResponse) getJsonEncodedObjectGson(response.getResponse(), TeeSheetReservationResponse.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void checkReservationLockAvailability(TeeTimeReservationRequest teeTimeReservationCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The request object is sent as the body of the
                // checkReservationLockAvailabilityNew endpoint.
                service.checkReservationLockAvailabilityNew(teeTimeReservationCriteria).enqueue(new RetrofitCallback(response -> {
                    Object object = response.getResponse();
                    // Unlike most methods here, the decode and the callback share this inner try,
                    // so a decoding failure is logged and receivedData is skipped for that reply.
                    try {
                        // A null payload is not decoded: the response code is set to "00" and the
                        // response is delivered with its payload still null, so callers can tell
                        // that case apart from a decoded NextAvailableSlot by the code.
                        if (object != null) {
                            response.setResponse((NextAvailableSlot) getJsonEncodedObjectGson(object, NextAvailableSlot.class));
                        } else
                            response.setResponseCode("00");
                        onFetchData.receivedData(response);
                    } catch (final Exception ex) {
                        Utilities.log(ex);
                    }
                }));
            }
        } catch (final Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void continueReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The request goes as the body of the getContinueReservation endpoint, and the
                // reply is read as a single Boolean.
                service.getContinueReservation(teeTimeReservationRequest).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((Boolean) getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void deleteGuestFromTeetime(MemberBuddy memberBuddy, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Only the buddy's member id is sent, not the object. A null memberBuddy throws
                // NullPointerException here, before enqueue, which the outer catch logs, so no
                // callback follows.
                service.deleteGuestFromTeetime(memberBuddy.getMemberId()).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((Boolean) getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAdvanceBookingTimer(String memberShipName, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The membership name is URL-encoded as UTF-8 before it reaches the service, for
                // example "Gold Member" becomes "Gold+Member" and "A&B" becomes "A%26B". This
                // encode overload declares the checked UnsupportedEncodingException, which is one
                // reason the call sits inside the try; a null name makes it throw
                // NullPointerException, which is logged with no callback.
                service.getAdvanceBookingTimer(URLEncoder.encode(memberShipName, "UTF-8")).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((String) getJsonEncodedObjectGson(response.getResponse(), String.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAdvanceReservationGroups(int profileId, int caddieSectionName, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getAdvanceReservationGroup(profileId, caddieSectionName).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), String.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getAvailablePlayersCountOnSlot(int teeSlotId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The slot id is forwarded unchanged; the reply is a single count.
                service.getAvailablePlayersCountOnSlot(teeSlotId).enqueue(new RetrofitCallback(response -> {
                    // The decoded Integer is unboxed with intValue before being stored, so a null
                    // decode result throws NullPointerException inside the callback and
                    // receivedData is not reached; a payload of 3 ends up as the value 3 in the
                    // response.
                    response.setResponse(((Integer) getJsonEncodedObjectGson(response.getResponse(), Integer.class)).intValue());
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getCaddieAllowed(CourseResourceSearchCriteriaSlotTime slotTime, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getCaddieAllowed(slotTime).enqueue(new RetrofitCallback(response -> {
                    // Same unboxing rule as the player count: booleanValue on a null decode result
                    // throws, and the caller then gets no reply.
                    response.setResponse(((Boolean) getJsonEncodedObjectGson(response.getResponse(), Boolean.class)).booleanValue());
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getCourseByCourseId(int courseId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getCourseByCourseId(courseId).enqueue(new RetrofitCallback(response -> {
                    // Decodes one Course, whereas loadCourses decodes a list of the same type.
                    response.setResponse((Course) getJsonEncodedObjectGson(response.getResponse(), Course.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getEarliestAndLatestTimings(LotteryCriteria lotteryCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getEarliestAndLatestTimings(lotteryCriteria).enqueue(new RetrofitCallback(response -> {
                    // The reply is one LotteryTime, the same type loadLotteryAlternateTimings
                    // produces.
                    response.setResponse((LotteryTime) getJsonEncodedObjectGson(response.getResponse(), LotteryTime.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getLotteryRequestById(int lotteryId, int courseId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getLotteryRequestById(lotteryId, courseId).enqueue(new RetrofitCallback(response -> {
                    // Both ids are forwarded; the result is the extended lottery type, not the
                    // plain LotteryReservationTeeTime that requestLottery sends.
                    response.setResponse((LotteryReservationTeeTimeExtended) getJsonEncodedObjectGson(response.getResponse(), LotteryReservationTeeTimeExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getLotteryRequests(int profileId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getLotteryRequests(profileId).enqueue(new RetrofitCallback(response -> {
                    // Decoded with ReservationTeeTimeExtended as element type and cast to a raw
                    // ArrayList, the same shape loadLastThreeReservations returns; the cast throws
                    // ClassCastException inside the callback if the decoder hands back anything
                    // else.
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), ReservationTeeTimeExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMaxPlayersMemberRule(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMaxPlayersMemberRule(teeTimeReservationRequest).enqueue(new RetrofitCallback(response -> {
                    // The callback fires only when isValid is true; otherwise nothing is
                    // delivered, unlike most methods here, which call receivedData whatever
                    // isValid says.
                    if (response.isValid()) {
                        // When valid, the same unboxing rule as the player count applies, so a
                        // null decode result also ends without a reply.
                        response.setResponse(((Integer) getJsonEncodedObjectGson(response.getResponse(), Integer.class)).intValue());
                        onFetchData.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getMemberInterestCart(int courseId, int memberId, String userId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // userId travels as a String beside the two int ids, and the reply is decoded as a
                // plain String.
                service.getMemberInterestCart(courseId, memberId, userId).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((String) getJsonEncodedObjectGson(response.getResponse(), String.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getReservationTeeTime(TeeTimeReservationCriteria reservationCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getReservationTeeTime(reservationCriteria).enqueue(new RetrofitCallback(response -> {
                    // Takes criteria and returns the extended request type, the same type
                    // loadReservationByIdWithRequest produces from two ids.
                    response.setResponse((TeeTimeReservationRequestExtended) getJsonEncodedObjectGson(response.getResponse(), TeeTimeReservationRequestExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getTeeSlot(int teeSlotId, int queryId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Both ints are forwarded unchanged and the reply is one TeeSlot.
                service.getTeeSlot(teeSlotId, queryId).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((TeeSlot) getJsonEncodedObjectGson(response.getResponse(), TeeSlot.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getTeeSlotCriteria(TeeSlotPropertyCriteria teeSlotPropertyCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getTeeSlotCriteria(teeSlotPropertyCriteria).enqueue(new RetrofitCallback(response -> {
                    // The result is a raw list whose elements are decoded as TeeSlotProperty.
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), TeeSlotProperty.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getTeeTimeResources(OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Takes no arguments; the whole resource set comes back as one TeeTimeResources
                // object.
                service.getTeeTimeResources().enqueue(new RetrofitCallback(response -> {
                    response.setResponse((TeeTimeResources) getJsonEncodedObjectGson(response.getResponse(), TeeTimeResources.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadCourseResources(CourseResourceSearchCriteria courseResourceSearchCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getCourseResources(courseResourceSearchCriteria).enqueue(new RetrofitCallback(response -> {
                    // The result is a raw list whose elements are decoded as ResourceTeeTime.
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), ResourceTeeTime.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getCourseView(courseViewSearchCriteria).enqueue(new RetrofitCallback(response -> {
                    Object object = response.getResponse();
                    // The inner try wraps only the decode and receivedData follows it, so once the
                    // lambda runs the caller always gets a reply, carrying one of three payloads:
                    // a decoded CourseViewTeeTime, null, or a Response holding the connection
                    // message.
                    try {
                        Utilities.log("Course View Tee Time:", new Gson().toString());
                        // Only LinkedHashMap or String payloads are decoded; a null payload or any
                        // other kind, a list for instance, leaves the payload null, so callers
                        // must null-check before casting.
                        if (object != null && (object instanceof LinkedHashMap || object instanceof String)) {
                            response.setResponse((CourseViewTeeTime) getJsonEncodedObjectGson(object, CourseViewTeeTime.class));
                        } else {
                            response.setResponse(null);
                        }
                    } catch (final Exception ex) {
                        Utilities.log(ex);
                        // A decode failure replaces the payload with a Response carrying the
                        // connection message, so callers check for that type before casting to
                        // CourseViewTeeTime.
                        response.setResponse(new Response("Network not connected. Please check your Internet Connection or try again"));
                    }
                    onFetchData.receivedData(response);
                }));
            }
        } catch (final Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadCourses(OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getTeeTimeCourses().enqueue(new RetrofitCallback(response -> {
                    // Elements are decoded as Course, the same type getCourseByCourseId returns
                    // singly.
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), Course.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadLastThreeReservations(int profileId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The profile id is the only argument; nothing here trims the returned list, so
                // its length is whatever the endpoint sends.
                service.getLastThreeReservations(profileId).enqueue(new RetrofitCallback(response -> {
                    // The element type is ReservationTeeTimeExtended, as the booking presenter
                    // reads it. The cast requires the decoder to return a list.
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), ReservationTeeTimeExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadLotteryAlternateTimings(int start, int count, String lotteryReqId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // start, count and the lottery request id are forwarded unchanged; none is checked
                // here, so a negative start or zero count reaches the endpoint as given.
                service.getLotteryAlternateTimings(start, count, lotteryReqId).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((LotteryTime) getJsonEncodedObjectGson(response.getResponse(), LotteryTime.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadProperties(OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getTeeTimeProperties().enqueue(new RetrofitCallback(response -> {
                    // Takes no arguments; the reply is one TeeTimeProperties object.
                    response.setResponse((TeeTimeProperties) getJsonEncodedObjectGson(response.getResponse(), TeeTimeProperties.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadReservationById(int reservationId, int element, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getReservationById(reservationId, element).enqueue(new RetrofitCallback(response -> {
                    // The reply decodes to the plain ReservationTeeTime, not the extended request
                    // type that loadReservationByIdWithRequest returns for an id paired with a
                    // profile id.
                    response.setResponse((ReservationTeeTime) getJsonEncodedObjectGson(response.getResponse(), ReservationTeeTime.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadReservationByIdWithRequest(int reservationId, int profileId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.loadReservationByIdWithRequest(reservationId, profileId).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((TeeTimeReservationRequestExtended) getJsonEncodedObjectGson(response.getResponse(), TeeTimeReservationRequestExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadTeeTimeData(TeeTimeDataCriteria teeTimeDataCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.loadTeeTimeData(teeTimeDataCriteria).enqueue(new RetrofitCallback(response -> {
                    // Criteria go in as the body, and one TeeTimeData comes out.
                    response.setResponse((TeeTimeData) getJsonEncodedObjectGson(response.getResponse(), TeeTimeData.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void lockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.lockForReservation(teeTimeReservationRequest).enqueue(new RetrofitCallback(response -> {
                    // The lock result is converted with getBool rather than the Gson decoder, as
                    // in all three unlock methods below, so the lock and unlock replies all carry
                    // whatever getBool yields for the raw payload.
                    response.setResponse(getBool(response.getResponse()));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void removeClientID(int profileId, int element, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.removeClientId(profileId, element).enqueue(new RetrofitCallback(response -> {
                    // The raw response message is logged under the simple class name before the
                    // payload is decoded into a Message.
                    Utilities.log(TeeTimeOperationsNorthstarJson.class.getSimpleName(), response.getResponseMessage());
                    response.setResponse((Message) getJsonEncodedObjectGson(response.getResponse(), Message.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.requestForUpdates(sheetRequestHeader).enqueue(new RetrofitCallback(response -> {
                    // Unlike the other callbacks, this one null-checks the response itself. A null
                    // or invalid response sets the static DockActivity.showingTimeoutDialog flag
                    // and is still passed to receivedData, so the listener must cope with a null
                    // argument.
                    if (response != null && response.isValid()) {
                        Object object = response.getResponse();
                        try {
                            // The list form is tried first; any exception from it, including the
                            // ArrayList cast, falls through to the block decode. If the block
                            // decode also throws, the exception escapes the lambda and
                            // receivedData is not called.
                            response.setResponse((ArrayList) getJsonEncodedObjectGson(object, PushedData.class));
                        } catch (Exception e) {
                            // Not a list of pushed updates; decode it as a block instead
                            response.setResponse((TeeSheetBlockDTO) getJsonEncodedObjectGson(object, TeeSheetBlockDTO.class));
                        }

                    } else {
                        // This class only ever sets the flag to true; nothing here clears it.
                        DockActivity.showingTimeoutDialog = true;
                    }
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void requestLotteries(LotteryReservationRequest lotteryReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.requestLotteries(lotteryReservationRequest).enqueue(new RetrofitCallback(response -> {
                    // A batch request yields a raw list whose elements are decoded as Message.
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), Message.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.requestLottery(lotteryReservationTeeTime).enqueue(new RetrofitCallback(response -> {
                    // A single lottery request yields one Message, whereas requestLotteries yields
                    // a list of them.
                    response.setResponse((Message) getJsonEncodedObjectGson(response.getResponse(), Message.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void reserve(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.reserve(teeTimeReservationRequest).enqueue(new RetrofitCallback(response -> {
                    // Returns one TeeSheetReservationResponse, while reserveNewTeeTime below takes
                    // a multi request and returns a list of the same type.
                    response.setResponse((TeeSheetReservationResponse) getJsonEncodedObjectGson(response.getResponse(), TeeSheetReservationResponse.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void reserveNewTeeTime(TeeTimeMultiReservationRequest teeTimeMultiReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.reserveNewTeeTime(teeTimeMultiReservationRequest).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) getJsonEncodedObjectGson(response.getResponse(), TeeSheetReservationResponse.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void unlockForReservation(TeeTimeMultiReservationRequest request, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Java picks between the two unlockForReservation overloads by the argument's
                // static type, so a TeeTimeMultiReservationRequest lands here;
                // unlockForReservationForTeeTime takes the same type but calls a different
                // endpoint.
                service.unlockForReservation(request).enqueue(new RetrofitCallback(response -> {
                    response.setResponse(getBool(response.getResponse()));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void unlockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Single-request overload: same getBool conversion and the callback is called
                // whatever isValid says.
                service.unlockForReservation(teeTimeReservationRequest).enqueue(new RetrofitCallback(response -> {
                    response.setResponse(getBool(response.getResponse()));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void unlockForReservationForTeeTime(TeeTimeMultiReservationRequest request, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.unlockForReservationForTeeTime(request).enqueue(new RetrofitCallback(response -> {
                    // Unlike the two unlockForReservation overloads, the callback is gated on
                    // isValid, so an invalid reply is delivered to no one.
                    if (response.isValid()) {
                        response.setResponse(getBool(response.getResponse()));
                        onFetchData.receivedData(response);
                    }
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void updateExternalGuest(MemberBuddy memberBuddy, OnFetchData onFetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // Sends the whole MemberBuddy, unlike deleteGuestFromTeetime, which sends only its
                // member id; the reply is read as a Boolean.
                service.updateExternalGuest(memberBuddy).enqueue(new RetrofitCallback(response -> {
                    response.setResponse((Boolean) getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
