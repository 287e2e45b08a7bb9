package com.normevo.commodorec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnClickListener;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.dialogs.LoadingDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.information.RetrievableInformation;
import com.normevo.commodorec.model.information.RetrievableInformationImp;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.newdesign.activities.LoginActivityNewDesign;
import com.normevo.commodorec.theme.Font;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.encdec.EncDec;

import java.util.ArrayList;

/**
 * Base of every screen of the app: the loader, the alert dialogs, the club's configuration and
 * theme, and the way from the club to the sign-in screen and on to the main screen of the club's
 * design (getClubNowVersion 1 is the classic design).
 */
public abstract class DockActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
    /**
     * The key of the stored clubs and members.
     */
    public static String NSkey = RetrievableInformationImp.getInstance().getNSKey();
    public static boolean showingTimeoutDialog;
    /**
     * Whether the club signs members in through its new service; the club's app info says so.
     */
    public static boolean useNewService;

    protected RetrievableInformation retrievableInformation = RetrievableInformationImp.getInstance();
    protected BasePreferenceHelper basePreferenceHelper;
    protected GenericConfirmationDialog warningDialog;
    private LoadingDialog loadingDialog;
    private CustomTopBar customTopBar;

    public abstract int getContentFrameId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePreferenceHelper = BasePreferenceHelper.getInstance(getApplicationContext());
        EncDec.getInstance().setKeyData(retrievableInformation.getAesKey(), retrievableInformation.getIv());
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Lays out the host of the signed-in member's screens: the top bar with the club's name over
     * the frame the screens go in.
     */
    protected void showHost() {
        setContentView(R.layout.activity_main);
        BaseApplication.dockActivity = this;
        setCustomTopBar(findViewById(R.id.topBar));
        setTitleText(Configuration.getInstance().getClient().getClientName());
    }

    /**
     * The screen on top sets the top bar up for itself.
     */
    protected void refreshTopBar() {
        Fragment top = getSupportFragmentManager().findFragmentById(getContentFrameId());
        if (top instanceof BaseFragment) {
            ((BaseFragment) top).setCustomTopBar(getCustomTopBar());
        }
    }

    public void getClient(String clientUK) {
    }

    public void handleWebView(SideMenuItem sideMenuItem) {
    }

    /**
     * Opens what a menu item names: its screen, its web page, or signs out.
     */
    public void handleEventListener(SideMenuItem sideMenuItem) {
        if (sideMenuItem.getAppMenuItemId() == MenuConstants.MENU_LOGOUT) {
            logOutMemberFromServer();
        } else if (sideMenuItem.getWebPage() != null) {
            handleWebView(sideMenuItem);
        }
    }

    public void handleMenuNavigation(SideMenuItem sideMenuItem) {
        handleEventListener(sideMenuItem);
    }

    public void replaceFragment(BaseFragment fragment) {
        replaceFragment(fragment, getContentFrameId(), true);
    }

    public void replaceFragment(BaseFragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops the back stack down to, and including, the entry at that index.
     */
    public void popBackStackTillEntry(int entryIndex) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > entryIndex) {
            manager.popBackStack(manager.getBackStackEntryAt(entryIndex).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public int getFragmentSizeOnStack() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    public String getTitleText() {
        return customTopBar == null ? null : customTopBar.getTitleText().getText().toString();
    }

    public void setTitleText(String title) {
        if (customTopBar != null) {
            customTopBar.setTitle(title);
        }
    }

    /**
     * Signs the member out on the club's server, forgets the stored member and opens the sign-in
     * screen.
     */
    public void logOutMemberFromServer() {
        Member member = Configuration.getInstance().getMember();
        MemberManager memberManager = new MemberManager(this);
        showLoader();
        memberManager.logout(member.getMemberId(), response -> {
            hideLoader();
            MemberCD memberCD = memberManager.getDefaultMember(Configuration.getInstance().getClient().getClientId());
            if (memberCD != null) {
                memberManager.deleteMemberCD(memberCD);
            }
            Configuration.getInstance().setMember(null);
            startLoginActivity(false);
        });
    }

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        this.customTopBar = customTopBar;
    }

    public void showLoader() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                loadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void hideLoader() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void showDialog(String message) {
        showDialog("Alert", message, "Ok", "", null);
    }

    public void showDialog(String message, OnItemClickCallback callback) {
        showDialog("Alert", message, "Ok", "", callback);
    }

    public void showDialogError(String message, OnItemClickCallback callback) {
        showDialog("Alert", message, "Ok", "", callback);
    }

    public void showDialog(String title, String message, String okay, String cancel, OnItemClickCallback callback) {
        showDialog(title, message, okay, cancel, callback, null);
    }

    /**
     * The callbacks hear the OK and the cancel button.
     */
    public void showDialog(String title, String message, String okay, String cancel, OnItemClickCallback okayCallback,
                           OnItemClickCallback cancelCallback) {
        showConfirmation(title, message, okay, cancel, new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (okayCallback != null) {
                    okayCallback.onItemClicked(null);
                }
            }

            @Override
            public void onCancelledPressed() {
                if (cancelCallback != null) {
                    cancelCallback.onItemClicked(null);
                }
            }

            @Override
            public void onCrossClicked() {
            }
        });
    }

    public void showMultipleLoginDialog(String message, OnClickListener callback) {
        showConfirmation("Alert", message, "Yes", "No", callback);
    }

    private void showConfirmation(String title, String message, String okay, String cancel, OnClickListener callback) {
        try {
            if (message != null && !showingTimeoutDialog) {
                warningDialog = new GenericConfirmationDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("info", message);
                bundle.putString("okay_info", okay);
                bundle.putString("cancel_info", cancel);
                warningDialog.setArguments(bundle);
                warningDialog.setCallBack(callback);
                warningDialog.show(getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean isEmailValid(String email) {
        return Utilities.isValidEmaill(email);
    }

    /**
     * True when the font is among the fonts the club serves.
     */
    public boolean validateFonts(String fontName, ArrayList<Font> fonts) {
        if (fontName != null && fonts != null) {
            for (Font font : fonts) {
                if (fontName.equalsIgnoreCase(font.getFontName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the club whether it signs members in through its new service, then goes on.
     */
    public void getAppInfo(OnItemClickCallback callback) {
        showLoader();
        new MemberManager(this).getAppInfo(response -> {
            hideLoader();
            if (response.isValid() && response.getResponse() instanceof Boolean) {
                useNewService = (Boolean) response.getResponse();
            }
            callback.onItemClicked(response.getResponse());
        });
    }

    /**
     * Loads and stores the club's configuration settings, then goes on.
     */
    public void getAppConfigurations(OnItemClickCallback callback) {
        showLoader();
        new MemberManager(this).getAppSettingsConfigurations(0, response -> {
            hideLoader();
            SettingsConfiguration settingsConfiguration = (SettingsConfiguration) response.getResponse();
            basePreferenceHelper.putSettingsConfiguration(settingsConfiguration);
            callback.onItemClicked(settingsConfiguration);
        });
    }

    private boolean isClassicDesign() {
        SettingsConfiguration settingsConfiguration = basePreferenceHelper.getSettingsConfiguration();
        return settingsConfiguration != null && settingsConfiguration.getClubNowVersion() == 1;
    }

    /**
     * Opens the sign-in screen of the club's design; serverDown tells it the club didn't answer.
     */
    public void startLoginActivity(boolean serverDown) {
        startLoginActivity(serverDown, null);
    }

    /**
     * The message says why the club's server couldn't be reached.
     */
    public void startLoginActivity(boolean serverDown, String serverDownMessage) {
        Intent intent = new Intent(this, isClassicDesign() ? LoginActivity.class : LoginActivityNewDesign.class);
        intent.putExtra("SERVER_DOWN", serverDown);
        if (serverDownMessage != null) {
            intent.putExtra("SERVER_DOWN_MESSAGE", serverDownMessage);
        }
        startActivity(intent);
        finish();
    }

    public void redirectToMainActivity() {
        startActivity(new Intent(this, isClassicDesign() ? MainActivity.class
                : com.normevo.commodorec.newdesign.activities.MainActivity.class));
        finish();
    }

    /**
     * Loads the club's theme for the signed-in member, then opens the main screen, unless this
     * screen has already opened it and finished.
     */
    public void getAppTheme() {
        showLoader();
        new ClientManager(getApplicationContext()).getAppTheme("2", response -> {
            hideLoader();
            if (response.isValid() && response.getResponse() != null) {
                BaseApplication.theme = (Theme) response.getResponse();
            }
            if (!isFinishing()) {
                redirectToMainActivity();
            }
        });
    }

    /**
     * The club's logo: the picture servlet of its application root.
     */
    public String getLoginLogo() {
        Client client = Configuration.getInstance().getClient();
        return client == null ? null : client.getApplicationRootURL() + "/servlet/PictureServlet?referenceId=4&referenceType=33";
    }

    /**
     * The settings icon shows once a club is stored, to manage clubs.
     */
    public void validateSettingsIcon(ImageView imageView) {
        ArrayList<Client> clients = new ClientManager(getApplicationContext()).listClient();
        imageView.setVisibility(Utilities.isObjectNullOrEmpty(clients) ? View.GONE : View.VISIBLE);
    }

    /**
     * Signed in on another device: the member's device id is not this one's.
     */
    public boolean isMultipleLogin(Member member) {
        return !Utilities.getAndroidUniqueId().equals(member.getDeviceUniqueId());
    }

    public void updateDeviceUniqueId(String encryptedMemberId, String deviceUniqueId) {
        Member member = new Member();
        member.setEncryptedMemberId(encryptedMemberId);
        member.setDeviceUniqueId(deviceUniqueId);
        new MemberManager(this).updateDeviceUniqueId(member, response -> {
        });
    }

    public void updateMultiSiteCase(SettingsConfiguration settingsConfiguration) {
        basePreferenceHelper.putSettingsConfiguration(settingsConfiguration);
    }
}
