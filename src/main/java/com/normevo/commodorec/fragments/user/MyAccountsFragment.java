/*
 * Shows a statements screen with three tabs (recent activity, monthly statements and payment) and
 * puts the chosen tab's child fragment into a frame. onCreate builds the managers and, when stored
 * settings hide the statements tab, changes the default tab from 1 to 0. onViewCreated then hides
 * that tab's header, applies any tab index passed in the arguments, shows that tab, wires the
 * listeners and asks for payment properties, which hide the payment tab when their option is 0.
 * Tab clicks go through onClick to handleTabs, which keeps the instance index and the static index
 * in step. Pull-to-refresh and item clicks are passed on as local broadcasts.
 */
package com.normevo.commodorec.fragments.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.appconfigurations.AppConfigurationManager;
import com.normevo.commodorec.dao.payment.PaymentManager;
import com.normevo.commodorec.dao.statement.StatementManager;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.statements.MonthStatementFragment;
import com.normevo.commodorec.fragments.statements.PayStatementFragment;
import com.normevo.commodorec.fragments.statements.RecentStatementFragment;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.payment.PaymentProperties;
import com.normevo.commodorec.utils.Utilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class MyAccountsFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback {

    /**
     * Action of the intent sent by sendCardBroadCast; a receiver must register for this exact
     * string to hear about item clicks.
     */
    public static final String MY_ACCOUNT_UPDATES_ACTION = "com.nsplus.cards";
    /**
     * Action of the intent sent by sendRefreshBroadCast after a swipe-to-refresh gesture.
     */
    public static final String MY_ACCOUNT_REFRESH_ACTION = "com.nsplus.refresh";
    public Object object;
    AppConfigurationManager appConfigurationManager;
    View view;
    StatementManager statementManager;
    /**
     * Default pattern, kept unless onCreate finds stored settings with a back-office date format,
     * in which case the trimmed back-office date replaces it.
     */
    private String dateFormat = "MM/dd";
    @BindView(R.id.swipeToRefresh)
    public SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.txtRecentTab)
    AnyTextView txtRecentTab;
    @BindView(R.id.txtStatementsTab)
    AnyTextView txtStatementsTab;
    @BindView(R.id.txtPayTab)
    AnyTextView txtPayTab;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;
    @BindView(R.id.viewTab)
    View viewTab;
    @BindView(R.id.linH1Bg)
    LinearLayout linH1Bg;
    @BindView(R.id.viewRecentTab)
    View viewRecentTab;
    @BindView(R.id.viewTxtStatementsTab)
    View viewTxtStatementsTab;
    @BindView(R.id.viewPaymentTab)
    View viewPaymentTab;
    @BindView(R.id.relStatements)
    RelativeLayout relStatements;
    @BindView(R.id.relPayment)
    RelativeLayout relPayment;
    /**
     * Static, so it is shared by every instance and outlives any one fragment. onClick reads it to
     * skip a tab that is already selected; handleTabs sets it with selectedIndex, so a new screen
     * starts from the tab it shows.
     */
    static int selectedFragmentIndex = 1;
    /**
     * Index of the tab on show: onCreate sets it to 1, settings may lower it to 0, a tab-index
     * argument overrides both, and handleTabs records whatever it is given.
     */
    private int selectedIndex;
    private PaymentManager paymentManager;
    public PaymentProperties paymentProperties;
    /**
     * Starts true and is cleared only by handleDefaultSelection; onViewCreated reads it to hide
     * the statements header.
     */
    boolean showStatementsTab= true;

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * The loader is hidden on every response, but only a valid one reaches showHidePaymentTab, so
     * an invalid response leaves the payment tab visible and paymentProperties unchanged.
     */
    private void getPaymentProperties() {
        showLoader();
        paymentManager

                .loadPaymentProperties(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            showHidePaymentTab((PaymentProperties) response.getResponse());
                        }
                    }
                });
    }

    private void getRecentActivity() {
        statementManager

                .loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                    }
                });
    }

    public void enableSwipeToRefresh() {
        swipeToRefresh.setEnabled(true);
    }

    public void disableSwipeToRefresh() {
        swipeToRefresh.setEnabled(false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * When settings hide the statements tab, the default moves to tab 0 so the screen does not
     * open on a hidden tab; any exception from the settings object is logged and the defaults
     * stay.
     */
    private void handleDefaultSelection(SettingsConfiguration settingsConfiguration) {
        try {
            if(!settingsConfiguration.isShowStatementsTab()) {
                selectedIndex = 0;
                setShowStatementsTab(false);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    public static BaseFragment newInstance() {
        return new MyAccountsFragment();
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    /**
     * Writes the static index at once, before the fragment exists, so onClick's already-selected
     * check matches the tab that onViewCreated will read back from the Bundle and show.
     */
    public static BaseFragment newInstance(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_TAB_INDEX, tabIndex);
        selectedFragmentIndex = tabIndex;
        BaseFragment baseFragment = new MyAccountsFragment();
        baseFragment.setArguments(bundle);

        return baseFragment;
    }

    @Override
    protected void applyFragmentTheme() {
        // The three underline views get the accent colour; the tab labels get the group text style
        // first and then a font colour each, so the colour is applied after the style.
        themeManager.applySecondaryColor(linH1Bg);
        themeManager.applyAccentColor(viewRecentTab);
        themeManager.applyAccentColor(viewPaymentTab);
        themeManager.applyAccentColor(viewTxtStatementsTab);
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(txtRecentTab);
        objects.add(txtPayTab);
        objects.add(txtStatementsTab);
        themeManager.applyGroupH2TextStyle(objects);
        themeManager.applySecondaryFontColor(txtRecentTab);
        themeManager.applySecondaryFontColor(txtPayTab);
        themeManager.applySecondaryFontColor(txtStatementsTab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset to the statements tab on every creation, before the settings are read, so that
        // handleDefaultSelection below can still lower it to 0.
        selectedIndex = 1;
        statementManager = new StatementManager(getActivity());
        paymentManager = new PaymentManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
        // With no stored settings, the date format stays "MM/dd" and the default tab stays 1.
        if(prefHelper.getSettingsConfiguration()!=null) {
            if(prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()!=null){
                setDateFormat(prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate());
            }
            handleDefaultSelection(prefHelper.getSettingsConfiguration());
        }
    }

    public void sendRefreshBroadCast() {
        Intent intent = new Intent(MY_ACCOUNT_REFRESH_ACTION);
        // Sent through LocalBroadcastManager, so only receivers in this app process get it;
        // getActivity must be non-null, so the fragment has to be attached.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    public void sendCardBroadCast(Object card) {
        Intent intent = new Intent(MY_ACCOUNT_UPDATES_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_accounts, container, false);
        // Fills the @BindView fields through the generated binding; a view missing from the layout
        // makes the bind throw instead of leaving the field null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the first MonthStatementFragment among the child fragments, or null when there are
     * no children or none of that type, for example while another tab's fragment is the only
     * child.
     */
    public BaseFragment getStatementFragments() {
        List<Fragment> fList = getChildFragmentManager().getFragments();
        if ((fList != null) && (!fList.isEmpty())) {
            for (Fragment f : fList) {
                if (f instanceof MonthStatementFragment) {
                    return (BaseFragment) f;
                }
            }
        }
        return null;
    }

    /**
     * Each case shows one underline, hides the other two and builds a new child fragment, even
     * when that tab is already shown. An index outside 0 to 2 changes no view but is still stored:
     * handleTabs(5) leaves the screen as it was and sets both indexes to 5, so the next tap on any
     * tab goes through.
     */
    public void handleTabs(int i) {
        BaseFragment baseFragment;
        switch (i) {
            case 0:
                viewRecentTab.setVisibility(View.VISIBLE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.GONE);
                baseFragment = RecentStatementFragment.newInstance();
                replaceFragment(baseFragment, frameChildContent.getId(), false);
                break;

            case 1:
                viewRecentTab.setVisibility(View.GONE);
                viewTxtStatementsTab.setVisibility(View.VISIBLE);
                viewPaymentTab.setVisibility(View.GONE);
                baseFragment = MonthStatementFragment.newInstance();
                replaceFragment(baseFragment, frameChildContent.getId(), false);
                break;

            case 2:
                viewRecentTab.setVisibility(View.GONE);
                viewTxtStatementsTab.setVisibility(View.GONE);
                viewPaymentTab.setVisibility(View.VISIBLE);
                baseFragment = PayStatementFragment.newInstance();
                replaceFragment(baseFragment, frameChildContent.getId(), false);
                break;

            default:
                break;
        }

        // Both indexes change together so getSelectedIndex and the static check in onClick agree.
        selectedIndex = i;
        selectedFragmentIndex = i;

    }

    /**
     * The properties are stored whatever their option is. Option 0 hides the payment row, its
     * label and the viewTab view; any other value leaves them as they are, so nothing here shows
     * them again once hidden.
     */
    private void showHidePaymentTab(PaymentProperties paymentProperties) {
        setPaymentProperties(paymentProperties);
        if (paymentProperties.getPaymentOption() == 0) {
            relPayment.setVisibility(View.GONE);
            txtPayTab.setVisibility(View.GONE);
            viewTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            BaseFragment.expand(getCustomTopBar());
            customTopBar.hideRightIcon();
            // Falls back to "Statements" when the main activity has no title text.
            customTopBar.setTitle(getMainActivity().getTitleText() != null ? getMainActivity().getTitleText() : "Statements");
            // Passes the same top bar down to the monthly statement child, if one exists; any
            // exception in this block, such as a null main activity, is logged so the title setup
            // does not crash the screen.
            BaseFragment f1 = getStatementFragments();
            if (null != f1) {
                f1.setCustomTopBar(getCustomTopBar());
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    protected void setEventListeners() {
        txtPayTab.setOnClickListener(this);
        txtRecentTab.setOnClickListener(this);
        txtStatementsTab.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the refresh work is left to whoever receives the
                // broadcast, so the gesture never waits for data.
                swipeToRefresh.setRefreshing(false);
                sendRefreshBroadCast();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The statements header is hidden before the tab is chosen, using the flag set in
        // onCreate.
        showHideStatementTab(isShowStatementsTab());
        if (getArguments() != null) {
            if (getArguments().containsKey(Constants.KEY_TAB_INDEX)) {
                selectedIndex = getArguments().getInt(Constants.KEY_TAB_INDEX);
            }
        }
        // The first child fragment is placed before the click and refresh listeners are wired, and
        // the payment request comes after, so its reply can only hide a tab that already exists.
        handleTabs(selectedIndex);
        setEventListeners();
        getPaymentProperties();
        initViews();
    }

    private void showHideStatementTab(boolean showStatementsTab) {
        try{
            if(!showStatementsTab){
                relStatements.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    private void initViews() {
    }

    @Override
    public void onClick(View view) {
        // Each tab branch does nothing when the static index already equals its tab, so tapping
        // the shown tab does not rebuild the child fragment. Because the index is static, a value
        // set by newInstance(2) makes the first tap on Pay a no-op.
        int i = 0;
        int id = view.getId();
        switch (id) {
            case R.id.txtRecentTab:
                if (selectedFragmentIndex != 0) {
                    i = 0;
                    selectedFragmentIndex = 0;
                    handleTabs(i);
                }
                break;

            case R.id.txtStatementsTab:
                if (selectedFragmentIndex == 1) {
                    break;
                }
                i = 1;
                selectedFragmentIndex = i;
                handleTabs(i);
                break;

            case R.id.txtPayTab:
                if (selectedFragmentIndex == 2) {
                    break;
                }
                i = 2;
                selectedFragmentIndex = i;
                handleTabs(i);
                break;
            // Last case in the switch, so it needs no break; it opens a confirmation dialog
            // through the activity's fragment manager.
            case R.id.txtShowSideMenu:
                showDialog();
        }
    }

    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }

    /**
     * Keeps the last clicked item in object before broadcasting; any exception, such as a null
     * activity after detaching, is logged instead of thrown.
     */
    @Override
    public void onItemClicked(Object card) {
        try {
            object = card;
            sendCardBroadCast(card);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isShowStatementsTab() {
        return showStatementsTab;
    }

    public void setShowStatementsTab(boolean showStatementsTab) {
        this.showStatementsTab = showStatementsTab;
    }

}
