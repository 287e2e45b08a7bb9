/*
 * Connect screen where the user enters a club id. The app loads that client, its app info, theme
 * and fonts, then either re-validates a stored default member and redirects to the main activity,
 * or sends the user to login. Each network step runs in a callback that starts the next, so the
 * order is getClient, getAppTheme, getFontFamily when needed, then handleLoginFlow. State is
 * shared through BaseApplication.theme, the client and member held by Configuration, and the font
 * list cached in preferences.
 */
package com.normevo.commodorec.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnClickListener;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.theme.Font;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ConnectLoginActivity extends DockActivity implements View.OnClickListener {

    @BindView(R.id.edtClubId)
    AnyEditTextView edtClubId;
    @BindView(R.id.btnConnect)
    Button btnConnect;
    @BindView(R.id.linRoot)
    RelativeLayout linRoot;

    ClientManager clientManager;
    MemberManager memberManager;

    private BasePreferenceHelper preferenceHelper;

    /**
     * Fetches the font list, then caches it and applies it to the current theme only on a valid
     * reply. handleLoginFlow runs either way, so a failed font request does not block login. It
     * relies on BaseApplication.theme, with its typography, already being set by getAppTheme.
     */
    private void getFontFamily(Client client) {
        showLoader();
        clientManager.getClientFontFamily(Integer.toString(2), response -> {
            hideLoader();
            if (response.isValid()) {
                preferenceHelper.putClientFontFamily((ArrayList<Font>) response.getResponse());
                BaseApplication.theme.getTypography().getFontFamily().setFontList((ArrayList<Font>) response.getResponse());
            }
            handleLoginFlow(client);
        });
    }

    private void handleLoginFlow(Client client) {
        // Built from the theme getAppTheme just stored, so it must come after that assignment.
        BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
        // A stored default member for this client means an automatic re-login is tried; without
        // one the user goes to the login screen. Both branches wait for getAppConfigurations
        // before acting. memberManager is only created in getClient, so this path needs that step
        // to have run.
        if (memberManager.getDefaultMember(client.getClientId()) != null) {
            OnItemClickCallback callback = o -> {
                MemberCD member = memberManager.getDefaultMember(client.getClientId());
                // Stored credentials are decrypted with the settings key only when one is
                // configured; otherwise they are sent as stored.
                if (preferenceHelper.getSettingsConfiguration() != null && preferenceHelper.getSettingsConfiguration().getNskey() != null) {
                    member = Utilities.decryptMember(member, preferenceHelper.getSettingsConfiguration().getNskey());
                }
                Member authRequest = new Member();
                authRequest.setMemberNumber(member.getMemberNumber());
                authRequest.setPassword(member.getPassword());
                authRequest.setCompanyId(client.getCompanyId());
                authRequest.setSiteId(client.getSiteId());
                authRequest.setUseNewService(useNewService);
                OnFetchData callback1 = response -> {
                    if (response.isValid()) {
                        Member member1 = (Member) response.getResponse();
                        if (member1 != null) {
                            member1.setMemberUK(member1.getEncryptedMemberId());
                            member1.setClientId(client.getClientId());
                            MemberCD memberCD = member1.getMemberCd();
                            // Re-encrypts with the same key before saving, so the stored member
                            // stays in the form the read above expects.
                            if (preferenceHelper.getSettingsConfiguration() != null && preferenceHelper.getSettingsConfiguration().getNskey() != null) {
                                memberCD = Utilities.encryptMember(memberCD, preferenceHelper.getSettingsConfiguration().getNskey());
                            }
                            memberManager.updateMember(memberCD);
                            // The validated member becomes the current one, as at the start
                            // (SplashActivity).
                            Configuration.getInstance().setMember(Utilities.decryptMember(member1, preferenceHelper.getSettingsConfiguration() != null
                                    ? preferenceHelper.getSettingsConfiguration().getNskey() : null, useNewService));
                            redirectToMainActivity();
                        } else {
                            // A valid reply with no member and an invalid reply both end at the
                            // manual login screen.
                            startLoginActivity(false);
                        }
                    } else {
                        startLoginActivity(false);
                    }
                };
                memberManager.validateMember(authRequest, callback1);
            };
            // The re-login itself starts only when getAppConfigurations invokes this callback.
            getAppConfigurations(callback);
        } else {
            OnItemClickCallback callback = o -> startLoginActivity(false);
            getAppConfigurations(callback);
        }
    }

    private void setEditDoneListener() {
        edtClubId.setOnEditorActionListener((textView, iD, keyEvent) -> {
            // Since && binds tighter than ||, this reads (Enter key) || Done action, so the IME
            // Done action submits even when keyEvent is null. Returning false leaves the default
            // editor handling in place.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || iD == EditorInfo.IME_ACTION_DONE) {
                validateAndLoginClient();
            }
            return false;
        });
    }

    private void validateAndLoginClient() {
        // Nothing is sent unless validateClient passes; the field text from getText is then used
        // as the club id.
        if (validateClient(edtClubId)) {
            getClient(getText(edtClubId));
        }
    }

    /**
     * Loads the theme and stores it in BaseApplication.theme, using a default Theme when the reply
     * is invalid or empty. It then decides whether the cached fonts can be reused or must be
     * fetched again.
     */
    public void getAppTheme(final Client client) {
        showLoader();
        OnFetchData callback = response -> {
            hideLoader();
            Theme theme = new Theme();
            Theme mainActivityTheme;
            if (response.isValid()) {
                if (response.getResponse() != null) {
                    mainActivityTheme = (Theme) response.getResponse();
                } else {
                    mainActivityTheme = theme;
                }
            } else {
                mainActivityTheme = theme;
            }
            BaseApplication.theme = mainActivityTheme;
            boolean fontValidated = true;
            ArrayList<Font> fonts = preferenceHelper.getClientFontFamily();
            // No cached font list at all: fetch it, and getFontFamily continues to
            // handleLoginFlow.
            if (fonts == null) {
                getFontFamily(client);
            } else {
                // An empty cache or a theme without typography also forces a fresh font fetch.
                if (preferenceHelper.getClientFontFamily() != null && !preferenceHelper.getClientFontFamily().isEmpty()) {
                    fonts = preferenceHelper.getClientFontFamily();

                    if (BaseApplication.theme != null && BaseApplication.theme.getTypography() != null) {
                        // Every style's font must be among the cached ones.
                        fontValidated = validateFonts(BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName(), fonts);
                        // &= runs every check and stays true only if all six styles pass; if only
                        // H2's font is absent from the cache, the result ends false and
                        // getFontFamily runs.
                        fontValidated &= validateFonts(BaseApplication.theme.getTypography().getFontStyle().getB2().getFontName(), fonts);
                        fontValidated &= validateFonts(BaseApplication.theme.getTypography().getFontStyle().getButton().getFontName(), fonts);
                        fontValidated &= validateFonts(BaseApplication.theme.getTypography().getFontStyle().getH1().getFontName(), fonts);
                        fontValidated &= validateFonts(BaseApplication.theme.getTypography().getFontStyle().getH2().getFontName(), fonts);
                        fontValidated &= validateFonts(BaseApplication.theme.getTypography().getFontStyle().getTopBar().getFontName(), fonts);
                    } else {
                        fontValidated = false;
                    }
                } else {
                    fontValidated = false;
                }

                if (fontValidated) {
                    BaseApplication.theme.getTypography().getFontFamily().setFontList(fonts);
                    handleLoginFlow(client);
                } else {
                    getFontFamily(client);
                }
            }

        };
        // The request is sent here; all of the logic above runs later, inside the callback.
        clientManager.getAppTheme("2", callback);
    }

    /**
     * Loads the client for the entered id. On success the client is stored in Configuration; once
     * app info arrives, a MemberManager is created, the client is saved and the theme step begins.
     * A null client or a failed reply shows an alert instead.
     */
    @Override
    public void getClient(String clientUK) {
        OnFetchData fetchData;
        try {
            showLoader();
            fetchData = response -> {
                hideLoader();
                String alertMessage = "";
                if (response.isValid()) {
                    final Client client = (Client) response.getResponse();
                    if (client != null) {
                        // clientUK is set to the client id.
                        client.setClientUK(client.getClientId());
                        Configuration.getInstance().setClient(client);
                        getAppInfo(new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object item) {
                                // The only place memberManager is created, so handleLoginFlow,
                                // reached later through getAppTheme, depends on it.
                                memberManager = new MemberManager(ConnectLoginActivity.this);
                                // The save result is ignored; the theme step starts without
                                // waiting for it.
                                clientManager.saveClient(client, new OnFetchData() {
                                    @Override
                                    public void receivedData(Response response) {
                                    }
                                });
                                getAppTheme(client);
                            }
                        });
                        // Returning here skips the alert below, which is reached only when the
                        // lookup fails.
                        return;
                    } else {
                        alertMessage = "You have entered an invalid Club ID, please contact your club to get the correct ID";
                    }
                } else {
                    // For an invalid reply the response message is shown; showDialog does nothing
                    // if it is null.
                    alertMessage = response.getResponseMessage();
                }
                showDialog(alertMessage);
            };
            clientManager.loadClient(clientUK, retrievableInformation.getClientInfo(), fetchData);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onClick(View view) {
        // The button and the keyboard submit action share one validation and lookup path.
        if (view.getId() == R.id.btnConnect) {
            validateAndLoginClient();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Window features must be requested before content is set, so the no-title and
            // fullscreen flags come before super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_connect_login);
            preferenceHelper = BasePreferenceHelper.getInstance(this);
            // Registers this activity as the app-wide dockActivity held in BaseApplication.
            BaseApplication.dockActivity = this;
            ButterKnife.bind(this);

            btnConnect.setOnClickListener(this);
            // clientManager is ready from here on; memberManager is not created until a client
            // loads.
            clientManager = new ClientManager(getApplicationContext());

            edtClubId.setText("");
            edtClubId.setTextColor(Color.parseColor("#FFFFFF"));
            setEditDoneListener();


        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showDialog(final String message) {
        try {
            if (message != null && !DockActivity.showingTimeoutDialog) {
                if (warningDialog == null || (warningDialog != null && !warningDialog.isVisible())) {
                    GenericConfirmationDialog dialogFragment = new GenericConfirmationDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "Alert");
                    bundle.putString("info", message);
                    bundle.putString("cancel_info", "");
                    bundle.putString("okay_info", "Ok");
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setCallBack(new OnClickListener() {
                        @Override
                        public void onCancelledPressed() {
                        }

                        @Override
                        public void onCrossClicked() {
                        }

                        @Override
                        public void onOkayPressed() {
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            Utilities.log(ConnectLoginActivity.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Returns false for a null field, for text containing a URL (after showing an alert), for
     * blank text and on any exception; otherwise true. For example, input of only spaces trims to
     * empty and fails without any message.
     */
    public boolean validateClient(EditText editText) {
        try {
            if (editText == null) {
                return false;
            }
            if (Utilities.containsUrl(getText(editText))) {
                showDialog("Please enter a valid Client Id");
                return false;
            } else if (editText.getText().toString().trim().equalsIgnoreCase("")) {
                return false;
            }
        } catch (Exception e) {
            Utilities.log(e);
            return false;
        }
        return true;
    }
}
