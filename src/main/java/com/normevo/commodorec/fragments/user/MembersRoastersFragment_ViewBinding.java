/*
 * Connects the roster fragment's view fields to views found in an inflated layout and releases
 * them again. The constructor looks up each required view by id and assigns it to the matching
 * field. unbind nulls those fields and detaches from the fragment, so a second unbind fails.
 */
package com.normevo.commodorec.fragments.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.ScrollListenerListView;

public class MembersRoastersFragment_ViewBinding implements Unbinder {
    private MembersRoastersFragment target;

    /**
     * Each lookup fails with an exception if the id is missing or the view has a different type.
     * The text argument names the field in that message. listMembers is bound from the listMenu
     * id.
     */
    public MembersRoastersFragment_ViewBinding(MembersRoastersFragment target, View source) {
        this.target = target;

        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AnyEditTextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listMembers'", ScrollListenerListView.class);
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ImageView.class);
        target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", LinearLayout.class);
        target.linAlphabets = Utils.findRequiredViewAsType(source, R.id.linAlphabets, "field 'linAlphabets'", LinearLayout.class);
        target.txtSearchedAlphabet = Utils.findRequiredViewAsType(source, R.id.txtSearchedAlphabet, "field 'txtSearchedAlphabet'", AnyTextView.class);
        target.linSearchedAlphabet = Utils.findRequiredViewAsType(source, R.id.linSearchedAlphabet, "field 'linSearchedAlphabet'", LinearLayout.class);
        target.imgResetSearch = Utils.findRequiredViewAsType(source, R.id.imgResetSearch, "field 'imgResetSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        MembersRoastersFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtSearch = null;
        target.imgSearch = null;
        target.listMembers = null;
        target.viewScroll = null;
        target.linSearch = null;
        target.linAlphabets = null;
        target.txtSearchedAlphabet = null;
        target.linSearchedAlphabet = null;
        target.imgResetSearch = null;
    }
}
