/*
 * Shows a credit card type's name in a drop-down row and hides the row's selection mark, so no
 * card type appears picked. createViewHolder looks up the row's views once, and bindView reads
 * that holder back from the row's tag on each bind.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.model.CreditCardType;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds a credit card type into the generic one-line row of the card type drop-down.
 */
public class CardTypesBinder extends ViewBinder<CreditCardType> {
    private Context context;
    private View.OnClickListener listener;

    public CardTypesBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = onClickListener;
    }

    @Override
    public void bindView(CreditCardType creditCardType, int position, int parent, View convertView, Activity activity) {
        // The cast expects the tag to be the ViewHolder built by createViewHolder for this row;
        // any other tag throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtInfo.setText(creditCardType.getCreditCardTypeName());
        // Hidden on every bind, and GONE so the mark also takes no room in the row.
        viewHolder.imgSelection.setVisibility(View.GONE);
    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView imgSelection;

        ViewHolder(View v) {
            txtInfo = v.findViewById(R.id.txtInfo);
            imgSelection = v.findViewById(R.id.imgSelection);
        }
    }
}
