/*
 * Runs the member sign-in screen. It reads the configured client, loads guest menu links and
 * remote app settings, themes the fields, and sends the typed credentials to the member manager.
 * If the launching intent carries a server-down flag, onCreate skips both remote loads, hides the
 * forgot-password link, resets the theme and shows an error dialog. Settings fetched by
 * getAppConfigurations go into settingsConfiguration, which loadView, loginMember, swapTransition
 * and the registration handler read later. A valid login passes through an optional multiple-login
 * confirmation to navigateToMainScreen. Web links open WebViewActivity for a result, and any
 * message it returns is shown in a dialog.
 */
package com.normevo.commodorec.newdesign.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.RegistrationActivity;
import com.normevo.commodorec.activities.WebViewActivity;
import com.normevo.commodorec.callbacks.OnClickListener;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.dialogs.LoadingDialog;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.Utilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;

@Instrumented
public class LoginActivityNewDesign extends DockActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Extra key put with the value "1" into the intent when the settings icon opens MainActivity.
     */
    public static final String KEY_FROM_LOGIN = "key_from_login";
    @BindView(R.id.imgClubLogo)
    ImageView imgClubLogo;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.btnLink1)
    Button btnLink1;
    @BindView(R.id.btnLink2)
    Button btnLink2;
    @BindView(R.id.btnLink3)
    Button btnLink3;
    @BindView(R.id.edtUserName)
    AnyEditTextView edtUserName;
    @BindView(R.id.edtPassword)
    AnyEditTextView edtPassword;
    @BindView(R.id.txtForgotPassword)
    AnyTextView txtForgotPassword;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;
    @BindView(R.id.linBackground)
    RelativeLayout linBackground;
    @BindView(R.id.linGuestLinks)
    LinearLayout linGuestLinks;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.imgEye)
    ImageView imgEye;

    @BindView(R.id.edtLastName)
    AnyEditTextView edtLastName;

    @BindView(R.id.edtFirstName)
    AnyEditTextView edtFirstName;

    @BindView(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;

    @BindView(R.id.edtPhoneNo)
    AnyEditTextView edtPhoneNo;

    @BindView(R.id.linLoginInstructions)
    LinearLayout linLoginInstructions;
    @BindView(R.id.viewLayout)
    ViewGroup viewLayout;
    /**
     * Both managers are created in onCreate only when a client is configured; without one they
     * stay null and the activity finishes.
     */
    MemberManager memberManager;
    /**
     * Read from Configuration in onCreate; loginMember copies its company and site ids into each
     * login request.
     */
    Client client = null;
    ClientManager clientManager;
    private LoadingDialog loadingDialog;
    /**
     * isSignIn is true while the sign-in fields are shown. isPasswordHide flips on each eye tap,
     * and true means a PasswordTransformationMethod is applied to the password field.
     */
    private boolean isSignIn = true, isPasswordHide = true;
    /**
     * Null until getAppConfigurations gets a valid response. In server-down mode that fetch never
     * runs, so it stays null.
     */
    private SettingsConfiguration settingsConfiguration;
    /**
     * Filled from the "SERVER_DOWN" intent extra. When true, onCreate skips the guest links and
     * settings loads, and applyTheme swaps the shared theme for a fresh Theme.
     */
    boolean serverDownFlag = false;
    /**
     * Replaced by the loadGuestMenuItems callback. btnLink1, btnLink2 and btnLink3 read indices 0,
     * 1 and 2.
     */
    private ArrayList<SideMenuItem> menuLinks = new ArrayList<>();
    private Typeface fontMontserratBold;
    /**
     * Rebuilt by showLoginInfoWindow each time no popup is showing; dismissed in onDestroy.
     */
    private PopupWindow popUpLoginInstructions;
    private Object appTheme;
    /**
     * Closes this screen when a local broadcast matching the filter registered in onResume
     * arrives; onDestroy unregisters it.
     */
    private BroadcastReceiver finishBroadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Request code passed to startActivityForResult in handleWebView; onActivityResult only
     * handles results carrying this code.
     */
    private int LAUNCH_WEBVIEW_ACTIVITY = 1;
    /**
     * Optional text from the "SERVER_DOWN_MESSAGE" extra. When it is non-empty, onCreate shows it
     * instead of the standard connection-timeout message.
     */
    private String dialogMessage;

    public boolean isServerDownFlag() {
        return serverDownFlag;
    }

    public void setServerDownFlag(boolean serverDownFlag) {
        this.serverDownFlag = serverDownFlag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Android only accepts window features before content is added, so both window calls
            // come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login_new_design);
            // Publishes this activity as the shared dock activity in BaseApplication.
            BaseApplication.dockActivity = this;
            fontMontserratBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
            // Must run after setContentView so every @BindView field resolves; all listener wiring
            // below depends on these fields.
            ButterKnife.bind(this);
            client = Configuration.getInstance().getClient();

            // Without a client no login request can be built, so the else branch shows a dialog
            // and finishes the activity.
            if (client != null) {
                // Creates a default theme and manager only when none exist yet; applyTheme later
                // rebuilds the manager either way.
                if (null == BaseApplication.theme) {
                    BaseApplication.theme = new Theme();
                    BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
                }
                memberManager = new MemberManager(this);
                clientManager = new ClientManager(this);
                btnSignIn.setOnClickListener(this);
                btnSignUp.setOnClickListener(this);
                btnLink1.setOnClickListener(this);
                btnLink2.setOnClickListener(this);
                btnLink3.setOnClickListener(this);
                txtForgotPassword.setOnClickListener(this);
                imgSettings.setOnClickListener(this);
                linBackground.setOnTouchListener(this);
                imgEye.setOnClickListener(this);
                initProgressBar();
                setEditDoneListener();
                // The extras bundle is read only when SERVER_DOWN is present, and the optional
                // message comes from the same bundle.
                if (getIntent().hasExtra("SERVER_DOWN")) {
                    Bundle bundle = getIntent().getExtras();
                    serverDownFlag = bundle.getBoolean("SERVER_DOWN");
                    if (getIntent().hasExtra("SERVER_DOWN_MESSAGE")) {
                        String message = bundle.getString("SERVER_DOWN_MESSAGE");
                        dialogMessage = message;
                    }
                }
                // Both remote loads start together, and each callback updates its own part of the
                // screen whenever it arrives.
                if (!serverDownFlag) {
                    txtForgotPassword.setTextColor(Color.parseColor("#ffffff"));
                    loadGuestMenuItems();
                    getAppConfigurations();
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
                applyTheme();
                // One watcher on both fields, so the sign-in button's look always reflects both
                // values together.
                edtUserName.addTextChangedListener(loginTextWatcher);
                edtPassword.addTextChangedListener(loginTextWatcher);
                btnSignUp.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_cornered_white_transparent_cornered));
                TextView tv = txtForgotPassword;
                tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                btnSignUp.setTextColor(Color.parseColor("#ffffff"));
                // Sign-in starts with the disabled-looking drawable and the watcher swaps it as
                // text changes. The button still receives clicks; validateFields is what blocks
                // empty input.
                btnSignIn.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_cornered_parrot_filled_disabled));
                btnLink1.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_cornered_parrot_filled_new));
                btnLink2.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_cornered_parrot_filled_new));
                btnLink3.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_cornered_parrot_filled_new));
                btnLink1.setTextColor(Color.parseColor("#ffffff"));
                btnLink2.setTextColor(Color.parseColor("#ffffff"));
                btnLink3.setTextColor(Color.parseColor("#ffffff"));
                // The error dialog opens only after the themed setup above, so it appears over a
                // fully styled screen.
                if (isServerDownFlag()) {
                    if(Utilities.notNullOrEmpty(dialogMessage)) {
                        showDialog(dialogMessage);
                    }else {
                        showDialog(RetrofitCallback.NETWORK_ERROR_CONNECTION_TIMOEUT);
                    }
                }
            } else {
                showDialog("Client not found");
                finish();
            }
            // Runs on both branches. Any exception thrown during setup is logged, leaving whatever
            // views were already configured as they are.
            validateSettingsIcon(imgSettings);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * In server-down mode this first replaces the shared theme with a new default Theme. It then
     * always rebuilds the theme manager over the current theme. Fields and buttons get white text,
     * the hints get white at alpha 0x80 (about half transparent), and the background takes the
     * member login theme's splash color. Username and password text is sized to FIELD_SIZE sp.
     */
    private void applyTheme() {
        if (isServerDownFlag()) {
            BaseApplication.theme = new Theme();
        }
        BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
        BaseApplication.themeManager.applyCustomFontColor(edtUserName, "#ffffff");
        edtUserName.setHintTextColor(Color.parseColor("#80ffffff"));
        edtPassword.setHintTextColor(Color.parseColor("#80ffffff"));
        BaseApplication.themeManager.applyCustomFontColor(edtFirstName, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtLastName, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtEmailAddress, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtPhoneNo, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtPassword, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(btnSignUp, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(btnSignIn, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(btnLink1, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(btnLink2, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(btnLink3, "#ffffff");
        applyEyeIcon(R.drawable.ic_eye_show);
        BaseApplication.themeManager.setBackgroundColor(linBackground, BaseApplication.theme.getMemberLoginTheme().getSplashBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyCustomFontColor(txtForgotPassword, "#ffffff");
        edtUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FIELD_SIZE);
        edtPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, FIELD_SIZE);
    }

    /**
     * The tint is re-applied after every image change so each new icon is drawn white.
     */
    private void applyEyeIcon(int eye_show) {
        imgEye.setImageResource(eye_show);
        BaseApplication.themeManager.applyIconsColorFilter(imgEye, "#ffffff");
    }

    /**
     * Returns false and shows an Ok dialog when the username is empty or, for email login, is not
     * a valid address. The empty-field text switches to "email address" when loginVia equals
     * TYPE_EMAIL. Any exception is logged and also counts as a failure.
     */
    private boolean validated() {
        String message = null;
        try {
            if (edtUserName.getText().toString().equals("")) {
                message = "Please enter Member Number";
                if (settingsConfiguration != null && settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                    message = "Please enter email address";
                }
            } else if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL && !Utilities.isValidEmaill(getText(edtUserName))) {
                message = "Please enter valid email address";
            }
            if (message != null) {
                showDialog(null, message, "Ok", "", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object o) {

                    }
                }, null);
                return false;
            }
            return true;
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }


    /**
     * On a touch-down on the background the keyboard is hidden. Returning false leaves the event
     * unconsumed, so other handlers still receive it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utilities.hideKeyboard(this);
        }
        return false;
    }

    /**
     * Builds a GenericConfirmationDialog with an empty title, no cancel text and an "Ok" button.
     * All three callbacks are empty, so closing the dialog is its only effect.
     */
    @Override
    public void showDialog(String message) {
        GenericConfirmationDialog dialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("info", message);
        bundle.putString("cancel_info", "");
        bundle.putString("okay_info", "Ok");
        dialog.setArguments(bundle);
        dialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {

            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
        dialog.show(getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
    }

    /**
     * The loader is shown before the request and hidden first in the callback, whatever the
     * result. On a valid, non-null response the settings are kept in the field and in preferences,
     * where forgotLinkDialog and guestRegistrationLinkDialog read them, and then loadView applies
     * them. Any other response hides the forgot-password link.
     */
    private void getAppConfigurations() {
        showLoader();
        memberManager.getAppSettingsConfigurations(0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid() && (response.getResponse() != null)) {
                    settingsConfiguration = (SettingsConfiguration) response.getResponse();
                    basePreferenceHelper.putSettingsConfiguration(settingsConfiguration);
                    loadView();
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, while onDestroy unregisters the receiver once.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishBroadCastReceiver, new IntentFilter("com.nsplus.finishactivity"));
    }


    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadCastReceiver);
        super.onDestroy();
        // Dismisses any visible info popup so it is not left attached after the activity is
        // destroyed.
        dismissPopUpWindow();
    }


    private void dismissPopUpWindow() {

        try {
            if (popUpLoginInstructions != null && popUpLoginInstructions.isShowing()) {
                popUpLoginInstructions.dismiss();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Sign-in logs in when the screen is in sign-in mode; otherwise it sets isSignIn first, so
     * swapTransition shows the sign-in fields. The eye toggle swaps icon and masking together and
     * moves the cursor to the end, because changing the transformation method resets the
     * selection. Link buttons index menuLinks directly; loadGuestMenuItems shows them only when
     * that many entries exist.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                if (isSignIn) {
                    validateAndLogin();
                } else {
                    isSignIn = true;
                    swapTransition(v, viewLayout.findViewById(R.id.btnSignUp));
                }
                break;
            case R.id.btnSignUp:
                guestRegistrationLinkDialog();
                break;
            case R.id.imgSettings:
                Bundle bundle = new Bundle();
                bundle.putString(KEY_FROM_LOGIN, "1");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.txtForgotPassword:
                forgotLinkDialog();
                break;
            case R.id.imgEye:
                isPasswordHide = !isPasswordHide;
                applyEyeIcon(isPasswordHide ? R.drawable.outline_visibility_white_36 : R.drawable.outline_visibility_off_white_36);
                edtPassword.setTransformationMethod(isPasswordHide ? new PasswordTransformationMethod() : null);
                edtPassword.setSelection(edtPassword.length());
                break;
            case R.id.btnLink1:
                handleWebView(menuLinks.get(0));
                break;
            case R.id.btnLink2:
                handleWebView(menuLinks.get(1));
                break;
            case R.id.btnLink3:
                handleWebView(menuLinks.get(2));
                break;
        }
    }

    /**
     * This screen takes no action on back stack changes.
     */
    @Override
    public void onBackStackChanged() {

    }

    @Override
    public int getContentFrameId() {
        return 0;
    }


    /**
     * Swaps two children of viewLayout, animated by a delayed transition on linBackground. Both
     * indices are read before any removal. Example: with up at 2 and down at 3, removing up and
     * inserting it at 3 gives [.., down, up]. Removing down and inserting it at 2 leaves down at 2
     * and up at 3. It then sets field visibility from isSignIn and reads settingsConfiguration, so
     * settings must already be loaded.
     */
    private void swapTransition(View viewUp, View viewDown) {
        int viewUpIndex = viewLayout.indexOfChild(viewUp);
        int viewDownIndex = viewLayout.indexOfChild(viewDown);

        ViewGroup container = linBackground;
        TransitionManager.beginDelayedTransition(container);

        viewLayout.removeView(viewUp);
        viewLayout.addView(viewUp, viewDownIndex);
        viewLayout.removeView(viewDown);
        viewLayout.addView(viewDown, viewUpIndex);

        // The forgot-password link shows only in sign-in mode, when the settings don't hide it and
        // a non-empty URL exists.
        if(!settingsConfiguration.getHideForgotPassword() && isSignIn && settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
            txtForgotPassword.setVisibility(View.VISIBLE);
            txtForgotPassword.setOnClickListener(this);
        } else {
            txtForgotPassword.setVisibility(View.GONE);
        }
        edtUserName.setVisibility(isSignIn ? View.VISIBLE : View.GONE);
        edtFirstName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        edtLastName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        edtEmailAddress.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        // Phone visibility changes only when the settings require a phone number; otherwise the
        // field keeps its current state.
        if(settingsConfiguration.isPhoneRequiredForSignUp()) {
            edtPhoneNo.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reads the preferences copy of the settings. It wraps the forgot-password URL in a
     * SideMenuItem named "Forget Password" and opens it, and does nothing when no URL is set.
     */
    private void forgotLinkDialog() {
        if (basePreferenceHelper.getSettingsConfiguration().getForgotPasswordUrl() != null && !basePreferenceHelper.getSettingsConfiguration().getForgotPasswordUrl().isEmpty()) {
            SideMenuItem sideMenuItem = new SideMenuItem();
            WebPage webpageInfo = new WebPage();
            sideMenuItem.setAppMenuItemName("Forget Password");
            webpageInfo.setUrl(basePreferenceHelper.getSettingsConfiguration().getForgotPasswordUrl());
            sideMenuItem.setWebPage(webpageInfo);
            handleWebView(sideMenuItem);
        }
    }


    /**
     * The whole menu item is serialized to JSON under KEY_WEB_VIEW for WebViewActivity. An item
     * without a web page only shows a "Content not found" snackbar.
     */
    @Override
    public void handleWebView(SideMenuItem sideMenuItem) {
        if ((null != sideMenuItem) && (null != sideMenuItem.getWebPage())) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(Constants.KEY_WEB_VIEW, GsonInstrumentation.toJson(new Gson(), sideMenuItem));
            startActivityForResult(intent, LAUNCH_WEBVIEW_ACTIVITY);
        } else {
            Snackbar.make(viewLayout, "Content not found", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the forgot-password and guest-registration bundles are checked separately,
        // so both messages can appear. A cancelled result is only logged.
        if (requestCode == LAUNCH_WEBVIEW_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if ((null != data) && (data.getBundleExtra(Constants.KEY_FORGOT_PASSWORD) != null)) {
                    Bundle bundle = data.getBundleExtra(Constants.KEY_FORGOT_PASSWORD);
                    showDialog(bundle.getString(Constants.KEY_FORGOT_PASSWORD), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                }
                if ((null != data) && (data.getBundleExtra(Constants.KEY_GUEST_REGISTRATION) != null)) {
                    Bundle bundle = data.getBundleExtra(Constants.KEY_GUEST_REGISTRATION);
                    showDialog(bundle.getString(Constants.KEY_GUEST_REGISTRATION), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                }
            }
            if (resultCode == RESULT_CANCELED) {
                Utilities.log(Constants.KEY_PACKAGE, "Task Could not be completed");
            }
        }

    }

    /**
     * When linkWebview is set, the guest URL opens in the web view under the configured sign-up
     * label. Otherwise RegistrationActivity starts. The URL is checked on the field copy but
     * loaded from the preferences copy; getAppConfigurations stores both from the same response.
     * Any exception is logged and the tap does nothing more.
     */
    private void guestRegistrationLinkDialog() {
        try {
            if(settingsConfiguration.islinkWebview()) {
                if (settingsConfiguration.getGuestWebviewUrl() != null && !settingsConfiguration.getGuestWebviewUrl().isEmpty()) {
                    SideMenuItem sideMenuItem = new SideMenuItem();
                    WebPage webpageInfo = new WebPage();
                    sideMenuItem.setAppMenuItemName(settingsConfiguration.getGuestSignUpLabel());
                    webpageInfo.setUrl(basePreferenceHelper.getSettingsConfiguration().getGuestWebviewUrl());
                    sideMenuItem.setWebPage(webpageInfo);
                    handleWebView(sideMenuItem);
                } else {
                 showDialog("Guest Registration Url is not available");
                }
            } else {
                Intent intent = new Intent(this, RegistrationActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Applies the fetched settings. The sign-up button appears only when mobile sign-up is
     * allowed, and both images load from the settings, with the splash drawable passed for the
     * background. The username hint follows loginVia. The forgot-password link shows only when it
     * isn't hidden and has a non-empty URL. The info icon appears only when instructions are
     * enabled and non-empty.
     */
    private void loadView() {
        try {
            if ( (settingsConfiguration != null) && settingsConfiguration.isMobileSignUp() ){
                enableSignup();
            }
            Utilities.displayImage(this, getLoginBackgroundLogoUrl(), imgBackground, R.drawable.splash);
            Utilities.displayImage(this, getLoginLogo(), imgClubLogo);
            if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                edtUserName.setHint("Email");
            } else {
                edtUserName.setHint("Member Number");
            }
            if(settingsConfiguration == null || settingsConfiguration.getHideForgotPassword()) {
                txtForgotPassword.setVisibility(View.GONE);
            } else if (settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
                txtForgotPassword.setVisibility(View.VISIBLE);
                txtForgotPassword.setOnClickListener(this);
            } else {
                txtForgotPassword.setVisibility(View.GONE);
            }
            if (settingsConfiguration.isShowLoginInstructions() && Utilities.notNullOrEmpty(settingsConfiguration.getLoginInstructions())) {
                imgInfo.setVisibility(View.VISIBLE);
                imgInfo.setOnClickListener(view -> showLoginInfoWindow(settingsConfiguration.getLoginInstructions(), imgInfo));
            } else {
                imgInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The loading dialog is created once here and reused by every later loader call.
     */
    private void initProgressBar() {
        loadingDialog = new LoadingDialog();
    }

    private void enableSignup() {
        btnSignUp.setVisibility(View.VISIBLE);
    }

    /**
     * On a valid response menuLinks is replaced and the link row is shown. The switch falls
     * through, so with two entries link 2 and then link 1 get their labels and become visible,
     * while link 3 stays as laid out. An invalid response leaves menuLinks and the buttons
     * unchanged.
     */
    private void loadGuestMenuItems() {
       SideMenuItemManager manager = new SideMenuItemManager(this);
        manager.loadGuestMenuItems(response -> {
            if (response.isValid()) {
                menuLinks = (ArrayList<SideMenuItem>) response.getResponse();
                if (null != menuLinks && !menuLinks.isEmpty()) {
                    linGuestLinks.setVisibility(View.VISIBLE);
                    // Intentional fall-through: each case also shows the lower links
                    switch (menuLinks.size()) {
                        case 3:
                            btnLink3.setVisibility(View.VISIBLE);
                            btnLink3.setText(menuLinks.get(2).getAppMenuItemName());
                        case 2:
                            btnLink2.setVisibility(View.VISIBLE);
                            btnLink2.setText(menuLinks.get(1).getAppMenuItemName());
                        case 1:
                            btnLink1.setVisibility(View.VISIBLE);
                            btnLink1.setText(menuLinks.get(0).getAppMenuItemName());
                    }
                }
            }
        });
    }

    /**
     * Returns an empty string when there are no settings or no login background entry.
     */
    private String getLoginBackgroundLogoUrl() {
        if (settingsConfiguration != null && settingsConfiguration.getLoginBg() != null) {
            return settingsConfiguration.getLoginBg().getImageInfo();
        }
        return "";
    }

    /**
     * Enter or the Done action on the username moves focus to the password field; on the password
     * field it submits the login. Each listener returns false, so the editor's default handling
     * still runs.
     */
    private void setEditDoneListener() {
        edtUserName.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                edtPassword.requestFocus();
            }
            return false;
        });
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                validateAndLogin();
            }
            return false;
        });
    }

    /**
     * Both values are trimmed, so leading or trailing spaces never reach the request.
     */
    private void validateAndLogin() {
        if (validateFields()) {
            loginMember(edtUserName.getText().toString().trim(), edtPassword.getText().toString().trim());
        }
    }

    /**
     * Returns false without showing any message when either trimmed field is empty; the user only
     * sees the disabled-looking button.
     */
    private boolean validateFields() {
        if (edtUserName.getText().toString().trim().equalsIgnoreCase("")) {
            return false;
        } else if (edtPassword.getText().toString().trim().equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    /**
     * In email mode the value is sent as the primary email, and an invalid address hides the
     * loader, shows a dialog and aborts. Otherwise it is sent as the member number; with no
     * settings neither is set. The password is encrypted with the settings key only when the
     * inherited useNewService is on. A valid non-null member continues; any other response shows
     * the server message.
     */
    private void loginMember(String userName, String password) {
        showLoader();
        int companyId = client.getCompanyId();
        int siteId = client.getSiteId();
        Member member = new Member();
        if (settingsConfiguration != null) {
            if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                member.setPrimaryEmail(userName);
                if (!isEmailValid(userName)) {
                    hideLoader();
                    showDialog("Please enter valid email address");
                    return;
                }
            } else {
                member.setMemberNumber(userName);
            }
        }
        member.setPassword(password);
        if (settingsConfiguration != null && useNewService) {
            member = Utilities.encryptPasswordFields(member, settingsConfiguration.getNskey(), useNewService);
        }
        member.setCompanyId(companyId);
        member.setSiteId(siteId);
        member.setUseNewService(useNewService);
        memberManager.validateMember(member, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    final Member member = (Member) response.getResponse();
                    if (member != null) {
                        // Asks for confirmation when multiple logins are not enabled (or there are
                        // no settings), the member has a non-empty device id, and isMultipleLogin
                        // reports another session. Cancel or the cross leaves the user on this
                        // screen.
                        if ((settingsConfiguration == null || !settingsConfiguration.isEnableMultipleLogins()) && member.getDeviceUniqueId() != null && (member.getDeviceUniqueId() == null || !member.getDeviceUniqueId().isEmpty()) && isMultipleLogin(member)) {
                            showMultipleLoginDialog("If you proceed, other devices will be logout automatically.\nDo you want to continue?", new OnClickListener() {
                                @Override
                                public void onOkayPressed() {
                                    navigateToMainScreen(member);
                                }

                                @Override
                                public void onCancelledPressed() {
                                }

                                @Override
                                public void onCrossClicked() {
                                }
                            });
                        } else {
                            navigateToMainScreen(member);
                        }
                    } else {
                        showDialog(response.getResponseMessage());
                    }
                } else {
                    showDialog(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * Sets memberUK from the encrypted member id and copies in the current client id. The stored
     * MemberCD record is deleted before the encrypted copy is saved. The device id is updated
     * using the encrypted member id. A failed decryption is only logged, and the member is still
     * stored in Configuration before multi-site handling and theme loading run.
     */
    private void navigateToMainScreen(Member member) {
        try {
            member.setMemberUK(member.getEncryptedMemberId());
            member.setClientId(Configuration.getInstance().getClient().getClientId());
            MemberCD memberCD = member.getMemberCd();
            memberManager.deleteMemberCD(memberCD);
            memberCD = Utilities.encryptMember(memberCD, settingsConfiguration != null ? settingsConfiguration.getNskey() : null);
            updateDeviceUniqueId(memberCD.getEncryptedMemberId(), Utilities.getAndroidUniqueId());
            memberManager.saveMemberCD(memberCD);
            try {
                member = Utilities.decryptMember(member, settingsConfiguration.getNskey(), useNewService);
            } catch (Exception e) {
                Utilities.log(e);
            }
            Configuration.getInstance().setMember(member);
            updateMultiSiteCase(settingsConfiguration);
            getAppTheme();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }



    /**
     * Builds a popup only when none is showing, so repeated taps never stack windows. Its width
     * matches linLoginInstructions. It is placed from that view's screen position plus its bottom
     * edge times the multiplication factor: for example, a y of 400, a bottom of 200 and a factor
     * of 1.5 give an offset of 700. Focus is set to false after construction, and update applies
     * it. Dismissing the popup restores the custom top bar.
     */
    private void showLoginInfoWindow(String info, View view) {
        try {
            if ((popUpLoginInstructions == null) || !popUpLoginInstructions.isShowing()) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.pop_up_login_instructions, null);
                popUpLoginInstructions = new PopupWindow(popupView, linLoginInstructions.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);

                RelativeLayout linTopPopUpH3 = (RelativeLayout) popupView.findViewById(R.id.linTopPopUpH1);
                linTopPopUpH3.findViewById(R.id.viewDivider);

                AnyTextView txt = (AnyTextView) linTopPopUpH3.findViewById(R.id.textViewInfo);
                CardView cardInfo = (CardView) popupView.findViewById(R.id.cardViewLoginInfo);
                cardInfo.setCardBackgroundColor(Color.parseColor(BaseApplication.theme.getBackgroundColor()));

                ImageView imgHide = (ImageView) linTopPopUpH3.findViewById(R.id.imgHide);
                BaseApplication.themeManager.applyIconsColorFilter(imgHide, BaseApplication.theme.getFontBackgroundColor());
                imgHide.setOnClickListener(view1 -> popUpLoginInstructions.dismiss());
                txt.setText(info);
                popUpLoginInstructions.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUpLoginInstructions.setOutsideTouchable(false);
                popUpLoginInstructions.setFocusable(false);
                popUpLoginInstructions.update();

                int[] location = new int[2];
                linLoginInstructions.getLocationOnScreen(location);
                popUpLoginInstructions.showAtLocation(linLoginInstructions, Gravity.BOTTOM | Gravity.LEFT, location[0], location[1] + (int) ((linLoginInstructions.getBottom() * Utilities.getMultiplicationFactor())));
                popUpLoginInstructions.setOnDismissListener(() -> setCustomTopBar(getCustomTopBar()));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Recomputed on each keystroke in either field: the filled drawable is used only when both
     * trimmed values are non-empty. For example "abc" with an empty password gets the disabled
     * drawable, while "abc" with "x" gets the filled one.
     */
    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String userName = edtUserName.getText().toString().trim();
            String pwd = edtPassword.getText().toString().trim();
            btnSignIn.setBackground(userName.isEmpty() && pwd.isEmpty() || (userName.isEmpty() || pwd.isEmpty()) ? Utilities.getDrawableForViews(LoginActivityNewDesign.this, R.drawable.shape_cornered_parrot_filled_disabled) : Utilities.getDrawableForViews(LoginActivityNewDesign.this, R.drawable.shape_cornered_parrot_filled_new));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Text size in sp that applyTheme gives to the username and password fields.
     */
    private final int FIELD_SIZE = 16;
}
