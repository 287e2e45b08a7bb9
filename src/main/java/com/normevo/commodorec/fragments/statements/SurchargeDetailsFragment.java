/*
 * Renders a surcharge breakdown as a stack of rows appended to one vertical container, ending with
 * an Approve button that hands the payment back to a presenter. newInstance stores the payment
 * group, surcharges and instrument as JSON strings in the arguments bundle. onViewCreated reads
 * them back and, only when all three parse to non-null objects, creates a SurchargePImpl with this
 * fragment as its SurchargeVOperations and asks it to handle the surcharge. The show methods
 * append rows in the order they are called, so screen order follows call order. Most methods catch
 * and log exceptions rather than passing them to the caller.
 */
package com.normevo.commodorec.fragments.statements;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.statement.SurchargeHolder;
import com.normevo.commodorec.dao.statement.SurchargesWrapper;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.statements.surcharge.SurchargePImpl;
import com.normevo.commodorec.fragments.statements.surcharge.SurchargeVOperations;
import com.normevo.commodorec.model.payment.PaymentGroup;
import com.normevo.commodorec.model.payment.PaymentInstrument;
import com.normevo.commodorec.utils.Utilities;

/**
 * Shows the surcharge breakdown of a payment and lets the user approve it.
 */

@Instrumented
public class SurchargeDetailsFragment extends BaseFragment implements View.OnClickListener, SurchargeVOperations {

    /**
     * Container that every show method appends to; it is set by the view binding during
     * onCreateView, so rows can only be added once the view exists.
     */
    @BindView(R.id.linTransactionDetailsRoot)
    LinearLayout linTransactionDetailsRoot;
    @BindView(R.id.scrollRoot)
    ScrollView scrollRoot;
    /**
     * Root of the inflated layout, kept so enablePaymentButton can search it for the button by id.
     */
    View view;
    /**
     * Instance Gson used to read the arguments back; newInstance is static and builds its own.
     */
    Gson gson = new Gson();
    private final String TAG = SurchargeDetailsFragment.class.getCanonicalName();
    private PaymentGroup paymentGroup;
    private PaymentInstrument paymentInstrument;
    private SurchargesWrapper surchargesWrapper;
    /**
     * Created in initPresenters, and only when all three arguments parsed to non-null objects.
     */
    private SurchargePImpl presenter;

    /**
     * Each object is written as JSON under its own key; a null argument becomes the JSON text
     * null, which reads back as null and so stops the presenter from being created.
     */
    public static BaseFragment newInstance(PaymentGroup paymentGroup, SurchargesWrapper surchargesWrapper, PaymentInstrument paymentInstrument) {
        SurchargeDetailsFragment fragment = new SurchargeDetailsFragment();
        Gson gson = new Gson();
        Bundle args = new Bundle();
        args.putString("KEY_PAYMENT_GROUP", gson.toJson(paymentGroup));
        args.putString("KEY_PAYMENT_SURCHARGES", gson.toJson(surchargesWrapper));
        args.putString("KEY_PAYMENT_INSTRUMENT", gson.toJson(paymentInstrument));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyFragmentTheme() {
    }

    @Override
    public void disablePaymentButton(View btn) {
        // The caller passes the button in, so any view can be disabled this way; a failure is only
        // logged.
        try {
            btn.setEnabled(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void enablePaymentButton() {
        try {
            // Finds the first view with id btnRoot under the root; if there is none, setEnabled on
            // null throws and the exception is only logged.
            Button btn = view.findViewById(R.id.btnRoot);
            btn.setEnabled(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {
        try {
            // If the fragment has no arguments, this throws, the exception is logged and all three
            // fields stay null, so onViewCreated skips the presenter.
            String paymentGroup = getArguments().getString("KEY_PAYMENT_GROUP");
            String paymentSurcharges = getArguments().getString("KEY_PAYMENT_SURCHARGES");
            String paymentInstrument = getArguments().getString("KEY_PAYMENT_INSTRUMENT");

            // Gson returns null for a null string, so a missing key leaves the field null for the
            // check in onViewCreated.
            setPaymentGroup(gson.fromJson(paymentGroup, PaymentGroup.class));
            setSurchargesWrapper(gson.fromJson(paymentSurcharges, SurchargesWrapper.class));
            setPaymentInstrument(gson.fromJson(paymentInstrument, PaymentInstrument.class));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public PaymentGroup getPaymentGroup() {
        return paymentGroup;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    public SurchargePImpl getPresenter() {
        return presenter;
    }

    public SurchargesWrapper getSurchargesWrapper() {
        return surchargesWrapper;
    }

    @Override
    public void goBack() {
        try {
            onBackPressed();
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
            // The presenter gets this fragment as its view operations, the preference helper
            // inherited from the base class, and the instrument; handleSurcharge then receives the
            // group and the surcharges.
            presenter = new SurchargePImpl(getActivity(), this, prefHelper, getPaymentInstrument());
            presenter.handleSurcharge(getPaymentGroup(), getSurchargesWrapper());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework attaches the returned view;
        // binding here fills linTransactionDetailsRoot and scrollRoot before onViewCreated runs.
        view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parsing and presenter creation come after binding, so any row the presenter requests
        // already has its container.
        getArgumentsData();
        // All three must be non-null; otherwise no presenter is made and the screen shows only the
        // bare layout.
        if ((getPaymentGroup() != null) && (getSurchargesWrapper() != null) && (getPaymentInstrument() != null)) {
            initPresenters();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        // The base class runs first, then this screen hides the right-side icons and sets its own
        // title.
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle("Surcharge Breakdown");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
    }

    public void setPaymentGroup(PaymentGroup paymentGroup) {
        this.paymentGroup = paymentGroup;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public void setPresenter(SurchargePImpl presenter) {
        this.presenter = presenter;
    }

    public void setSurchargesWrapper(SurchargesWrapper surchargesWrapper) {
        this.surchargesWrapper = surchargesWrapper;
    }

    @Override
    public void showHeading(SurchargeHolder surchargeHolder) {
        try {
            // The section is inflated before the null check, but it is added to the screen only
            // when a holder is given.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View parentLayout;
            parentLayout = inflater.inflate(R.layout.layout_section, null);
            if (surchargeHolder != null) {
                linTransactionDetailsRoot.addView(parentLayout);
                // The section layout must hold a LinearLayout with id linRoot whose first child is
                // a TextView; otherwise the cast throws and is logged after the section has
                // already been added.
                LinearLayout viewRoot = (LinearLayout) parentLayout.findViewById(R.id.linRoot);
                TextView txtHeadingOne = (TextView) viewRoot.getChildAt(0);
                txtHeadingOne.setText(surchargeHolder.getContentOne());
                themeManager.applyH2ViewStyle(viewRoot);
                themeManager.applyH2TextStyle(txtHeadingOne);
                Utilities.applyMarquee(txtHeadingOne);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showHeadingContent(SurchargeHolder surchargeHolder) {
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
    public void showPaymentButton() {
        try {
            // Adds the Approve button as the next row, so it should be called after the rows it is
            // meant to follow.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View btnHolder;
            btnHolder = inflater.inflate(R.layout.button, null);
            linTransactionDetailsRoot.addView(btnHolder);
            final Button btn = btnHolder.findViewById(R.id.btnRoot);
            btn.setText("Approve");
            // The accent colour string must be valid for Color.parseColor; if not, the exception
            // is logged and the button stays on screen with its text but no click listener.
            btn.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().
                    getFontColor().getFontAccentColor().getColorCode()));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button is disabled before the presenter call so a second tap cannot
                    // start another payment; enablePaymentButton turns it back on.
                    disablePaymentButton(btn);
                    presenter.processPayments(paymentGroup);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showSummary(SurchargeHolder surchargeHolder) {
        try {
            // Both texts must be non-null; a holder missing either one adds no row.
            if ((surchargeHolder != null) && (surchargeHolder.getContentOne() != null)
                    && (surchargeHolder.getContentTwo() != null)
            ) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View parentLayout = inflater.inflate(R.layout.layout_section_summary, null);
                linTransactionDetailsRoot.addView(parentLayout);
                // After addView the new row is the last child: with three rows already present,
                // childCount becomes 4 and index 3 is the summary just added.
                int childCount = linTransactionDetailsRoot.getChildCount();

                LinearLayout viewRoot = (LinearLayout) linTransactionDetailsRoot.getChildAt(childCount - 1);

                TextView txtHeadingOne = (TextView) viewRoot.getChildAt(0);
                TextView txtHeadingTwo = (TextView) viewRoot.getChildAt(1);

                txtHeadingOne.setText(surchargeHolder.getContentOne());
                txtHeadingTwo.setText(surchargeHolder.getContentTwo());

                themeManager.applyH2TextStyle(txtHeadingOne);
                themeManager.applyH2TextStyle(txtHeadingTwo);

                themeManager.applySecondaryFontColor(txtHeadingTwo);
                themeManager.applySecondaryFontColor(txtHeadingOne);

                themeManager.applySecondaryColor(viewRoot);
                Utilities.applyMarquee(txtHeadingTwo);
            }
        } catch (Exception e) {
            // The tag is logged as both tag and message before the exception itself.
            Utilities.log(TAG, TAG);
            Utilities.log(e);
        }
    }

    @Override
    public void showThreeHeadings(SurchargeHolder surchargeHolder) {
        // A null holder adds nothing; the layout's root must be a LinearLayout containing views
        // with the four ids looked up below.
        if (surchargeHolder != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View parentLayout = inflater.inflate(R.layout.layout_section_cell_type_three, null);
                if (parentLayout != null) {
                    linTransactionDetailsRoot.addView(parentLayout);
                    int childCount = linTransactionDetailsRoot.getChildCount();

                    LinearLayout viewRoot = (LinearLayout) linTransactionDetailsRoot.getChildAt(childCount - 1);

                    TextView txtHeadingOne = viewRoot.findViewById(R.id.txtSubTitle);
                    TextView txtHeadingTwo = viewRoot.findViewById(R.id.txtDescription);
                    TextView txtHeadingThree = viewRoot.findViewById(R.id.txtWelcomeNote);
                    View viewDivider = viewRoot.findViewById(R.id.viewDivider);

                    txtHeadingOne.setText(surchargeHolder.getContentOne());
                    txtHeadingTwo.setText(surchargeHolder.getContentTwo());
                    txtHeadingThree.setText(surchargeHolder.getContentThree());

                    // Heading rows use the H2 text style and the divider colour, while
                    // showThreeHeadingsContent uses the same layout with the B1 style and the
                    // background colour.
                    themeManager.applyH2TextStyle(txtHeadingOne);
                    themeManager.applyH2TextStyle(txtHeadingTwo);
                    themeManager.applyH2TextStyle(txtHeadingThree);

                    themeManager.applyH2ViewStyle(viewRoot);
                    themeManager.applyDividerColor(viewDivider);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void showThreeHeadingsContent(SurchargeHolder surchargeHolder) {
        if (surchargeHolder != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View parentLayout = inflater.inflate(R.layout.layout_section_cell_type_three, null);
                if (parentLayout != null) {
                    linTransactionDetailsRoot.addView(parentLayout);
                    int childCount = linTransactionDetailsRoot.getChildCount();

                    LinearLayout viewRoot = (LinearLayout) linTransactionDetailsRoot.getChildAt(childCount - 1);

                    TextView txtHeadingOne = viewRoot.findViewById(R.id.txtSubTitle);
                    TextView txtHeadingTwo = viewRoot.findViewById(R.id.txtDescription);
                    TextView txtHeadingThree = viewRoot.findViewById(R.id.txtWelcomeNote);
                    View viewDivider = viewRoot.findViewById(R.id.viewDivider);

                    txtHeadingOne.setText(surchargeHolder.getContentOne());
                    txtHeadingTwo.setText(surchargeHolder.getContentTwo());
                    txtHeadingThree.setText(surchargeHolder.getContentThree());

                    // Content rows share the heading layout and differ only in these styles.
                    themeManager.applyB1TextStyle(txtHeadingOne);
                    themeManager.applyB1TextStyle(txtHeadingTwo);
                    themeManager.applyB1TextStyle(txtHeadingThree);
                    themeManager.applyBackgroundColor(viewDivider);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void showTwoHeadings(SurchargeHolder surchargeHolder) {
        if (surchargeHolder != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View parentLayout = inflater.inflate(R.layout.layout_section_two_columns, null);
                linTransactionDetailsRoot.addView(parentLayout);
                int childCount = linTransactionDetailsRoot.getChildCount();
                // The two-column layout nests its texts one level down: the row's first child is a
                // LinearLayout whose first two children are the texts.
                LinearLayout viewRoot = (LinearLayout) linTransactionDetailsRoot.getChildAt(childCount - 1);
                LinearLayout viewRootTwo = (LinearLayout) viewRoot.getChildAt(0);

                TextView txtHeadingOne = (TextView) viewRootTwo.getChildAt(0);
                TextView txtHeadingTwo = (TextView) viewRootTwo.getChildAt(1);

                txtHeadingOne.setText(surchargeHolder.getContentOne());
                txtHeadingTwo.setText(surchargeHolder.getContentTwo());

                themeManager.applyH2TextStyle(txtHeadingOne);
                themeManager.applyH2TextStyle(txtHeadingTwo);

                themeManager.applyH2ViewStyle((viewRoot));
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void showTwoHeadingsContent(SurchargeHolder surchargeHolder) {
    }
}
