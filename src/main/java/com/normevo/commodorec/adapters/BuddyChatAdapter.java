/*
 * Binds a list of chat messages to three row kinds: messages whose sender is the member, messages
 * from others, and sender-less header rows of type 444. onBindViewHolder hands each holder's bind
 * to shared helpers. handleMessage decrypts text and captions with nsKey and draws media, event
 * cards or a deleted label. handleHeader shows a day label when a message starts a new day, and
 * otherwise reports that day's date through dateCallBack with code 9. The adapter passes itself
 * and the row position to the media helpers in Utilities, and onReceived refreshes the row whose
 * position arrives as responseCode. Because rows are recycled, each bind resets the visibility,
 * colors and backgrounds it may have changed earlier.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.EncryptionDecryptionAES;
import com.normevo.commodorec.utils.Utilities;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@Instrumented
public class BuddyChatAdapter extends RecyclerView.Adapter implements OnReceivedCallBack {
    private static final String TAG = BuddyChatAdapter.class.getSimpleName();
    Gson gson = new Gson();
    Drawable pdfHolder;
    private Context mContext;
    /**
     * The caller's list is held by reference; handleHeader, handleGroupSenderName and onReceived
     * all index into it by position, so any change to it must be followed by the matching
     * RecyclerView notify call.
     */
    private List<MessageResponse> mMessageList;
    /**
     * May be null; every use is null-checked, and handleHeader is its only caller, always with
     * code 9.
     */
    private final OnReceivedCallBack dateCallBack;
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    /**
     * Key handed to EncryptionDecryptionAES.decrypt for message text and captions.
     */
    private String nsKey = "";
    private final TransferUtility transferUtility;
    private final ChatConfigurations chatConfigurations;
    private final View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    /**
     * Compared with each message's senderId in getItemViewType; a match makes the row a sent row.
     */
    private final int memberId;
    private String LABEL_DELETED = "This message has been deleted";
    private String LABEL_DELETED_FOR_ME = "This message is deleted for you";

    public BuddyChatAdapter(Context context, List<MessageResponse> messageList, int memberId, View.OnClickListener listener, View.OnLongClickListener longClickListener, TransferUtility transferUtility, ChatConfigurations chatConfigurations, String nsKey, OnReceivedCallBack dateCallBack) {
        mContext = context;
        mMessageList = messageList;
        this.memberId = memberId;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.transferUtility = transferUtility;
        this.chatConfigurations = chatConfigurations;
        this.nsKey = nsKey;
        // Loaded once and reused as the left compound drawable on every PDF row.
        pdfHolder = Utilities.getDrawableForViews(context, R.drawable.ic_pdf_holder);
        this.dateCallBack = dateCallBack;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        MessageResponse message = mMessageList.get(position);

        // The sender test runs first, so a message whose senderId equals memberId is a sent row
        // even with type 444. A header needs both type 444 and senderId 0, and everything else is
        // received.
        if (message.getSenderId() == memberId) {
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (message.getMessageType() == 444 && message.getSenderId() == 0) {
            // Header line without a sender
            return VIEW_TYPE_HEADER;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    public String getNsKey() {
        return nsKey;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MessageResponse message = mMessageList.get(position);

        // The holder's view type is the one that created it in onCreateViewHolder, so each cast
        // matches its holder class.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SenderHolder) holder).bind(message, position);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceiverHolder) holder).bind(message, position);
                break;
            case VIEW_TYPE_HEADER:
                ((HeaderHolder) holder).bind(message, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        try {
            // Sent rows inflate list_item_receiver and received rows list_item_sender. Each holder
            // looks up its views by the ids in the layout it is given here, so a layout and its
            // holder must be changed together.
            if (viewType == VIEW_TYPE_MESSAGE_SENT) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_receiver, parent, false);
                return new SenderHolder(view);
            } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sender, parent, false);
                return new ReceiverHolder(view);
            } else if (viewType == VIEW_TYPE_HEADER) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_heading_x1, parent, false);
                return new HeaderHolder(view);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        // Reached only for a view type other than the three above, or when inflation throws.
        return null;
    }

    private void addHeader(Date sentDate, Date currentDate, AnyTextView lblRecent, LinearLayout linTopOneH1) {
        try {
            // The container is shown before the label is worked out, so if an exception is logged
            // the row still shows the container with whatever label it had before.
            linTopOneH1.setVisibility(View.VISIBLE);
            // Both dates pass through getDateFromCustomFormat with the day-only MM/dd/yyyy pattern
            // before computeDaysBetweenDates compares them.
            Date one = Utilities.getDateFromCustomFormat(sentDate, "MM/dd/yyyy");
            Date two = Utilities.getDateFromCustomFormat(currentDate, "MM/dd/yyyy");
            int difference = Utilities.computeDaysBetweenDates(one, two);
            String headerTitle = "";
            // A difference of 0 gives Today and 1 gives Yesterday. Any other result, including a
            // negative one, falls back to the sent date in MMM dd yyyy form.
            if (difference == 0) {
                headerTitle = "Today";
            } else if (difference == 1) {
                headerTitle = "Yesterday";
            } else {
                headerTitle = Utilities.getFormattedDate(sentDate, "MMM dd yyyy");
            }
            lblRecent.setText(headerTitle);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleMessage(MessageResponse mMessage, ImageView img, AnyTextView textView, ImageView tick, int position, ImageView previewImage, ProgressBar progressSender) {
        try {
            // Status 7 and above shows LABEL_DELETED and status 3 shows LABEL_DELETED_FOR_ME. Both
            // branches skip content and tick handling, so handleTickStatus never receives 7 to 10
            // from this method.
            if (mMessage.getStatus() >= 7) {
                handleDeleteStatus(textView, mMessage, progressSender, tick, img, previewImage, LABEL_DELETED);
            } else if (mMessage.getStatus() == 3) {
                handleDeleteStatus(textView, mMessage, progressSender, tick, img, previewImage, LABEL_DELETED_FOR_ME);
            } else {
                // Restores black text because a recycled row may still carry the gray styling set
                // by handleDeleteStatus.
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                // Non-text rows show img and tag it with the message so the shared click and
                // long-click listeners can find it; text rows only hide the progress bar.
                if (mMessage.getMessageType() != 1) {
                    img.setVisibility(View.VISIBLE);
                    img.setTag(mMessage);
                    img.setOnClickListener(listener);
                    img.setOnLongClickListener(longClickListener);
                } else {
                    progressSender.setVisibility(View.GONE);
                }
                // Clears the PDF icon a recycled PDF row may have left behind; PDF rows set it
                // again below.
                if (mMessage.getMessageType() != 4) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                JSONObject object;
                // For types 2, 3 and 4 the message is a JSON object with a plain "filename" and an
                // encrypted "caption". Bad JSON or a missing key throws, the catch logs it, and
                // the tick update below is skipped.
                switch (mMessage.getMessageType()) {
                    case 1:
                        // Plain text
                        textView.setText(EncryptionDecryptionAES.decrypt(mMessage.getMessage(), getNsKey()));
                        previewImage.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Image
                        previewImage.setVisibility(View.GONE);
                        progressSender.setVisibility(View.VISIBLE);
                        object = new JSONObject(mMessage.getMessage());
                        textView.setText(EncryptionDecryptionAES.decrypt(object.getString("caption"), getNsKey()));
                        // The helper receives this adapter and the row position, which onReceived
                        // can later use to rebind this row.
                        Utilities.displayImageChat(mContext, object.getString("filename"), img, transferUtility, this, position, R.drawable.ic_image_place_holder, progressSender, chatConfigurations.getBucketName());
                        break;
                    case 3:
                        // Video
                        progressSender.setVisibility(View.VISIBLE);
                        object = new JSONObject(mMessage.getMessage());
                        textView.setText(EncryptionDecryptionAES.decrypt(object.getString("caption"), getNsKey()));
                        Utilities.displayFromVideo(mContext, object.getString("filename"), img, transferUtility, this, position, R.drawable.ic_video_place_holder, progressSender, chatConfigurations.getBucketName());
                        // Only video rows show the preview view; image and PDF rows hide it.
                        previewImage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // PDF
                        previewImage.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        progressSender.setVisibility(View.GONE);
                        object = new JSONObject(mMessage.getMessage());
                        textView.setCompoundDrawablesWithIntrinsicBounds(pdfHolder, null, null, null);
                        // A download is started on every bind of a PDF row. The text shows the
                        // filename and the decrypted caption on two lines, and the text view is
                        // tagged with the message for the listener.
                        Utilities.downloadFile(mContext, object.getString("filename"), transferUtility, this, position, chatConfigurations.getBucketName());
                        textView.setText(object.getString("filename") + "\n" + EncryptionDecryptionAES.decrypt(object.getString("caption"), getNsKey()));
                        textView.setOnClickListener(listener);
                        textView.setTag(mMessage);
                        break;

                    // These type values are drawn as event cards. Any type not listed keeps only
                    // the setup done above the switch.
                    case 6:
                    case 21:
                    case 23:
                    case 32:
                    case 210:
                        handleEventMessage(mMessage, previewImage, img, textView, progressSender);
                        break;
                }
                // Runs after the content is drawn; receiver rows pass a null tick, which
                // handleTickStatus ignores.
                handleTickStatus(tick, mMessage);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleEventMessage(MessageResponse mMessage, ImageView previewImage, ImageView img, AnyTextView textView, ProgressBar progressSender) {
        try {
            // The progress bar is hidden even when the message is null; in that case no other view
            // is touched.
            progressSender.setVisibility(View.GONE);
            if (mMessage.getMessage() != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The event payload is plain JSON parsed with Gson and is not passed through
                // decryption.
                EventChat eventChat = gson.fromJson(mMessage.getMessage(), EventChat.class);
                previewImage.setVisibility(View.GONE);
                String name = eventChat.getName() + "\n\n";
                String desc = eventChat.getDescription();
                // For example, name "Run" and description "5K" give "Run\n\nK5"-style layout of
                // "Run", two line breaks, then "5K", with bold covering characters 0 to 3, the
                // name only.
                SpannableString spannable = new SpannableString(name + desc);
                //Setting up the title only bold.
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        0,
                        eventChat.getName().length(),
                        0);

                textView.setText(spannable, TextView.BufferType.SPANNABLE);

                img.setVisibility(View.VISIBLE);
                // The event picture is shown only when both the image and its image info exist;
                // otherwise img is hidden again.
                if (eventChat.getImage() != null && eventChat.getImage().getImageInfo() != null) {
                    Utilities.displayImageWithExistingPlaceholder(mContext, eventChat.getImage().getImageInfo(), img, mContext.getResources().getDrawable(R.drawable.no_picture_event));
                } else {
                    img.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleDeleteStatus(AnyTextView text, MessageResponse mMessage, ProgressBar progress, ImageView tick, ImageView img, ImageView video, String label) {
        try {
            // img, tick and video are null-checked because receiver rows pass a null tick.
            // progress is not checked, so callers must always pass one.
            if (img != null) {
                img.setVisibility(View.GONE);
            }
            if (tick != null) {

                tick.setVisibility(View.GONE);
            }
            if (video != null) {
                video.setVisibility(View.GONE);
            }
            progress.setVisibility(View.GONE);
            // Italic gray label text; the non-deleted branch of handleMessage restores black
            // normal text on the next bind.
            text.setTypeface(text.getTypeface(), Typeface.ITALIC);
            text.setText(label);
            text.setTextColor(Color.parseColor("#555555"));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Statuses 7 to 10 leave the tick as it is; 1 and 2 show the unread or read icon; any other
     * value, including 0, hides it.
     */
    private void handleTickStatus(ImageView image, MessageResponse mMessage) {
        // Receiver rows pass a null tick, so they return here.
        if (image == null) {
            return;
        }
        try {
            switch (mMessage.getStatus()) {
                case 7:
                case 8:
                case 9:
                case 10:
                    break;
                case 1:
                    image.setImageResource(R.drawable.ic_tick_unread);
                    image.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    image.setImageResource(R.drawable.ic_tick_read);
                    image.setVisibility(View.VISIBLE);
                    break;
                default:
                    // INVISIBLE hides the tick but keeps its space in the layout.
                    image.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleHeader(int i, MessageResponse mMessage, AnyTextView lblRecent, LinearLayout linTopOneH1) {
        try {
            Utilities.log(TAG, "Position: " + i);
            // The first row always gets a header, measured against the current date.
            if (i == 0) {
                //Add Header
                addHeader(mMessage.getSentDate(), new Date(), lblRecent, linTopOneH1);
                if (dateCallBack != null) {
                    dateCallBack.onReceived(null, 9);
                }
            } else {
                // Later rows compare the previous row's day with their own to decide whether a new
                // day starts here.
                Date one = Utilities.getDateFromCustomFormat(mMessageList.get(i - 1).getSentDate(), "MM/dd/yyyy");
                Date two = Utilities.getDateFromCustomFormat(mMessageList.get(i).getSentDate(), "MM/dd/yyyy");
                int difference = Utilities.computeDaysBetweenDates(one, two);
                Utilities.log(TAG, "Difference: " + difference);
                // If rows 4 and 5 fall on the same day, row 5 hides its header and sends its own
                // MMM dd yyyy date to the callback. If row 5 is a day later, it shows a header and
                // the callback gets null.
                if (difference == 0) {
                    linTopOneH1.setVisibility(View.GONE);
                    /**
                     * Pass this message's date to the callback.
                     */
                    if (dateCallBack != null) {
                        dateCallBack.onReceived(Utilities.getFormattedDate(mMessage.getSentDate(), "MMM dd yyyy"), 9);
                    }
                } else {
                    //Add Header
                    addHeader(mMessageList.get(i).getSentDate(), new Date(), lblRecent, linTopOneH1);
                    if (dateCallBack != null) {
                        dateCallBack.onReceived(null, 9);
                    }
                }
            }
            // Applied after every branch so the label color is set whether or not the header is
            // visible.
            BaseApplication.themeManager.applyCustomFontColor(lblRecent, "#575E62");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleGroupSenderName(MessageResponse mMessage, int i, AnyTextView txtNameAbove) {
        try {
            // The first row always shows the sender name. A later row hides it only when the
            // previous row has the same senderId, so consecutive messages from one sender show the
            // name once.
            if (i == 0) {
                txtNameAbove.setVisibility(View.VISIBLE);
            } else {
                if (mMessage.getSenderId() == mMessageList.get(i - 1).getSenderId()) {
                    txtNameAbove.setVisibility(View.GONE);
                } else {
                    txtNameAbove.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onReceived(Object object, int responseCode) {
        try {
            // responseCode is used as an adapter position, matching the position handleMessage
            // passes to the media helpers.
            notifyItemChanged(responseCode);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Holder for messages from others; it has no visible tick and can show a group sender's name
     * above the bubble.
     */
    private class ReceiverHolder extends RecyclerView.ViewHolder {
        ImageView imageLeftImage;
        ImageView imageTick;
        AnyTextView txtTime;
        AnyTextView txtName;
        AnyTextView txtNameAbove;
        AnyTextView txtLeftText;
        LinearLayout viewDate;
        AnyTextView lblRecent;
        ImageView imgVideoPreview;
        ProgressBar progressSender;
        private final RelativeLayout relLeftRoot;

        ReceiverHolder(View itemView) {
            super(itemView);
            relLeftRoot = itemView.findViewById(R.id.relLeftRoot);
            viewDate = itemView.findViewById(R.id.viewDate);
            txtLeftText = itemView.findViewById(R.id.txtLeftText);
            imageLeftImage = itemView.findViewById(R.id.imageLeftImage);
            imageTick = itemView.findViewById(R.id.imageTick);
            imgVideoPreview = itemView.findViewById(R.id.imgVideoPreview);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtName = itemView.findViewById(R.id.txtName);
            txtNameAbove = itemView.findViewById(R.id.txtNameAbove);
            lblRecent = itemView.findViewById(R.id.lblRecent);
            progressSender = itemView.findViewById(R.id.progressSender);
        }

        void bind(MessageResponse mMessage, int position) {
            try {
                BaseApplication.themeManager.applyCustomFontColor(txtLeftText, "#000000");
                BaseApplication.themeManager.applyCustomFontColor(txtName, "#000000");
                BaseApplication.themeManager.applyCustomFontColor(txtTime, "#999999");

                // Passing a null tick makes handleDeleteStatus and handleTickStatus leave the tick
                // alone; it is hidden below instead.
                handleMessage(mMessage, imageLeftImage, txtLeftText, null, position, imgVideoPreview, progressSender);
                txtTime.setText(Utilities.getFormattedDate(mMessage.getSentDate(), "h:mm a"));

                // These tags are the Integer position, whereas SenderHolder tags its text with the
                // message. Because this runs after handleMessage, it replaces the message tag that
                // handleMessage puts on PDF text, so the shared listeners must handle both tag
                // types.
                relLeftRoot.setTag(position);
                txtLeftText.setTag(position);
                txtLeftText.setOnClickListener(listener);
                txtLeftText.setOnLongClickListener(longClickListener);
                relLeftRoot.setOnLongClickListener(longClickListener);
                relLeftRoot.setOnClickListener(listener);

                imageTick.setVisibility(View.GONE);
                // txtName ends INVISIBLE in both branches, keeping its space. The group sender's
                // name is shown in txtNameAbove according to handleGroupSenderName.
                if (mMessage.isGroupMsg()) {
                    txtName.setVisibility(View.VISIBLE);
                    txtName.setText(mMessage.getGroupMsgSenderName());
                    txtName.setVisibility(View.INVISIBLE);
                    txtNameAbove.setText(mMessage.getGroupMsgSenderName());
                    handleGroupSenderName(mMessage, position, txtNameAbove);
                } else {
                    txtName.setVisibility(View.INVISIBLE);
                    if (txtNameAbove != null) {
                        txtNameAbove.setVisibility(View.GONE);
                    }
                }
                // Selected rows get a half-transparent black background and others a fully
                // transparent one. Both are set so a recycled row does not keep an old selection.
                if (mMessage.isSelected()) {
                    relLeftRoot.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    relLeftRoot.setBackgroundColor(Color.parseColor("#00000000"));
                }
                // Runs last so the day header reflects this row's position in the current list.
                handleHeader(position, mMessage, lblRecent, viewDate);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * Holder for the member's own messages; it passes its tick view so read state and deletion
     * apply to it.
     */
    private class SenderHolder extends RecyclerView.ViewHolder {
        AnyTextView txtTime;
        ImageView imageRight;
        ImageView imageTick;
        AnyTextView txtRightText;
        LinearLayout viewDate;
        ImageView imgVideoPreview;
        AnyTextView lblRecent;
        ProgressBar progressReceiver;
        RelativeLayout relRightRoot;

        SenderHolder(View itemView) {
            super(itemView);
            relRightRoot = itemView.findViewById(R.id.relRightRoot);
            viewDate = itemView.findViewById(R.id.viewDate);
            txtRightText = itemView.findViewById(R.id.txtRightText);
            lblRecent = itemView.findViewById(R.id.lblRecent);
            imageTick = itemView.findViewById(R.id.imageTick);
            imgVideoPreview = itemView.findViewById(R.id.imgVideoPreview);
            txtTime = itemView.findViewById(R.id.txtTime);
            imageRight = itemView.findViewById(R.id.imageRight);
            progressReceiver = itemView.findViewById(R.id.progressReceiver);
        }

        void bind(MessageResponse mMessage, int position) {
            try {
                BaseApplication.themeManager.applyCustomFontColor(txtRightText, "#000000");
                BaseApplication.themeManager.applyCustomFontColor(txtTime, "#999999");
                handleMessage(mMessage, imageRight, txtRightText, imageTick, position, imgVideoPreview, progressReceiver);
                txtTime.setText(Utilities.getFormattedDate(mMessage.getSentDate(), "h:mm a"));

                relRightRoot.setTag(position);
                relRightRoot.setOnLongClickListener(longClickListener);
                relRightRoot.setOnClickListener(listener);

                // The text is tagged with the message itself while the root is tagged with the
                // position.
                txtRightText.setTag(mMessage);
                txtRightText.setOnClickListener(listener);
                txtRightText.setOnLongClickListener(longClickListener);
                // Group messages hide the tick even if handleTickStatus just showed it.
                if (mMessage.isGroupMsg()) {
                    imageTick.setVisibility(View.GONE);
                }
                if (mMessage.isSelected()) {
                    relRightRoot.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    relRightRoot.setBackgroundColor(Color.parseColor("#00000000"));
                }
                handleHeader(position, mMessage, lblRecent, viewDate);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        AnyTextView lblRecent;
        LinearLayout linTopOneH1;

        HeaderHolder(View itemView) {
            super(itemView);
            linTopOneH1 = itemView.findViewById(R.id.linTopOneH1);
            lblRecent = itemView.findViewById(R.id.lblRecent);
        }

        void bind(MessageResponse mMessage, int position) {
            try {
                // The header text is the raw message string, shown without decryption.
                lblRecent.setText(mMessage.getMessage());
                BaseApplication.themeManager.applyCustomFontColor(lblRecent, "#575E62");
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }
}
