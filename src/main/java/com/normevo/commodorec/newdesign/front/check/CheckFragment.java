/*
 * Shows a member's open checks in a list that can be refreshed by pulling, and lets the member
 * expand a check's details or start paying it. Once the view is bound, onViewCreated builds the
 * adapter over memberChecks, hooks up pull-to-refresh, then creates a CheckPOpsImpl presenter,
 * passing this fragment as its view, and asks it for open checks. The adapter holds the same
 * memberChecks list, so new results are copied into that list in place and the adapter is notified
 * rather than replaced. Payment runs through a CheckPaymentDialog whose callback hands the
 * resulting PaymentRequest back to the presenter.
 */
package com.normevo.commodorec.newdesign.front.check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.ChecksAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dialogs.CheckPaymentDialog;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheck;
import com.normevo.commodorec.model.newdesign.openchecks.PaymentRequest;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

@Instrumented
public class CheckFragment extends BaseFragment implements View.OnClickListener,CheckVOps {
    /**
     * Created in initPresenters and null until then, which the refresh listener checks before
     * using it.
     */
    private CheckPOpsImpl presenter;
    private ChecksAdapter memberChecksAdapter;
    /**
     * Shared with the adapter by reference, so it must only be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<MemberCheck> memberChecks=new ArrayList<>();
    @BindView(R.id.recycleCheckView)
    RecyclerView recycleCheckView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.txtEmptyView)
    TextView txtEmptyView;
    View view;
    SettingsConfiguration settingsConfiguration;
    private LinearLayoutManager verticalManager;
    private void initViews(){
        try {
            verticalManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycleCheckView.setLayoutManager(verticalManager);
            recycleCheckView.setNestedScrollingEnabled(false);
            // This fragment is passed as the adapter's listener; onClick below expects views with
            // the ids btnPayNow and btnDetails whose tag holds their MemberCheck.
            memberChecksAdapter=new ChecksAdapter(memberChecks,getMainActivity(),this);
            recycleCheckView.setAdapter(memberChecksAdapter);
        }catch (Exception e)
        {
            Utilities.log(e);
        }
    }
    public static BaseFragment newInstance() {
        return new CheckFragment();
    }
    /**
     * Updates the top bar's counter when a top bar is attached, and the launcher icon badge
     * through ShortcutBadger; any failure is logged.
     */
    private void setNotificationsSize(int notificationsSize) {
        try {
            if (getCustomTopBar() != null) {
                getCustomTopBar().setNotificationsCounter(notificationsSize,this);
            }
            ShortcutBadger.applyCount(getActivity(), notificationsSize);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    protected void applyFragmentTheme() {

    }

    /**
     * Clears the shared list in place and redraws, so the adapter shows an empty list even if the
     * list was already empty.
     */
    @Override
    public void clearChecks() {
        try {
            if (!Utilities.isObjectNullOrEmpty(memberChecks)) {
                memberChecks.clear();
            }
            memberChecksAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void hideEmptyView() {
        try {
            txtEmptyView.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void initPresenters() {
        try {
            presenter=new CheckPOpsImpl(getMainActivity(),this,getMember());
            presenter.getOpenChecks();
        }catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    /**
     * Marks the check at position as fully paid on this side only, by setting its paid amount to
     * its grand total, then redraws just that row; a position out of range throws and is logged.
     */
    @Override
    public void notifyChangeAt(int position) {
        try {
            MemberCheck model = memberChecks.get(position);
            model.setPaidAmount(model.getGrandTotal());
            memberChecksAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void notifyChangeAt(MemberCheck memberCheck) {

    }

    @Override
    public void notifyDateStateChanged() {
        memberChecksAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

        // Both buttons carry their MemberCheck in the view tag, so the cast relies on the adapter
        // setting it.
        switch (view.getId()) {
            case R.id.btnPayNow:
                showQuickPaymentDialog((MemberCheck) view.getTag());

                break;

            case R.id.btnDetails:
                try {
                    MemberCheck memberCheck = (MemberCheck) view.getTag();
                    // Flips the expanded state; indexOf depends on MemberCheck equality and
                    // returns -1 if the tagged object is no longer in the list.
                    memberCheck.setDetails(!memberCheck.isDetails());
                    int position = memberChecks.indexOf(memberCheck);
                    memberChecksAdapter.notifyItemChanged(position);

                }catch (Exception e)
                {
                    Utilities.log(e);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and later serialized into the payment dialog's arguments; it is not read
        // again while the fragment lives.
        settingsConfiguration=prefHelper.getSettingsConfiguration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_check, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Order matters: the adapter must exist before initPresenters starts loading, because results
     * are written into memberChecks and shown through memberChecksAdapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
        initPresenters();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle("Open Checks");
            expand(customTopBar);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    protected void setEventListeners() {

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               try{
                   // The pull spinner is stopped at once, not when the reload finishes.
                   swipeToRefresh.setRefreshing(false);
                   if (presenter != null) {
                       presenter.getOpenChecks();
                   }
               }catch (Exception e)
               {
                   Utilities.log(e);
               }
            }
        });

    }
    public void showDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void showEmptyView() {
        try {
            txtEmptyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * Replaces the contents of the shared list with the new results and hides the empty view; this
     * method never shows the empty view.
     */
    @Override
    public void showMemberChecks(ArrayList<MemberCheck> memberChecks) {
        try{
            hideEmptyView();
            if(!Utilities.isObjectNullOrEmpty(this.memberChecks)){
                this.memberChecks.clear();
            }
            this.memberChecks.addAll(memberChecks);
            memberChecksAdapter.notifyDataSetChanged();
        }catch (Exception e)
        {

        }
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    @Override
    public void showQuickPaymentDialog(MemberCheck memberCheck) {
        if (memberCheck != null) {
            try {
                CheckPaymentDialog quickPaymentDialogFragment = new CheckPaymentDialog();
                Bundle bundle = new Bundle();
                // The check and the settings go to the dialog as JSON strings under these keys, so
                // the dialog gets copies, and changes it makes never reach memberChecks.
                bundle.putString("CHECK_PAYMENT", gson.toJson(memberCheck));
                bundle.putString("SHOW_TIP_DIALOG", gson.toJson(settingsConfiguration));
                quickPaymentDialogFragment.setArguments(bundle);
                quickPaymentDialogFragment.setCallback(new OnItemClickCallback() {

                    @Override
                    public void onItemClicked(Object object) {
                        // The dialog's result is cast to PaymentRequest; a null result is ignored
                        // and anything else is forwarded to the presenter.
                        PaymentRequest paymentRequest = (PaymentRequest) object;
                        if (paymentRequest != null) {
                            presenter.addPaymentRequest(paymentRequest);
                        }
                    }
                });
                quickPaymentDialogFragment.show(getActivity().getSupportFragmentManager(), quickPaymentDialogFragment.getClass().getSimpleName());
            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    }
}
