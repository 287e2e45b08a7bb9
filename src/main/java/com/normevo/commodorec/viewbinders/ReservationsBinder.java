/*
 * Fills one dining location row with up to three time slots. Each slot view shows its time, or
 * goes invisible when that time is null. All slots share one click listener, and each shown slot
 * carries the whole item as its tag. Each slot's selected flag picks a filled or outlined
 * background through setBackground, which chooses the drawable API by platform level.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.dining.model.UnReservedDiningLocal;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

public class ReservationsBinder extends ViewBinder<UnReservedDiningLocal> {

    private Context context;
    private View.OnClickListener listener;
    private final Animation animFadeIn;
    private final Animation animFadeOut;
    /**
     * Read once per binder from the platform level; setBackground uses it to choose between the
     * old and new background calls.
     */
    final int sdk = Build.VERSION.SDK_INT;

    public ReservationsBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_available_dining_reservations);
        this.context = context;
        this.listener = onClickListener;
        // Animations are loaded once per binder rather than on each bind.
        animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    }

    @Override
    public void bindView(UnReservedDiningLocal item, int position, int parent, View convertView, Activity activity) {
        ReservationsBinder.ViewHolder viewHolder = (ReservationsBinder.ViewHolder) convertView.getTag();

        // INVISIBLE rather than GONE keeps the slot's space, so the three columns stay aligned
        // when a time is missing.
        if (item.getTime1() != null) {
            viewHolder.txtItem0.setVisibility(View.VISIBLE);
            viewHolder.txtItem0.setText(item.getTime1());
            viewHolder.txtItem0.setTag(item);
        } else
            viewHolder.txtItem0.setVisibility(View.INVISIBLE);

        if (item.getTime2() != null) {
            viewHolder.txtItem1.setVisibility(View.VISIBLE);
            viewHolder.txtItem1.setText(item.getTime2());
            viewHolder.txtItem1.setTag(item);
        } else
            viewHolder.txtItem1.setVisibility(View.INVISIBLE);

        if (item.getTime3() != null) {
            viewHolder.txtItem2.setVisibility(View.VISIBLE);
            viewHolder.txtItem2.setText(item.getTime3());
            viewHolder.txtItem2.setTag(item);
        } else
            viewHolder.txtItem2.setVisibility(View.INVISIBLE);

        // The tag is the whole item, not the slot, so the listener must use the clicked view to
        // tell which time was picked.
        viewHolder.txtItem0.setOnClickListener(listener);
        viewHolder.txtItem1.setOnClickListener(listener);
        viewHolder.txtItem2.setOnClickListener(listener);

        viewHolder.txtLocationName.setText(item.getLocationName());
        // Every slot's background is reset on each bind, so a recycled row drops any stale
        // highlight.
        setBackground(viewHolder.txtItem0,item.isTime1Selected());
        setBackground(viewHolder.txtItem1,item.isTime2Selected());
        setBackground(viewHolder.txtItem2,item.isTime3Selected());
    }


    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ReservationsBinder.ViewHolder(convertView);
    }

    /**
     * Caches the location name and the three slot views of the row.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtLocationName;
        TextView txtItem0;
        TextView txtItem1;
        TextView txtItem2;

        ViewHolder(View v) {
            txtLocationName = v.findViewById(R.id.txtLocationName);
            txtItem0 = v.findViewById(R.id.txtItem0);
            txtItem1 = v.findViewById(R.id.txtItem1);
            txtItem2 = v.findViewById(R.id.txtItem2);
        }
    }

    /**
     * View.setBackground exists only from Jelly Bean on, so older levels use setBackgroundDrawable
     * with Resources.getDrawable, while newer ones use ContextCompat.
     */
    public void setBackground(TextView textView, boolean bool) {
        // Filled shape marks a selected time slot.
        if(!bool ){
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners));
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners));
            }
        }else{
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners_filled));
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners_filled));
            }
        }
    }
}
