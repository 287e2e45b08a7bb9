/*
 * Builds the screen for writing a post: the user enters a title and description, may attach one
 * image and choose a post type, and then submits. Arguments arrive as JSON strings and are parsed
 * in getArgumentsData, and the results are handed to AddFeedPOpsImpl in initPresenters, so
 * onViewCreated must parse before it builds the presenter. User actions such as submit, type
 * picking, image pick or delete and post deletion go to the presenter. The presenter calls back
 * through AddFeedVOps to fill fields, show or hide the type row, toggle loaders and navigate back.
 * Submit stays enabled only while both text fields are non-empty, which two text watchers keep up
 * to date.
 */
package com.normevo.commodorec.newdesign.front.feed.addfeed;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.AnyTextViewNoBg;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.newdesign.feed.FeedRequest;
import com.normevo.commodorec.model.newdesign.feed.PostType;
import com.normevo.commodorec.model.newdesign.home.MemberGlance;
import com.normevo.commodorec.utils.ImageHelper;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.RoundedTransform;
import com.normevo.commodorec.utils.Utilities;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class AddFeedFragment extends BaseFragment implements AddFeedVOps, View.OnClickListener, View.OnTouchListener, CallbackNextGenPicker {
    /**
     * Built in initPresenters from the parsed arguments. Every button, picker and dialog action
     * goes through it.
     */
    private AddFeedPOpsImpl presenter;
    View view;
    @BindView(R.id.lblPostTitle)
    AnyTextView lblPostTitle;
    @BindView(R.id.edtPostTitle)
    AnyEditTextView edtPostTitle;
    @BindView(R.id.lblDescription)
    AnyTextView lblDescription;
    @BindView(R.id.lblTypes)
    AnyTextView lblTypes;
    @BindView(R.id.edtType)
    AnyTextViewNoBg edtType;
    @BindView(R.id.edtDescription)
    AnyEditTextView edtDescription;
    @BindView(R.id.btnAddPhoto)
    AnyButtonView btnAddPhoto;
    @BindView(R.id.linSearchBar)
    LinearLayout linSearchBar;
    @BindView(R.id.btnSubmitFeed)
    AnyButtonView btnSubmitFeed;
    @BindView(R.id.imgPick)
    ImageView imgPick;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.relRoot2)
    RelativeLayout relRoot2;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    @BindView(R.id.relRoot1)
    RelativeLayout relRoot1;
    private String mediaPath;
    private String thumbPath;
    private String thumbPathSmall;
    private String finalPath;
    /**
     * Parsed from the FEED_REQUEST argument and passed to the presenter. When it is non-null, the
     * top bar gets a delete action.
     */
    private FeedRequest feedRequest;
    /**
     * Parsed from the FEED_TYPES argument. It stays null when newInstance was given no list.
     */
    private ArrayList<PostType> postTypes;
    /**
     * Last type received through showSelectedType.
     */
    private PostType postType;
    /**
     * One transform is shared by the placeholder, picked and remote image loads, so all three are
     * drawn with the same rounded corners and border.
     */
    private RoundedTransform roundedTransform;
    private NextGenPickerDefault nextGenPicker;
    /**
     * Drawn at the right of edtType: the down arrow while the picker is closed, the up arrow while
     * it is open.
     */
    private Drawable downArrow;
    private Drawable upArrow;

    public AddFeedFragment() {
    }

    /**
     * Takes lengths rather than strings so each watcher can pass the freshly edited length along
     * with the other field's current length. For example, title length 5 and description length 0
     * disables the button and gives it the blue background. Only when both lengths are above 0
     * does it get the filled style and the primary font color.
     */
    private void enableDisableSubmitButton(int postTitle, int description) {
        if (postTitle > 0 && description > 0) {
            btnSubmitFeed.setEnabled(true);
            btnSubmitFeed.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_parrot_filled_new));
            themeManager.applyPrimaryFontColor(btnSubmitFeed);
        } else {
            btnSubmitFeed.setEnabled(false);
            btnSubmitFeed.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled_2));
            themeManager.applyBackgroundFontColor(btnSubmitFeed);

        }
    }


    private void initViews() {
        try {
            // The red span covers only the asterisk. "Title *" has 7 characters, so the span runs
            // from index 6 to 7, and "Description *" has 13, so its span runs from 12 to 13.
            Spannable wordToSpan = new SpannableString("Title *");
            wordToSpan.setSpan(new ForegroundColorSpan(Color.RED), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lblPostTitle.setText(wordToSpan);
            Spannable wordToSpan2 = new SpannableString("Description *");
            wordToSpan2.setSpan(new ForegroundColorSpan(Color.RED), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lblDescription.setText(wordToSpan2);
            // The button starts in its disabled look. onViewCreated then recomputes the real state
            // once listeners are in place.
            btnSubmitFeed.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled_2));
            themeManager.applyBackgroundFontColor(btnSubmitFeed);
            themeManager.applyIconsColorFilter(imgDelete, "#FF0000");
            roundedTransform = new RoundedTransform(50, 3, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
            nextGenPicker = new NextGenPickerDefault(getMainActivity(), this, pickerGeneral);
            if (pickerGeneral != null) {
                // Removes any existing children so the container holds exactly one picker view.
                pickerGeneral.removeAllViews();
            }
            pickerGeneral.addView(nextGenPicker);
            downArrow = getDrawable(R.drawable.ic_down_arrow_white);
            themeManager.getColoredDrawable(downArrow, theme.getFontBackgroundColor());
            upArrow = getDrawable(R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(upArrow, theme.getFontBackgroundColor());
            themeManager.applyCustomFontColor(btnAddPhoto, "#ffffff");
            btnAddPhoto.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled));

        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Both values are serialized to JSON strings under fixed keys that getArgumentsData reads
     * back. A null value leaves its key out of the bundle, so the matching field stays null after
     * parsing.
     */
    public static BaseFragment newInstance(Object obj, ArrayList<PostType> postTypes) {
        AddFeedFragment addFeedFragment = new AddFeedFragment();
        Bundle arguments = new Bundle();
        if (obj != null) {
            arguments.putString("FEED_REQUEST", GsonInstrumentation.toJson(new Gson(), obj));
        }
        if (postTypes != null) {
            arguments.putString("FEED_TYPES", GsonInstrumentation.toJson(new Gson(), postTypes));
        }
        addFeedFragment.setArguments(arguments);
        return addFeedFragment;
    }


    /**
     * Picker events with a null selection are ignored. The position is not forwarded; only the
     * type and the selected text reach the presenter.
     */
    private void onValueReceived(int type, String selection, int pos) {
        if (selection != null) {
            try {
                presenter.manageTypePicker(type, selection);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    private void resetImage() {
        try {
            // Passing null for both file and path clears the presenter's image before the preview
            // returns to the placeholder and the delete icon is hidden.
            presenter.setImage(null, null);
            Utilities.picasso(getMainActivity()).load(R.drawable.ic_image_place_holder).transform(roundedTransform).placeholder(R.drawable.ic_image_place_holder).into(imgPick);
            imgDelete.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showCameraDialog() {

        // Without camera permission no picker opens and the permission settings prompt is shown
        // instead.
        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            TedImagePicker.with(getMainActivity())
                    .mediaType(MediaType.IMAGE)
                    .start(uri -> { AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 2, (bitmap, path, file, index) -> {
                        presenter.setImage(null, path);
                        loadImage(uri);
                    }), new Void[0]); });
        } else {
            getPermissionSettings(Constants.LABEL_CAMERA);
        }
    }

    private void loadImage(Uri uri) {
        try {
            Utilities.picasso(getMainActivity()).load(uri).placeholder(R.drawable.ic_image_place_holder).transform(roundedTransform).into(imgPick);
            // The delete icon appears only once an image is shown. resetImage hides it again.
            imgDelete.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void getArgumentsData() {
        // Any failure while reading or parsing, such as a missing bundle or malformed JSON, is
        // caught and logged, leaving the fields null.
        try {
            if (getArguments().containsKey("FEED_REQUEST")) {
                String value = getArguments().getString("FEED_REQUEST");
                if (gson instanceof Gson) {
                    feedRequest = GsonInstrumentation.fromJson(gson, value, FeedRequest.class);
                } else {
                    feedRequest = gson.fromJson(value, FeedRequest.class);
                }
            }
            if (getArguments().containsKey("FEED_TYPES")) {
                String iin = getArguments().getString("FEED_TYPES");
                // A TypeToken is needed because a raw ArrayList class would lose the PostType
                // element type, and Gson would then build generic maps instead of PostType
                // objects.
                Gson gson1 = new GsonBuilder().create();
                Type type = new TypeToken<ArrayList<PostType>>() {
                }.getType();
                postTypes = gson1 instanceof Gson ? GsonInstrumentation.fromJson(gson1, iin, type) : gson1.fromJson(iin, type);

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hidePostTypes() {
        try {
            lblTypes.setVisibility(View.GONE);
            edtType.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void initPresenters() {
        try {
            // Depends on feedRequest and postTypes being parsed already. That is why onViewCreated
            // calls getArgumentsData first.
            presenter = new AddFeedPOpsImpl(getMainActivity(), this, prefHelper, getMainActivity().profileProperties, feedRequest, postTypes);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void navigateBack() {
        // Goes back before unregistering the presenter from its bus.
        onBackPressed();
        presenter.unRegisterBus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAdd:
                MemberGlance item = (MemberGlance) v.getTag();
                break;
        }
    }

    @Override
    public void onClickListener(int type, String selection, int position) {
        // Picker clicks and value changes both end up in onValueReceived.
        onValueReceived(type, selection, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_feed, container, false);
        ButterKnife.bind(this, view);
        // The same listener on the root and on both inner layouts hides the keyboard whenever the
        // background is touched.
        view.setOnTouchListener(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHidePicker(int type) {
        setViewDrawablesLTRB(edtType, null, null, downArrow, null);
    }

    @Override
    public void onShowPicker(int type) {
        setViewDrawablesLTRB(edtType, null, null, upArrow, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so child views still get their own events.
        return false;
    }

    @Override
    public void onValueChangedListener(int type, String selection, int pos) {
        onValueReceived(type, selection, pos);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. Arguments are parsed before the presenter is built, and views are
        // initialized before listeners are attached. The text watchers exist before the presenter,
        // so any text the presenter fills in through showTitle or showDescription updates the
        // submit button. The last call sets the button from whatever text the fields hold at that
        // point.
        getArgumentsData();
        initViews();
        setEventListeners();
        initPresenters();
        enableDisableSubmitButton(edtPostTitle.length(), edtDescription.length());
    }

    @Override
    public void resetFields() {
        try {
            // Disables submit at once. Clearing the two fields also fires the watchers, which
            // compute the same disabled state.
            enableDisableSubmitButton(0, 0);
            edtPostTitle.setText("");
            edtDescription.setText("");
            resetImage();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        try {
            topBar.hideRightIcons();
            topBar.setTitle("Create a Post");
            // The delete action is offered only when a FEED_REQUEST argument was parsed.
            // Confirming it asks the presenter to delete, and cancelling does nothing.
            if (feedRequest != null) {
                topBar.setRightMenuClickListener(R.drawable.ic_delete_white_24dp, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showInfoDialog("", "Are you sure you want to delete this post?", "Okay", "Cancel", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object o) {
                                presenter.deleteFeed();
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object o) {

                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
        try {
            relRoot1.setOnTouchListener(this);
            relRoot2.setOnTouchListener(this);
            edtDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Combines the current title length with the edited description length.
                        // The title watcher below does the reverse.
                        enableDisableSubmitButton(edtPostTitle.length(), editable.length());
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });
            edtPostTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    enableDisableSubmitButton(editable.length(), edtDescription.length());
                }
            });
            btnSubmitFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submits the current text of both fields. The button can only be clicked
                    // while both are non-empty.
                    presenter.addFeed(getText(edtPostTitle), getText(edtDescription));
                }
            });
            btnAddPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCameraDialog();
                }
            });
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for confirmation first. Only "Okay" clears the image through
                    // resetImage; "Cancel" leaves it in place.
                    showInfoDialog("", "Do you want to delete this image? ", "Okay", "Cancel", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object item) {
                            resetImage();
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object item) {

                        }
                    });
                }
            });
            edtType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter decides which values to offer and calls showPicker with them.
                    presenter.manageTypes();
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showDescription(String description) {
        try {
            edtDescription.setText(description);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void showImage(String imagUrl) {
        // A null or empty URL leaves the current preview unchanged. Otherwise the URL is passed
        // through Utilities.getEncryptedImageUrl before loading.
        if (imagUrl != null && !imagUrl.isEmpty()) {
            imagUrl = Utilities.getEncryptedImageUrl(imagUrl);
            Utilities.picasso(getMainActivity()).load(imagUrl).transform(roundedTransform).placeholder(R.drawable.ic_image_place_holder).into(imgPick);
            imgDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showPicker(String[] values, int type) {
        try {
            // Loads the values tagged with the given type, then opens the picker. The keyboard is
            // hidden so it does not cover the picker.
            nextGenPicker.setValuesWithIndex(values, type);
            nextGenPicker.showPicker();
            hideKeyboard();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showPostTypes() {
        try {
            lblTypes.setVisibility(View.VISIBLE);
            edtType.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showSelectedType(PostType postType) {
        try {
            this.postType = postType;
            // A type with id 0 clears the field text. A null type throws, and the error is caught
            // and logged.
            edtType.setText(postType.getPostTypeId() != 0 ? postType.getPostTypeName() : "");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showSubmitButtonText(String text) {
        try {
            btnSubmitFeed.setText(text);
        } catch (Exception e) {
            // On failure this logs the package key and the button text instead of the exception.
            Utilities.log(Constants.KEY_PACKAGE, text);
        }
    }

    @Override
    public void showTitle(String title) {
        try {
            edtPostTitle.setText(title);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


}
