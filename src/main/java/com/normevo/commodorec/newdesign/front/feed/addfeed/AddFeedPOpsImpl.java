/*
 * Drives the add/edit post screen: it holds one FeedRequest that the view fills through title,
 * content, image and post-type calls, and hands it to FeedManager to save or delete. A null
 * request passed to the constructor means a new post owned by the current member; a non-null one
 * puts the screen in edit mode and prefills the view at once. Post types come from the list given
 * at construction, and the picker labels are built from it once. After a successful save or delete
 * it posts a REFRESH WebSocketEvent on the default EventBus and asks the view to navigate back.
 */
package com.normevo.commodorec.newdesign.front.feed.addfeed;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.newdesign.feed.FeedManager;
import com.normevo.commodorec.model.newdesign.feed.FeedRequest;
import com.normevo.commodorec.model.newdesign.feed.PostType;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import static com.normevo.commodorec.utils.Utilities.isObjectNullOrEmpty;
import static com.normevo.commodorec.utils.Utilities.notNullOrEmpty;

public class AddFeedPOpsImpl implements AddFeedPOps {
    private Context context;

    private AddFeedVOps viewOps;
    private Member member;
    private MemberProfileProperties profileProperties;
    /**
     * One request edited in place for the screen's lifetime; addFeed sends it and resetFeed clears
     * it after a new post is added.
     */
    FeedRequest feedRequest;
    FeedManager feedManager;
    private BasePreferenceHelper preferenceHelper;
    private PostType selectedPostType;
    private boolean edit;
    private ArrayList<PostType> postTypes;
    /**
     * Picker labels cached on the first manageTypes call, in the same order as postTypes, so one
     * picker position indexes both.
     */
    private String[] postTypesArray;
    int memberId;
    /**
     * Encoded image from setImage; copied into the request only when non-empty, so an edit without
     * a new image keeps the request's existing imgString.
     */
    private String encodeImageData;

    public AddFeedPOpsImpl(Context context, AddFeedVOps viewOps, BasePreferenceHelper preferenceHelper, MemberProfileProperties profileProperties, FeedRequest feedRequest, ArrayList<PostType> postTypes) {
        // Any exception is logged and the remaining steps are skipped, so fields assigned later,
        // such as feedManager, postTypes or feedRequest, stay null.
        try {
            this.context = context;
            this.viewOps = viewOps;
            this.preferenceHelper = preferenceHelper;
            member = Configuration.getInstance().getMember();
            memberId = member.getMemberId();

            this.profileProperties = profileProperties;
            feedManager = new FeedManager(this.context);
            // Assigned before the branch below because manageEditPost reads postTypes to show and
            // preselect the type.
            this.postTypes = postTypes;
            if(feedRequest==null) {
                this.feedRequest = new FeedRequest();
                this.feedRequest.setOwnerId(memberId);

                setEdit(false);
            }else{
                this.feedRequest=feedRequest;
                // Edit mode is set before manageEditPost, which checks isEdit() to label the
                // submit button "Update Post".
                setEdit(true);
                manageEditPost();
            }
            registerEventBus();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private File file;

    /**
     * A postTypeId of 0 means no type chosen and leaves the selection empty; otherwise the first
     * list entry with the same id becomes selected and is shown.
     */
    private void manageSelectedType(FeedRequest feedRequest, ArrayList<PostType> postTypes) {
        try {
            if (feedRequest.getPostTypeId() != 0) {

                for (PostType postType : postTypes) {
                    if (postType.getPostTypeId() == feedRequest.getPostTypeId()) {
                        this.setSelectedPostType(postType);
                        viewOps.showSelectedType(postType);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageTypes() {
        try {
            if (postTypes != null && !postTypes.isEmpty()) {
                int selectedIndex = 0;
                if (selectedPostType != null) {
                    // Lookup uses PostType.equals; if the selected type is not in the list,
                    // indexOf gives -1 and that value goes to showPicker.
                    selectedIndex = postTypes.indexOf(selectedPostType);
                }
                // Built only on the first call; later calls reuse the cached labels.
                if (postTypesArray == null) {
                    int i = 0;
                    postTypesArray = new String[postTypes.size()];
                    for (PostType postType : postTypes) {

                        postTypesArray[i] = postType.getPostTypeName();
                        i++;
                    }
                }
                viewOps.showPicker(postTypesArray, selectedIndex);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageTypePicker(int position, String value) {
        try {
            // position comes from the picker built in manageTypes, so it follows the postTypes
            // order; an out-of-range position throws, is logged, and leaves the previous selection
            // in place.
            PostType postType = postTypes.get(position);
            selectedPostType = postType;

            feedRequest.setPostTypeId(postType.getPostTypeId());
            viewOps.showSelectedType(selectedPostType);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void refreshFeedScreen() {
        // Posted on the default EventBus so any WebSocketEvent subscriber can react and reload the
        // feed.
        WebSocketEvent event = new WebSocketEvent(MESSAGE_TYPES.REFRESH, "REFRESH");
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void deleteFeed() {
        // Nothing is shown on failure: only a valid response carrying true leads to the message,
        // navigation back and the refresh broadcast.
        feedManager.deleteFeed(feedRequest.getFeedId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    Boolean isSuccess = (Boolean) response.getResponse();
                    if (isSuccess) {
                        viewOps.showMessage("Post deleted");
                        viewOps.navigateBack();
                        refreshFeedScreen();
                    }
                }
            }
        });

    }

    @Override
    public void validate(String title, String content) {
    }

    @Override
    public void addFeed(String title, String content) {
        try {
            viewOps.showLoaders();
            feedRequest.setTitle(title);
            feedRequest.setContent(content);
            if (encodeImageData != null && !encodeImageData.isEmpty()) {
                feedRequest.setImgString(encodeImageData);
            }

            feedManager.addFeed(feedRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Loaders are hidden at the start of the callback, before the validity check,
                    // so they go away on every response.
                    viewOps.hideLoaders();
                    if (response.isValid()) {
                        boolean result = (boolean) response.getResponse();
                        if (result) {
                            viewOps.resetFields();
                            StringBuilder message = new StringBuilder();
                            message.append("Post ");
                            // The feedId picks the wording: above 0 the request named an existing
                            // post, so it was updated; otherwise it was added and resetFeed clears
                            // the request.
                            if (feedRequest.getFeedId() > 0) {
                                message.append("updated ");
                            } else {
                                message.append("added ");
                                resetFeed();
                            }
                            message.append("successfully");
                            viewOps.showMessage(message.toString());
                            refreshFeedScreen();
                            viewOps.navigateBack();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Clears id, title, content and image string on the shared request; post type and owner are
     * kept, so a following post starts with the same type and owner.
     */
    private void resetFeed() {
        try {
            feedRequest.setFeedId(0);
            feedRequest.setContent(null);
            feedRequest.setTitle(null);
            feedRequest.setTitle(null);
            feedRequest.setImgString(null);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void setImage(File file, String encodeImageData) {
        this.file = file;
        this.encodeImageData = encodeImageData;
        // Marks the request so the next addFeed sends it with imageChanged set.
        feedRequest.setImageChanged(true);
    }


    public boolean isEdit() {
        return edit;
    }

    public void setSelectedPostType(PostType selectedPostType) {
        this.selectedPostType = selectedPostType;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void manageNewPost() {
    }

    /**
     * Fills the view from the request: title, description, an image URL formed by prefixing the
     * application root to the stored imgString (only when both are non-empty), and the post type
     * selector, hidden when there are no types.
     */
    public void manageEditPost() {
        try {
            viewOps.showTitle(feedRequest.getTitle());
            viewOps.showDescription(feedRequest.getContent());
            if (notNullOrEmpty(feedRequest.getImgString()) &&
                    notNullOrEmpty(Utilities.getApplicationRoot())) {
                viewOps.showImage(Utilities.getApplicationRoot() + feedRequest.getImgString());
            }
            if (!isObjectNullOrEmpty(postTypes)) {
                viewOps.showPostTypes();
                manageSelectedType(feedRequest, postTypes);
            } else {
                viewOps.hidePostTypes();
            }
            if (isEdit()) {
                viewOps.showSubmitButtonText("Update Post");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The isRegistered check keeps a second call from registering the same subscriber twice, which
     * EventBus rejects with an exception.
     */
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Unregisters only when registered, so repeated calls do nothing further.
     */
    public void unRegisterBus() {
        try {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

}
