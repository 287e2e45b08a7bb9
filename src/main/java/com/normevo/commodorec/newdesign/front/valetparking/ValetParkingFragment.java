/*
 * Runs the valet parking screen. The member types or scans a receipt number, confirms a parking
 * request, then rates the service with a sad or happy icon and a comment. The fragment is the
 * passive view behind ValetParkingVOps. onCreateView binds the layout, and onViewCreated styles
 * the views, attaches listeners, and only then creates the presenter and asks it to manageParking.
 * User actions go to the presenter, which calls back through the VOps methods to show car info,
 * block the form, lock the receipt field and restyle the confirm button. Most callbacks catch and
 * log exceptions instead of throwing them.
 */
package com.normevo.commodorec.newdesign.front.valetparking;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.fragments.SideMenuFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.Utilities;

/**
 * Also a touch listener, so touches on the root view and on the blocking overlay hide the
 * keyboard.
 */
public class ValetParkingFragment extends BaseFragment implements View.OnClickListener, ValetParkingVOps, View.OnTouchListener {
    @BindView(R.id.lblCarInfo)
    AnyTextView lblCarInfo;
    @BindView(R.id.edtSearchMenu)
    AnyEditTextView edtSearchMenu;
    @BindView(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @BindView(R.id.viewDivider1)
    View viewDivider1;
    @BindView(R.id.lblRateYourExperience)
    AnyTextView lblRateYourExperience;
    @BindView(R.id.imgSad)
    ImageView imgSad;
    @BindView(R.id.imgHappy)
    ImageView imgHappy;
    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;
    @BindView(R.id.btnSubmitComments)
    AnyButtonView btnSubmitComments;
    /**
     * Overlay shown by showDisabledView. Its empty click listener makes it clickable, so it
     * consumes taps that would otherwise reach the form beneath it.
     */
    @BindView(R.id.viewBlock)
    View viewBlock;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.imgScan)
    ImageView imgScan;
    /**
     * Assigned in initPresenters. The confirm, rating and comment listeners read it at the moment
     * they fire, so it is null until onViewCreated reaches initPresenters.
     */
    ValetParkingPOps presenter;
    View view;
    private IntentIntegrator qrScanner;

    /**
     * Applies theme text styles and the top-bar color to the labels and fields, and paints the
     * root with the sheet background. Any exception, for example a malformed color string in
     * Color.parseColor, is logged and the styling steps after it are skipped.
     */
    private void initViews() {
        try {
            themeManager.applyH2TextStyle(lblCarInfo);
            themeManager.applyBoldStyle(lblCarInfo);
            themeManager.applyH2TextStyle(lblRateYourExperience);
            themeManager.applyBoldStyle(lblRateYourExperience);
            themeManager.applyBackgroundFontColor(lblRateYourExperience);
            themeManager.applyBackgroundFontColor(lblCarInfo);
            themeManager.applyCustomFontColor(edtComments, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(lblRateYourExperience, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(lblCarInfo, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(edtSearchMenu, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            linRoot.setBackgroundColor(Color.parseColor(ColorsConstants.sheetBackgroundColor));
            qrScanner = new IntentIntegrator(getMainActivity());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public static BaseFragment newInstance() {
        return new ValetParkingFragment();
    }

    /**
     * Used when setSubmitButtonType receives 2. It only swaps the confirm button's background and
     * leaves text and icon colors as they were.
     */
    private void setArrivedTypeButton() {
        try {
            btnConfirm.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_parrot_filled_new));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Used for any submit type other than 2. It restores the button style and the icon tints and
     * empties the comment box.
     */
    private void setDefaultButton() {
        try {
            themeManager.applyButtonStyle(btnConfirm);
            themeManager.applyIconsColorFilter(imgSad, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyIconsColorFilter(imgHappy, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            // Setting empty text fires the comments TextWatcher, so the presenter also receives
            // manageExperienceComments with an empty string.
            edtComments.setText("");
            btnConfirm.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Tints both rating icons with the theme's font background color and gives both buttons the
     * blue background and white text. setSubmitButtonType can later replace the confirm button's
     * background.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilter(imgSad, theme.getFontBackgroundColor());
        themeManager.applyIconsColorFilter(imgHappy, theme.getFontBackgroundColor());
        btnSubmitComments.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled));
        btnConfirm.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled));
        btnConfirm.setTextColor(Color.parseColor("#ffffff"));
        btnSubmitComments.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Goes through setCustomTopBar so the title and visibility rules there apply. Errors are
     * logged by message only.
     */
    @Override
    public void checkForTopBar() {
        try {
            setCustomTopBar(getCustomTopBar());
        } catch (Exception ex) {
            Utilities.log(ValetParkingFragment.class.getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Locks the receipt field and hides the scan icon so no new receipt can be entered or scanned.
     * enabledSearchView reverses both.
     */
    @Override
    public void disableSearchView() {
        try {
            edtSearchMenu.setEnabled(false);
            imgScan.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void enabledSearchView() {
        try {
            edtSearchMenu.setEnabled(true);
            imgScan.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getArgumentsData() {
    }

    /**
     * Changes visibility only when the label is showing. The old text stays in place until the
     * next showArrivedTime.
     */
    @Override
    public void hideArrivedTime() {
        try {
            if (lblCarInfo.getVisibility() == View.VISIBLE) {
                lblCarInfo.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }


    }

    @Override
    public void hideDisabledView() {
        try {
            if (viewBlock.getVisibility() == View.VISIBLE) {
                viewBlock.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * prefHelper fills two constructor parameters with the same object. manageParking then starts
     * the screen's first load, which may call back into the views styled just before.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new ValetParkingPOpsImpl(getMainActivity(), this, gson, prefHelper, prefHelper);
            presenter.manageParking();
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Counterpart of loadRedCorneredEdtBackground. Each one replaces the whole background drawable
     * of the receipt field.
     */
    @Override
    public void loadDefaultEdtBackground() {
        try {
            edtSearchMenu.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_circled_corners_dim_1_white));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadRedCorneredEdtBackground() {
        try {
            edtSearchMenu.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_circled_corners_dim_1_read));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * parseActivityResult returns null for request codes that do not belong to the scanner, and
     * those results go to the base class. A scanner result with null contents, such as a cancelled
     * scan, shows "Scanning error". Otherwise the decoded text is placed in the receipt field;
     * this does not submit anything until confirm is tapped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                showInfoDialog("Scanning error");
            } else {
                //Handle Scan Data here
                try {
                    if (result.getContents() != null) {
                        String scanResult = result.getContents();
                        edtSearchMenu.setText(scanResult);
                    }
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.valet_parking_fragment, container, false);
        ButterKnife.bind(this, view);
        // Touching empty parts of the screen hides the keyboard.
        view.setOnTouchListener(this);
        return view;
    }

    /**
     * presenter is null if onViewCreated never reached initPresenters or the presenter constructor
     * threw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Returns false so the touch still reaches the view's own handling, for example the overlay's
     * click listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    /**
     * Order matters. Views are styled and listeners attached before the presenter exists, because
     * manageParking may call back into these views at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
        initPresenters();
    }

    @Override
    public void resetFeedBackScreen() {

    }

    /**
     * forSupportFragment(this) delivers the scan result to this fragment's onActivityResult.
     * Without camera permission no scan starts, and the base getPermissionSettings is called with
     * the camera label instead.
     */
    @Override
    public void scanQrCode() {
        try {
            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {

                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                integrator.setPrompt("Scan Code");
                integrator.initiateScan();
            } else {

                getPermissionSettings(Constants.LABEL_CAMERA);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Does nothing beyond the base call unless SideMenuFragment.currentTopFragment names this
     * class, compared case-insensitively. When it does, this method hides the right icons and uses
     * the activity title when one exists. It then shows a bar that is gone, or expands a visible
     * bar shorter than 10 pixels.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        try {
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ValetParkingFragment.class.getSimpleName())) {
                topBar.hideRightIcons();
                if (getMainActivity().getTitleText() != null) {
                    topBar.setTitle(getMainActivity().getTitleText());
                }
                if (topBar.getVisibility() == View.GONE) {
                    topBar.setVisibility(View.VISIBLE);
                } else {
                    if (topBar.getHeight() < 10) {
                        expand(topBar);
                    }
                }
                Utilities.log(ValetParkingFragment.class.getSimpleName(), "Calling");

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    protected void setEventListeners() {
        viewBlock.setOnTouchListener(this);
        viewBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        edtSearchMenu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Only a non-empty receipt number is sent, together with the member id. The field is read
        // again for the call itself.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String receiptNo=getText(edtSearchMenu);
                if (!receiptNo.isEmpty()) {

                    presenter.addRequest(getMemberId(), getText(edtSearchMenu));
                    btnConfirm.clearFocus();
                }
            }
        });
        // Marks sad in red and resets happy to the theme primary color, then tells the presenter
        // the rating is negative. The happy listener mirrors this with green and true.
        imgSad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeManager.applyIconsColorFilter(imgSad, "#FF0000");
                themeManager.applyIconsColorFilter(imgHappy, theme.getPrimaryColor());
                presenter.manageExperience(false);
            }
        });

        imgHappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeManager.applyIconsColorFilter(imgHappy, "#237F40");
                themeManager.applyIconsColorFilter(imgSad, theme.getPrimaryColor());
                presenter.manageExperience(true);
            }
        });
        // Submits whatever rating and comment the presenter has collected through manageExperience
        // and manageExperienceComments.
        btnSubmitComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addExperience();
                edtComments.clearFocus();

            }
        });
        // Forwards the full comment text after each edit, so the presenter holds the latest text
        // when submit is tapped.
        edtComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                presenter.manageExperienceComments(s.toString());
            }
        });
        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanQrCode();
            }
        });

    }

    /**
     * The placeholder text comes from the presenter rather than the layout.
     */
    @Override
    public void setReceiptHint(String receiptNoHint) {
        try {
            edtSearchMenu.setHint(receiptNoHint);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void setReceiptNo(String receiptNo) {
        try {
            edtSearchMenu.setText(receiptNo);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * 2 selects the arrived style. Every other value, including 0 and negative numbers, restores
     * the default style and clears the comments.
     */
    @Override
    public void setSubmitButtonType(int type) {
        if (type == 2) {
            setArrivedTypeButton();
        } else {
            setDefaultButton();
        }

    }

    /**
     * Makes the label visible if it is gone, then replaces its text with the info the presenter
     * supplies.
     */
    @Override
    public void showArrivedTime(String carArrivedInfo) {
        try {
            if (lblCarInfo.getVisibility() == View.GONE) {
                lblCarInfo.setVisibility(View.VISIBLE);
            }
            lblCarInfo.setText(carArrivedInfo);
        } catch (Exception ex) {
            Utilities.log(ex);
        }


    }

    /**
     * Shows the clickable overlay that swallows taps on the form. hideDisabledView hides it only
     * when it is visible.
     */
    @Override
    public void showDisabledView() {
        try {
            viewBlock.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showHappyClicked() {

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
    public void showSadClicked() {

    }

    /**
     * A null or empty label keeps the button's current text.
     */
    @Override
    public void showSubmitButtonText(String label) {
        try {
            if (Utilities.notNullOrEmpty(label)) {
                btnConfirm.setText(label);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
