/*
 * onBindViewHolder fills the header of every row (owner, posting time with post type name, owner
 * photo, pin), then either bindHidden or bindContent followed by bindActions. The view type
 * depends on whether the feed has a file path and selects a layout with or without the image, and
 * FeedHolder leaves null any view its layout lacks, which bindContent checks for the image. Post
 * type names come from the list given to setPostTypes and are looked up by id on every bind. Since
 * holders are recycled, the hidden and shown branches each set the visibility of every view that
 * the other branch changes.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.newdesign.feed.PostType;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed list. A feed with a file shows it under its text; one without shows only the text.
 * Every control carries the feed (or the feed's call to action) as its tag for the screen's click
 * listener: the content opens the feed, the picture opens the file, and the row's buttons like,
 * share, hide, expand the text, edit the member's own post, unhide a hidden one, or follow the
 * call to action.
 */
public class FeedsAdapter extends RecyclerView.Adapter<FeedsAdapter.FeedHolder> {
    /**
     * getItemViewType returns one of these and onCreateViewHolder maps it to a layout.
     */
    private static final int TYPE_WITH_FILE = 1;
    private static final int TYPE_TEXT_ONLY = 2;
    /**
     * Content longer than this shows cut short until the member asks to see more.
     */
    private static final int SEE_MORE_LENGTH = 90;

    private final ArrayList<Feed> feeds;
    private final Context context;
    private final View.OnClickListener clickListener;
    private final boolean buddyEnabled;
    /**
     * The server's current time, against which the posting times are told as "2 hours ago".
     */
    private final String currentDateTime;
    /**
     * Starts empty, so before setPostTypes no name is found; setPostTypes does not notify, so rows
     * already bound show a type only after they are bound again.
     */
    private List<PostType> postTypes = new ArrayList<>();

    public FeedsAdapter(ArrayList<Feed> feeds, Context context, View.OnClickListener clickListener, boolean buddyEnabled, String currentDateTime) {
        this.feeds = feeds;
        this.context = context;
        this.clickListener = clickListener;
        this.buddyEnabled = buddyEnabled;
        this.currentDateTime = currentDateTime;
    }

    public void setPostTypes(List<PostType> postTypes) {
        this.postTypes = postTypes;
    }

    private String getFileUrl(String path) {
        // A path containing "http" anywhere is used as given; any other is prefixed with the
        // application root.
        return path.contains("http") ? path : Utilities.getApplicationRoot() + path;
    }

    /**
     * Linear search that returns the first matching name; null when nothing matches or no list is
     * set, and the row then shows only the time.
     */
    private String getPostTypeName(int postTypeId) {
        if (postTypes != null) {
            for (PostType postType : postTypes) {
                if (postType.getPostTypeId() == postTypeId) {
                    return postType.getPostTypeName();
                }
            }
        }
        return null;
    }

    /**
     * A feed leads somewhere when it names an event, is a statement, announcement or campaign, or
     * holds a file.
     */
    private boolean isNavigable(Feed feed) {
        // An event id of 0 or less counts as no event.
        return feed.getEventId() > 0 || feed.getFeedType() == 4 || feed.getFeedType() == 5 || feed.getFeedType() == 6
                || Utilities.notNullOrEmpty(feed.getFilePath());
    }

    private void bindContent(FeedHolder holder, Feed feed) {
        holder.txtDescription1.setText(feed.getTitle());
        String content = feed.getContent() != null ? feed.getContent() : "";
        // Example: 120 characters of content with isSeeMore false show the first 90 inside the
        // see-more text; with isSeeMore true, or 90 characters or fewer, the full text is shown.
        // Null content counts as empty.
        if (!feed.isSeeMore() && content.length() > SEE_MORE_LENGTH) {
            holder.txtDescription2.setText(context.getString(R.string.str_see_more_text, content.substring(0, SEE_MORE_LENGTH)));
        } else {
            holder.txtDescription2.setText(content);
        }
        // The text and the content block both carry the feed, so a tap on either reaches the
        // listener with it.
        holder.txtDescription2.setTag(feed);
        holder.txtDescription2.setOnClickListener(clickListener);
        holder.linContent.setTag(feed);
        holder.linContent.setOnClickListener(clickListener);
        // imgFeed exists only in the layout with a file; text-only rows skip this block, so
        // getFileUrl is reached only for paths getItemViewType already found non-empty.
        if (holder.imgFeed != null) {
            holder.imgFeed.setTag(feed);
            holder.imgFeed.setOnClickListener(clickListener);
            String url = getFileUrl(feed.getFilePath());
            // Images load through applyFeedImageProperty with the background view; videos and any
            // other file get a fixed icon.
            if (Utilities.isImage(feed.getFilePath())) {
                Utilities.applyFeedImageProperty(context, url, holder.imgFeed, holder.imgFeedBG, false);
            } else if (Utilities.isVideo(feed.getFilePath())) {
                holder.imgFeed.setImageResource(R.drawable.ic_feed_video);
            } else {
                holder.imgFeed.setImageResource(R.drawable.ic_feed_document);
            }
        }
    }

    private void bindActions(FeedHolder holder, Feed feed) {
        // The plural form is chosen by the like count, which is also the number put into the text.
        holder.txtLike.setText(context.getResources().getQuantityString(R.plurals.str_likes, feed.getLikeCount(), feed.getLikeCount()));
        // A liked feed shows its like label in the theme's primary color, otherwise in the default
        // text color.
        BaseApplication.themeManager.applyCustomFontColor(holder.txtLike, feed.isLiked()
                ? BaseApplication.theme.getPalette().getPrimaryColor().getColorCode() : ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
        holder.txtLike.setTag(feed);
        holder.txtLike.setOnClickListener(clickListener);
        // Sharing shows only when buddies are enabled; otherwise the share label is hidden and
        // keeps no new tag.
        if (buddyEnabled) {
            holder.txtShare.setVisibility(View.VISIBLE);
            holder.txtShare.setText(context.getResources().getQuantityString(R.plurals.str_shares, feed.getSharedCount(), feed.getSharedCount()));
            holder.txtShare.setTag(feed);
            holder.txtShare.setOnClickListener(clickListener);
        } else {
            holder.txtShare.setVisibility(View.GONE);
        }
        holder.txtHide.setTag(feed);
        holder.txtHide.setOnClickListener(clickListener);
        // This button's tag is the feed's call to action, not the Feed itself as on the other
        // controls.
        if (feed.getFeedCtaAction() != null && Utilities.notNullOrEmpty(feed.getFeedCtaAction().getCtaTitle())) {
            holder.btnRegister.setVisibility(View.VISIBLE);
            holder.btnRegister.setText(feed.getFeedCtaAction().getCtaTitle());
            holder.btnRegister.setTag(feed.getFeedCtaAction());
            holder.btnRegister.setOnClickListener(clickListener);
        } else {
            holder.btnRegister.setVisibility(View.GONE);
        }
        Member member = Configuration.getInstance().getMember();
        // Own post requires the feed's owner id to equal the member's id and the member to be an
        // employee. Example: member 12 as employee on a feed owned by 12 gets Edit; the same
        // member without the employee flag gets View only if the feed is navigable.
        boolean ownPost = member != null && member.getMemberId() != null && feed.getOwnerId() == member.getMemberId() && member.isEmployee();
        if (ownPost || isNavigable(feed)) {
            holder.btnAddPost.setVisibility(View.VISIBLE);
            // Edit and View share the same button, tag and listener; only the label differs.
            holder.btnAddPost.setText(ownPost ? R.string.str_edit : R.string.str_view);
            holder.btnAddPost.setTag(feed);
            holder.btnAddPost.setOnClickListener(clickListener);
        } else {
            holder.btnAddPost.setVisibility(View.GONE);
        }
    }

    /**
     * A hidden feed shows only who posted it and the button that shows it again.
     */
    private void bindHidden(FeedHolder holder, Feed feed) {
        holder.linContent.setVisibility(View.GONE);
        holder.linActions.setVisibility(View.GONE);
        holder.btnRegister.setVisibility(View.GONE);
        holder.txtHiddenInfo.setVisibility(View.VISIBLE);
        // The same button becomes the unhide button, still tagged with the feed.
        holder.btnAddPost.setVisibility(View.VISIBLE);
        holder.btnAddPost.setText(R.string.str_unhide);
        holder.btnAddPost.setTag(feed);
        holder.btnAddPost.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return feeds != null ? feeds.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a feed with path "a.jpg" gets type 1, one with a null or empty path type 2.
        return Utilities.notNullOrEmpty(feeds.get(position).getFilePath()) ? TYPE_WITH_FILE : TYPE_TEXT_ONLY;
    }

    @Override
    public void onBindViewHolder(FeedHolder holder, int position) {
        try {
            Feed feed = feeds.get(position);
            holder.txtTop.setText(feed.getOwnerName());
            String postType = getPostTypeName(feed.getPostTypeId());
            String postTime = Utilities.convertToPostTime(currentDateTime, feed.getModifiedDateStr());
            // With a name the line reads as the time, a middle dot, then the type name; without
            // one, the time alone.
            holder.txtBottom.setText(Utilities.notNullOrEmpty(postType) ? postTime + " \u00b7 " + postType : postTime);
            if (Utilities.notNullOrEmpty(feed.getOwnerImagePath())) {
                // The owner photo path goes through the same http-or-root rule as file paths.
                Utilities.displayImage(context, getFileUrl(feed.getOwnerImagePath()), holder.imgProfile, R.drawable.image_placeholder);
            } else {
                holder.imgProfile.setImageResource(R.drawable.image_placeholder);
            }
            // The pin is set before the branch, so hidden feeds show it too.
            holder.imgPin.setVisibility(feed.isPinToTop() ? View.VISIBLE : View.GONE);
            if (feed.isHidden()) {
                bindHidden(holder, feed);
            } else {
                // Undoes what bindHidden may have done to this recycled holder before content is
                // shown.
                holder.txtHiddenInfo.setVisibility(View.GONE);
                holder.linContent.setVisibility(View.VISIBLE);
                holder.linActions.setVisibility(View.VISIBLE);
                bindContent(holder, feed);
                bindActions(holder, feed);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public FeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows with a file use the layout with the image; text-only rows use the layout without
        // it.
        int layout = viewType == TYPE_WITH_FILE ? R.layout.list_item_feed : R.layout.list_item_feed_text;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new FeedHolder(view);
    }

    public class FeedHolder extends RecyclerView.ViewHolder {
        ImageView imgProfile;
        ImageView imgPin;
        TextView txtTop;
        TextView txtBottom;
        TextView txtHiddenInfo;
        /**
         * linContent in a row with a file, linContentType2 in a text-only row.
         */
        LinearLayout linContent;
        TextView txtDescription1;
        TextView txtDescription2;
        ImageView imgFeed;
        ImageView imgFeedBG;
        AnyButtonView btnRegister;
        LinearLayout linActions;
        TextView txtLike;
        TextView txtShare;
        TextView txtHide;
        AnyButtonView btnAddPost;

        public FeedHolder(View itemView) {
            super(itemView);
            imgProfile = itemView.findViewById(R.id.imgProfile);
            imgPin = itemView.findViewById(R.id.imgPin);
            txtTop = itemView.findViewById(R.id.txtTop);
            txtBottom = itemView.findViewById(R.id.txtBottom);
            txtHiddenInfo = itemView.findViewById(R.id.txtHiddenInfo);
            // The text-only layout names its content block linContentType2, so that id is tried
            // when linContent is absent.
            linContent = itemView.findViewById(R.id.linContent);
            if (linContent == null) {
                linContent = itemView.findViewById(R.id.linContentType2);
            }
            txtDescription1 = itemView.findViewById(R.id.txtDescription1);
            txtDescription2 = itemView.findViewById(R.id.txtDescription2);
            // Both image views are null in the text-only layout.
            imgFeed = itemView.findViewById(R.id.imgFeed);
            imgFeedBG = itemView.findViewById(R.id.imgFeedBG);
            btnRegister = itemView.findViewById(R.id.btnRegister);
            linActions = itemView.findViewById(R.id.linActions);
            txtLike = itemView.findViewById(R.id.txtLike);
            txtShare = itemView.findViewById(R.id.txtShare);
            txtHide = itemView.findViewById(R.id.txtHide);
            btnAddPost = itemView.findViewById(R.id.btnAddPost);
            // Styling happens once per holder since it does not depend on the feed.
            BaseApplication.themeManager.applyH2TextStyle(txtTop);
            BaseApplication.themeManager.applyBoldStyle(txtTop);
            BaseApplication.themeManager.applyCustomFontColor(txtTop, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            BaseApplication.themeManager.applyCustomFontColor(txtBottom, "#60000000");
            BaseApplication.themeManager.applyBoldStyle(txtDescription1);
            BaseApplication.themeManager.applyCustomFontColor(txtDescription1, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            BaseApplication.themeManager.applyCustomFontColor(txtDescription2, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            BaseApplication.themeManager.applyCustomFontColor(txtShare, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            BaseApplication.themeManager.applyCustomFontColor(txtHide, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            BaseApplication.themeManager.applyCustomFontColor(txtHiddenInfo, "#60000000");
            BaseApplication.themeManager.applyButtonStyle(btnRegister);
            BaseApplication.themeManager.applyButtonStyle(btnAddPost);
        }
    }
}
