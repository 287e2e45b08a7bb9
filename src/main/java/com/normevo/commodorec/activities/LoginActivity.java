/*
 * Runs the member sign-in screen. onCreate reads the configured client, wires the listeners and
 * applies the shared BaseApplication theme. Unless started with a server-down extra, it fetches
 * guest menu links and app settings in the background; the settings reply decides the username
 * hint, the sign-up button and the forgot-password link. Signing in checks that both fields are
 * filled and builds a Member keyed by email or member number, encrypting it when the new service
 * is used. A valid reply is stored in Configuration, MainActivity starts and this screen finishes.
 * Guest links and forgot-password open WebViewActivity for a result, and a matching local
 * broadcast also closes the screen.
 */
package com.normevo.commodorec.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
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
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;

/**
 * The activity is its own click listener for every button and the settings icon, and the touch
 * listener for the background layout.
 */
@Instrumented
public class LoginActivity extends DockActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Extra key, set to "1" when the settings icon opens MainActivity, so that screen can tell it
     * was opened from here.
     */
    public static final String KEY_FROM_LOGIN = "key_from_login";
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;
    @BindView(R.id.imgEye)
    ImageView imgEye;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.btnSignUp)
    Button btnSignUp;

    @BindView(R.id.txtOR)
    TextView txtOR;

    @BindView(R.id.btnLink1)
    Button btnLink1;

    @BindView(R.id.btnLink2)
    Button btnLink2;

    @BindView(R.id.btnLink3)
    Button btnLink3;

    @BindView(R.id.linBackground)
    RelativeLayout linBackground;

    @BindView(R.id.viewLayout)
    ViewGroup viewLayout;

    @BindView(R.id.edtUserName)
    AnyEditTextView edtUserName;

    @BindView(R.id.edtPassword)
    AnyEditTextView edtPassword;

    @BindView(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;

    @BindView(R.id.edtFirstName)
    AnyEditTextView edtFirstName;

    @BindView(R.id.edtLastName)
    AnyEditTextView edtLastName;

    @BindView(R.id.edtPhoneNo)
    AnyEditTextView edtPhoneNo;

    @BindView(R.id.imgClubLogo)
    ImageView imgClubLogo;

    @BindView(R.id.txtForgotPassword)
    AnyTextView txtForgotPassword;

    /**
     * Stays null until getAppConfigurations gets a valid reply, and stays null when the
     * server-down flag skips that fetch. While it is null, loginMember sets neither an email nor a
     * member number and skips password encryption.
     */
    private SettingsConfiguration settingsConfiguration;
    private Typeface fontMontserratBold;
    private LoadingDialog loadingDialog;
    /**
     * Read from Configuration in onCreate; when it is null, a message is shown and the screen
     * finishes without wiring any listener or theme.
     */
    Client client = null;
    /**
     * onClick reads this to choose between logging in and swapping the sign-in and sign-up buttons
     * back through swapTransition.
     */
    private boolean isSignIn = true;
    /**
     * Starts true to match the masked password field; each tap on the eye flips it, and both the
     * icon and the transformation method follow it.
     */
    private boolean isPasswordHide = true;
    MemberManager memberManager;
    ClientManager clientManager;
    /**
     * Taken from the SERVER_DOWN extra. When true, onCreate skips the guest links and the settings
     * fetch, hides forgot-password and shows a dialog, and applyTheme resets the global theme to a
     * default Theme.
     */
    boolean serverDownFlag = false;
    /**
     * Optional SERVER_DOWN_MESSAGE text; when it is null or empty, the connection-timeout message
     * from RetrofitCallback is shown instead.
     */
    String dialogMessage;
    BasePreferenceHelper basePreferenceHelper;
    /**
     * Replaced by the guest menu reply. Link button N reads entry N-1, and loadGuestMenuItems
     * makes a button visible only when that entry exists.
     */
    private ArrayList<SideMenuItem> menuLinks = new ArrayList<>();
    /**
     * Registered in onResume and unregistered in onDestroy, so any local broadcast with the
     * filtered action closes this screen while it is registered.
     */
    private BroadcastReceiver finishBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Request code sent with every WebViewActivity launch; onActivityResult handles only results
     * that carry this code.
     */
    private int LAUNCH_WEBVIEW_ACTIVITY = 1;
    /**
     * Added to both the username and password fields. On every change it re-reads both trimmed
     * values, so the button's look follows the pair and not just the field being edited.
     */
    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String uName = edtUserName.getText().toString().trim();
            String password = edtPassword.getText().toString().trim();

            // This comes down to either field being empty after trimming. For example, "ab" with a
            // password of three spaces trims to an empty password, so the button gets the
            // divider-color text and shape type 1. Only when both fields are non-empty does it
            // switch to the accent font color and type 2.
            if ((uName.isEmpty() && password.isEmpty()) || (uName.isEmpty()) || password.isEmpty()) {
                BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getDividerColor());
                applySignInShape(btnSignIn, 1);
            } else {
                BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
                applySignInShape(btnSignIn, 2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private Object appTheme;

    /**
     * Each icon change goes through here so the new drawable is tinted with the login theme's
     * divider color.
     */
    private void applyEyeIcon(int p_Resource) {
        imgEye.setImageResource(p_Resource);
        BaseApplication.themeManager.applyIconsColorFilter(imgEye, BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode());
    }

    /**
     * Loads the rounded drawable and colors it with the accent color and the accent font color
     * through the two theme-manager setters. This gives the same look as the active state of
     * applySignInShape.
     */
    private void applyShape(Button btnBackground) {

        btnBackground.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
        BaseApplication.themeManager.setShapeBackgroundColor(btnBackground.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentColor().getColorCode());
        BaseApplication.themeManager.setShapeBackgroundColorEditText(btnBackground.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentFontColor().getColorCode());

    }

    /**
     * Type 1 gives the dimmed look, using the divider color as the second color. Any other value
     * gives the active look with the accent font color. Both branches load a new rounded drawable
     * before coloring it.
     */
    private void applySignInShape(Button btnBackground, int type) {


        if (type == 1) {
            btnBackground.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
            BaseApplication.themeManager.setShapeBackgroundColor(btnBackground.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnBackground.getBackground(), BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode());
        } else {
            btnBackground.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
            BaseApplication.themeManager.setShapeBackgroundColor(btnBackground.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnBackground.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentFontColor().getColorCode());
        }


    }

    /**
     * Returns 0, so this screen reports no content frame id to DockActivity.
     */
    @Override
    public int getContentFrameId() {
        return 0;
    }

    /**
     * Turns the whole SideMenuItem into JSON under KEY_WEB_VIEW and starts WebViewActivity for a
     * result. An item that is null or has no web page gets a "Content not found" snackbar instead.
     */
    @Override
    public void handleWebView(SideMenuItem sideMenuItem) {
        if (sideMenuItem != null && sideMenuItem.getWebPage() != null) {
            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
            Gson gson = new Gson();
            intent.putExtra(Constants.KEY_WEB_VIEW, GsonInstrumentation.toJson(gson, sideMenuItem));
            startActivityForResult(intent, LAUNCH_WEBVIEW_ACTIVITY);
        } else {
            Snackbar.make(viewLayout, "Content not found", Snackbar.LENGTH_LONG).show();
        }
    }

    public boolean isServerDownFlag() {
        return serverDownFlag;
    }

    public void setServerDownFlag(boolean serverDownFlag) {
        this.serverDownFlag = serverDownFlag;
    }

    /**
     * The window feature and fullscreen flags come before super.onCreate and setContentView,
     * because Android accepts requestWindowFeature only before content is added. ButterKnife.bind
     * must follow setContentView so the bound views exist. Any exception in the body is logged
     * rather than thrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            // Publishes this activity through the shared BaseApplication.dockActivity field.
            BaseApplication.dockActivity = this;
            fontMontserratBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
            ButterKnife.bind(this);
            client = Configuration.getInstance().getClient();
            if (client != null) {
                // Creates a default theme and manager only when none exists yet; applyTheme later
                // builds a new ThemeManager again.
                if (BaseApplication.theme == null) {
                    BaseApplication.theme = new Theme();
                    BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
                }
                memberManager = new MemberManager(this);
                clientManager = new ClientManager(this);

                basePreferenceHelper = BasePreferenceHelper.getInstance(this);

                btnSignIn.setOnClickListener(this);
                btnSignUp.setOnClickListener(this);
                btnLink1.setOnClickListener(this);
                btnLink2.setOnClickListener(this);
                btnLink3.setOnClickListener(this);
                imgSettings.setOnClickListener(this);
                linBackground.setOnTouchListener(this);
                imgEye.setOnClickListener(this);

                // Creates the LoadingDialog before any network request starts.
                initProgressBarLogin();


                if (getIntent().hasExtra("SERVER_DOWN")) {
                    // getExtras is non-null here because hasExtra just returned true.
                    Bundle bundle = getIntent().getExtras();
                    serverDownFlag = bundle.getBoolean("SERVER_DOWN");

                    if (getIntent().hasExtra("SERVER_DOWN_MESSAGE")) {
                        dialogMessage = bundle.getString("SERVER_DOWN_MESSAGE");
                    }
                }


                // Only the normal path starts the two background requests; their replies update
                // the links and the settings-driven views later.
                if (!serverDownFlag) {
                    txtForgotPassword.setTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode()));
                    txtOR.setTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode()));
                    loadGuestMenuItems();
                    getAppConfigurations();
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }


                // The watchers are added after applyTheme, so the dimmed starting look of the
                // sign-in button comes from applyTheme and changes only once the text changes.
                setEditDoneListener();
                applyTheme();
                edtUserName.addTextChangedListener(loginTextWatcher);
                edtPassword.addTextChangedListener(loginTextWatcher);

                // A forgot-password message passed as a nested bundle under KEY_FORGOT_PASSWORD is
                // shown with a callback that does nothing.
                if (getIntent() != null && getIntent().getBundleExtra(Constants.KEY_FORGOT_PASSWORD) != null) {
                    showDialog(getIntent().getBundleExtra(Constants.KEY_FORGOT_PASSWORD).getString(Constants.KEY_FORGOT_PASSWORD), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object item) {

                        }
                    });
                }

                if (isServerDownFlag()) {
                    if (Utilities.notNullOrEmpty(dialogMessage)) {
                        showDialog(dialogMessage);
                    } else {
                        showDialog(RetrofitCallback.NETWORK_ERROR_CONNECTION_TIMOEUT);
                    }
                }
            } else {
                // With no configured client there is nothing to sign in to, so the message is
                // queued and the activity finishes.
                showDialog("Client not found");
                finish();
            }
            // Runs on both branches, including after finish has been called.
            validateSettingsIcon(imgSettings);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Enter or Done in the username field moves focus to the password field; in the password field
     * it submits. Returning false lets the editor's own handling go on as well.
     */
    private void setEditDoneListener() {
        edtUserName.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                edtPassword.requestFocus();
            }
            return false;
        });

        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndLogin();

            }
            return false;
        });
    }

    private void initProgressBarLogin() {
        loadingDialog = new LoadingDialog();
    }

    private void loadGuestMenuItems() {
        SideMenuItemManager sideMenuItemManager = new SideMenuItemManager(this);
        // Handles the reply asynchronously; an invalid reply leaves menuLinks empty and all link
        // buttons untouched.
        sideMenuItemManager.loadGuestMenuItems(response -> {
            if (response.isValid()) {
                menuLinks = (ArrayList<SideMenuItem>) response.getResponse();

                if (menuLinks != null) {
                    // For example, with a count of 2 the switch enters case 2 and shows link 2
                    // with entry 1, then falls into case 1 and shows link 1 with entry 0. A count
                    // of 0, or more than 3, matches no case and shows no link.
                    int count = menuLinks.size();

                    // Cases fall through so every link up to the count is shown
                    switch (count) {
                        case 3: {
                            btnLink3.setVisibility(View.VISIBLE);
                            btnLink3.setText(menuLinks.get(2).getAppMenuItemName());
                        }
                        case 2: {
                            btnLink2.setVisibility(View.VISIBLE);
                            btnLink2.setText(menuLinks.get(1).getAppMenuItemName());
                        }
                        case 1: {
                            btnLink1.setVisibility(View.VISIBLE);
                            btnLink1.setText(menuLinks.get(0).getAppMenuItemName());
                        }
                    }
                }
            }

        });
    }


    /**
     * Shows the "OR" divider text together with the sign-up button.
     */
    private void enableSignup() {
        txtOR.setVisibility(View.VISIBLE);
        btnSignUp.setVisibility(View.VISIBLE);
    }


    /**
     * Called only after a valid settings reply. Sign-up appears only when mobile sign-up is on.
     * The username hint becomes "Email" for TYPE_EMAIL logins and "Member Number" otherwise. Any
     * exception is logged.
     */
    private void loadView() {
        try {
            if (settingsConfiguration != null && settingsConfiguration.isMobileSignUp()) {
                enableSignup();
            }

            Utilities.displayImage(this, getLoginBackgroundLogoUrl(), imgBackground);
            Utilities.displayImage(this, getLoginLogo(), imgClubLogo);

            if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                edtUserName.setHint("Email");
            } else {
                edtUserName.setHint("Member Number");
            }

            // Forgot-password appears only when it is not hidden and its URL is non-empty. Its
            // click listener is attached only in that case, so onClick never sees it otherwise.
            if (settingsConfiguration == null || settingsConfiguration.getHideForgotPassword()) {
                txtForgotPassword.setVisibility(View.GONE);
            } else {
                if (settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
                    txtForgotPassword.setVisibility(View.VISIBLE);
                    txtForgotPassword.setOnClickListener(this);
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the loader and requests the settings with argument 0. Every reply hides the loader. A
     * valid reply fills the field and the preferences copy (which swapTransition reads), then runs
     * loadView. An invalid reply only hides forgot-password and leaves settingsConfiguration null.
     */
    private void getAppConfigurations() {
        showLoader();
        memberManager.getAppSettingsConfigurations(0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    settingsConfiguration = (SettingsConfiguration) response.getResponse();
                    basePreferenceHelper.putSettingsConfiguration((SettingsConfiguration) response.getResponse());
                    loadView();
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * Returns an empty string when no login background is configured; that value is passed
     * straight to displayImage.
     */
    private String getLoginBackgroundLogoUrl() {
        if (settingsConfiguration != null && settingsConfiguration.getLoginBg() != null) {
            return settingsConfiguration.getLoginBg().getImageInfo();
        }
        return "";
    }

    /**
     * When the server is down, the global theme is first replaced by a default Theme, so every
     * color below comes from that default. The manager is always rebuilt around the current theme.
     * The sign-up fields are forced to white text. Any exception is logged and leaves the
     * remaining styling unapplied.
     */
    private void applyTheme() {

        try {
            if (isServerDownFlag()) {
                BaseApplication.theme = new Theme();
            }

            BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
            BaseApplication.themeManager.applyCustomFontColor(edtUserName, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor());
            edtUserName.setHintTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode()));
            edtPassword.setHintTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode()));

            Drawable drawableH = Utilities.getDrawableForViews(this, R.drawable.ic_under_line_field);

            Drawable coloredDrawable = BaseApplication.themeManager.getColoredDrawable(drawableH, BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode());
            edtUserName.setBackground(coloredDrawable);

            Drawable coloredDrawablePassword = BaseApplication.themeManager.getColoredDrawable(drawableH, BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode());
            edtPassword.setBackground(coloredDrawablePassword);

            BaseApplication.themeManager.applyCustomFontColor(edtFirstName, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtLastName, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtEmailAddress, "#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(edtPhoneNo, "#ffffff");

            BaseApplication.themeManager.applyCustomFontColor(edtPassword, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor());
            BaseApplication.themeManager.applyCustomFontColor(btnSignUp, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());


            BaseApplication.themeManager.applyCustomFontColor(btnLink1, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
            BaseApplication.themeManager.applyCustomFontColor(btnLink2, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
            BaseApplication.themeManager.applyCustomFontColor(btnLink3, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());

            BaseApplication.themeManager.applyCustomFontColor(txtOR, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode());
            BaseApplication.themeManager.applyCustomFontColor(txtForgotPassword, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode());

            BaseApplication.themeManager.applyButtonStyle(btnSignUp);
            BaseApplication.themeManager.applyButtonStyle(btnLink1);
            BaseApplication.themeManager.applyButtonStyle(btnLink2);
            BaseApplication.themeManager.applyButtonStyle(btnLink3);
            BaseApplication.themeManager.applyB2Style(txtOR);

            // Starts with the show-eye icon, matching isPasswordHide being true.
            applyEyeIcon(R.drawable.ic_eye_show);

            BaseApplication.themeManager.setBackgroundColor(linBackground, BaseApplication.theme.getMemberLoginTheme().getSplashBackgroundColor().getColorCode());

            BaseApplication.themeManager.applyButtonStyle(btnSignIn);
            BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getDividerColor());

            // The sign-in button starts dimmed because both fields are empty at start;
            // loginTextWatcher switches it once both hold text.
            applySignInShape(btnSignIn, 1);
            applyShape(btnSignUp);
            applyShape(btnLink1);
            applyShape(btnLink2);
            applyShape(btnLink3);

            BaseApplication.themeManager.setBackgroundColor(viewLayout, BaseApplication.theme.getMemberLoginTheme().getBackgroundColor().getColorCode());

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadCastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume; the action string in the filter must match the one the
        // broadcaster sends.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishBroadCastReceiver, new IntentFilter("com.nsplus.finishactivity"));
    }

    /**
     * Builds a temporary SideMenuItem around the settings' forgot-password URL so it uses the same
     * web view launch and result handling as the guest links. Nothing happens when the URL is null
     * or empty.
     */
    private void forgotLinkDialog() {
        if (settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
            SideMenuItem sideMenuItem = new SideMenuItem();
            WebPage webPage = new WebPage();
            sideMenuItem.setAppMenuItemName("Forget Password");
            webPage.setUrl(settingsConfiguration.getForgotPasswordUrl());
            sideMenuItem.setWebPage(webPage);
            handleWebView(sideMenuItem);
        }
    }

    @Override
    public void showDialog(String message) {

        GenericConfirmationDialog myDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("info", message);
        bundle.putString("cancel_info", "");
        bundle.putString("okay_info", "Ok");
        myDialog.setArguments(bundle);
        myDialog.setCallBack(new OnClickListener() {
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
        myDialog.show(getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onBackStackChanged() {

    }

    /**
     * A press anywhere on the background hides the soft keyboard. Returning false leaves the event
     * to any other handler.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utilities.hideKeyboard(this);
        }
        return false;
    }



    /**
     * Logs in only when validateFields passes, using the same trimmed values it checked.
     */
    private void validateAndLogin() {
        if (validateFields()) {
            loginMember(edtUserName.getText().toString().trim(), edtPassword.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn: {
                // In sign-in mode the tap submits. Otherwise the mode is switched back before
                // swapTransition, because swapTransition reads isSignIn to choose which fields and
                // colors to show.
                if (isSignIn) {
                    validateAndLogin();
                } else {
                    isSignIn = true;
                    swapTransition(v, viewLayout.findViewById(R.id.btnSignUp));
                }


            }
            break;

            case R.id.btnSignUp: {
                Intent myIntent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(myIntent);

            }
            break;
            case R.id.btnLink1: {
                // The link buttons read menuLinks by position, matching the entries that
                // loadGuestMenuItems made visible.
                handleWebView(menuLinks.get(0));
            }
            break;
            case R.id.btnLink2: {
                handleWebView(menuLinks.get(1));
            }
            break;
            case R.id.btnLink3: {
                handleWebView(menuLinks.get(2));
            }
            break;
            case R.id.imgEye: {
                // A null transformation shows the password as plain text. setSelection then puts
                // the cursor after the last character.
                isPasswordHide = !isPasswordHide;
                applyEyeIcon(isPasswordHide ? R.drawable.ic_eye_show : R.drawable.ic_eye_hide);
                edtPassword.setTransformationMethod(isPasswordHide ? new PasswordTransformationMethod() : null);
                edtPassword.setSelection(edtPassword.length());

            }
            break;
            case R.id.txtForgotPassword: {
                forgotLinkDialog();
            }
            break;

            case R.id.imgSettings: {
                // MainActivity opens with KEY_FROM_LOGIN set to "1" only when a network is
                // available; otherwise the no-internet dialog is shown.
                if (Utilities.isNetworkAvailable(BaseApplication.getAppContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_FROM_LOGIN, "1");
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    showDialog(RetrofitCallback.NETWORK_ERROR_NO_INTERNET_CONNECTION);
                }


            }
            break;
        }
    }


    /**
     * Swaps the two buttons' places inside viewLayout, animated by the delayed transition started
     * on linBackground. With the first button at index 4 and the second at 5: removing the first
     * moves the second to 4, and adding the first at 5 gives [second, first]. Removing the second
     * and adding it back at 4 keeps that order, so the two are swapped.
     */
    private void swapTransition(View btnFirst, View btnSecond) {

        int firstPos = viewLayout.indexOfChild(btnFirst);
        int secondPos = viewLayout.indexOfChild(btnSecond);


        TransitionManager.beginDelayedTransition(linBackground);
        viewLayout.removeView(btnFirst);
        viewLayout.addView(btnFirst, secondPos);
        viewLayout.removeView(btnSecond);
        viewLayout.addView(btnSecond, firstPos);


        // Forgot-password follows only whether a URL exists here, not the hide setting used in
        // loadView.
        if (settingsConfiguration.getForgotPasswordUrl() == null || settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
            txtForgotPassword.setVisibility(View.GONE);
        } else {
            txtForgotPassword.setVisibility(View.VISIBLE);
        }

        edtUserName.setVisibility(isSignIn ? View.VISIBLE : View.GONE);
        edtFirstName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        edtLastName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        edtEmailAddress.setVisibility(isSignIn ? View.GONE : View.VISIBLE);

        // The phone field's visibility changes only when the stored settings require a phone
        // number; otherwise it keeps its current state.
        if (basePreferenceHelper.getSettingsConfiguration().isPhoneRequiredForSignUp()) {
            edtPhoneNo.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        }

        // The active button gets the palette accent fill with the primary font color. The other
        // gets a fully transparent ARGB fill with the font background color.
        if (isSignIn) {
            BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignUp.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColor(btnSignIn.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignIn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        } else {
            BaseApplication.themeManager.setShapeBackgroundColor(btnSignIn.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignIn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignUp.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        }

    }

    /**
     * Returns true only when both fields are non-empty after trimming. The password is checked
     * only once the username has passed.
     */
    private boolean validateFields() {
        boolean isValid = true;
        if (edtUserName.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
        }
        if (isValid) {
            if (edtPassword.getText().toString().trim().equalsIgnoreCase("")) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * The loader is shown first, so every path out must hide it. The early return for an invalid
     * email hides it before the dialog, and the reply handler hides it on every reply.
     */
    private void loginMember(String memberName, String password) {

        showLoader();

        int clientId = client.getCompanyId();
        int siteId = client.getSiteId();
        Member member = new Member();

        if (settingsConfiguration != null) {
            // Email logins check the address format before any request. Other logins send the text
            // as the member number.
            if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                member.setPrimaryEmail(memberName);
                if (!isEmailValid(memberName)) {
                    hideLoader();
                    showDialog("Please enter valid email address");
                    return;
                }
            } else {
                member.setMemberNumber(memberName);
            }
        }
        member.setPassword(password);

        // The password fields are encrypted with the settings' key only when settings exist and
        // the new service is in use. The company and site ids always come from the client.
        if (settingsConfiguration != null && useNewService) {
            member = Utilities.encryptPasswordFields(member, settingsConfiguration.getNskey(), useNewService);
        }
        member.setCompanyId(clientId);
        member.setSiteId(siteId);
        member.setUseNewService(useNewService);

        memberManager.validateMember(member, response -> {
            hideLoader();
            // A null reply only hides the loader and shows nothing. An invalid reply shows its own
            // message as it is. A valid reply with no member shows its message if that is
            // non-empty, and otherwise "Please try again".
            if (response != null) {
                String mesage = "";
                if (response.isValid()) {
                    Member responseMember = (Member) response.getResponse();
                    if (responseMember != null) {
                        // For example, a member id of 1234 gives a memberUK of "1234". The plain
                        // password and the configured client id are also kept on the member that
                        // gets stored.
                        responseMember.setMemberUK(Integer.toString(responseMember.getMemberId()));
                        responseMember.setPassword(password);
                        responseMember.setClientId(Configuration.getInstance().getClient().getClientId());
                        // Encrypts the member's CD data and uses its encrypted member id with the
                        // device id to update the device record, then saves it. If decryption
                        // fails, the error is logged and the member is stored without decrypting.
                        MemberCD memberCD = Utilities.encryptMember(responseMember.getMemberCd(), settingsConfiguration != null ? settingsConfiguration.getNskey() : null);
                        updateDeviceUniqueId(memberCD.getEncryptedMemberId(), Utilities.getAndroidUniqueId());
                        memberManager.saveMemberCD(memberCD);
                        try {
                            responseMember = Utilities.decryptMember(responseMember, settingsConfiguration.getNskey(), useNewService);
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        Configuration.getInstance().setMember(responseMember);
                        // MainActivity is started before the multi-site and theme updates, and the
                        // early return skips the error dialog below.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        updateMultiSiteCase(settingsConfiguration);
                        getAppTheme();
                        finish();
                        return;
                    } else if (Utilities.notNullOrEmpty(response.getResponseMessage())) {
                        mesage = response.getResponseMessage();
                    } else {
                        mesage = "Please try again";
                    }

                } else {
                    mesage = response.getResponseMessage();
                }
                showDialog(mesage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LAUNCH_WEBVIEW_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getBundleExtra(Constants.KEY_FORGOT_PASSWORD) != null) {
                        showDialog(data.getBundleExtra(Constants.KEY_FORGOT_PASSWORD).getString(Constants.KEY_FORGOT_PASSWORD), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object item) {

                            }
                        });
                    }
                }

            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Utilities.log(Constants.KEY_PACKAGE, "Task Could not be completed");
            }
        }


    }

}
