/*
 * Connects ChatFileDialog's eight annotated view fields to the views in an inflated layout and
 * releases them again. The constructor looks up each id in the source view, checks that it has the
 * expected type, and stores it on the target. unbind nulls those same fields and forgets the
 * target, so each binding can be released only once. ChatFileDialog keeps the returned Unbinder
 * from ButterKnife.bind and calls it in onDestroyView.
 */
package com.normevo.commodorec.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

public class ChatFileDialog_ViewBinding implements Unbinder {
    private ChatFileDialog target;

    public ChatFileDialog_ViewBinding(ChatFileDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, and
        // the message names the field given here.
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
        target.edtCaption = Utils.findRequiredViewAsType(source, R.id.edtCaption, "field 'edtCaption'", AnyEditTextView.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", AnyButtonView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AnyButtonView.class);
        target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.txtReceiverName, "field 'txtReceiverName'", AnyTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.imgVideoPreview = Utils.findRequiredViewAsType(source, R.id.imgVideoPreview, "field 'imgVideoPreview'", ImageView.class);
        target.txtDocument = Utils.findRequiredViewAsType(source, R.id.txtDocument, "field 'txtDocument'", AnyTextView.class);
    }

    @Override
    public void unbind() {
        ChatFileDialog target = this.target;
        // A second unbind throws instead of failing silently, which exposes double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is forgotten before its fields are cleared, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.imgPreview = null;
        target.edtCaption = null;
        target.btnUpload = null;
        target.btnCancel = null;
        target.txtReceiverName = null;
        target.progressBar = null;
        target.imgVideoPreview = null;
        target.txtDocument = null;
    }
}
