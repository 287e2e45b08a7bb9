/*
 * Builds a receipt-style breakdown of one MemberCheck by inflating a row layout for each line and
 * appending the rows to a ViewGroup supplied by the caller. All the work happens during
 * construction: every constructor ends in initSettings, which calls loadInfo, and that renders
 * nothing unless memberCheck is set. Rows appear in a fixed order: each item followed by its
 * indented modifiers, then every check-info entry with a positive value, then a bold Total from
 * the grand total. All row styling goes through the ThemeManager passed in; if it is null, each
 * row fails inside its own catch and is skipped.
 */
package com.normevo.commodorec.newdesign.front.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.model.accounting.CheckInfo;
import com.normevo.commodorec.model.accounting.Modifier;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheck;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheckItem;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

public class CheckDetailsView extends LinearLayout {

    private ThemeManager themeManager;
    Context context;
    private MemberCheck memberCheck;
    /**
     * Container that receives the rows; rows are added to this ViewGroup, not to this LinearLayout
     * itself.
     */
    private ViewGroup view;
    private BasePreferenceHelper preferenceHelper;
    /**
     * Only the four-argument constructor sets memberCheck, view and themeManager. The other
     * constructors still call initSettings, and loadInfo then adds no rows as memberCheck is null.
     */
    public CheckDetailsView(Context context) {
        super(context);
        this.context=context;
        initSettings();
    }

    public CheckDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initSettings();
    }

    public CheckDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initSettings();

    }

    public CheckDetailsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initSettings();
    }


    /**
     * The fields are assigned before initSettings because loadInfo reads memberCheck, and the row
     * builders read view and themeManager, straight away.
     */
    public CheckDetailsView(Context context, ViewGroup view, MemberCheck memberCheck,ThemeManager themeManager) {
        super(context);
        this.context=context;
        this.themeManager=themeManager;
        this.memberCheck=memberCheck;
        this.view=view;
        preferenceHelper =BasePreferenceHelper.getInstance(context);
        initSettings();
    }

    /**
     * Renders one item or modifier row with its name, quantity and currency-formatted total. The
     * quantity is shown via Double.toString, so 2 displays as "2.0". A null quantity or price
     * fails on unboxing, and the catch logs it and drops only this row.
     */
    private void addDetailView(String itemName, Double quantity, Double totalValue) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, layout params declared on the row's root are not applied;
            // addView gives the row default params instead.
            View addView = inflater.inflate(R.layout.list_item_check_details, null);
            TextView txtItemName = (TextView) addView.findViewById(R.id.txtItemName);
            TextView txtQuantity = (TextView) addView.findViewById(R.id.txtQuantity);
            TextView txtTotalValue = (TextView) addView.findViewById(R.id.txtTotalValue);
            txtItemName.setText(itemName);
            txtQuantity.setText(Double.toString(quantity));
            txtTotalValue.setText(Utilities.getCurrencyWithAmount(Double.toString(totalValue)));
            themeManager.applyCustomFontColor(txtItemName,"#000000");
            themeManager.applyCustomFontColor(txtQuantity,"#000000");
            themeManager.applyCustomFontColor(txtTotalValue,"#000000");
            this.view.addView(addView);

        }catch (Exception e)
        {
            Utilities.log(e);
        }
    }


    /**
     * Renders a summary row with the quantity column and divider hidden; totalValue already
     * arrives as text and goes straight to the currency formatter.
     */
    private void addOtherDetailsView(String itemName, String totalValue, boolean alreadyPaid) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addView = inflater.inflate(R.layout.list_item_check_details, null);
            TextView txtItemName = (TextView) addView.findViewById(R.id.txtItemName);
            TextView txtQuantity = (TextView) addView.findViewById(R.id.txtQuantity);
            TextView txtTotalValue = (TextView) addView.findViewById(R.id.txtTotalValue);
            View divider=addView.findViewById(R.id.viewDivider);
            txtItemName.setText(itemName);
            divider.setVisibility(View.GONE);
            txtQuantity.setVisibility(View.GONE);
            txtTotalValue.setText(Utilities.getCurrencyWithAmount(totalValue));
            // alreadyPaid only enlarges and bolds the row; loadCheckItems passes true only for the
            // Total row.
            if(alreadyPaid)
            {
                themeManager.applyH2TextStyle(txtTotalValue);
                themeManager.applyBoldStyle(txtTotalValue);
                themeManager.applyCustomFontColor(txtTotalValue,"#000000");

                themeManager.applyH2TextStyle(txtItemName);
                themeManager.applyBoldStyle(txtItemName);
                themeManager.applyCustomFontColor(txtItemName,"#000000");
            }
            // The black colour is applied on both paths, so non-Total rows get the same text
            // colour without the larger bold style.
            themeManager.applyCustomFontColor(txtItemName,"#000000");
            themeManager.applyCustomFontColor(txtQuantity,"#000000");
            themeManager.applyCustomFontColor(txtTotalValue,"#000000");
            this.view.addView(addView);
        }catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    private void initSettings() {
        loadInfo();

    }



    /**
     * One try block covers the whole sequence, so an exception at any row stops every later row,
     * including Total. A null checkItems list stops before anything is added.
     */
    private void loadCheckItems(ArrayList<MemberCheckItem> checkItems) {
        try{
            for (MemberCheckItem model : checkItems) {
                addDetailView(model.getName()!=null?model.getName():"Unknown Item",
                        model.getQuantity(), model.getPrice());
                if(model.getModifiers()!=null && !model.getModifiers().isEmpty()) {
                    for(Modifier item:model.getModifiers()) {
                        // Leading spaces indent modifier names under their parent item; the
                        // fallback label is indented with spaces as well.
                        addDetailView(item.getModifierName()!=null?"      "+item.getModifierName():"     Unknown Item",
                                item.getQuantity(), item.getPrice());
                    }
                }
            }

            if(memberCheck.getCheckInfo()!=null && !memberCheck.getCheckInfo().isEmpty())
            {
                for(CheckInfo info:memberCheck.getCheckInfo())
                {
                    // Values are parsed with Double.valueOf: "0" or a negative value is skipped
                    // and "2.50" is shown. A non-numeric string throws, and through the outer
                    // catch it ends rendering before Total.
                    if(info.getCheckInfoValue()!=null && Double.valueOf(info.getCheckInfoValue())>(double)0) {
                        addOtherDetailsView(info.getCheckInfoName()!=null?info.getCheckInfoName():"Unknown Item",info.getCheckInfoValue(), false);
                    }
                }
            }

            // Total shows the check's grand total, not a sum of the rows above, so it can differ
            // from them when the data does.
            addOtherDetailsView("Total", Double.toString(memberCheck.getGrandTotal()), true);

        }catch (Exception e)
        {
            Utilities.log(e);
        }
    }



    private void loadInfo() {
        if (memberCheck != null) {
            loadCheckItems(memberCheck.getCheckItems());
        }
    }


    public ThemeManager getThemeManager() {
        return themeManager;
    }

    /**
     * A theme set here after construction changes nothing already rendered, because the rows are
     * built only once, in the constructor.
     */
    public void setThemeManager(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }


}
