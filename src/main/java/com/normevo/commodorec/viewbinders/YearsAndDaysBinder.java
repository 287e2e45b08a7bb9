package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.model.DateHandler;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

/**
 * Binds a month or a year of the card expiration picker into the generic one-line row; the
 * selected one shows the selection mark.
 */
public class YearsAndDaysBinder extends ViewBinder<DateHandler> {
    private Context context;
    private View.OnClickListener listener;

    public YearsAndDaysBinder(Context context, View.OnClickListener onClickListener) {
        // Shares the generic one-line layout with the card type, country and state binders, which
        // all look up the same view ids.
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = onClickListener;
    }

    @Override
    public void bindView(DateHandler dateHandler, int position, int parent, View convertView, Activity activity) {
        // The cast throws unless the tag holds this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // DateHandler supplies the display text; no formatting happens here.
        viewHolder.txtInfo.setText(dateHandler.getText());
        // Set on every bind, since rows are recycled between selected and unselected items.
        viewHolder.imgSelection.setVisibility(dateHandler.isSelected() ? View.VISIBLE : View.INVISIBLE);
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
