/*
 * Presenter for the profile screen that fetches a member's settings and turns them into tab
 * visibility and tab selection on the view. Both public load methods go through
 * getMemberProperties. It shows loaders and asks MemberManager for settings of the profile or
 * roster type. On a valid reply it hides loaders, shows the main view, stores and forwards the
 * properties, then calls manageProperties to show or hide sections and select the profile tab.
 * selectedType is shared by handleTabClick and manageProperties and controls which tab clicks are
 * acted on.
 */
package com.normevo.commodorec.fragments.user.profile;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.model.MemberProfileProperties;

public class ProfilePresenterImpl implements ProfileBasePresenterOperations {

    /**
     * Code of the currently selected tab; starts at 0, so the first click on any tab, including
     * tab 1, is acted on.
     */
    private int selectedType;
    private Context context;

    private ProfileBaseViewOperations viewOperations;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;

    /**
     * Last successfully fetched properties; replaced on each valid response and left unchanged
     * when a load fails.
     */
    private MemberProfileProperties profileProperties;


    public ProfilePresenterImpl(Context context, ProfileBaseViewOperations viewOperations, MemberManager memberManager, LookUpManager lookUpManager) {
        this.context = context;
        this.viewOperations = viewOperations;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
    }


    /**
     * isRoaster only chooses the request type, Constants.MEMBER_ROASTER instead of
     * Constants.MEMBER_PROFILE; the rest of the flow is shared.
     */
    private void getMemberProperties(boolean isRoaster, int memberId) {
        viewOperations.showLoaders();
        int type = Constants.MEMBER_PROFILE;
        if (isRoaster) {
            type = Constants.MEMBER_ROASTER;
        }
        memberManager.getMemberSettings(memberId, type, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Loaders are hidden before branching, so they go away on both success and
                // failure.
                viewOperations.hideLoaders();
                // Both checks are needed because a valid response can still carry a null payload;
                // the cast below throws if the payload is some other type.
                if (response.isValid() && response.getResponse() != null) {
                    // The view must be visible and loaded before manageProperties runs, since
                    // manageProperties ends by selecting the profile tab.
                    viewOperations.showMainView();
                    profileProperties = (MemberProfileProperties) response.getResponse();
                    viewOperations.loadMemberProperties(profileProperties);
                    manageProperties(profileProperties);
                } else {
                    // On failure the screen shows a message and hides every view.
                    viewOperations.showMessage("Unable to load properties");
                    viewOperations.hideAllViews();
                }
            }
        });

    }


    @Override
    public void getMemberProfileProperties(int memberID) {
        getMemberProperties(false, memberID);

    }

    @Override
    public void getMemberProfilePropertiesRoster(int memberID) {
        getMemberProperties(true, memberID);
    }

    // Tab types: 1 profile, 2 dependants, 3 addresses, 4 committee, 5 education, 6 associates
    public void handleTabClick(int type) {
        // Clicking the tab that is already selected does nothing; an unknown code such as 7 is
        // still stored, and because no case matches, no view call is made.
        if (selectedType != type) {
            selectedType = type;

            // Each case selects one tab, unselects the other five, then reports the same code to
            // showTabClick.
            switch (type) {
                case 1:
                    viewOperations.selectProfile();
                    viewOperations.unSelectDependants();
                    viewOperations.unSelectAddresses();
                    viewOperations.unSelectCommittee();
                    viewOperations.unSelectEducation();
                    viewOperations.unSelectAssociates();
                    viewOperations.showTabClick(1);
                    break;
                case 2:
                    viewOperations.unSelectProfile();
                    viewOperations.selectDependants();
                    viewOperations.unSelectAddresses();
                    viewOperations.unSelectCommittee();
                    viewOperations.unSelectEducation();
                    viewOperations.unSelectAssociates();
                    viewOperations.showTabClick(2);
                    break;
                case 3:
                    viewOperations.unSelectProfile();
                    viewOperations.unSelectDependants();
                    viewOperations.selectAddresses();
                    viewOperations.unSelectCommittee();
                    viewOperations.unSelectEducation();
                    viewOperations.unSelectAssociates();
                    viewOperations.showTabClick(3);
                    break;

                case 4:
                    viewOperations.unSelectProfile();
                    viewOperations.unSelectDependants();
                    viewOperations.unSelectAddresses();
                    viewOperations.selectCommittee();
                    viewOperations.unSelectEducation();
                    viewOperations.unSelectAssociates();
                    viewOperations.showTabClick(4);
                    break;

                case 5:
                    viewOperations.unSelectProfile();
                    viewOperations.unSelectDependants();
                    viewOperations.unSelectAddresses();
                    viewOperations.unSelectCommittee();
                    viewOperations.selectEduction();
                    viewOperations.unSelectAssociates();
                    viewOperations.showTabClick(5);
                    break;
                case 6:
                    viewOperations.unSelectProfile();
                    viewOperations.unSelectDependants();
                    viewOperations.unSelectAddresses();
                    viewOperations.unSelectCommittee();
                    viewOperations.unSelectEducation();
                    viewOperations.selectAssociates();
                    viewOperations.showTabClick(6);
                    break;

            }
        }

    }

    /**
     * Counts how many of four optional sections are enabled (dependants, address, committee,
     * education; associates is not counted). The result decides the flag passed to every show
     * call. Example: dependants, address and education on, committee off gives stack 3. The
     * description is shown, each enabled section gets true, and committee is hidden. With only
     * dependants and address on, stack is 2 and every show call gets false.
     */
    public void manageProperties(MemberProfileProperties memberProfileProperties) {

        // Hidden first so the description stays hidden unless the count reaches 3, including when
        // an earlier call had shown it.
        viewOperations.hideTabDescription();
        int stack = 0;
        if (memberProfileProperties.isShowDependents()) {
            stack++;
        }
        if (memberProfileProperties.isShowAddress()) {
            stack++;
        }
        if (memberProfileProperties.isShowMemberCommittee()) {
            stack++;
        }
        if (memberProfileProperties.isShowMemberEducation()) {
            stack++;
        }
        boolean greaterTanThree = false;
        if (stack >= 3) {
            greaterTanThree = true;
        }
        if (greaterTanThree) {
            viewOperations.showTabDescription();
        }

        if (greaterTanThree) {
            // The profile section is always shown here, with only its flag varying.
            viewOperations.showProfile(true);
        } else {
            viewOperations.showProfile(false);
        }
        if (memberProfileProperties.isShowDependents()) {
            if (greaterTanThree) {
                viewOperations.showDependants(true);
            } else {
                viewOperations.showDependants(false);
            }
        } else {
            viewOperations.hideDependants();
        }
        if (memberProfileProperties.isShowAddress()) {
            if (greaterTanThree) {
                viewOperations.showAddresses(true);
            } else {
                viewOperations.showAddresses(false);
            }
        } else {

            viewOperations.hideAddresses();
        }
        if (memberProfileProperties.isShowMemberCommittee()) {
            if (greaterTanThree) {
                viewOperations.showCommittees(true);
            } else {
                viewOperations.showCommittees(false);
            }
        } else {
            viewOperations.hideCommittees();
        }
        if (memberProfileProperties.isShowMemberEducation()) {
            if (greaterTanThree) {

                viewOperations.showEducation(true);
            } else {
                viewOperations.showEducation(false);
            }
        } else {
            viewOperations.hideEducation();
        }

        // Associates is shown or hidden by its own setting but does not add to stack, so it cannot
        // tip the count to 3.
        if (memberProfileProperties.isShowAssociates()) {
            if (greaterTanThree) {
                viewOperations.showAssociates(true);
            } else {
                viewOperations.showAssociates(false);
            }
        } else {
            viewOperations.hideAssociates();
        }

        // Set directly rather than through handleTabClick, so a later click on tab 1 is ignored
        // while clicks on tabs 2 to 6 still go through.
        selectedType = 1;
        viewOperations.selectProfile();
        viewOperations.showTabClick(1);
    }
}
