/*
 * Loads and deletes members through a MemberManager and reports back to the fragment through
 * DependantsVOperations. Each operation gives the manager an OnFetchData callback; the callback
 * hides loaders, then pushes data or a removal to the view, or shows a message. getMember also
 * decrypts the fetched member and keeps it in the member field, which getMember() returns
 * afterwards. The context must be a DockActivity for the single-member load to complete.
 */
package com.normevo.commodorec.fragments.user.profile.dependants;

import android.content.Context;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class DependantsPImpl implements DependantsPOperations {

    private final DependantsVOperations vOperations;

    private Member member;
    private final MemberManager memberManager;
    /**
     * Cast to DockActivity when decrypting a member, to read its useNewService flag.
     */
    private final Context context;

    public DependantsPImpl(Context context, DependantsVOperations vOperations, MemberManager memberManager) {
        this.context = context;
        this.vOperations = vOperations;
        this.memberManager = memberManager;
    }


    @Override
    public void deleteDependant(final Member member) {
        try {
            vOperations.showLoaders();
            // hideLoaders is called when the call itself throws, or in the callback.
            memberManager.deleteDependant(member, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    // On an invalid response a message is shown, and the row stays in the list.
                    if (response.isValid()) {
                        // The row is removed only on a valid response; a server message is shown
                        // when one is present.
                        vOperations.removeMember(member);
                        if (response.getResponseMessage() != null) {
                            vOperations.showMessage(response.getResponseMessage());
                        }


                    } else {
                        // Falls back to a fixed text when the server sends no message.
                        vOperations.showMessage(response.getResponseMessage() != null ? response.getResponseMessage() : "Unable to delete dependant");
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
            vOperations.hideLoaders();
        }
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public void getMember(int memberid) {
        // No showLoaders call comes before this request, though the callback hides loaders.
        memberManager.getMember(memberid, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                try {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        ArrayList<Member> members = new ArrayList<>();
                        // For this request the payload is expected to be a single Member.
                        Member member = (Member) response.getResponse();
                        // Decrypts with Constants.NSKEY, using the activity's useNewService flag
                        // to pick the mode; a cast failure is caught below and logged, and nothing
                        // is shown.
                        member = Utilities.decryptMember(member, Constants.NSKEY, ((DockActivity) context).useNewService);
                        DependantsPImpl.this.member = member;
                        setMember(member);
                        // Wrapped in a one-item list, so the view can reuse showDependants.
                        members.add(member);
                        vOperations.showDependants(members);
                    } else {
                        vOperations.showMessage("Unable to get member info");
                        vOperations.hideDependants();
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
    }

    @Override
    public void getMemberDependants(int memberId, boolean isFromRoster) {
        vOperations.showLoaders();

        int type;
        if (isFromRoster) {
            type = Constants.MEMBER_ROASTER;
        } else type = Constants.MEMBER_PROFILE;

        // This call is not wrapped in try; exceptions thrown by the manager reach the caller.
        memberManager.loadDependents(memberId, type, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                vOperations.hideLoaders();
                if (response.isValid()) {
                    // Unchecked cast; the payload for this request is expected to be a list of
                    // Members.
                    ArrayList<Member> dependants = (ArrayList<Member>) response.getResponse();
                    // A null or empty list calls hideDependants instead, so the adapter stays as
                    // it was.
                    if (dependants != null && !dependants.isEmpty()) {
                        vOperations.showDependants(dependants);
                    } else {
                        vOperations.hideDependants();
                    }
                } else {
                    vOperations.showMessage("Unable to get dependants");
                    vOperations.hideDependants();
                }
            }
        });
    }
}
