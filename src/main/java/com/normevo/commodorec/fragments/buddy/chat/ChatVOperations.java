package com.normevo.commodorec.fragments.buddy.chat;

import android.view.View;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.concierge.ConciergeReservation;

import java.io.File;
import java.util.ArrayList;

/**
 * View side of a chat conversation, driven by ChatPOpsImpl: the message list, the chat box, the
 * attachment picker, typing and online state, and opening what a message shows or shares.
 */
public interface ChatVOperations extends BaseViewOperations {

    /**
     * Puts an older page of messages (oldest first) above the ones shown.
     */
    void showChat(ArrayList<MessageResponse> messagesList);

    /**
     * Appends one message at the end of the list.
     */
    void showSingleMessage(MessageResponse messageResponse);

    /**
     * Copies what the server answered for a sent message into its placeholder row.
     */
    void updateTempMessage(int lastItem, MessageResponse messageResponse);

    /**
     * Marks the member's own message as read by the other side.
     */
    void updateStatus(MessageResponse messageResponse);

    /**
     * ChatPOpsImpl calls this for a message of this chat whose status came back as 7 or more.
     */
    void deleteMessage(MessageResponse messageResponse);

    void clearHeaders(ArrayList<MessageResponse> chats);

    void showHeader(MessageResponse messageResponse);

    /**
     * ChatPOpsImpl calls this when the first page of the conversation comes back empty.
     */
    void showEmptyChat();

    void showEmptyChat(String message);

    void hideEmptyChat();

    void notifyAdapter(boolean check);

    void notifyAdapterChange(MessageResponse messageResponse, int pos);

    void notifyAtLast();

    void notifyChatUpdate(int position);

    /**
     * ChatPOpsImpl passes the index of the newest message of the first page.
     */
    void scrollTo(int positionChat);

    void showMessagePopUp(View view, int pos);

    void dismissPopUp();

    void clearChatBox();

    void disableSendMessage();

    void disableSendMessageButton();

    void enableSendMessageButton();

    void disableGroupChat();

    void enableGroupChat();

    /**
     * Gets the text the socket sent with a typing event; ChatPOpsImpl passes only a non-empty one.
     */
    void showTyping(String title);

    void hideTyping();

    void showOnline();

    void showOffline();

    void showDate(String value);

    void hideDate();

    void markChatStatus(boolean status);

    void showPicker();

    void hidePicker();

    void showCameraDialog();

    void showGallery();

    void showVideoFromCamera();

    void showVideoGallery();

    void showDocumentPicker();

    /**
     * Opens the caption dialog for a picked file; the type is 2 image, 3 video, 4 document.
     */
    void showCaptionDialog(File file, int type, String filePath);

    /**
     * Gets a picked or recorded video file as it is; the overload also gets the picker's
     * ChosenVideo.
     */
    void onVideoCompressed(File file);

    void onVideoCompressed(File file, com.kbeanie.multipicker.api.entity.ChosenVideo fileInfo);

    void showPicture(ImageInfo imageInfo);

    void playVideo(String path);

    void showDocument(String path);

    void navigateToEvents(int id);

    void navigateToTeeTimeDetails(ConciergeReservation reservation);

    void navigateToDiningDetails(ConciergeReservation reservation);

    void navigateToActivitiesDetails(ConciergeReservation reservation);
}
