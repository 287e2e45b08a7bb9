/*
 * Fills a generic list row with a PaymentInstrument's name. Section items get the theme's primary
 * colours and other items get its background colours, so headers stand out from the entries under
 * them. The selection icon is hidden on every bind.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.payment.PaymentInstrument;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

public class PaymentCardsBinder extends ViewBinder<PaymentInstrument> {
    private Context context;
    private View.OnClickListener listener;

    public PaymentCardsBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = onClickListener;
    }

    @Override
    public void bindView(PaymentInstrument slots, int position, int parent, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Both branches set the row colour and the text colour, so a recycled row that switches
        // between header and entry is fully recoloured.
        if(slots.isSection()){
            BaseApplication.themeManager.applyPrimaryColor(viewHolder.linRoot);
            BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtInfo);
        }
        else{
            BaseApplication.themeManager.applyBackgroundColor(viewHolder.linRoot);
            BaseApplication.themeManager.applyBackgroundFontColor(viewHolder.txtInfo);
        }
        viewHolder.txtInfo.setText(slots.getInstrumentName());
        // The generic layout's selection icon is never used for payment instruments.
        viewHolder.imgSelection.setVisibility(View.GONE);
    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Caches the three views of the generic row layout.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        LinearLayout linRoot;
        ImageView    imgSelection;

        ViewHolder(View v) {
            txtInfo = v.findViewById(R.id.txtInfo);
            linRoot = v.findViewById(R.id.linRoot);
            imgSelection = v.findViewById(R.id.imgSelection);
        }
    }
}
