/*
 * Presenter for the buddy picker view. getBuddies builds a sample list and hands it to the view
 * through BuddyPickerVOperations. The work sits between the view's showLoaders and hideLoaders
 * calls, so any loader shown is hidden again before the list arrives.
 */
package com.normevo.commodorec.customviews.nsbuddypicker;

import android.content.Context;

import com.normevo.commodorec.dao.buddy.Buddy;
import com.normevo.commodorec.model.image.ImageInfoNS;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BuddyPickerPImpl implements BuddyPickerPOperations {
    private final Context context;
    /**
     * Receives the loader calls and the finished list from getBuddies.
     */
    private final BuddyPickerVOperations viewOperations;

    /**
     * Both arguments are passed to Intrinsics.checkNotNullParameter before they are stored.
     */
    public BuddyPickerPImpl(Context context, BuddyPickerVOperations viewOperations) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewOperations, "viewOperations");
        this.context = context;
        this.viewOperations = viewOperations;
    }

    @Override
    public void getBuddies(int memberId) {
        viewOperations.showLoaders();
        // Fills the picker with sample buddies
        ArrayList buddies = new ArrayList();
        int index = 0;
        // Ids run from 0 to 20, so 21 buddies are added. Each is named "Buddy Name :" plus its id,
        // with an empty ImageInfoNS and false as its last argument.
        while (index < 21) {
            int next = index + 1;
            buddies.add(new Buddy(index, "Buddy Name :" + index, new ImageInfoNS(), false));
            index = next;
        }
        // hideLoaders runs before showBuddies, so the loader is gone when the list is delivered.
        // All three view calls run synchronously on the caller's thread.
        viewOperations.hideLoaders();
        viewOperations.showBuddies(buddies);
    }

    @Override
    public void manageBuddySelected(Object object) {
        // Only passes the argument to Intrinsics.checkNotNullParameter. The selection is not recorded.
        Intrinsics.checkNotNullParameter(object, "object");
    }

    @Override
    public void manageBuddyUnSelected(Object object) {
        // As in manageBuddySelected, only the null check runs and no state changes.
        Intrinsics.checkNotNullParameter(object, "object");
    }
}
