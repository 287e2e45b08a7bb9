/*
 * View contract for the add/edit post screen: the presenter pushes title, description, image, post
 * types, picker labels with a preselected index and submit text into it, and asks it to reset
 * fields or navigate back.
 */
package com.normevo.commodorec.newdesign.front.feed.addfeed;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.newdesign.feed.PostType;

import kotlin.jvm.internal.Intrinsics;

public interface AddFeedVOps extends BaseViewOperations {
    void showDescription(String description);

    void showTitle(String s);

    void hidePostTypes();

    void showImage(String feedImage);

    void showPostTypes();

    void showSubmitButtonText(String text);

    void showSelectedType(PostType selectedPostType);

    void resetFields();

    void navigateBack();

    void showPicker(String[] postTypesArray, int selectedIndex);

    /**
     * Static helper taking the view explicitly; it only rejects a null text through
     * Intrinsics.checkNotNullParameter and does nothing else.
     */
    public final static class DefaultImpls {
        public static void showSubmitButtonText(AddFeedVOps $this, String text) {
            Intrinsics.checkNotNullParameter(text, "text");
        }
    }
}
