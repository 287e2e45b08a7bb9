/*
 * A dialog for paying an open check, with an optional tip, a happy or sad rating and free-text
 * comments. onCreate parses the check from the JSON argument "CHECK_PAYMENT", then takes the
 * feedback reference id and whether to show tips from it. onViewCreated styles the views, attaches
 * the listeners and sets hint colors, in that order. A preset tip button writes grand total ×
 * percentage ÷ 100 into the tip field, and that field's watcher recomputes the total shown on the
 * pay button. Pay Now builds a PaymentRequest from the member id, the tip and the collected
 * feedback, dismisses the dialog and hands the request to the callback set through setCallback.
 */
package com.normevo.commodorec.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dialogs.abstracts.BaseDialog;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheck;
import com.normevo.commodorec.model.newdesign.openchecks.PaymentRequest;
import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.commodorec.utils.Utilities;

@Instrumented
public class CheckPaymentDialog extends BaseDialog implements View.OnClickListener {


    View view;

    @BindView(R.id.linBackround)
    LinearLayout linBackround;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.ackMessage)
    AnyTextView ackMessage;

    @BindView(R.id.edtTip)
    AnyEditTextView edtTip;

    @BindView(R.id.btnTip1)
    AnyButtonView btnTip1;

    @BindView(R.id.btnTip2)
    AnyButtonView btnTip2;

    @BindView(R.id.btnTip3)
    AnyButtonView btnTip3;

    @BindView(R.id.btnCancel)
    AnyButtonView btnCancel;

    @BindView(R.id.btnPayNow)
    AnyButtonView btnPayNow;

    @BindView(R.id.lblTip)
    AnyTextView lblTip;

    @BindView(R.id.linTip)
    LinearLayout linTip;

    @BindView(R.id.edtComments)
    AnyEditTextView edtComments;

    @BindView(R.id.imgSad)
    ImageView imgSad;

    @BindView(R.id.imgHappy)
    ImageView imgHappy;



    /**
     * Collects the feedback sent with the payment: the reference id from onCreate, remarks from
     * the face icons and comments from the comment watcher.
     */
    SurveyFeedback surveyFeedback = new SurveyFeedback();

    private OnItemClickCallback callback;
    private MemberCheck check;
    /**
     * The last computed tip, set by the preset buttons and by parsing the tip field; it stays 0
     * until one of these runs, and Pay Now reads the field only when this is positive.
     */
    private double tip;
    /**
     * Defaults to showing the tip row and is replaced by the check's own setting once the check
     * argument has been parsed.
     */
    private boolean showTipDialog=true;

    /**
     * Names the three preset buttons; handleTipe maps each one to the check's matching tip
     * percentage.
     */
    public enum TIPS {
        TIP_1,
        TIP_2,
        TIP_3
    }

    private void applyTheme() {
        try {
            edtComments.setHintTextColor(getContext().getColor(R.color.opencheckhintcolor));
            edtTip.setHintTextColor(getContext().getColor(R.color.opencheckhintcolor));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * value is a fraction, not a percent: a grand total of 50 with 0.15 gives a tip of 7.5.
     * Setting the text fires the tip watcher, so calculateTotal then updates the pay label.
     */
    private void calculatePercentage(double value, final MemberCheck memberCheck) {
        try {
            this.tip = memberCheck.getGrandTotal() * value;
            edtTip.setText(Utilities.getFormattedDouble(this.tip, "00"));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Adds the tip field's value to the grand total, so 50 plus "7.5" shows 57.5; an empty field
     * shows the grand total alone, and text that does not parse is logged and leaves the label
     * unchanged.
     */
    private void calculateTotal() {
        try {
            double total = this.check.getGrandTotal();
            if (edtTip.getText().toString().length() > 0) {
                total = total + Double.parseDouble(edtTip.getText().toString());
                this.tip = Double.parseDouble(edtTip.getText().toString());
            }
            setButtonText(total);


        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Converts a percent to a fraction, so 18 gives 0.18; zero or a negative value gives 0.
     */
    private double getTipInPercentage(double tip) {
        return tip > 0 ? tip / 100 : 0;
    }

    /**
     * Highlights the chosen preset, resets the other two, then fills the tip field from that
     * preset's percentage.
     */
    private void handleTipe(final TIPS tipe) {
        try {
            switch (tipe) {
                case TIP_1:
                    setSelectedButton(btnTip1);
                    setDefaultButton(btnTip2);
                    setDefaultButton(btnTip3);
                    calculatePercentage(getTipInPercentage(check.getTipPercentage1()), check);
                    break;

                case  TIP_2:
                    setSelectedButton(btnTip2);
                    setDefaultButton(btnTip1);
                    setDefaultButton(btnTip3);
                    calculatePercentage(getTipInPercentage(check.getTipPercentage2()), check);
                    break;

                case TIP_3:
                    setSelectedButton(btnTip3);
                    setDefaultButton(btnTip1);
                    setDefaultButton(btnTip2);
                    calculatePercentage(getTipInPercentage(check.getTipPercentage3()), check);
                    break;
            }
        }
        catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The tip buttons start unselected; when the tip row is shown, showButtonTexts also hides any
     * preset whose percentage is not positive.
     */
    private void initViews() {
        try {
            setDefaultButton(btnTip1);
            setDefaultButton(btnTip2);
            setDefaultButton(btnTip3);
            setGreenButton(btnPayNow);
            setRedButton(btnCancel);
            if (showTipDialog) {
                linTip.setVisibility(View.VISIBLE);
                showButtonTexts();
            }
            else{
                linTip.setVisibility(View.GONE);
            }
            themeManager.applyBackgroundColor(txtTitle, theme.getPalette().getPrimaryColor());
            themeManager.applyPrimaryFontColor(txtTitle);
            themeManager.applyBackgroundColor(linBackround);
            themeManager.applyCustomFontColor(edtTip, "#000000");
            themeManager.applyCustomFontColor(edtTip, "#000000");
            // The acknowledgement is shown only when isNullOrEmpty reports false for it, and hidden
            // otherwise.
            if (!Utilities.isNullOrEmpty(check.getAcknowledgementMessage())) {
                ackMessage.setVisibility(View.VISIBLE);
                ackMessage.setText(check.getAcknowledgementMessage());
            } else {
                ackMessage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The label is "Pay " followed by the amount in currency form; the amount is passed as the
     * Double.toString text, for example "57.5".
     */
    private void setButtonText(Double total) {
        try {
            String toset = "Pay " + Utilities.getCurrencyWithAmount(Double.toString(total));
            btnPayNow.setText(toset);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void setDefaultButton(Button button) {
        try {
            button.setBackground(Utilities.getDrawableForViews(button.getContext(), R.drawable.shape_cornered_blue_filled_5));
            themeManager.applyB1TextStyle(button);
            themeManager.applyCustomFontColor(button, "#000000");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Attaches every listener and finally sets the pay label to the grand total, so the label is
     * correct before any tip is entered.
     */
    private void setEventListeners() {

        imgSad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sad icon turns red, the happy icon goes back to the primary color, and the
                // remark is recorded; the happy handler below does the reverse.
                themeManager.applyIconsColorFilter(imgSad,"#FF0000");
                themeManager.applyIconsColorFilter(imgHappy, theme.getPrimaryColor());
                surveyFeedback.setRemarks("Bed");
            }
        });

        imgHappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeManager.applyIconsColorFilter(imgHappy,"#237F40");
                themeManager.applyIconsColorFilter(imgSad, theme.getPrimaryColor());
                surveyFeedback.setRemarks("Good");
            }
        });

        edtComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Comments are stored on each edit, so the request carries whatever text is
                // present when Pay is pressed.
                surveyFeedback.setComments(s.toString());
            }
        });


        btnTip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTipe(TIPS.TIP_1);
            }
        });

        btnTip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTipe(TIPS.TIP_2);
            }
        });

        btnTip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTipe(TIPS.TIP_3);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.hideKeyboardEditText(getContext(), edtComments);
                dismiss();
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utilities.hideKeyboardEditText(getContext(), edtComments);
                    // The tip is re-parsed from the field only when the last computed tip is
                    // positive; otherwise zero is sent. A tip that doesn't parse keeps the dialog
                    // open.
                    PaymentRequest request = new PaymentRequest(Configuration.getInstance().getMember().getMemberId(), (tip > 0 ? Double.parseDouble(edtTip.getText().toString()) : 0), surveyFeedback);
                    // The request is built before dismissing, so a parse failure keeps the dialog
                    // open; after that the dialog closes even when no callback is set.
                    dismiss();
                    if (callback != null) {
                        callback.onItemClicked(request);
                    }
                }
                catch (NumberFormatException e) {}
            }
        });

        edtTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the text written by the preset buttons, so the
                // typed tip and the preset tip stay in step with the pay label.
                calculateTotal();
            }
        });


        setButtonText(check.getGrandTotal());
    }

    private void setGreenButton(Button button) {
        try {
            button.setBackground(Utilities.getDrawableForViews(button.getContext(), R.drawable.shape_cornered_parrot_filled_new));
            themeManager.applyB1TextStyle(button);
            themeManager.applyCustomFontColor(button, "#ffffff");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void setRedButton(Button button) {
        try {
            button.setBackground(Utilities.getDrawableForViews(button.getContext(), R.drawable.shape_cornered_pink_corners));
            themeManager.applyB1TextStyle(button);
            themeManager.applyCustomFontColor(button, "#ffffff");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A selected preset differs from setDefaultButton in its drawable and its white text; the
     * default uses black text.
     */
    private void setSelectedButton(Button button) {
        try {
            button.setBackground(Utilities.getDrawableForViews(button.getContext(), R.drawable.shape_cornered_blue_filled_3));
            themeManager.applyB1TextStyle(button);
            themeManager.applyCustomFontColor(button, "#ffffff");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Each preset is labelled with its percentage followed by "%", and a preset with no positive
     * percentage is hidden rather than labelled.
     */
    private void showButtonTexts() {
        try {
            if (check.getTipPercentage1() > 0) {
                btnTip1.setText(check.getTipPercentage1() + "%");
            } else {
                btnTip1.setVisibility(View.GONE);
            }

            if (check.getTipPercentage2() > 0) {
                btnTip2.setText(check.getTipPercentage2() + "%");
            } else {
                btnTip2.setVisibility(View.GONE);
            }

            if (check.getTipPercentage3() > 0) {
                btnTip3.setText(check.getTipPercentage3() + "%");
            } else {
                btnTip3.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public OnItemClickCallback getCallback() {
        return callback;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If there are no arguments or the JSON does not parse, the exception is logged and
            // check stays null.
            String str = getArguments().getString("CHECK_PAYMENT");
            getArguments().getString("SHOW_TIP_DIALOG");
            Gson gson = new Gson();
            if (str != null) {
                check = GsonInstrumentation.fromJson(gson,str, MemberCheck.class);
                // Ties the feedback to this check's id before any user input is collected.
                surveyFeedback.setReferenceId(check.getCheckId());
                showTipDialog=check.isShowTipUI();


            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(true);
        // Removes the dialog title; the feature request must come before the dialog's content is
        // set, so it comes before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_paycheck, container, false);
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
        // initViews must run before setEventListeners so that the buttons are styled and the tip
        // row is shown or hidden before any listener can fire.
        initViews();
        setEventListeners();
        applyTheme();
    }

    /**
     * The payment result is delivered only if this is set; without it, Pay Now only dismisses the
     * dialog.
     */
    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }


}
