/*
 * RecyclerView adapter for a list of CreditBook entries that mixes heading rows and detail rows.
 * Each entry's own type field picks the row kind: getItemViewType returns it, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder to the matching class before
 * binding. Heading rows show a book name. Detail rows show the book name with its issued, redeemed
 * and remaining amounts formatted as currency. The list can be replaced through setCreditBooks,
 * and heading rows read their text back through getCreditBooks.
 */
package com.normevo.commodorec.viewbinders.recyclerviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.statement.CreditBook;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class CreditBookRecyclerBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<CreditBook> creditBooks;
    private View.OnClickListener listener;
    /**
     * These are the only entry types this adapter handles; a getType value other than 1 or 2
     * matches neither switch.
     */
    private final int ROW_DISPLAY_TYPE_HEADINGS=1;
    private final int ROW_DISPLAY_TYPE_DETAILS=2;

    public CreditBookRecyclerBinder(Context context, ArrayList<CreditBook> creditBooks) {
        this.context = context;
        this.creditBooks = creditBooks;
    }

    public ArrayList<CreditBook> getCreditBooks() {
        return creditBooks;
    }

    @Override
    public int getItemCount() {

        return creditBooks.size();
    }

    /**
     * The row kind comes from the entry itself: an entry whose type is 1 becomes a heading, and
     * one whose type is 2 becomes a detail. A null or empty list returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        if(creditBooks!=null && !creditBooks.isEmpty()){
            return creditBooks.get(position).getType();
        }
       return -1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            CreditBook creditBook = creditBooks.get(position);
            // Switching on the same getType value that getItemViewType returned keeps the cast in
            // line with the holder class onCreateViewHolder built for that type. A
            // ClassCastException or index error is logged rather than thrown.
            switch (creditBook.getType()){
                case ROW_DISPLAY_TYPE_HEADINGS:
                    HeadingHolder headingHolder=(HeadingHolder)holder;
                    headingHolder.bind(creditBook,position);
                    break;
                case ROW_DISPLAY_TYPE_DETAILS:
                    DetailsHolds detailsHolds=(DetailsHolds)holder;
                    detailsHolds.bind(creditBook,position);
                    break;

            }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutinflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case ROW_DISPLAY_TYPE_HEADINGS :
                // The parent is passed with attachToRoot false, so the row gets the parent's
                // layout parameters without being added to the parent yet.
                View viewHeading = LayoutInflater.from(context)
                        .inflate(R.layout.list_item_credit_heading, parent, false);
                holder=new HeadingHolder(viewHeading);
                break;
            case ROW_DISPLAY_TYPE_DETAILS :
                View viewDetails = LayoutInflater.from(context)
                        .inflate(R.layout.list_item_recent_heading_x4, parent, false);
                holder=new DetailsHolds(viewDetails);
                break;
        }
        return holder;
    }

    public void setCreditBooks(ArrayList<CreditBook> creditBooks) {
        this.creditBooks = creditBooks;
    }

    public class DetailsHolds extends RecyclerView.ViewHolder {
        AnyTextView lblLine1,lblLine2,lblLine2Value,lblLine3,lblLine3Value,lblLine4,lblLine4Value;
        public DetailsHolds(@NonNull View itemView) {
            super(itemView);
            lblLine1=(AnyTextView)itemView.findViewById(R.id.lblLine1);
            lblLine2=(AnyTextView)itemView.findViewById(R.id.lblLine2);
            lblLine3=(AnyTextView)itemView.findViewById(R.id.lblLine3);
            lblLine4=(AnyTextView)itemView.findViewById(R.id.lblLine4);
            lblLine2Value=(AnyTextView)itemView.findViewById(R.id.lblLine2Value);
            lblLine3Value=(AnyTextView)itemView.findViewById(R.id.lblLine3Value);
            lblLine4Value=(AnyTextView)itemView.findViewById(R.id.lblLine4Value);
            // Only the first line, the book name, gets the primary color and the heading text
            // style.
            BaseApplication.themeManager.applyPrimaryColor(lblLine1);
            BaseApplication.themeManager.applyH2TextStyle(lblLine1);
        }
        public void bind(CreditBook creditBook,int position){
            try {
                lblLine1.setText(creditBook.getBookName());
                // The labels are fixed strings, and each value is formatted through
                // Utilities.getCurrencyWithAmount.
                lblLine2.setText("Issued Amount");
                lblLine2Value.setText(Utilities.getCurrencyWithAmount(creditBook.getIssueAmount()));
                lblLine3.setText("Redeemed Amount");
                lblLine3Value.setText(Utilities.getCurrencyWithAmount(creditBook.getUsedAmount()));
                lblLine4.setText("Remaining Amount");
                lblLine4Value.setText(Utilities.getCurrencyWithAmount(creditBook.getRemaining()));
            }catch (Exception ex){
                Utilities.log(ex);
            }
        }
    }

    public class HeadingHolder extends RecyclerView.ViewHolder {
        AnyTextView txtHeading;
        LinearLayout linSectionHeading;

        public HeadingHolder(@NonNull View itemView) {
            super(itemView);
            linSectionHeading=(LinearLayout) itemView.findViewById(R.id.linSectionHeading);
            txtHeading=(AnyTextView) itemView.findViewById(R.id.txtHeading);
            // The whole heading strip is tinted with the primary color, and its text gets the
            // heading style.
            BaseApplication.themeManager.applyPrimaryColor(linSectionHeading);
            BaseApplication.themeManager.applyH2TextStyle(txtHeading);

        }

        public void bind(CreditBook creditBook,int position){
            try {
                // The name is read from the adapter's current list at this position rather than
                // from the creditBook argument. onBindViewHolder passes the item at the same
                // position, so both refer to the same entry.
                txtHeading.setText(getCreditBooks().get(position).getBookName());
            }catch (Exception ex){
                Utilities.log(ex);
            }
        }
    }

}
