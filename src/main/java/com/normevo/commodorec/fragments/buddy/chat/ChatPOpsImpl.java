/*
 * Drives one chat screen by turning the member's actions into socket events and turning socket
 * replies into view updates. getMessages pages through the history with loadedCount,
 * loadingMessages and allMessagesLoaded, and showPage updates those fields when a page arrives.
 * onMessageEvent runs on the main thread and routes each received socket message through
 * handleActions by its action code, and belongsToThisChat drops anything from other conversations.
 * Paged and received messages are stamped by prepareForStore and written to messagesDao on
 * background threads. deletedForMe is filled by getDeletedMessages and deleteForMe and is shared
 * with those threads under its own lock. Typing is reported once per burst, and a main-looper
 * Handler timer clears it after a pause.
 */
package com.normevo.commodorec.fragments.buddy.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kbeanie.imagechooser.api.ChosenFile;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.ImageResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.chat.ReferenceTypes;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.AWSUtil;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of a chat conversation with a buddy or a group. Messages travel over the chat socket:
 * it asks for pages of the conversation (3002), sends messages (3001), reports read and deleted
 * messages (3003) and typing (5004), and shows what the socket sends back for this conversation.
 * Received messages are kept in the local message store, which also remembers the messages
 * deleted only for this member.
 */
@Instrumented
public class ChatPOpsImpl extends ChatsAbstractOpsImpl {

    /**
     * Action codes set the request kind of each outgoing event and route each incoming
     * SocketResponse in handleActions; 5005 is only received here, never sent.
     */
    private static final int ACTION_SEND_MESSAGE = 3001;
    private static final int ACTION_GET_MESSAGES = 3002;
    private static final int ACTION_UPDATE_STATUS = 3003;
    private static final int ACTION_TYPING = 5004;
    private static final int ACTION_ONLINE_STATUS = 5005;
    /**
     * Reference types go with typing events and are checked in showTyping, where any type other
     * than the group one counts as a buddy.
     */
    private static final int REFERENCE_BUDDY = 7;
    private static final int REFERENCE_GROUP = 8;
    /**
     * Message statuses: showPage only replaces statuses below STATUS_DELETED with
     * STATUS_DELETED_FOR_ME, and updateStatuses treats 7 or above as a deletion.
     */
    private static final int STATUS_SENT = 1;
    private static final int STATUS_READ = 2;
    private static final int STATUS_DELETED_FOR_ME = 3;
    private static final int STATUS_DELETED = 7;
    /**
     * Message types of chat content; handlePreview also handles the shared-item types 21, 23, 32
     * and 210.
     */
    private static final int MESSAGE_TEXT = 1;
    private static final int MESSAGE_IMAGE = 2;
    private static final int MESSAGE_VIDEO = 3;
    private static final int MESSAGE_DOCUMENT = 4;
    /**
     * Also serves as the end marker: a page that holds fewer than this after filtering stops
     * further paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Delay after the last holdForTyping call before the stop-typing event is sent.
     */
    private static final long TYPING_PAUSE_MILLIS = 2000;

    private final ChatVOperations view;
    private final int memberId;
    private final int clientId;
    private final String nskey;
    private final ChatConfigurations chatConfigurations;
    /**
     * Bound to the main looper, so the typing timer runs on the same thread as onMessageEvent and
     * the view calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getMessages sets one of these; isGroup counts the chat as a group only while buddyResponse
     * is still null.
     */
    private BuddyResponse buddyResponse;
    private GroupResponse groupResponse;
    /**
     * Ids of the messages deleted only for this member; pages from the server show them deleted.
     */
    private final Set<Integer> deletedForMe = new HashSet<>();
    /**
     * Media messages shown before their upload finished, with their rows; the server's copy of the
     * message replaces the row when it comes back.
     */
    private final List<PendingMessage> pendingMessages = new ArrayList<>();
    /**
     * Count of server messages shown, used as the start offset of the next page; received messages
     * raise it too, so the next page skips them. Example: two full pages of 20 plus one received
     * message give 41, so the next request asks for 41 to 61.
     */
    private int loadedCount;
    /**
     * True while a page request is outstanding; showPage, a socket error or disconnect, or an
     * exception while building the request clears it.
     */
    private boolean loadingMessages;
    /**
     * Set once a page comes back short; after that getMessages sends nothing more.
     */
    private boolean allMessagesLoaded;
    /**
     * Mirrors whether the attachment picker is shown; managePicker flips it after the view call.
     */
    private boolean showingPicker;
    /**
     * True between the started and stopped typing events, so each burst sends one of each.
     */
    private boolean typing;
    /**
     * The pending stop-typing callback, kept so a new keystroke, a sent message or unregistering
     * can cancel it.
     */
    private Runnable stopTyping;

    /**
     * No chat is chosen until getMessages runs, so isGroup is false and the buddy-only checks
     * return early until then.
     */
    public ChatPOpsImpl(Context context, ChatVOperations view, int memberId, int clientId, String nskey, ChatConfigurations chatConfigurations) {
        super(context);
        this.view = view;
        this.memberId = memberId;
        this.clientId = clientId;
        this.nskey = nskey;
        this.chatConfigurations = chatConfigurations;
    }

    /**
     * Invitations are not part of this screen, so the inherited hook does nothing.
     */
    @Override
    public void getInvitations() {
    }

    /**
     * Reads the messages this member deleted for himself from the local store.
     */
    public void getDeletedMessages() {
        // The store query runs off the caller's thread; the lock on deletedForMe keeps showPage
        // and deleteForMe from using the set while it is filled.
        new Thread(() -> {
            try {
                List<MessageResponse> deleted = messagesDao.getAllDeletedMessagesForMe(clientId, memberId);
                synchronized (deletedForMe) {
                    for (MessageResponse messageResponse : deleted) {
                        deletedForMe.add(messageResponse.getMessageId());
                    }
                }
            } catch (Exception e) {
                // A failed read leaves whatever ids were added so far, and the chat still loads.
                Utilities.log(e);
            }
        }).start();
    }

    /**
     * Asks for the next older page of the conversation with the BuddyResponse or GroupResponse
     * given. Nothing is asked while a page is on its way or once the oldest message is shown.
     */
    public void getMessages(Object chat) {
        try {
            // The chat object is stored before the guards, so configureChat, typing and filtering
            // know the conversation even when no request is sent.
            if (chat instanceof GroupResponse) {
                groupResponse = (GroupResponse) chat;
            } else if (chat instanceof BuddyResponse) {
                buddyResponse = (BuddyResponse) chat;
            } else {
                // Any other object leaves the chat unchanged and asks for nothing.
                return;
            }
            if (loadingMessages || allMessagesLoaded) {
                return;
            }
            loadingMessages = true;
            // The full-screen loader is only for the first page; later pages load above messages
            // already shown.
            if (loadedCount == 0) {
                view.showLoaders();
            }
            // The requested range runs from loadedCount to loadedCount plus PAGE_SIZE, so the
            // first page is 0 to 20; the validation code comes from the configured client.
            SocketEvents.GetMessages getMessages = new SocketEvents.GetMessages(123, Configuration.getInstance().getClient().getValidationCode(),
                    ACTION_GET_MESSAGES, isGroup(), getRecipientId(), loadedCount, loadedCount + PAGE_SIZE);
            sendEvent(getMessages);
        } catch (Exception e) {
            // Reset so that one failed request does not block every later page.
            loadingMessages = false;
            Utilities.log(e);
        }
    }

    /**
     * Sends a message. A message whose row is already shown (sendTempMessage) keeps that row,
     * which the server's copy fills in when it comes back.
     */
    public void sendMessage(MessageResponse messageResponse) {
        try {
            // A message with no content sends nothing.
            if (messageResponse == null || messageResponse.getMessage() == null) {
                return;
            }
            // An unset type (0) defaults to text.
            if (messageResponse.getMessageType() == 0) {
                messageResponse.setMessageType(MESSAGE_TEXT);
            }
            // The server's copy comes back later as an action 3001 reply, and showReceivedMessage
            // shows it, not this method.
            SocketEvents.SendMessage sendMessage = new SocketEvents.SendMessage(123, Configuration.getInstance().getClient().getValidationCode(),
                    ACTION_SEND_MESSAGE, messageResponse.getMessage(), messageResponse.getRecipientId(), messageResponse.getMessageType(), messageResponse.isGroupMsg());
            sendEvent(sendMessage);
            // Media messages come from the caption dialog, so only text clears the chat box.
            if (messageResponse.getMessageType() == MESSAGE_TEXT) {
                view.clearChatBox();
            }
            // Sending ends the typing burst at once and cancels the pending stop timer.
            disableTyping(messageResponse.getRecipientId(), false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows a media message at the given row while its file is still uploading.
     */
    public void sendTempMessage(int position, MessageResponse messageResponse) {
        try {
            // A placeholder without a date gets the current time so its row can show one.
            if (messageResponse.getSentDate() == null) {
                messageResponse.setSentDate(new Date());
            }
            // The row position and message text are kept so showReceivedMessage can match the
            // server's copy by its text and fill this row.
            pendingMessages.add(new PendingMessage(position, messageResponse));
            view.showSingleMessage(messageResponse);
            view.notifyAdapter(true);
            view.notifyAtLast();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Deletes the member's own messages for everyone: the server marks them deleted (status 7)
     * and tells the other side.
     */
    public void deleteMessagesForEveryOne(ArrayList<MessageResponse> messages, int status) {
        try {
            // Only the ids are sent; an empty list sends nothing and marks nothing locally.
            ArrayList<Integer> ids = new ArrayList<>();
            for (MessageResponse messageResponse : messages) {
                ids.add(messageResponse.getMessageId());
            }
            if (!ids.isEmpty()) {
                // The store is marked with the same status right away, without waiting for the
                // reply, which later reaches updateStatuses.
                sendEvent(new SocketEvents.UpdateStatus(123, Configuration.getInstance().getClient().getValidationCode(), ACTION_UPDATE_STATUS, status, ids));
                markLocally(messages, status);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Deletes messages of others only for this member; this is kept in the local message store.
     */
    public void deleteForMe(ArrayList<MessageResponse> messages, int status) {
        try {
            // Nothing is sent to the server; the set makes later pages show these messages as
            // deleted for this member.
            synchronized (deletedForMe) {
                for (MessageResponse messageResponse : messages) {
                    deletedForMe.add(messageResponse.getMessageId());
                }
            }
            markLocally(messages, status);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Copies the list first so the background thread is not affected if the caller changes it
     * afterwards, then marks each message in the store one by one.
     */
    private void markLocally(ArrayList<MessageResponse> messages, int status) {
        final ArrayList<MessageResponse> marked = new ArrayList<>(messages);
        new Thread(() -> {
            try {
                for (MessageResponse messageResponse : marked) {
                    messagesDao.markDeleteLocally(status, clientId, memberId, messageResponse.getMessageId());
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }).start();
    }

    /**
     * Unselects only the rows that are selected and refreshes each by its index, then closes the
     * message pop-up even when chats is null.
     */
    public void clearSelection(ArrayList<MessageResponse> chats) {
        try {
            if (chats != null) {
                for (int i = 0; i < chats.size(); i++) {
                    if (chats.get(i).isSelected()) {
                        chats.get(i).setSelected(false);
                        view.notifyChatUpdate(i);
                    }
                }
            }
            view.dismissPopUp();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Lets the member write unless chat is off for the club, the group no longer has him, or the
     * buddy is blocked either way.
     */
    public void configureChat() {
        // The checks run in order: the club switch first, then group membership, then blocking;
        // with no chat chosen the send button is enabled.
        try {
            if (chatConfigurations != null && !chatConfigurations.isChatAvailable()) {
                view.disableSendMessage();
            } else if (groupResponse != null) {
                handleGroupUpdate(groupResponse);
            } else if (buddyResponse != null && (buddyResponse.isYouBlockedBuddy() || buddyResponse.isBuddyBlockedYou())) {
                view.disableSendMessage();
            } else {
                view.enableSendMessageButton();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A group chat is open to the member while he is an active participant (recipient status 1)
     * of a group that was not deleted (status 2).
     */
    public void handleGroupUpdate(GroupResponse group) {
        try {
            // Kept as the current group so later filtering and typing checks use the updated one.
            groupResponse = group;
            if (group.getRecipientStatus() == 1 && group.getStatus() != 2) {
                view.enableGroupChat();
            } else {
                view.disableGroupChat();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the buddy online only when the club lets members see each other's online state.
     */
    public void manageBuddyStatus() {
        try {
            // Group chats have no online state, so nothing changes for them.
            if (buddyResponse == null) {
                return;
            }
            if (chatConfigurations != null && chatConfigurations.isOthersShowOnline() && buddyResponse.isOnline()) {
                view.showOnline();
            } else {
                view.showOffline();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Opens what a message holds: its picture, video or document (the local copy the list
     * downloaded), or the reservation, event or activity it shares.
     */
    public void handlePreview(MessageResponse messageResponse) {
        try {
            // Media types open the file the list saved locally, and nothing happens if that file
            // does not exist yet.
            switch (messageResponse.getMessageType()) {
                case MESSAGE_IMAGE: {
                    File file = getLocalFile(messageResponse);
                    if (file != null && file.isFile()) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImageUrl(file.getAbsolutePath());
                        view.showPicture(imageInfo);
                    }
                    break;
                }
                case MESSAGE_VIDEO: {
                    File file = getLocalFile(messageResponse);
                    if (file != null && file.isFile()) {
                        view.playVideo(file.getAbsolutePath());
                    }
                    break;
                }
                case MESSAGE_DOCUMENT: {
                    File file = getLocalFile(messageResponse);
                    if (file != null && file.isFile()) {
                        view.showDocument(file.getAbsolutePath());
                    }
                    break;
                }
                // Shared items carry an EventChat as JSON in the message body; 23 opens the event
                // by its event id, while 21, 32 and 210 open a reservation by its reservation id.
                case 21:
                case 23:
                case 32:
                case 210: {
                    EventChat eventChat = gson.fromJson(messageResponse.getMessage(), EventChat.class);
                    if (eventChat == null) {
                        break;
                    }
                    if (messageResponse.getMessageType() == 23) {
                        view.navigateToEvents(eventChat.getEventId());
                    } else if (messageResponse.getMessageType() == 21) {
                        view.navigateToTeeTimeDetails(new ConciergeReservation(eventChat.getReservationId()));
                    } else if (messageResponse.getMessageType() == 32) {
                        view.navigateToDiningDetails(new ConciergeReservation(eventChat.getReservationId()));
                    } else {
                        view.navigateToActivitiesDetails(new ConciergeReservation(eventChat.getReservationId()));
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The message body is the JSON of an ImageResponse; its file name under the chat file root
     * gives the local path, and a body without a file name returns null.
     */
    private File getLocalFile(MessageResponse messageResponse) {
        ImageResponse imageResponse = gson.fromJson(messageResponse.getMessage(), ImageResponse.class);
        if (imageResponse == null || imageResponse.getFilename() == null) {
            return null;
        }
        return AWSUtil.getLocalFile(context, com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + imageResponse.getFilename());
    }

    public void managePicker() {
        try {
            if (showingPicker) {
                view.hidePicker();
            } else {
                view.showPicker();
            }
            showingPicker = !showingPicker;
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Lets each pick action hide the picker first, so showingPicker stays in step with the view.
     */
    private void closePicker() {
        if (showingPicker) {
            managePicker();
        }
    }

    /**
     * Every pick action closes the picker before it opens its source.
     */
    public void pickImageFromCamera() {
        closePicker();
        view.showCameraDialog();
    }

    public void pickImageFromGallery() {
        closePicker();
        view.showGallery();
    }

    public void pickVideoFromCamera() {
        closePicker();
        view.showVideoFromCamera();
    }

    public void pickVideoFromGallery() {
        closePicker();
        view.showVideoGallery();
    }

    public void pickFromDocument() {
        closePicker();
        view.showDocumentPicker();
    }

    /**
     * The local file of a chosen document.
     */
    public File getFile(ChosenFile fileInfo) {
        // Returns null when no file was chosen or the chosen file has no path.
        return fileInfo != null && fileInfo.getFilePath() != null ? new File(fileInfo.getFilePath()) : null;
    }

    /**
     * Hands a picked or recorded video (a File or the picker's ChosenVideo) to the caption dialog
     * as it is; the video is not re-encoded here.
     */
    public void getVideoPath(Object object) {
        // A File from the camera is passed on as it is; a ChosenVideo is passed with a File of its
        // original path. Any other object is ignored.
        try {
            if (object instanceof File) {
                view.onVideoCompressed((File) object);
            } else if (object instanceof com.kbeanie.multipicker.api.entity.ChosenVideo) {
                com.kbeanie.multipicker.api.entity.ChosenVideo video = (com.kbeanie.multipicker.api.entity.ChosenVideo) object;
                view.onVideoCompressed(new File(video.getOriginalPath()), video);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Tells the other side the member started typing; repeated calls while typing send nothing.
     */
    public void enableTyping(int referenceId, boolean isTyping) {
        try {
            // Only the change into typing sends an event; a false isTyping is ignored here,
            // because stopping goes through disableTyping.
            if (!typing && isTyping) {
                typing = true;
                sendTyping(referenceId, true);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Reports that typing stopped once the member paused for two seconds.
     */
    public void holdForTyping(int referenceId, boolean isTyping) {
        // Each call cancels the previous timer and starts a new one, so the stop event follows two
        // seconds after the last call. Example: calls at 0 s and 1.5 s send the stop at 3.5 s.
        if (stopTyping != null) {
            handler.removeCallbacks(stopTyping);
        }
        // The isTyping value given here is what disableTyping sends when the timer fires.
        stopTyping = () -> disableTyping(referenceId, isTyping);
        handler.postDelayed(stopTyping, TYPING_PAUSE_MILLIS);
    }

    public void disableTyping(int referenceId, boolean isTyping) {
        try {
            // Clearing the timer first keeps a later timer from sending a second stop event.
            if (stopTyping != null) {
                handler.removeCallbacks(stopTyping);
                stopTyping = null;
            }
            // Nothing is sent unless a started event was sent before.
            if (typing) {
                typing = false;
                sendTyping(referenceId, isTyping);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void sendTyping(int referenceId, boolean isTyping) {
        // The reference type follows the chat kind: group for a group chat, buddy otherwise.
        sendEvent(new SocketEvents.UpdateTyping(123, Configuration.getInstance().getClient().getValidationCode(), ACTION_TYPING,
                referenceId, isGroup() ? REFERENCE_GROUP : REFERENCE_BUDDY, isTyping));
    }

    @Override
    public void unRegisterBus() {
        try {
            // Cancels a pending stop timer so it cannot fire after the screen stops listening; the
            // superclass then unregisters from the bus.
            if (stopTyping != null) {
                handler.removeCallbacks(stopTyping);
            }
            super.unRegisterBus();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * ThreadMode.MAIN delivers socket events on the main thread, so the view calls and paging
     * fields are used from a single thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event == null || event.getMessage() == null) {
                return;
            }
            switch (event.getMessageType()) {
                case RECEIVED:
                    handleActions(Utilities.getParsedSocketResponse(gson, event.getMessage()));
                    break;
                case ERROR:
                // Without this reset loadingMessages would stay set after a lost connection and
                // block paging; clearing it lets the next getMessages retry.
                case CONNECTION_DISCONNECTED:
                    loadingMessages = false;
                    view.hideLoaders();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleActions(SocketResponse socketResponse) {
        if (socketResponse == null) {
            return;
        }
        try {
            // Replies for every conversation arrive here, so each branch filters for this chat
            // itself.
            switch (socketResponse.getAction()) {
                case ACTION_GET_MESSAGES:
                    showPage(socketResponse);
                    break;
                case ACTION_SEND_MESSAGE:
                    if (socketResponse.isError()) {
                        view.showMessage(socketResponse.getMessage());
                    } else {
                        // A successful send reply carries the stored message, which is shown or
                        // fills its placeholder; an error shows the server's text.
                        MessageResponse messageResponse = (MessageResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), MessageResponse.class);
                        showReceivedMessage(messageResponse);
                    }
                    break;
                case ACTION_UPDATE_STATUS:
                    updateStatuses(socketResponse);
                    break;
                case ACTION_TYPING:
                    showTyping(socketResponse);
                    break;
                case ACTION_ONLINE_STATUS:
                    // Online changes apply only to the open buddy, and only when the club allows
                    // members to see online state.
                    if (buddyResponse != null && socketResponse.getReferenceId() == buddyResponse.getMemberId()
                            && chatConfigurations != null && chatConfigurations.isOthersShowOnline()) {
                        if (socketResponse.isBoolResponse()) {
                            view.showOnline();
                        } else {
                            view.showOffline();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A page of the conversation, oldest first; it goes above the messages shown.
     */
    private void showPage(SocketResponse socketResponse) {
        // Cleared before the error check so that an error reply still allows a retry.
        loadingMessages = false;
        view.hideLoaders();
        if (socketResponse.isError()) {
            view.showMessage(socketResponse.getMessage());
            return;
        }
        ArrayList<MessageResponse> page = (ArrayList<MessageResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), MessageResponse.class);
        if (page == null) {
            page = new ArrayList<>();
        }
        // Messages from other conversations are dropped before the page is counted.
        Iterator<MessageResponse> iterator = page.iterator();
        while (iterator.hasNext()) {
            if (!belongsToThisChat(iterator.next())) {
                iterator.remove();
            }
        }
        // The check runs after filtering, so dropped messages count as missing. Example: 20
        // messages with 2 from another chat leave 18, which ends paging.
        if (page.size() < PAGE_SIZE) {
            allMessagesLoaded = true;
        }
        // Read before loadedCount grows, so it is true only for the first page that arrives.
        boolean firstPage = loadedCount == 0;
        loadedCount += page.size();
        ArrayList<Integer> unread = new ArrayList<>();
        synchronized (deletedForMe) {
            for (MessageResponse messageResponse : page) {
                prepareForStore(messageResponse);
                // A message the member deleted for himself shows as deleted for him, unless the
                // server already marks it deleted for everyone (7 or above).
                if (deletedForMe.contains(messageResponse.getMessageId()) && messageResponse.getStatus() < STATUS_DELETED) {
                    messageResponse.setStatus(STATUS_DELETED_FOR_ME);
                }
                // Only direct messages from the other side that are still in sent state are
                // reported read; group messages are never marked read here.
                if (messageResponse.getSenderId() != memberId && messageResponse.getStatus() == STATUS_SENT && !messageResponse.isGroupMsg()) {
                    unread.add(messageResponse.getMessageId());
                }
            }
        }
        // Stored after prepareForStore and the status change, so the store also keeps the
        // deleted-for-me status.
        store(page);
        if (!page.isEmpty()) {
            view.showChat(page);
            // The first page scrolls to its last row, the newest message.
            if (firstPage) {
                view.scrollTo(page.size() - 1);
            }
        } else if (firstPage) {
            view.showEmptyChat();
        }
        markRead(unread);
    }

    private void showReceivedMessage(MessageResponse messageResponse) {
        if (messageResponse == null || !belongsToThisChat(messageResponse)) {
            return;
        }
        prepareForStore(messageResponse);
        ArrayList<MessageResponse> received = new ArrayList<>();
        received.add(messageResponse);
        store(received);
        // Counted in the paging offset so the next older page does not return this message again.
        loadedCount++;
        // The member's own messages are matched against placeholders by their text, and the first
        // match takes over that row.
        if (messageResponse.getSenderId() == memberId) {
            for (PendingMessage pending : pendingMessages) {
                if (pending.message.getMessage() != null && pending.message.getMessage().equals(messageResponse.getMessage())) {
                    // Returning right after the removal ends the loop, so the list is not iterated
                    // after it changes.
                    pendingMessages.remove(pending);
                    view.updateTempMessage(pending.position, messageResponse);
                    view.notifyChatUpdate(pending.position);
                    return;
                }
            }
        }
        view.showSingleMessage(messageResponse);
        view.notifyAdapter(true);
        view.notifyAtLast();
        // A direct message from the buddy that reaches the open chat is reported read at once.
        if (messageResponse.getSenderId() != memberId && !messageResponse.isGroupMsg()) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(messageResponse.getMessageId());
            markRead(ids);
        }
    }

    /**
     * Status changes of messages of this conversation: read (2) marks the member's own message,
     * deleted for everyone (7) marks a message of the other side.
     */
    private void updateStatuses(SocketResponse socketResponse) {
        // If nothing can be parsed, nothing changes.
        ArrayList<MessageResponse> messages = (ArrayList<MessageResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), MessageResponse.class);
        if (messages == null) {
            return;
        }
        for (MessageResponse messageResponse : messages) {
            if (!belongsToThisChat(messageResponse)) {
                continue;
            }
            // Statuses other than read (2) and 7 or above are ignored here.
            if (messageResponse.getStatus() == STATUS_READ) {
                view.updateStatus(messageResponse);
            } else if (messageResponse.getStatus() >= STATUS_DELETED) {
                view.deleteMessage(messageResponse);
            }
        }
    }

    private void showTyping(SocketResponse socketResponse) {
        ReferenceTypes referenceTypes = (ReferenceTypes) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), ReferenceTypes.class);
        if (referenceTypes == null) {
            return;
        }
        // In a group chat only group references with its group id match; in a buddy chat any
        // non-group reference with the buddy's member id matches.
        boolean thisChat = isGroup()
                ? referenceTypes.getReferenceType() == REFERENCE_GROUP && referenceTypes.getReferenceId() == groupResponse.getGroupId()
                : referenceTypes.getReferenceType() != REFERENCE_GROUP && buddyResponse != null && referenceTypes.getReferenceId() == buddyResponse.getMemberId();
        if (!thisChat) {
            return;
        }
        // The server's text is shown while typing is on; a false flag or empty text hides the
        // indicator.
        if (socketResponse.isBoolResponse() && Utilities.notNullOrEmpty(socketResponse.getMessage())) {
            view.showTyping(socketResponse.getMessage());
        } else {
            view.hideTyping();
        }
    }

    /**
     * An empty list sends nothing, so callers can pass whatever they collected.
     */
    private void markRead(ArrayList<Integer> messageIds) {
        if (messageIds.isEmpty()) {
            return;
        }
        sendEvent(new SocketEvents.UpdateStatus(123, Configuration.getInstance().getClient().getValidationCode(), ACTION_UPDATE_STATUS, STATUS_READ, messageIds));
    }

    private boolean belongsToThisChat(MessageResponse messageResponse) {
        if (messageResponse == null) {
            return false;
        }
        // A group message matches by its group id alone.
        if (isGroup()) {
            return messageResponse.isGroupMsg() && messageResponse.getRecipientId() == groupResponse.getGroupId();
        }
        if (buddyResponse == null || messageResponse.isGroupMsg()) {
            return false;
        }
        int buddyMemberId = buddyResponse.getMemberId();
        // A direct message matches only in the two directions between this member and the buddy.
        // Example: with buddy 5 and member 9, 5→9 and 9→5 pass, but 5→12 does not.
        return (messageResponse.getSenderId() == buddyMemberId && messageResponse.getRecipientId() == memberId)
                || (messageResponse.getSenderId() == memberId && messageResponse.getRecipientId() == buddyMemberId);
    }

    /**
     * Stamps the client and member so stored rows belong to this account; friendId is the other
     * side of a direct message, so 9 (self) to 5 gives 5.
     */
    private void prepareForStore(MessageResponse messageResponse) {
        messageResponse.setClientId(clientId);
        messageResponse.setLoginMemberId(memberId);
        if (!messageResponse.isGroupMsg()) {
            messageResponse.setFriendId(messageResponse.getSenderId() == memberId ? messageResponse.getRecipientId() : messageResponse.getSenderId());
        }
    }

    /**
     * The list is copied for the thread, and insertMessage then updateMessage run for each message
     * in list order on one background thread.
     */
    private void store(ArrayList<MessageResponse> messages) {
        if (messages.isEmpty()) {
            return;
        }
        final ArrayList<MessageResponse> toStore = new ArrayList<>(messages);
        new Thread(() -> {
            try {
                for (MessageResponse messageResponse : toStore) {
                    messagesDao.insertMessage(messageResponse);
                    messagesDao.updateMessage(messageResponse);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }).start();
    }

    /**
     * True only when a group was set and no buddy was; before any chat is chosen it is false.
     */
    private boolean isGroup() {
        return groupResponse != null && buddyResponse == null;
    }

    /**
     * Gives the group id for a group and the buddy's member id otherwise; getMessages calls it
     * only after setting one of them.
     */
    private int getRecipientId() {
        return isGroup() ? groupResponse.getGroupId() : buddyResponse.getMemberId();
    }

    /**
     * Row index and placeholder message of a media upload, waiting for the server's copy.
     */
    private static class PendingMessage {
        private final int position;
        private final MessageResponse message;

        PendingMessage(int position, MessageResponse message) {
            this.position = position;
            this.message = message;
        }
    }
}
