/*
 * Drives the create and edit group screen. Group creation and buddy requests are posted as
 * WebSocketEvents on the default EventBus, participant additions go through the inherited
 * sendEvent, and replies come back through onMessageEvent into handleActions. Roster members are
 * loaded page by page through MemberManager callbacks. Buddies and roster members are cached
 * separately and merged into one list of section headers and member rows, which is handed to the
 * view whole. Roster settings must be loaded before any roster page is requested, and a group set
 * for editing affects only rows built after it.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.creategroup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.buddy.BuddyManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberRosterQuery;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupHolder;
import com.normevo.commodorec.model.chat.GroupRecipient;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.GroupSearching;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.Mapper;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateBuddyPOperationsImpl extends ChatsAbstractOpsImpl implements CreateBuddyGroupPOperations {
    /**
     * Section titles for the two row groups: cached buddies come first under LABEL_BUDDIES, and
     * roster search results follow under LABEL_MEMBERS.
     */
    private static final String LABEL_MEMBERS = "Members";
    private static final String LABEL_BUDDIES = "Buddies";
    private final CreateBuddyGroupVOperations operations;
    private final Context context;
    private String filePath;
    private String extension;
    BuddyManager buddyManager;
    /**
     * Buddies parsed from the latest 2001 reply; searchWithText filters this cache locally instead
     * of asking the server.
     */
    ArrayList<MemberBuddy> memberBuddies = new ArrayList<>();
    /**
     * Roster members gathered over the pages of the current search. They are kept so a later
     * buddies reply can rebuild the rows without losing them.
     */
    ArrayList<MemberBuddy> members = new ArrayList<>();
    /**
     * Flat list of header rows and member rows shown by the view. It is appended to in place and
     * cleared on each new search or buddies reply.
     */
    ArrayList<GroupSearching> groupSearchings = new ArrayList<>();
    /**
     * Ids of the currently selected members; both create requests and addParticipants send this
     * list as it stands.
     */
    ArrayList<Integer> memberIds = new ArrayList<Integer>();
    /**
     * Group being edited. It is null in create mode, in which case no row is marked as an existing
     * participant.
     */
    private GroupHolder group;
    Member member;
    private final MemberManager memberManager;
    MemberRosterQuery memberRoasterQuery = null;
    /**
     * Loaded once. Until it is set, getRoasterMembers only fetches it and sends no search.
     */
    private MemberProfileProperties memberRoasterProperties;
    /**
     * Page of the last roster request. It is incremented before each request, so the first page
     * after a reset to 0 is page 1.
     */
    int pageNo = 0;
    /**
     * Incremented on every new search; roster replies from an earlier search are ignored.
     */
    int searchGeneration = 0;
    /**
     * Last file produced by getFile; it is returned again when a later pick yields nothing usable,
     * and it is null before any image is processed.
     */
    private File file;

    public CreateBuddyPOperationsImpl(Context context, CreateBuddyGroupVOperations operations) {
        super(context);
        this.context = context;
        this.operations = operations;
        memberRoasterQuery = new MemberRosterQuery();
        this.buddyManager = new BuddyManager(context);
        this.memberManager = new MemberManager(context);
        member = Configuration.getInstance().getMember();
    }

    /**
     * Sends the group with whatever ids manageMember has gathered so far. The request is only
     * posted to the bus; the outcome arrives later as action 4001 in handleActions. Failures are
     * logged and never reach the caller.
     */
    @Override
    public void createBuddyGroup(String name, String file) {
        try {
            // 123: client id, 4001: create group action
            SocketEvents.AddGroupEvent eventAdd = new SocketEvents.AddGroupEvent(123, Configuration.getInstance().getClient().getValidationCode(), 4001, name, memberIds, file);
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, getJson(eventAdd)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sends the current selection for this group's id; the reply is handled as action 4008.
     */
    @Override
    public void addParticipants(GroupResponse group) {
        try {

            // 4008: add participants action
            SocketEvents.AddParticipants eventAdd = new SocketEvents.AddParticipants(123, Configuration.getInstance().getClient().getValidationCode(), 4008, group.getGroupId(), memberIds);
            sendEvent(eventAdd);

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void createBuddyGroup(String name, String file, boolean isAdminGroup) {
        try {
            SocketEvents.AddGroupEvent eventAdd = new SocketEvents.AddGroupEvent(123, Configuration.getInstance().getClient().getValidationCode(), 4001, name, memberIds, file, isAdminGroup);
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, getJson(eventAdd)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Asks for the member's buddies over the socket. The reply is handled as action 2001, which
     * rebuilds the row list. Errors here are dropped without logging.
     */
    @Override
    public void getBuddies() {
        try {
            // 2001: get member buddies action
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 2001);
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, gson.toJson(event)));
        } catch (Exception ex) {

        }
    }

    /**
     * Compresses the picked image into the same folder as the original, then builds the upload
     * file from the compressed path, the image's extension and the request code.
     */
    @Override
    public File getFile(Object data, int requestCode) {
        try {
            if (data != null) {
                if (data instanceof ChosenImage) {
                    ChosenImage result = (ChosenImage) data;
                    File originalFile = new File(result.getFilePathOriginal());
                    // Only results of type ChosenImage are processed; any other data leaves the previous
                    // file unchanged.
                    filePath = SiliCompressor.with(context).compress(result.getFilePathOriginal(), originalFile.getParentFile(), false);
                    extension = result.getExtension();
                    file = Utilities.getFile(filePath, extension, requestCode);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return file;
    }

    /**
     * Null until setGroup or handleEditGroup stores a group.
     */
    public GroupHolder getGroup() {
        return group;
    }

    @Override
    public void getInvitations() {

    }

    /**
     * Shows loaders, then fetches the member's roster settings asynchronously; the callback hides
     * the loaders. A valid reply is cached and passed to the view. An invalid reply leaves the
     * cache unchanged and tells the view nothing, while an exception while sending reports null.
     */
    @Override
    public void getMemberRosterProperties(int memberId) {
        try {
            operations.showLoaders();
            memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    operations.hideLoaders();
                    if (response.isValid()) {
                        memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                        operations.propertiesLoaded(memberRoasterProperties != null ? memberRoasterProperties : null);
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
            operations.propertiesLoaded(null);
        }
    }

    /**
     * Fetches one roster page matching keyword; a null or empty keyword both mean an empty query.
     */
    @Override
    public void getRoasterMembers(String keyword) {
        try {
            // Without settings, this call only requests them. The keyword is not kept, so no
            // roster search is sent.
            if (memberRoasterProperties == null) {
                getMemberRosterProperties(Configuration.getInstance().getMember().getMemberId());
            } else {
                if (keyword != null && !keyword.isEmpty()) {
                    memberRoasterQuery.setQuery(keyword);
                    // Example: after searchWithText resets pageNo to 0, the first call asks for
                    // page 1 and each further call asks for the next page.
                    memberRoasterQuery.setPageNumber(++pageNo);
                } else {
                    memberRoasterQuery.setQuery("");
                    memberRoasterQuery.setPageNumber(++pageNo);
                }
                // The generation is captured now and compared when the reply comes, so pages from
                // a search that searchWithText has since replaced are dropped.
                final int generation = searchGeneration;
                memberManager.loadMemberRosterItemsBuddies(memberRoasterQuery, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (generation == searchGeneration && response.isValid()) {
                            // Shadows the members field; loadRoasterMembers merges this page into
                            // that field.
                            ArrayList<MemberBuddy> members = (ArrayList<MemberBuddy>) response.getResponse();
                            loadRoasterMembers(members);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Stores the group first so that rows built afterwards mark its participants. It then locks
     * the name, the picture and the members already selected, and fills the form. A null group or
     * group response throws inside and is only logged, after the group has already been stored.
     */
    @Override
    public void handleEditGroup(GroupHolder group) {
        try {
            setGroup(group);
            operations.disableEditGroupName();
            operations.disableGroupClick();
            operations.allowOnlyNotSelected();
            operations.showGroupName(getGroup().getGroupResponse().getGroupName());
            // The picture is shown from the chat file root joined directly to the stored picture
            // name.
            operations.showGroupPicture(com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_GROUP + getGroup().getGroupResponse().getGroupPicture());
            operations.showGroupCheckStatus(group.getGroupResponse().isAdminGroup());

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Removes the chip for memberBuddy from the selected panel. Each child's tag holds the
     * MemberBuddy it shows, and the first child whose id matches is removed through the view.
     */
    @Override
    public void handleSelectedMembers(MemberBuddy memberBuddy, LinearLayout linearLayout) {
        try {

            if (linearLayout != null && linearLayout.getChildCount() > 0) {

                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View view = linearLayout.getChildAt(i);
                    Member member = (MemberBuddy) view.getTag();
                    if (member != null) {
                        if (memberBuddy.getMemberId().equals(member.getMemberId())) {
                            operations.removeMemberFromPanel(i);
                            break;
                        }
                    }
                }
                // The count is read after the removal request, so the panel hides only when the
                // view has already dropped the last child.
                if (linearLayout.getChildCount() < 1) {
                    operations.hideSelectedPanel();
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Toggles one member. isChecked holds the state before the click, so a checked member is
     * deselected and an unchecked one is selected.
     */
    @Override
    public void manageMember(MemberBuddy memberBuddy) {
        try {
            if (memberBuddy != null) {
                if (memberBuddy.isChecked()) {
                    // getMemberId returns an object, so this calls remove(Object) and drops the id
                    // by value rather than by index. The chip is not removed here.
                    memberIds.remove(memberBuddy.getMemberId());
                } else {
                    // The contains check keeps the id list free of duplicates. An id already
                    // present still flips the checked state below but adds no second chip.
                    if (!memberIds.contains(memberBuddy.getMemberId())) {
                        memberIds.add(memberBuddy.getMemberId());
                        operations.showSelectedPanel();
                        operations.addGroupMember(memberBuddy);
                    }
                }
                // Flipped only after the lists are updated, since both branches above read the old
                // state.
                memberBuddy.setChecked(!memberBuddy.isChecked());
                operations.refreshUi();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Runs on the main thread for every WebSocketEvent on the default bus. That includes the SEND
     * events this class posts itself, which are skipped; only received messages are parsed and
     * dispatched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null) {

                switch (event.getMessageType()) {
                    case SEND:
                        break;
                    case RECEIVED:
                        SocketResponse response = Utilities.getParsedSocketResponse(gson, event.getMessage());
                        handleActions(response);
                        break;
                }
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void getCameraForGallery() {

    }

    @Override
    public void getCamerForImage() {

    }

    /**
     * Starts a new search. Paging is reset and the generation advanced first, so replies to the
     * previous search are ignored. The rows are then cleared and the view refreshed before new
     * results arrive.
     */
    @Override
    public void searchWithText(String keyword) {

        try {
            pageNo = 0;
            searchGeneration++;
            members.clear();
            if(groupSearchings!=null){
                groupSearchings.clear();
                operations.refreshUi();
            }

            // An empty keyword reloads everything: buddies over the socket and roster page 1 with
            // an empty query. A null keyword skips this path; it matches no buddy below and
            // searches the roster with an empty query.
            if(keyword!=null && keyword.isEmpty()){
                getBuddies();
                getRoasterMembers(keyword);
                operations.hideKeyBoard();
                return;

            }
            // Filters the cached buddies by case-insensitive substring, so keyword AN matches the
            // name Banner. Matches go under the Buddies header, ahead of any roster rows; with no
            // matches nothing is shown here.
            if (memberBuddies != null && !memberBuddies.isEmpty()) {
                Iterator<MemberBuddy> iterator = memberBuddies.iterator();
                ArrayList<MemberBuddy> searchedBuddies = new ArrayList<>();
                while (iterator.hasNext()) {
                    MemberBuddy memberBuddy = iterator.next();
                    if (memberBuddy.getName() != null) {
                        if (keyword != null && memberBuddy.getName().toLowerCase().contains(keyword.toLowerCase())) {
                            searchedBuddies.add(memberBuddy);
                        }
                    }
                }
                if (!searchedBuddies.isEmpty()) {
                    addSection(LABEL_BUDDIES);
                    addInGroupList(searchedBuddies);
                    operations.showMemberBuddies(groupSearchings);
                }
            }
            // Roster results are appended later by loadRoasterMembers, under their own header.
            getRoasterMembers(keyword);
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Merges one roster page into the rows. Page 1 starts the Members section; later pages append
     * rows without a new header, so the section grows as pages arrive.
     */
    private void loadRoasterMembers(ArrayList<MemberBuddy> members) {
        try {
            if (members != null && !members.isEmpty()) {

                if (pageNo == 1) {
                    this.members.clear();
                    addSection(LABEL_MEMBERS);
                }
                this.members.addAll(members);
                addInGroupList(new ArrayList<>(members));
                operations.showMemberBuddies(groupSearchings);

            } else {
                // An empty page 1 only empties the cache; an empty later page changes nothing.
                if (pageNo == 1) {
                    this.members.clear();
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Dispatches socket replies by action code; codes other than 4001, 2001 and 4008 are ignored.
     */
    private void handleActions(SocketResponse response) {
        try {
            switch (response.getAction()) {
                case 4001: // group created
                    operations.showMessage(response.getMessage());
                    break;
                case 2001: // member buddies received
                    // Parses the reply into buddy records; a null result leaves the rows and the
                    // cache untouched.
                    ArrayList<BuddyResponse> savedGroups = (ArrayList<BuddyResponse>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), BuddyResponse.class);
                    if (savedGroups != null) {
                        // Each 2001 reply replaces the cached buddies and starts the rows again.
                        groupSearchings.clear();
                        if (memberBuddies != null)
                            memberBuddies.clear();
                        for (BuddyResponse buddyResponse : savedGroups) {
                            // Records that Mapper turns into null are skipped.
                            MemberBuddy memberBuddy = Mapper.from(buddyResponse);
                            if (memberBuddies != null && memberBuddy != null) {
                                memberBuddies.add(memberBuddy);
                            }
                        }
                        if (memberBuddies != null) {
                            if (!memberBuddies.isEmpty()) {
                                addSection(LABEL_BUDDIES);
                                addInGroupList(memberBuddies);
                            }

                        }
                        // Roster members found so far are added again after the buddies. A buddies
                        // reply that arrives between roster pages therefore keeps them, in the
                        // order Buddies then Members.
                        if (!members.isEmpty()) {
                            addSection(LABEL_MEMBERS);
                            addInGroupList(new ArrayList<>(members));
                        }
                        operations.showMemberBuddies(groupSearchings);

                    }
                    break;
                case 4008: // participants added
                   // The success text is fixed here rather than taken from the reply.
                   operations.showMessage("Participants added successfully");
                    break;

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Appends a header row, which carries only a name and no member.
     */
    private void addSection(String segment) {
        try {
            GroupSearching groupSearching = new GroupSearching();
            groupSearching.setSection(true);
            groupSearching.setSectionName(segment);
            groupSearchings.add(groupSearching);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Appends one row per member, in order. In edit mode, a member whose id matches a participant
     * of the group is marked checked and not clickable. The flags are set on the MemberBuddy
     * object itself, so they also show in the cached lists that hold it.
     */
    private void addInGroupList(ArrayList<MemberBuddy> members) {
        try {
            for (MemberBuddy member : members) {
                GroupSearching groupSearching = new GroupSearching();
                groupSearching.setSection(false);
                groupSearching.setMemberBuddy(member);
                if (getGroup() != null && getGroup().getParticipants() != null && !getGroup().getParticipants().isEmpty()) {
                    for (GroupRecipient participants : getGroup().getParticipants()) {
                        if (participants.getRecipientId() == member.getMemberId()) {
                            member.setChecked(true);
                            member.setClickable(false);
                        }
                    }
                }
                groupSearchings.add(groupSearching);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Affects only rows built afterwards; rows already in the list keep their flags.
     */
    public void setGroup(GroupHolder group) {
        this.group = group;
    }

}
