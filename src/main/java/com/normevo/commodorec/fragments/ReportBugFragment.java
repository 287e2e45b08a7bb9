/*
 * Lets a user send a problem report made of a subject and a description, both of which must be
 * non-empty, through BugReportManager. A tap on the submit button reaches the no-argument onClick,
 * which validates the fields and then calls fileABugReport. fileABugReport adds the client admin
 * email and a trace of club, member and build identifiers taken from Configuration. When the
 * manager answers, a dialog confirms the submission, and dismissing it clears the back stack and
 * opens HomeFragment.
 */
package com.normevo.commodorec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.bugreport.BugReport;
import com.normevo.commodorec.dao.bugreport.BugReportManager;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

public class ReportBugFragment extends BaseFragment implements View.OnClickListener{



    @BindView(R.id.edtBugSubject)
    AnyEditTextView edtBugSubject;

    @BindView(R.id.edtBugDescription)
    AnyEditTextView edtBugDescription;

    @BindView(R.id.btnSubmit)
    AnyButtonView btnSubmit;

    /**
     * Created in onCreate with the activity, so it exists before the view and its submit button
     * do.
     */
    BugReportManager bugReportManager;

    View view;

    public ReportBugFragment() {
        // Required empty public constructor
    }


    /**
     * Builds an HTML fragment with one "<br/>"-prefixed "label : value" line each for the club id,
     * club name, member id, member number, version and build. The version and build are fixed
     * strings. Configuration must already hold a client and a member, or this throws.
     */
    private String getTrace(){
        String trace="";
        trace = trace + "<br/> Club Id : "+ Configuration.getInstance().getClient().getClientId();
        trace = trace + "<br/> Club Name : "+ Configuration.getInstance().getClient().getClientName();
        trace = trace + "<br/> Member Id : "+ Configuration.getInstance().getMember().getMemberId();
        trace = trace + "<br/> Member Number : "+ Configuration.getInstance().getMember().getMemberNumber();
        trace = trace + "<br/> Version Number : 1.0.31";
        trace = trace + "<br/> Build Number : 32";
        return  trace;
    }


    public static BaseFragment newInstance() {
        return new ReportBugFragment();
    }

    /**
     * The subject is checked first, so when both fields are empty only the subject receives focus.
     * Returns false without showing any message.
     */
    private boolean validateFields() {
        if (getText(edtBugSubject).isEmpty()) {
            edtBugSubject.requestFocus();
            return false;
        }
        if (getText(edtBugDescription).isEmpty()) {
            edtBugDescription.requestFocus();
            return false;
        }
        return true;
    }


    @Override
    protected void applyFragmentTheme() {
        // Tints only the description field's background, using the theme's secondary font colour.
        themeManager.setShapeBackgroundColorEditText(edtBugDescription.getBackground(),theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    @Override
    protected void setEventListeners() {

    }


    /**
     * The loader is hidden only in receivedData. The success dialog appears for any response,
     * because its content is not inspected.
     */
    public void fileABugReport(){
        BugReport bugReport=new BugReport();
        bugReport.setSubject(getText(edtBugSubject));
        bugReport.setDescription(getText(edtBugDescription));
        bugReport.setEmail(Configuration.instance.getClient().getClientAdminEmail());
        bugReport.setTrace(getTrace());
        showLoader();

        bugReportManager.fileBugReport(bugReport, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                showInfoDialog("Your request has been submitted.", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                    clearStack();
                    replaceFragment(HomeFragment.newInstance());
                    }
                });
            }
        });

    }



    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
    }

    /**
     * btnSubmit's binding routes clicks here through a debouncing listener, so no view id is
     * needed on the annotation.
     */
    @OnClick
    public void onClick() {
        if (!validateFields()) {
            return;
        }
        fileABugReport();
    }

    @Override
    public void onClick(View view) {
        // Opens the confirmation dialog only for clicks on R.id.txtShowSideMenu; other ids are
        // ignored.
        int id = view.getId();
        if (id == R.id.txtShowSideMenu) {
            showDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bugReportManager=new BugReportManager(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_report_bug, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any soft keyboard the edit fields left open once the view goes away.
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        // Sets a fixed title and hides the right and notification icons.
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.hideNotificationIcon();
        customTopBar.setTitle("Report a Problem");
    }

    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

}
