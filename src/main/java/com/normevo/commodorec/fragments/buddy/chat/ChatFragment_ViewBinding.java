/*
 * Connects a ChatFragment to the views of its layout and releases them on request. The constructor
 * finds each id under the root view, checks it against the expected class, and assigns it directly
 * to a fragment field, so those fields must be reachable from this class. unbind() sets every one
 * of them back to null and refuses a second call.
 */
package com.normevo.commodorec.fragments.buddy.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.commodorec.R;

/**
 * Keeps the chat fragment it filled in, and uses null in that slot to mark the bindings as
 * cleared.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when source has no view with the id or the
   * view is not an instance of the given class, so the chat layout must hold each id below with a
   * matching type. The quoted text names the field only for that error.
   */
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // btnSendChat and picImage must be ImageView instances in the layout; the lookup searches the
    // whole tree under source.
    target.btnSendChat = Utils.findRequiredViewAsType(source, R.id.btnSendChat, "field 'btnSendChat'", ImageView.class);
    target.recyclerMessages = Utils.findRequiredViewAsType(source, R.id.recyclerMessages, "field 'recyclerMessages'", RecyclerView.class);
    // edtChatBox must be an AnyEditTextView or a subclass.
    target.edtChatBox = Utils.findRequiredViewAsType(source, R.id.edtChatBox, "field 'edtChatBox'", AnyEditTextView.class);
    target.txtNothingToType = Utils.findRequiredViewAsType(source, R.id.txtNothingToType, "field 'txtNothingToType'", AnyTextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    // disabledView and the seven dividers are checked only as View, so any view class under those
    // ids passes.
    target.disabledView = Utils.findRequiredViewAsType(source, R.id.disabledView, "field 'disabledView'", View.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", View.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", View.class);
    target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", View.class);
    target.divider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'divider4'", View.class);
    target.divider5 = Utils.findRequiredViewAsType(source, R.id.divider5, "field 'divider5'", View.class);
    target.divider6 = Utils.findRequiredViewAsType(source, R.id.divider6, "field 'divider6'", View.class);
    target.divider7 = Utils.findRequiredViewAsType(source, R.id.divider7, "field 'divider7'", View.class);
    // viewGeneric, like the lin containers, is expected as a LinearLayout; each lookup is
    // independent, so reordering them changes nothing.
    target.viewGeneric = Utils.findRequiredViewAsType(source, R.id.viewGeneric, "field 'viewGeneric'", LinearLayout.class);
    target.relBackground = Utils.findRequiredViewAsType(source, R.id.relBackground, "field 'relBackground'", RelativeLayout.class);
    target.txtSectionHeading = Utils.findRequiredViewAsType(source, R.id.txtSectionHeading, "field 'txtSectionHeading'", AnyTextView.class);
    // The media option labels, from camera to document, are all AnyTextView lookups, and each must
    // be present in the layout even when its option is not shown.
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txtCamera, "field 'txtCamera'", AnyTextView.class);
    target.txtPhotoGallery = Utils.findRequiredViewAsType(source, R.id.txtPhotoGallery, "field 'txtPhotoGallery'", AnyTextView.class);
    target.txtRecordVideo = Utils.findRequiredViewAsType(source, R.id.txtRecordVideo, "field 'txtRecordVideo'", AnyTextView.class);
    target.txtImportVideo = Utils.findRequiredViewAsType(source, R.id.txtImportVideo, "field 'txtImportVideo'", AnyTextView.class);
    target.txtDocument = Utils.findRequiredViewAsType(source, R.id.txtDocument, "field 'txtDocument'", AnyTextView.class);
    target.txtDeleteChat = Utils.findRequiredViewAsType(source, R.id.txtDeleteChat, "field 'txtDeleteChat'", AnyTextView.class);
    target.txtTyping = Utils.findRequiredViewAsType(source, R.id.txtTyping, "field 'txtTyping'", AnyTextView.class);
    target.linContainerSection = Utils.findRequiredViewAsType(source, R.id.linContainerSection, "field 'linContainerSection'", LinearLayout.class);
    target.linContainerDeleteChat = Utils.findRequiredViewAsType(source, R.id.linContainerDeleteChat, "field 'linContainerDeleteChat'", LinearLayout.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AnyTextView.class);
    target.picImage = Utils.findRequiredViewAsType(source, R.id.picImage, "field 'picImage'", ImageView.class);
    target.linCamera = Utils.findRequiredViewAsType(source, R.id.linCamera, "field 'linCamera'", LinearLayout.class);
    target.linInner = Utils.findRequiredViewAsType(source, R.id.linInner, "field 'linInner'", LinearLayout.class);
    target.linPhotoGallery = Utils.findRequiredViewAsType(source, R.id.linPhotoGallery, "field 'linPhotoGallery'", LinearLayout.class);
    target.linRecordVideo = Utils.findRequiredViewAsType(source, R.id.linRecordVideo, "field 'linRecordVideo'", LinearLayout.class);
    target.linImportVideo = Utils.findRequiredViewAsType(source, R.id.linImportVideo, "field 'linImportVideo'", LinearLayout.class);
    target.linDocument = Utils.findRequiredViewAsType(source, R.id.linDocument, "field 'linDocument'", LinearLayout.class);
    target.linSecondRoot = Utils.findRequiredViewAsType(source, R.id.linSecondRoot, "field 'linSecondRoot'", LinearLayout.class);
    target.layoutChatbox = Utils.findRequiredViewAsType(source, R.id.layoutChatbox, "field 'layoutChatbox'", LinearLayout.class);
  }

  /**
   * Afterwards the fragment keeps no reference into the old view tree, and its fields stay null
   * until a new binding fills them.
   */
  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // The first call leaves target null, so any further call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is emptied before the views are cleared, and the local copy is used for the work
    // below.
    this.target = null;

    // Each field assigned in the constructor is nulled here, and the two lists must stay in step,
    // or a field left out keeps its old view.
    target.btnSendChat = null;
    target.recyclerMessages = null;
    target.edtChatBox = null;
    target.txtNothingToType = null;
    target.linRoot = null;
    target.disabledView = null;
    target.divider1 = null;
    target.divider2 = null;
    target.divider3 = null;
    target.divider4 = null;
    target.divider5 = null;
    target.divider6 = null;
    target.divider7 = null;
    target.viewGeneric = null;
    target.relBackground = null;
    target.txtSectionHeading = null;
    target.txtCamera = null;
    target.txtPhotoGallery = null;
    target.txtRecordVideo = null;
    target.txtImportVideo = null;
    target.txtDocument = null;
    target.txtDeleteChat = null;
    target.txtTyping = null;
    target.linContainerSection = null;
    target.linContainerDeleteChat = null;
    target.txtCancel = null;
    target.picImage = null;
    target.linCamera = null;
    target.linInner = null;
    target.linPhotoGallery = null;
    target.linRecordVideo = null;
    target.linImportVideo = null;
    target.linDocument = null;
    target.linSecondRoot = null;
    // layoutChatbox is the last field bound and the last one cleared.
    target.layoutChatbox = null;
  }
}
