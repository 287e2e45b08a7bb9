/*
 * Presenter for the member profile screen. It loads a member's details and the lookup lists the
 * edit form needs (genders, prefixes, suffixes, marital statuses, occupations, employers) through
 * the lookup and member managers, and hands every result to the ProfileVOperations view. Each
 * lookup list is cached in a field, so only the first successful fetch goes to the server. Saving
 * a profile triggers a refetch of the member, and adding an employer or occupation puts the new
 * entry at the front of the cached list. The instance registers itself on the default EventBus
 * when it is constructed, so onDestroy must be called to unregister it.
 */
package com.normevo.commodorec.fragments.user.profile.memberprofile;

import android.content.Context;

import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.lookup.MaritalStatus;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeResources;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractChatPOpsImpl;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.Occupation;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfilePImpl implements ProfilePOperations {
    /**
     * Lookup caches. Each stays null until its first valid response. A null value is what makes
     * the matching get method go to the server, and once a list is set, later calls pass it
     * straight to the view.
     */
    private ArrayList<Employer> employersList;
    private ArrayList<MemberPart> gendersList;
    /**
     * Member as last stored by setMember, which means after Utilities.decryptMember has run.
     * updateMemberProfile and the two-argument getMemberInfo read it.
     */
    private MemberDetails member;
    private ArrayList<Occupation> occupationsList;
    private ArrayList<MemberPart> prefixesList;
    private ArrayList<MaritalStatus> maritalStatuses;
    private ArrayList<MemberPart> suffixesList;
    private final LookUpManager lookUpManager;
    private final MemberManager memberManager;
    private final Context context;
    private BasePreferenceHelper prefHelper;
    private TeeTimeResources teeTimeResources;
    private final ProfileVOperations vOperations;
    private final MemberProfileProperties profileProperties;
    /**
     * Holds the same object as context, cast, so the constructor requires a DockActivity and
     * throws ClassCastException for any other Context. setMember reads its useNewService flag.
     */
    private DockActivity mainActivity;

    /**
     * Registration happens here, so every instance receives WebSocketEvent posts from construction
     * until onDestroy. Tee-time resources are requested straight away only when the properties
     * enable showing them.
     */
    public ProfilePImpl(Context context, ProfileVOperations vOps, MemberManager memberManager, LookUpManager lookUpManager, MemberProfileProperties properties) {
        this.context = context;
        vOperations = vOps;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
        this.profileProperties = properties;
        prefHelper = BasePreferenceHelper.getInstance(context);
        mainActivity = (DockActivity) context;
        registerEventBus();
        if (profileProperties.isShowTeeTimeResource())
            getTeeTimeResources();

    }


    /**
     * Cache-or-fetch pattern shared by the other lookups. With no cached list, it shows loaders,
     * requests the list and caches a valid result before passing it to the view. With a cached
     * list, it loads the view directly.
     */
    @Override
    public void getGenders() {
        try {
            if (getGendersList() == null) {
                vOperations.showLoaders();
                this.lookUpManager.getGenders(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        // Loaders are hidden before the validity check, so they disappear on
                        // failure as well as on success.
                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setGendersList((ArrayList<MemberPart>) response.getResponse());
                            // A valid response with a null payload stores null, which leaves the
                            // cache empty, so the next call fetches again.
                            if (getGendersList() != null)
                                vOperations.loadGenders(getGendersList());

                        } else {
                            // On failure the cache stays null, so the next call retries the
                            // request.
                            vOperations.showMessage(response.getResponseMessage());
                        }


                    }
                });

            } else {
                // The cached path shows no loaders and makes no request.
                vOperations.loadGenders(getGendersList());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public LookUpManager getLookUpManager() {
        return lookUpManager;
    }

    public MemberManager getMemberManager() {
        return memberManager;
    }

    public ArrayList<MemberPart> getGendersList() {
        return gendersList;
    }

    public void setGendersList(ArrayList<MemberPart> gendersList) {
        this.gendersList = gendersList;
    }


    /**
     * Unlike the other lookups, this one disables profile editing instead of showing loaders.
     * defaultEmployerId is passed unchanged to the lookup manager. Editing is re-enabled only on a
     * valid response; an invalid response only shows its message.
     */
    @Override
    public void getEmployers(int defaultEmployerId) {
        try {
            if (getEmployersList() == null) {
                vOperations.disableEditProfile();
                this.lookUpManager.getEmployers(defaultEmployerId,
                        new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {

                                if (response.isValid()) {
                                    setEmployersList((ArrayList<Employer>) response.getResponse());
                                    // An empty list is cached but not handed to the view. Editing
                                    // is re-enabled either way.
                                    if (getEmployersList() != null && !getEmployersList().isEmpty()) {
                                        vOperations.loadEmployers(getEmployersList());
                                    }
                                    vOperations.enableEditProfile();
                                } else {
                                    vOperations.showMessage(response.getResponseMessage());
                                }

                            }
                        });

            } else {
                // Editing was not disabled on this cached path, so there is no enable call to
                // balance.
                vOperations.loadEmployers(getEmployersList());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Same cache-or-fetch pattern as getGenders, for marital statuses. The manager method name is
     * called as it stands.
     */
    @Override
    public void getMaritalStatus() {

        try {
            if (getMaritalStatuses() == null) {
                vOperations.showLoaders();
                this.lookUpManager.getMarialStatuses(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setMaritalStatuses((ArrayList<MaritalStatus>) response.getResponse());
                            if (getMaritalStatuses() != null)
                                vOperations.loadMaritalStatus(getMaritalStatuses());
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });

            } else {
                vOperations.loadMaritalStatus(getMaritalStatuses());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Same cache-or-fetch pattern as getGenders, for occupations. addNewOccupation later inserts
     * into this same cached list.
     */
    @Override
    public void getOccupations() {
        try {
            if (getOccupationsList() == null) {
                vOperations.showLoaders();
                this.lookUpManager.getOccupations(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setOccupationsList((ArrayList<Occupation>) response.getResponse());
                            if (getOccupationsList() != null)
                                vOperations.loadOccupations(getOccupationsList());
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });

            } else {
                vOperations.loadOccupations(getOccupationsList());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Same cache-or-fetch pattern as getGenders, for name prefixes.
     */
    @Override
    public void getPrefixes() {

        try {
            if (getPrefixesList() == null) {
                vOperations.showLoaders();
                this.lookUpManager.getPrefixes(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setPrefixesList((ArrayList<MemberPart>) response.getResponse());
                            if (getPrefixesList() != null)
                                vOperations.loadPrefixes(getPrefixesList());
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });

            } else {
                vOperations.loadPrefixes(getPrefixesList());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * Same cache-or-fetch pattern as getGenders, for name suffixes.
     */
    @Override
    public void getSuffixes() {

        try {
            if (getSuffixesList() == null) {
                vOperations.showLoaders();
                this.lookUpManager.getSuffixes(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        vOperations.hideLoaders();
                        if (response.isValid()) {
                            setSuffixesList((ArrayList<MemberPart>) response.getResponse());
                            if (getSuffixesList() != null)
                                vOperations.loadSuffixes(getSuffixesList());
                        } else {
                            vOperations.showMessage(response.getResponseMessage());
                        }
                    }
                });

            } else {
                vOperations.loadSuffixes(getSuffixesList());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * Fetches by numeric id on every call, without consulting the cached member. On an invalid
     * response, or if an exception is thrown, the view shows an error and hides all its views.
     */
    @Override
    public void getMemberInfo(int memberId) {

        try {
            vOperations.showLoaders();
            this.memberManager.getMember(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        MemberDetails memberDetails = (MemberDetails) response.getResponse();

                        setMember(memberDetails,getProfileProperties());
                        // The view gets getMember(), the decrypted copy stored just above, not the
                        // raw response object.
                        vOperations.showMember(getMember(),getProfileProperties());
                    } else {
                        vOperations.showMessage("Unable to get member info");
                        vOperations.hideAllViews();
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
            vOperations.showMessage(context.getString(R.string.str_some_thing_went_wrong));
            vOperations.hideAllViews();
        }
    }
    /**
     * Shows the cached member if one has been stored; otherwise it refetches by the encrypted id
     * in details. The check and the view call both use the profileProperties field set in the
     * constructor, not the argument.
     */
    @Override
    public void getMemberInfo(MemberDetails details, MemberProfileProperties profileProperties) {
        if(getMember()!=null && getProfileProperties()!=null) {
            vOperations.showMember(getMember(),getProfileProperties());
        }else{
            // details must be non-null on this path, because its encrypted id is read here.
            getMemberInfo(details.getEncryptedMemberId());
        }
    }

    /**
     * Same flow as the numeric overload. Here the view is given the response object as returned,
     * while the member field holds what decryptMember produced from it.
     */
    @Override
    public void getMemberInfo(String encryptedMemberId) {

        try {
            vOperations.showLoaders();
            this.memberManager.getMember(encryptedMemberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        setMember((MemberDetails) response.getResponse(),
                                getProfileProperties());
                        vOperations.showMember((MemberDetails) response.getResponse(),
                                getProfileProperties());
                    } else {
                        vOperations.showMessage("Unable to get member info");
                        vOperations.hideAllViews();
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
            vOperations.showMessage(context.getString(R.string.str_some_thing_went_wrong));
            vOperations.hideAllViews();
        }
    }

    /**
     * Saves through memberManager using a RequestHeader built from the logged-in member's id and
     * the constant 2. A valid response acts only when it carries a non-empty message: it shows
     * that message, syncs the default tee-time resource and refetches the profile. A valid
     * response with a null or empty message only hides the loaders.
     */
    @Override
    public void updateMemberProfile(Member requestMember) {

        try {
            // Configuration's current member must exist here, or the id lookup throws; the catch
            // then shows the retry message.
            RequestHeader header = new RequestHeader(Configuration.getInstance().getMember().getMemberId().intValue(), 2);
            vOperations.showLoaders();
            memberManager.saveMember(new MemberRequest(requestMember,header), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {

                        if (response.getResponseMessage() != null && !response.getResponseMessage().isEmpty()) {
                            vOperations.showMessage(response.getResponseMessage());
                            Member memberUpdated = (Member) response.getResponse();
                            if (memberUpdated != null && memberUpdated.getDefaultTeeTimeResource() != null) {
                                // Copies the saved default tee-time resource into Configuration's
                                // member, so later reads of it see the new value.
                                Configuration.getInstance().getMember().setDefaultTeeTimeResource(memberUpdated.getDefaultTeeTimeResource());
                            }
                            // Refetches by encrypted id when the stored member has one, else by
                            // numeric id. This requires an earlier successful getMemberInfo,
                            // because getMember() is dereferenced.
                            if (getMember().getEncryptedMemberId() != null) {
                                getMemberInfo(getMember().getEncryptedMemberId());
                            } else {
                                getMemberInfo(getMember().getMemberId().intValue());
                            }
                        }

                    } else {
                        // Falls back to a fixed text when the server sends no message.
                        vOperations.showMessage((response.getResponseMessage() != null ? response.getResponseMessage() : "Unable to update Member."));
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
            vOperations.showMessage("Please try again");
        }

    }

    /**
     * Starts one lookup for each field the profile properties enable, and these may complete in
     * any order. When the employer field is hidden, editing is enabled immediately, because only
     * getEmployers' callback would otherwise call enableEditProfile.
     */
    public void getSupportedResources(int defaultEmployerId) {
        try {
            if (this.profileProperties.isShowGender())
                getGenders();

            if (this.profileProperties.isShowPrefix())
                getPrefixes();


            if (this.profileProperties.isShowSuffix())
                getSuffixes();


            if (this.profileProperties.isShowMaritalStatus())
                getMaritalStatus();

            if (this.profileProperties.isShowOccupation())
                getOccupations();

            if (this.profileProperties.isShowEmployer()) {
                getEmployers(defaultEmployerId);
            } else {
                vOperations.enableEditProfile();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    @Override
    public void getEditProfile(MemberDetails member, MemberProfileProperties properties) {
        vOperations.showEditProfile(member, properties);
    }

    /**
     * On success, the returned employer is inserted at index 0 of the cached list and the whole
     * list is passed to the view, so the new employer appears first. If the list was never loaded,
     * nothing is cached and the view is not told.
     */
    @Override
    public void addNewEmployer(Employer newEmployer) {
        try {
            vOperations.showLoaders();
            memberManager.addNewEmployer(newEmployer, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        Employer employerAdded = (Employer) response.getResponse();
                        if (employerAdded != null && getEmployersList() != null) {
                            getEmployersList().add(0, employerAdded);
                            vOperations.showNewEmployerAdded(getEmployersList());
                        }
                    } else {
                        // The only failure reported is response code "00" with a message
                        // containing "already exists" in any letter case. That case shows a fixed
                        // duplicate-name text, and other failures show nothing.
                        if (response.getResponseCode().equals("00")) {
                            if (!response.getResponseMessage().isEmpty() && response.getResponseMessage().toLowerCase().contains("already exists")) {
                                vOperations.showMessage("Member Company with same name already exists,try a different name or ask the club to make it Active.");
                            }
                        }

                    }

                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Mirrors addNewEmployer for occupations: a non-null result goes to the front of the cached
     * list, and only if that list exists. An invalid response is not reported to the view.
     */
    @Override
    public void addNewOccupation(Occupation newOccupation) {
        try {
            vOperations.showLoaders();
            memberManager.addNewOccupation(newOccupation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {


                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        Occupation occupationAdded = (Occupation) response.getResponse();
                        if (occupationAdded != null && getOccupationsList() != null) {
                            getOccupationsList().add(0, occupationAdded);
                            vOperations.showNewOccupationAdded(getOccupationsList());
                        }
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Null until a getMemberInfo fetch succeeds.
     */
    public MemberDetails getMember() {
        return member;
    }

    /**
     * The properties argument is unused.
     */
    public void setMember(MemberDetails member,MemberProfileProperties properties) {
        // Stores the decrypted form of the member, using Constants.NSKEY and the activity's
        // useNewService flag as passed.
        this.member = Utilities.decryptMember(member, Constants.NSKEY,mainActivity.useNewService);
    }


    public ArrayList<Occupation> getOccupationsList() {
        return occupationsList;
    }

    public void setOccupationsList(ArrayList<Occupation> occupationsList) {
        this.occupationsList = occupationsList;
    }

    public ArrayList<MemberPart> getPrefixesList() {
        return prefixesList;
    }

    public void setPrefixesList(ArrayList<MemberPart> prefixesList) {
        this.prefixesList = prefixesList;
    }

    public ArrayList<MemberPart> getSuffixesList() {
        return suffixesList;
    }

    public void setSuffixesList(ArrayList<MemberPart> suffixesList) {
        this.suffixesList = suffixesList;
    }

    public MemberProfileProperties getProfileProperties() {
        return profileProperties;
    }




    /**
     * The request is made only while the teeTimeResources field is null. Each request uses a new
     * TeeTimeManager built from the context. A valid result goes straight to the view through
     * onResourcesLoaded, and an invalid response only hides the loaders.
     */
    public void getTeeTimeResources()
    {
        try
        {

            if(teeTimeResources==null)
            {
                this.vOperations.showLoaders();
                TeeTimeManager teeTimeManager = new TeeTimeManager(this.context);
                teeTimeManager.getTeeTimeResources(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        vOperations.hideLoaders();
                        if(response.isValid())
                        {
                            vOperations.onResourcesLoaded((TeeTimeResources) response.getResponse());
                        }

                    }
                });
            }

        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    public ArrayList<MaritalStatus> getMaritalStatuses() {
        return maritalStatuses;
    }

    public void setMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
        this.maritalStatuses = maritalStatuses;
    }


    //Region Events

    public void onDestroy() {
        // Must be called when the screen goes away. Otherwise the default EventBus keeps a
        // reference to this presenter and keeps delivering events to it.
        unRegisterBus();
    }

    /**
     * Event bus subscriber for socket events; reloads the member info on a refresh message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent websocketEvent) {
        try {
            if (websocketEvent != null) {
                if (websocketEvent != null && websocketEvent.getMessage() != null) {
                    Utilities.log(AbstractChatPOpsImpl.class.getSimpleName(), String.valueOf(websocketEvent.getMessageType()));
                    // ThreadMode.MAIN makes EventBus deliver on the Android main thread, so the
                    // view can be touched directly. Only REFRESH is handled; every other message
                    // type falls through the switch unchanged.
                    switch (websocketEvent.getMessageType()) {
                        case REFRESH:
                            if (websocketEvent.getMessage() != null) {
                                // The presenter fetches nothing itself at this point; the view's
                                // loadMemberInfo decides what to reload.
                                vOperations.loadMemberInfo();
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void registerEventBus() {
        try {
            // The isRegistered guard makes repeated calls harmless, because EventBus throws if the
            // same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void unRegisterBus() {
        try {
            // Guarded the same way as registration, so onDestroy can safely run more than once.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
    //Region Events End


    public ArrayList<Employer> getEmployersList() {
        return employersList;
    }

    public void setEmployersList(ArrayList<Employer> employersList) {
        this.employersList = employersList;
    }
}
