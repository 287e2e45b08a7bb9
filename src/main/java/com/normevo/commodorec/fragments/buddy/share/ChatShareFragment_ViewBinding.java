/*
 * ButterKnife binding for ChatShareFragment. The constructor looks up four views in the inflated
 * layout and assigns them to the fragment's fields. unbind nulls those fields and clears target,
 * so a second unbind call throws IllegalStateException.
 */
package com.normevo.commodorec.fragments.buddy.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

public class ChatShareFragment_ViewBinding implements Unbinder {
    private ChatShareFragment target;

    public ChatShareFragment_ViewBinding(ChatShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type; the quoted string names the field in that error.
        target.linContainerSection = Utils.findRequiredViewAsType(source, R.id.linContainerSection, "field 'linContainerSection'", LinearLayout.class);
        target.listRecyclerSettings = Utils.findRequiredViewAsType(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'", RecyclerView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linContainerSection = null;
        target.listRecyclerSettings = null;
        target.imgEmpty = null;
        target.linRoot = null;
    }
}
