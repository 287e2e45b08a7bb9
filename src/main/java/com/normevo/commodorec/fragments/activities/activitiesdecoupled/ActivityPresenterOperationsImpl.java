/*
 * Implements the reservation screen's presenter. Each method either turns model data into string
 * arrays or player entries and pushes them to ActivityViewOperations, or sends a request through
 * ActivitiesManager or SportsManager and reports the result to the view from an OnFetchData
 * callback. The shared state is the activityPlayers list: the getPlayersFor methods and
 * getMemberSearched fill it, deletePlayer removes from it, and getSearchingCriteria reads it.
 * deletePlayer removes the view row at the same index it removes from the list, so both must keep
 * one order. Availability runs as a chain, and both lockAvailabilityCheck and
 * checkAvailabilityReservationLock end in getAvailableTrainers.
 */
package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.content.Context;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivityReservationMemberSearch;
import com.normevo.commodorec.dao.activities.ActivityReservationType;
import com.normevo.commodorec.dao.activities.ActivityResource;
import com.normevo.commodorec.dao.activities.ActivityResourceType;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.dao.activities.SportsReservation;
import com.normevo.commodorec.dao.activities.SportsReservationRequest;
import com.normevo.commodorec.dao.activities.SportsReservationRequestTrainer;
import com.normevo.commodorec.dao.activities.Trainer;
import com.normevo.commodorec.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.commodorec.dao.activities.extend.AvailableTime;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sports.SportsManager;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ActivityPresenterOperationsImpl implements ActivityPresenterOperations {
    /**
     * Receives every result; apart from getDefaultActivityType and isMeExist, no method returns
     * data to its caller.
     */
    ActivityViewOperations activityViewOperations;
    ActivitiesManager activitiesManager;
    SportsManager sportsManager;
    private final MemberManager memberManager;

    public ActivityPresenterOperationsImpl(ActivityViewOperations activityViewOperations,
                                           ActivitiesManager activitiesManager, SportsManager sportsManager, MemberManager memberManager) {
        this.activityViewOperations = activityViewOperations;
        this.activitiesManager = activitiesManager;
        this.sportsManager = sportsManager;
        this.memberManager = memberManager;
    }

    /**
     * The application context, for the error messages' strings.
     */
    private final Context context = BaseApplication.getAppContext();
    private ArrayList<ActivityResourceType> resources;


    @Override
    public void getActivityView(ActivityReservationViewSearchCriteria criteria, int packageId) {
        try {
            // Loaders appear only for non-null criteria, while the callback hides them on every
            // response.
            if (criteria != null) {
                activityViewOperations.showLoaders();
            }
            // Only failure is acted on here; a valid response is not read in this method.
            sportsManager.getActivityReservationView(criteria, new OnFetchData() {

                @Override
                public void receivedData(Response response) {
                    activityViewOperations.hideLoaders();
                    if(!response.isValid()){
                        activityViewOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            activityViewOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
        }
    }

    /**
     * Holds the players of the reservation on screen, in the order the view received them through
     * showGuest. None of the getPlayersFor methods clear it first, so each call appends.
     */
    public ArrayList<PlayerActivity> activityPlayers = new ArrayList<>();


    @Override
    public void getActivityTypes(Activity activity) {
        // Stays 0 when types is null or no type is marked default. When several are marked, the
        // loop keeps the last one, so types [A, B*, C*] give 2.
        int defaultType = 0;
        String[] typesList = null;
        // A null type list sends a null array to the view.
        if (activity.getTypes() != null) {
            typesList = new String[activity.getTypes().size()];
            for (int i = 0; i < activity.getTypes().size(); i++) {
                typesList[i] = activity.getTypes().get(i).getReservationTypeName();
                if (activity.getTypes().get(i).isDefault()) {
                    defaultType = i;
                }
            }
        }
        activityViewOperations.showActivityTypes(typesList, defaultType);
    }

    @Override
    public int getDefaultActivityType(Activity activity) {
        // Stops at the first default, so [A, B*, C*] gives 1. Null entries are skipped but still
        // counted in pos.
        int defaultType = 0;
        int pos = 0;
        for (ActivityReservationType type : activity.getTypes()) {
            if (type != null && type.isDefault()) {
                defaultType = pos;
                break;
            }
            pos++;
        }
        return defaultType;
    }

    @Override
    public void getAreas(ArrayList<ActivityArea> areas) {

    }

    @Override
    public void getAreasDurations(ArrayList<Integer> durations) {

    }

    @Override
    public void getSlotDurationsArray(ArrayList<Integer> durations) {
        // Labels each duration, so [15, 30] becomes "15 Mins" and "30 Mins". Null or empty input
        // sends null instead.
        if(durations!=null && !durations.isEmpty()){
            String[] slotDurations=new String[durations.size()];
            for(int i=0;i<durations.size();i++){
                slotDurations[i]=(durations.get(i)+" Mins");
            }
            activityViewOperations.showSlotDurations(slotDurations);
        } else {
            activityViewOperations.showSlotDurations(null);
        }
    }

    @Override
    public void checkAvailabilityReservationLock(ActivityReservation reservation, String time, ActivityAreaView view) {
        // Saved first, because the end time is changed on the caller's reservation object before
        // the request is built, and it must be put back if the check fails.
        final String endTime=reservation.getReservationEndTime();
        // The request built below carries this candidate end time, formed by adding time to the
        // start time.
        reservation.setReservationEndTime(Utilities.addMinutesInCurrentTime(reservation.getReservationStartTime(), time));
        ActivitiesReservationRequest activitiesReservationRequest=new ActivitiesReservationRequest();
        activitiesReservationRequest.setSheetRequestHeader(view.getSheetRequestHeader());
        activitiesReservationRequest.setReservationActivities(reservation);
        activitiesManager.checkDurationAvailability(activitiesReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The payload is cast to Boolean, so a valid response must carry one. true goes
                // straight on to loading trainers for this slot.
                if(response.isValid() && (boolean)response.getResponse()){
                    getAvailableTrainers(view, reservation);
                }else{
                    // restore the previous end time when the new duration is not available
                    reservation.setReservationEndTime(endTime);
                    // An invalid response also takes this path, so any failure undoes the
                    // candidate end time and resets the duration picker.
                    activityViewOperations.resetSlotDurations();
                }
            }
        });
    }

    @Override
    public void  getTrainerDurations(ArrayList<String> trainerDurations){
        // Copies the labels unchanged into an array. Null or empty input resets the picker
        // instead.
        if (trainerDurations != null && !trainerDurations.isEmpty()) {
            String[] trainerDurationsArr=new String[trainerDurations.size()];
            for(int i=0;i<trainerDurations.size();i++){
                trainerDurationsArr[i]=(trainerDurations.get(i));
            }
            activityViewOperations.showTrainersDurations(trainerDurationsArr);
        }else{
            activityViewOperations.resetTrainerDurations();
        }
    }

    @Override
    public void  getTrainerFromValues(ArrayList<String> trainerFromValues){
        // Same copy-or-reset rule as getTrainerDurations, applied to the trainer start times.
        if (trainerFromValues != null && !trainerFromValues.isEmpty()) {
            String[] trainerFromArr=new String[trainerFromValues.size()];
            for(int i=0;i<trainerFromValues.size();i++){
                trainerFromArr[i]=(trainerFromValues.get(i));
            }
            activityViewOperations.showTrainersAvailableTimes(trainerFromArr);
        }else{
            activityViewOperations.resetTrainersAvailableTimes();
        }
    }

    @Override
    public void validateTrainer(Trainer trainer, int reservationDuration, int trainerIndex) {
        // A null trainer or one without a positive id falls through with no call to the view.
        if(trainer != null && trainer.getTrainerId()>0) {
            // Equal values pass. An interval of 60 with a 60-minute reservation is accepted, while
            // 60 against 45 shows the error and clears the trainer picker.
            if (trainer.getInterval() > reservationDuration) {
                activityViewOperations.showError("The trainer you selected needs to be booked for at least "+trainer.getInterval()+" minutes. Please increase the reservation duration to at least "+trainer.getInterval()+" minutes to proceed or choose another trainer.", false);
                activityViewOperations.resetTrainers();
                return;
            } else {
                activityViewOperations.onValidateTrainer(trainer, trainerIndex);
                return;
            }
        }
    }

    @Override
    public void  calculateTrainerTimeAndDuration(ArrayList<String> trainerFromArr, ArrayList<String> trainerDurationArr, ActivityReservation reservation, String startTime, int durationInterval){
        // diff is compared with durationInterval, so it is used in the same unit as the interval.
        int diff = Utilities.getTimeDifference(reservation.getReservationEndTime(), startTime);
        // Each recursion adds one start time and a label built from the list size, so labels grow
        // cumulatively. If successive calls see diff 60, 30 and 0 with an interval of 30, the
        // lists end with two start times and "30 Mins", "60 Mins". The caller's lists must start
        // empty for the first label to be one interval.
        if (diff >= durationInterval) {
            trainerFromArr.add(startTime);
            trainerDurationArr.add((trainerFromArr.size() * durationInterval) + " Mins");
            calculateTrainerTimeAndDuration(trainerFromArr, trainerDurationArr, reservation, Utilities.addMinutesInCurrentTime(startTime, String.valueOf(durationInterval)), durationInterval);
        }
        // This runs after the recursive call returns too, so the view receives the lists once per
        // level, innermost level first.
        activityViewOperations.loadTrainerDurations(trainerDurationArr);
        activityViewOperations.loadTrainerFrom(trainerFromArr);
    }

    @Override
    public void getTrainerNames(ArrayList<Trainer> trainers) {
        // Null or empty input resets the trainer picker rather than showing an empty one.
        if (trainers != null && !trainers.isEmpty()) {
            String[] trainerNames=new String[trainers.size()];
            for(int i=0;i<trainers.size();i++){
                trainerNames[i]=(trainers.get(i).getTrainerName());
            }
            activityViewOperations.showTrainers(trainerNames);
        }else{
            activityViewOperations.resetTrainers();
        }
    }

    @Override
    public void getTrainersDurations(ArrayList<Integer> trainerDurations) {

    }

    @Override
    public void createReservation(ActivityReservation reservation) {

    }

    @Override
    public void getAreasAvailableTimes(ArrayList<AvailableTime> availableTimes) {

    }

    @Override
    public void getTrainersAvailableTimes(ArrayList<AvailableTime> availableTimes) {

    }

    @Override
    public void getSearchingCriteriaInsider(int adultPos, ActivityReservation activityReservation, ActivityArea activityArea) {

    }

    @Override
    public void getMemberSearched(int adultPos, ArrayList<Member> members) {
        // Replaces the player list with the search result. Null or empty input leaves both the
        // list and the view as they are.
        if (members != null && !members.isEmpty()) {
            // A copy is needed because activityPlayers is cleared next, and earlier resources are
            // looked up from the copy.
            ArrayList<PlayerActivity> previousPlayers=new ArrayList<>();
            previousPlayers.addAll(activityPlayers);
            activityPlayers.clear();
            for (Member member : members) {
                PlayerActivity activityPlayer = member.activityPlayer();
                // The member whose id equals adultPos cannot be removed from the list.
                if (member.getMemberId() == adultPos) {
                    activityPlayer.setDeletable(false);
                }
                // keep the resource previously chosen for the same player
                for(PlayerActivity previousPlayer: previousPlayers){
                    if( member.getMemberId() == previousPlayer.getReferenceId()){
                        activityPlayer.setResource(previousPlayer.getResource());
                    }
                }
                activityPlayers.add(activityPlayer);
                activityViewOperations.showGuest(activityPlayer);
            }
        }
    }

    @Override
    public void getSearchingCriteria(int adultPos, ActivityReservation activityReservation, ActivityArea area) {
        // Gathers the Member of each current player, so the search receives the present selection
        // along with the area id when an area is given.
        if (activityPlayers != null) {
            ArrayList<Member> members = new ArrayList<>();
            for (PlayerActivity player : activityPlayers) {
                members.add(player.getMember());
            }
            ActivityReservationMemberSearch searchCriteria = new ActivityReservationMemberSearch(activityReservation);
            if(area != null){
                searchCriteria.setAreaId(area.getAreaId());
            }

            activityViewOperations.loadSearchedMembers(adultPos, members, searchCriteria);
        }
    }

    @Override
    public  void getNoOfIntervals(ActivityReservation activityReservation, ActivityArea activityArea, Object subBlock) {
        activityViewOperations.showLoaders();
        ActivitiesReservationRequest activitiesReservationRequest=new ActivitiesReservationRequest();
        activitiesReservationRequest.setReservationActivities(activityReservation);
        // subBlock must be an ActivityAreaView; anything else throws ClassCastException after the
        // loaders are shown and before any request is sent.
        ActivityAreaView activityAreaView=(ActivityAreaView)subBlock;
        SheetRequestHeader sheetRequestHeader=activityAreaView.getSheetRequestHeader();
        activitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
        activityAreaView.setActivityArea(activityArea);
        activityAreaView.setSheetRequestHeader(sheetRequestHeader);
        activitiesManager.getSlotDurations(activitiesReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Loaders are hidden for every response. An invalid one leaves the slot durations
                // unchanged and shows no message.
                activityViewOperations.hideLoaders();
                if(response.isValid()){
                   // The payload is cast unchecked to a list of integers and handed to the view as
                   // is.
                   ArrayList<Integer> slotDurations= (ArrayList<Integer>) response.getResponse();
                   activityViewOperations.loadSlotDurations(slotDurations);
                }
            }
        });
    }

    @Override
    public void getPlayersForNewReservation(int memberId , ArrayList<Member> members) {
        if (members != null && !members.isEmpty()) {
            for (Member member : members) {
                // Appends without clearing, and marks only the entry for memberId as not
                // deletable.
                PlayerActivity activityPlayer = member.activityPlayer();
                if (member.getMemberId() == memberId) {
                    activityPlayer.setDeletable(false);
                }
                activityPlayers.add(activityPlayer);
                activityViewOperations.showGuest(activityPlayer);
            }
        }
    }

    @Override
    public void getPlayersForSelfEdit(int memberId, ArrayList<PlayerActivity> activityPlayer_) {
        if (activityPlayer_ != null && !activityPlayer_.isEmpty()) {
            for (PlayerActivity activityPlayer : activityPlayer_) {
                // Matches on the player's reference id, since these entries are PlayerActivity
                // objects rather than Member objects.
                if (activityPlayer.getReferenceId() == memberId) {
                    activityPlayer.setDeletable(false);
                }
                activityPlayers.add(activityPlayer);
                activityViewOperations.showGuest(activityPlayer);
            }
        }
    }

    @Override
    public void getPlayersForEditSecondaryMember(Member member, ArrayList<PlayerActivity> activityPlayer_) {
        if (activityPlayer_ != null && !activityPlayer_.isEmpty()) {
            // The member's own entry is appended to the caller's list itself, and only when that
            // list is already non-empty.
            activityPlayer_.add(member.activityPlayer());
            for (PlayerActivity activityPlayer : activityPlayer_) {
                activityPlayer.setDeletable(false);
                activityPlayer.setNameClickAble(false);
                // Every entry loses delete and name click. Only other members' entries lose
                // resource editing, so the member's own entry keeps the resource setting
                // member.activityPlayer() gave it.
                if (activityPlayer.getReferenceId() != member.getMemberId()) {
                    activityPlayer.setEditableResource(false);
                }
                activityPlayers.add(activityPlayer);
                activityViewOperations.showGuest(activityPlayer);
            }
        }
    }

    @Override
    public void getPlayersForViewReservation(ArrayList<PlayerActivity> activityPlayer_) {
        if (activityPlayer_ != null && !activityPlayer_.isEmpty()) {
            for (PlayerActivity activityPlayer : activityPlayer_) {
                // Read-only display: every player is locked against delete, name click and
                // resource change.
                activityPlayer.setDeletable(false);
                activityPlayer.setNameClickAble(false);
                activityPlayer.setEditableResource(false);
                activityPlayers.add(activityPlayer);
                activityViewOperations.showGuest(activityPlayer);
            }
        }
    }

    @Override
    public void getPlayersForEditReservation(Member member, ArrayList<PlayerActivity> activityPlayers) {
        // The entry matching member can be deleted and can change its resource. Every other entry
        // can do neither, and no entry's name is clickable.
        if(activityPlayers != null && !activityPlayers.isEmpty()){
            for(PlayerActivity activityPlayer: activityPlayers){
                if(activityPlayer.getReferenceId() == member.getMemberId()){
                    activityPlayer.setDeletable(true);
                }else{
                    activityPlayer.setDeletable(false);
                }
                activityPlayer.setNameClickAble(false);
                if(activityPlayer.getReferenceId() == member.getMemberId()){
                    activityPlayer.setEditableResource(true);
                }else{
                    activityPlayer.setEditableResource(false);
                }
                // The parameter named activityPlayers hides the field, so "this." is needed to
                // append to the shared list.
                this.activityPlayers.add(activityPlayer);
                activityViewOperations.showGuest(activityPlayer);
            }
        }
    }

    @Override
    public void updatePlayer(PlayerActivity playerActivity) {

    }

    @Override
    public void deletePlayer(PlayerActivity player) {
        // Matches by reference id and removes only the first match.
        if (activityPlayers.isEmpty() || player == null) {
            return;
        }
        int pos = 0;
        for (PlayerActivity gPlayer : activityPlayers) {
            if (gPlayer.getReferenceId() == player.getReferenceId()) {
                // The index is also the view row position. The break right after remove keeps the
                // enhanced for loop from advancing over the changed list, which would throw
                // ConcurrentModificationException.
                activityPlayers.remove(pos);
                activityViewOperations.removeGuest(pos);
                break;
            }
            pos++;
        }
    }

    private ArrayList<ActivitiesResourcesWrapper> getResourcesWrapper(List<ActivityResourceType> resources) {
        // Flattens the types into one picker list: a header entry carrying each type's name, then
        // one entry per resource tagged with that type id. For type A with resources r1 and r2 and
        // type B with none, the result is None, A, r1, r2, B.
        ArrayList<ActivitiesResourcesWrapper> genericResources = new ArrayList<>();
        for (ActivityResourceType type : resources) {
            genericResources.add(new ActivitiesResourcesWrapper(type.getResourceTypeId(), type.getResourceTypeName(), null, true));
            if (type.getResources() != null && !type.getResources().isEmpty()) {
                for (ActivityResource resource : type.getResources()) {
                    genericResources.add(new ActivitiesResourcesWrapper(type.getResourceTypeId(), null, resource, false));
                }
            }
        }
        // a "None" entry is always offered first
        ActivityResource resource = new ActivityResource();
        resource.setResourceName("None");
        genericResources.add(0, new ActivitiesResourcesWrapper(0, null, resource, false));
        return genericResources;
    }

    @Override
    public void getResources(TextView tvResources, ArrayList<ActivityResourceType> resources) {
        // Null or empty input leaves the view untouched and keeps any list stored earlier.
        if (resources != null && !resources.isEmpty()) {
            this.resources = resources;
            activityViewOperations.showResources(tvResources, getResourcesWrapper(resources));
        }
    }

    @Override
    public void manageResourcesCount(TextView tvPlayerResource, ActivityResource resource, ArrayList<ActivityResourceType> activityResourceTypes1) {
        // The TextView's tag holds the PlayerActivity whose resource is changing. It is read again
        // below as player, which is the same object.
        PlayerActivity oldPlayer = (PlayerActivity) tvPlayerResource.getTag();
        // True for a real resource (non-zero id) with no stock left. In that case nothing is
        // returned, taken or shown, and only the picker is hidden.
        boolean unavailable = resource != null && resource.getResourceId() != 0 && resource.getAvailableCount() <= 0;
        // give back the resource the player held before
        if (!unavailable && oldPlayer != null && oldPlayer.getResource() != null && activityResourceTypes1 != null && !activityResourceTypes1.isEmpty()) {
            // Each resource whose id equals the old one gets one unit back; if the player held id
            // 5 with count 2, it rises to 3. Re-picking id 5 then takes the unit back, so the
            // count ends unchanged.
            for (ActivityResourceType resourceType : activityResourceTypes1) {
                if (resourceType.getResources() != null && !resourceType.getResources().isEmpty()) {
                    for (ActivityResource resourceI : resourceType.getResources()) {
                        if (resourceI.getResourceId() != 0) {
                            if (resourceI.getResourceId() == oldPlayer.getResource().getResourceId()) {
                                resourceI.setAvailableCount(resourceI.getAvailableCount() + 1);
                            }
                        }
                    }
                }
            }
        }
        // A resource that is out of stock leaves the player's current resource in place, and its
        // name is not shown.
        if (resource != null && resource.getResourceId() != 0 && resource.getAvailableCount() > 0) {
            // Takes one unit and assigns the resource to the player; id 7 with count 1 drops to 0.
            resource.setAvailableCount(resource.getAvailableCount() - 1);
            PlayerActivity player = (PlayerActivity) tvPlayerResource.getTag();
            player.setResource(resource);
        } else if (resource != null && resource.getResourceId() == 0) {
            // A resource id of 0 clears the player's resource without changing any count.
            PlayerActivity player = (PlayerActivity) tvPlayerResource.getTag();
            player.setResource(null);
        }
        if (resource != null && !unavailable) {
            activityViewOperations.showResourcesText(tvPlayerResource, resource.getResourceName());
        }
        // The picker closes in every case, including a null or unavailable choice.
        activityViewOperations.hideResourcesPicker(tvPlayerResource);
    }
    @Override
    public boolean isMeExist(ActivityReservation reservation, int memberId) {
        // A null reservation or a null player list gives false.
        if (reservation != null && reservation.getPlayers() != null) {
            for (PlayerActivity activityPlayer : reservation.getPlayers()) {
                if (activityPlayer.getReferenceId() == memberId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void unblockActivityReservation(ActivityReservation reservation, SheetRequestHeader activityRequestHeader) {
        SportsReservationRequest request = new SportsReservationRequest();
        request.setReservation(new SportsReservation(reservation));
        // Without a header no request is sent. With one, the callback does not act on the
        // response.
        if(activityRequestHeader!= null) {
            request.setSheetRequestHeader(activityRequestHeader);
            sportsManager.unlockForReservation(request, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    response.isValid();
                }
            });
        }
    }

    @Override
    public void getAvailableTrainers(ActivityAreaView view, ActivityReservation reservation) {
        activityViewOperations.showLoaders();
        // Only the member id is taken from the view's sheet header for the trainer request.
        RequestHeader activityRequestHeader=new RequestHeader(view.getSheetRequestHeader().getMemberId());
        SportsReservationRequestTrainer request=new SportsReservationRequestTrainer();
        request.setReservationActivities(reservation);
        request.setRequestHeader(activityRequestHeader);
        activitiesManager.loadTrainers(request, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                activityViewOperations.hideLoaders();
                if(response.isValid()){
                    ArrayList<Trainer> trainers=(ArrayList<Trainer>)response.getResponse();
                    if(trainers==null || trainers.isEmpty()) {
                        activityViewOperations.loadTrainers(null);
                    }else{
                        // A new Trainer is inserted at index 0, ahead of the server's trainers. A
                        // null or empty result sends null to the view instead.
                        trainers.add(0, new Trainer());
                        activityViewOperations.loadTrainers(trainers);
                    }
                }
            }
        });
    }


    @Override
    public void lockAvailabilityCheck(int memberId, ActivityReservation reservation, ActivityAreaView view) {
        SportsReservationRequest sportsReservationRequest=new SportsReservationRequest();
        sportsReservationRequest.setReservation(new SportsReservation(reservation));
        // Writes the configured client id onto the header held by the view object, so the change
        // stays on that header after this call.
        view.getSheetRequestHeader().setClientId(Configuration.getInstance().getClient().getClientId());
        sportsReservationRequest.setSheetRequestHeader(view.getSheetRequestHeader());
        // Three requests run in sequence, each started from the previous callback. The lock is
        // requested only if the check returns true, and trainers load only if the continue step
        // returns true.
        sportsManager.checkReservationLockAvailability(sportsReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // A false result from the check or from the continue step shows the server's
                // message. An invalid response at any step ends the chain without a message.
                if(response.isValid() ){
                    if((boolean)response.getResponse()){
                        sportsManager.lockForReservation(sportsReservationRequest, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if(response.isValid() ){
                                    sportsManager.continueReservation(sportsReservationRequest, new OnFetchData() {
                                    @Override
                                    public void receivedData(Response response) {
                                        if(response.isValid() ){
                                                if((boolean)response.getResponse()){
                                                    getAvailableTrainers(view, reservation);
                                                }else{
                                                    activityViewOperations.showError(response.getResponseMessage(),true);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }else{
                        activityViewOperations.showError(response.getResponseMessage(),true);
                    }
                }
            }
        });
    }
}
