/*
 * Binds a list of RecentMessage rows into a RecyclerView chat list, showing for each conversation
 * a group or buddy name and avatar, a last-message preview, a send time and an unread count.
 * onBindViewHolder does the per-row work: it calls handleLastMessage to build the preview,
 * decrypting text with nsKey or pulling a JSON caption out through getParsedMessage for media,
 * then calls addTime to format the date. The backing list is replaced in place through addAll or
 * clear. showTyping writes a typing string into matching rows, and handleLastMessage shows that
 * string instead of the preview while it is non-empty. Group avatars are loaded with this adapter
 * and the row position passed as the OnReceivedCallBack, and onReceived redraws that row.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.model.chat.Constants;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.ReferenceTypes;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.EncryptionDecryptionAES;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.RoundedTransform;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.RecentChatHolder> implements OnReceivedCallBack {

    /**
     * The constructor replaces this initial empty list with the caller's list, so addAll, clear
     * and showTyping all work on that same list object.
     */
    private List<RecentMessage> recentMessages = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    private RoundedTransform roundedTransform;
    /**
     * Placed before the preview when the logged-in member sent the last message; no space follows
     * it, so text joins directly, as in "You:Hello".
     */
    private String LABEL_YOU="You:";
    private final ChatConfigurations chatConfigurations;
    private final TransferUtility transferUtility;
    /**
     * Key passed to EncryptionDecryptionAES.decrypt for text bodies and media captions; setNsKey
     * can replace it, and rows bound afterwards use the new key.
     */
    private String nsKey;
    /**
     * Holds the caption most recently parsed by handleLastMessage; each image, video or document
     * row overwrites it, and it is read only within that same call.
     */
    private String caption;

    public RecentChatAdapter(Context context, List<RecentMessage> recentMembers, View.OnClickListener listener, View.OnLongClickListener longClickListener, ChatConfigurations chatConfigurations, String nsKey, TransferUtility transferUtility) {
        this.recentMessages = recentMembers;
        this.mContext = context;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.chatConfigurations = chatConfigurations;
        this.transferUtility = transferUtility;
        this.nsKey = nsKey;
        this.roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
        Drawable defGroupImage = Utilities.getDrawableForViews(mContext, R.drawable.ic_group_avatar);
        defGroupImage = BaseApplication.themeManager.getColoredDrawable(defGroupImage, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Caches the row views from list_item_chat_members so binding does not repeat findViewById
     * lookups; the preview text is made italic once here, keeping its current typeface family.
     */
    public class RecentChatHolder extends RecyclerView.ViewHolder {

        RelativeLayout linRoot;
        ImageView profilePicture,imgStatus,imgArrowRight;
        TextView txtName,txtTime,txtLastMessage,txtCount;

        public RecentChatHolder(View itemView) {
            super(itemView);
            linRoot = (RelativeLayout) itemView.findViewById(R.id.linRoot);
            profilePicture = (ImageView) itemView.findViewById(R.id.profilePicture);
            imgStatus=(ImageView)itemView.findViewById(R.id.imgStatus);
            imgArrowRight=(ImageView)itemView.findViewById(R.id.imgArrowRight);
            txtName=(TextView)itemView.findViewById(R.id.txtName);
            txtTime=(TextView)itemView.findViewById(R.id.txtTime);
            txtLastMessage=(TextView)itemView.findViewById(R.id.txtLastMessage);
            txtCount=(TextView)itemView.findViewById(R.id.txtCount);
            txtLastMessage.setTypeface(txtLastMessage.getTypeface(),Typeface.ITALIC);
        }
    }

    /**
     * Formats the send time against now. Both dates first go through an MM/dd/yyyy round trip so
     * they compare by calendar day rather than elapsed time. The same day shows a clock time such
     * as "3:05 PM", a difference of 1 shows "Yesterday", and anything else shows "MMM dd yyyy". A
     * sent date in the future gives a negative count and falls to the full-date branch. Failures
     * are logged and leave the recycled view's previous text.
     */
    private void addTime(Date sentDate,Date current,TextView txtTime){
        try {
            Date setDate =Utilities.getDateFromCustomFormat(sentDate,"MM/dd/yyyy");
            Date currentDate =Utilities.getDateFromCustomFormat(current,"MM/dd/yyyy");
            int days = Utilities.computeDaysBetweenDates(setDate,currentDate);
            if(days == 0){
                txtTime.setText(Utilities.getFormattedDateInLocalTime(sentDate, "h:mm a"));
            } else if(days==1){
                txtTime.setText("Yesterday");
            } else {
                txtTime.setText(Utilities.getFormattedDate(sentDate,"MMM dd yyyy"));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    Gson gson = new Gson();
    /**
     * Reads the "caption" field from a JSON message body and decrypts it with the given key. It
     * returns null for a null body, a body that is not JSON or lacks that field, or when
     * decryption throws; callers then fall back to a fixed type label.
     */
    private String getParsedMessage(String messageCaption,String nsKey) {
        if(messageCaption != null) {
            try {
                JSONObject jObject = new JSONObject(messageCaption);
                String decryptedMessage = jObject.getString("caption");
                return EncryptionDecryptionAES.decrypt(decryptedMessage, nsKey);
            } catch (Exception e) {
                Utilities.log(e);
                return null;
            }
        }
        return null;
    }
    /**
     * Builds the preview line. A non-empty typing string wins outright. Otherwise the text is a
     * sender prefix followed by content chosen by message type, and an unlisted type leaves only
     * the prefix, which may be an empty string. A null message leaves the old text on the recycled
     * view.
     */
    private void handleLastMessage(RecentMessage recentMessage,TextView txtLastMessage){

        try {
            if(recentMessage.getMessage() != null) {
                String message = "";
                // A null typing value throws here; the exception is logged and the preview is left
                // unchanged.
                if(recentMessage.getMessage().getTyping().isEmpty()) {
                    StringBuilder messageBuilder = new StringBuilder();
                    // The logged-in member's own messages get "You:" even in groups, taking
                    // precedence over the group sender name.
                    if (recentMessage.getMessage().getSenderId() == Configuration
                            .getInstance().getMember().getMemberId().intValue()) {
                        messageBuilder.append(LABEL_YOU);
                    } else if (recentMessage.getMessage().getGroupMsgSenderName() != null && !recentMessage.getMessage().getGroupMsgSenderName().isEmpty()) {
                        messageBuilder.append(recentMessage.getMessage().getGroupMsgSenderName());
                        messageBuilder.append(":");
                    }
                    switch (recentMessage.getMessage().getMessageType()) {
                        case 1: // text
                            if (recentMessage.getMessage().getMessage() != null) {
                                // Text bodies are stored encrypted and decrypted with the
                                // adapter's current key. Media bodies below are instead JSON
                                // holding an encrypted caption.
                                String messageString = EncryptionDecryptionAES.decrypt(recentMessage.getMessage().getMessage(), nsKey);
                                messageBuilder.append(messageString);
                            }
                            break;
                        case 2: // image
                            // Media with a non-empty caption shows the caption, otherwise a fixed
                            // label; video and document follow the same rule.
                            caption = getParsedMessage(recentMessage.getMessage().getMessage(),getNsKey());
                            if(caption != null && !caption.isEmpty()) {
                                messageBuilder.append("" + caption);
                            } else {
                                messageBuilder.append("Image");
                            }
                            break;
                        case 3: // video
                            caption = getParsedMessage(recentMessage.getMessage().getMessage(), getNsKey());
                            if(caption != null && !caption.isEmpty()) {
                                messageBuilder.append("" + caption);
                            } else {
                                messageBuilder.append("Video");
                            }
                            break;
                        case 4: // document
                            caption = getParsedMessage(recentMessage.getMessage().getMessage(), getNsKey());
                            if(caption != null && !caption.isEmpty()) {
                                messageBuilder.append("" + caption);
                            } else {
                                messageBuilder.append("Document");
                            }
                            break;
                        // These types show only a fixed label, and their body is not decoded.
                        case 21:
                            messageBuilder.append("TeeTime");
                            break;
                        case 23:
                            messageBuilder.append("Event");
                            break;
                        case 32:
                            messageBuilder.append("Dining");
                            break;
                        case 210:
                            messageBuilder.append("Activities");
                            break;
                    }
                    message = messageBuilder.toString();
                } else {
                    // A typing notice replaces the whole preview, sender prefix included.
                    message = recentMessage.getMessage().getTyping();
                }
                txtLastMessage.setText(message);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }
    @Override
    public RecentChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout parameters on the row's root XML element are
        // not resolved against the RecyclerView.
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_members,null);
        return new RecentChatHolder(v);
    }



    @Override
    public void onBindViewHolder(RecentChatHolder holder, int position) {

        // All binding sits in one try, so an exception part way through leaves the rest of this
        // recycled row unbound and is only logged. For example, a null message throws at the group
        // check below.
        RecentMessage recentMessage = recentMessages.get(position);
        if(recentMessage != null) {
            try {
                // Odd positions get grey and even positions white; position 3, for example, gets
                // #eeeeee.
                if((position%2)==1){
                    holder.linRoot.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    holder.linRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                handleLastMessage(recentMessage,holder.txtLastMessage);
                // A row is a group row only when the message is flagged as a group message and
                // group data exists; otherwise buddy data is used if present. When neither
                // applies, the name, avatar and status keep whatever the recycled view last
                // showed.
                if(recentMessage.getMessage().isGroupMsg() && recentMessage.getGroup() != null) {
                    if(recentMessage.getGroup().getGroupPicture() != null){
                        // The picture name is prefixed with the group file root and read from the
                        // configured bucket; this adapter and position are passed so onReceived
                        // can redraw the row.
                        Utilities.displayImageChatGroup(mContext, Constants.CHAT_FILE_ROOT_GROUP + recentMessage.getGroup().getGroupPicture(), holder.profilePicture, transferUtility, this, position, R.drawable.ic_group, new RoundedCornersTransformation(20,2), chatConfigurations.getBucketName());
                    } else {
                        Utilities.picasso(mContext).load(R.drawable.ic_group).placeholder(R.drawable.ic_group).into(holder.profilePicture);
                    }
                    holder.txtName.setText(recentMessage.getGroup().getGroupName());
                    // The status dot is hidden for groups and made visible again for buddy rows,
                    // because views are reused between the two kinds.
                    holder.imgStatus.setVisibility(View.INVISIBLE);
                } else if(recentMessage.getBuddy() != null){
                    holder.imgStatus.setVisibility(View.VISIBLE);
                    holder.txtName.setText(recentMessage.getBuddy().getName());
                    // The picture is only loaded when image info exists. With no image info, the
                    // placeholder is shown.
                    if(recentMessage.getBuddy().getPicture() !=null && recentMessage.getBuddy().getPicture().getImageInfo() != null) {
                        Utilities.displayImage(mContext, recentMessage.getBuddy().getPicture().getImageInfo(), holder.profilePicture, R.drawable.ic_chat_place_holder);
                    } else {
                        Utilities.picasso(mContext).load(R.drawable.ic_chat_place_holder).placeholder(R.drawable.ic_chat_place_holder).into(holder.profilePicture);
                    }
                    // The dot is green only when the buddy is online and neither side has blocked
                    // the other, so a blocked buddy shows grey even when online.
                    if(recentMessage.getBuddy().isOnline() && !recentMessage.getBuddy().isYouBlockedBuddy()
                            && !recentMessage.getBuddy().isBuddyBlockedYou()) {
                        holder.imgStatus.setImageResource(R.drawable.ic_circle_green);
                    } else{
                        holder.imgStatus.setImageResource(R.drawable.ic_circle_grey);
                    }
                }
                // With no sent date, the time view keeps the text from the row that last used this
                // view.
                if(recentMessage.getMessage().getSentDate() != null) {
                    addTime(recentMessage.getMessage().getSentDate(), new Date(), holder.txtTime);
                }
                // Zero or a negative count hides the badge; INVISIBLE keeps its space in the
                // layout so the row does not shift.
                if(recentMessage.getUnreadMsgCount() > 0) {
                    holder.txtCount.setVisibility(View.VISIBLE);
                    holder.txtCount.setText(Integer.toString(recentMessage.getUnreadMsgCount()));
                } else{
                    holder.txtCount.setVisibility(View.INVISIBLE);
                }
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgArrowRight, BaseApplication.theme.getAccentColor());
                holder.imgArrowRight.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtLastMessage, "#989898");
                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtTime, "#989898");
                BaseApplication.themeManager.applyAccentFontColor(holder.txtCount);
                // The RecentMessage is stored as the row's tag, so the shared click and long-click
                // listeners can tell which conversation was tapped from the view alone.
                holder.linRoot.setTag(recentMessage);
                holder.linRoot.setOnClickListener(listener);
                holder.linRoot.setOnLongClickListener(longClickListener);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * Changes the contents of the backing list rather than its reference, then redraws every row;
     * a null or empty input just empties the list.
     */
    public void addAll(ArrayList<RecentMessage> members) {
        try {
            if (members == null || members.isEmpty()) {
                recentMessages.clear();
            } else {
                recentMessages.clear();
                recentMessages.addAll(members);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void clear() {
        try {
            if(recentMessages != null) {
                recentMessages.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list reference is null, which happens when the constructor was
        // given null.
        return recentMessages!=null?recentMessages.size():0 ;
    }

    @Override
    public void onReceived(Object object,int position) {
        try {

            notifyItemChanged(position);
        } catch(Exception e){
            Utilities.log(e);
        }
    }

    public String getNsKey() {
        return nsKey;
    }

    public void setNsKey(String nsKey) {
        this.nsKey = nsKey;
    }

    /**
     * Applies a typing notice from a socket response. The response payload is decoded into a
     * reference type and id. Each row whose group id matches (group type) or whose buddy member id
     * matches (any other type) gets the response message as its typing string and is redrawn.
     * Several rows can match, and no match changes nothing.
     */
    public void showTyping(SocketResponse socketResponse) {
        try {
            ReferenceTypes referenceTypes = (ReferenceTypes) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), ReferenceTypes.class);
            if(referenceTypes != null) {
                // reference type 8 is a group chat
                boolean isGroup = referenceTypes.getReferenceType() == 8 ? true : false;
                for (int i = 0; i < recentMessages.size(); i++) {
                    RecentMessage recentMessage = recentMessages.get(i);
                    if (isGroup) {
                        if (recentMessage.getGroup() != null && (recentMessage.getGroup().getGroupId() == referenceTypes.getReferenceId())) {
                            // handleLastMessage shows this string on the redraw, and keeps showing
                            // it until the message's typing string is set back to empty.
                            recentMessage.getMessage().setTyping(socketResponse.getMessage());
                            notifyItemChanged(i);
                        }
                    } else {
                        if (recentMessage.getBuddy() != null && recentMessage.getBuddy().getMemberId() == referenceTypes.getReferenceId()) {
                            recentMessage.getMessage().setTyping(socketResponse.getMessage());
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
