/*
 * Fills the same generic list row layout used for payment cards with one string, writing it as the
 * row text and hiding the selection icon.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

public class PaymentDatesBinder extends ViewBinder<String> {
    private Context context;
    private View.OnClickListener listener;

    public PaymentDatesBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = onClickListener;
    }

    /**
     * The parameter named slots is the row text itself; it is shown as given, with no formatting.
     */
    @Override
    public void bindView(String slots, int position, int parent, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtInfo.setText(slots);
        // Hidden on every bind, so a recycled row never shows it.
        viewHolder.imgSelection.setVisibility(View.GONE);
    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Only the text and the selection icon of the generic layout are cached here.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView    imgSelection;

        ViewHolder(View v) {
            txtInfo = v.findViewById(R.id.txtInfo);
            imgSelection = v.findViewById(R.id.imgSelection);
        }
    }
}
