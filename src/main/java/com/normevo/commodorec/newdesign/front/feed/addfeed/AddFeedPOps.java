/*
 * Lists the actions the add-post screen hands to its presenter: validation, submitting, setting an
 * image, choosing a type and deleting the post.
 */
package com.normevo.commodorec.newdesign.front.feed.addfeed;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

import java.io.File;

public interface AddFeedPOps extends BasePresenterOperations {

    void validate(String title, String description);
    void addFeed(String title, String description);
    void setImage(File file,String path);
    void manageTypes();
    void manageTypePicker(int type, String name);
    void deleteFeed();


}
