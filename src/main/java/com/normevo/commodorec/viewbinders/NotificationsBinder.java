/*
 * Fills one announcement row from a Notification. It formats the date, shows the title only when
 * present and sets the content text. The cancel, delete and checkbox views are wired to one shared
 * listener with the notification as their tag. After that it applies theme colours. A status of 1
 * selects a different row background and cancel-icon tint, and the checkbox appears only when the
 * item asks for it.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.notification.Notification;
import com.normevo.commodorec.utils.UIHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

public class NotificationsBinder extends ViewBinder<Notification> {
    private Context context;
    /**
     * Holds the last formatted date; it is overwritten on every bind and so is shared across rows.
     */
    String date=null;
    String splittedDate[] = null;
    private View.OnClickListener listener;

    public NotificationsBinder(Context context, View.OnClickListener onClickListener) {
        super(R.layout.list_item_announcements);
        this.context = context;
        this.listener = onClickListener;
    }

    @Override
    public void bindView(Notification item, int position, int parent, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // Rewrites a numeric month/day/year date as full month name, two-digit day and year.
        date = UIHelper.getFormattedDate(item.getDate(),"MM/dd/yyyy","MMMM dd yyyy");
        viewHolder.txtMonth.setText(date);

        // The else branch hides the title of a recycled row when this item has none.
        if (Utilities.notNullOrEmpty(item.getTitle())) {
            viewHolder.txtAnnoucmentTitle.setVisibility(View.VISIBLE);
            viewHolder.txtAnnoucmentTitle.setText(item.getTitle());
        }
        else
            viewHolder.txtAnnoucmentTitle.setVisibility(View.GONE);


        viewHolder.txtAnnouncementDetails.setText(item.getContent());

        // Both icons carry the notification as their tag, so the one listener can tell which item
        // it is and, from the clicked view, which action was chosen.
        viewHolder.imgCancel.setTag(item);
        viewHolder.imgCancel.setOnClickListener(listener);

        viewHolder.imgDelete.setTag(item);
        viewHolder.imgDelete.setOnClickListener(listener);
        // The cancel icon is wired and tinted but hidden on every bind.
        viewHolder.imgCancel.setVisibility(View.GONE);

        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtAnnoucmentTitle);
        BaseApplication.themeManager.applyBoldStyle(viewHolder.txtAnnoucmentTitle);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtAnnouncementDetails);

        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtDay);;
        BaseApplication.themeManager.applyBoldStyle(viewHolder.txtMonth);;
        // Cancel icon tinted with the font background colour; the status check below tints it
        // again.
        BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgCancel,BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.setShapeBackgroundColor(viewHolder.linDates.getBackground(), BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        BaseApplication.themeManager.setShapeBackgroundColorEditText(viewHolder.linDates.getBackground(),BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        // The delete icon is tinted a fixed red no matter what the theme is.
        BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgDelete,"#FF0000");//red color
        // Status 1 gives the solid cornered shape and the primary font tint; any other value gives
        // the semi-transparent shape and the secondary tint.
        if (item.getStatus()==1) {
            viewHolder.relativeMain1.setBackgroundResource(R.drawable.shape_cornered_blue_cornered);
            BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgCancel,BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        } else {
            viewHolder.relativeMain1.setBackgroundResource(R.drawable.shape_circled_cornered_semi_transparent_blue_radius);
            BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgCancel,BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        }
        if(item.isShowCheckBox()){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setTag(item);
            viewHolder.checkBox.setOnClickListener(listener);
            // The checked state is set both ways so a recycled row never keeps another item's
            // tick.
            if(item.isCheckBoxSelected())
                viewHolder.checkBox.setChecked(true);
            else
                viewHolder.checkBox.setChecked(false);
        }else{
            viewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Caches the announcement row's views, looked up once per inflated row.
     */
    protected static class ViewHolder extends BaseViewHolder {

        LinearLayout relativeMain1;
        TextView     txtMonth;
        TextView     txtDay;
        TextView     txtAnnoucmentTitle;
        TextView     txtAnnouncementDetails;
        ImageView    imgCancel,imgDelete;
        CheckBox checkBox;
        LinearLayout linContent;
        LinearLayout linDates;
        LinearLayout linRoot;
        LinearLayout relativeMain;
        View viewDivider;
        ViewHolder(View v) {
            relativeMain = v.findViewById(R.id.relativeMain);
            relativeMain1 = v.findViewById(R.id.relativeMain1);
            linRoot = v.findViewById(R.id.linRoot);
            linDates = v.findViewById(R.id.linDates);
            linContent = v.findViewById(R.id.linContent);
            txtMonth = v.findViewById(R.id.txtMonth);
            txtDay = v.findViewById(R.id.txtDay);
            txtAnnoucmentTitle = v.findViewById(R.id.txtAnnoucmentTitle);
            txtAnnouncementDetails = v.findViewById(R.id.txtAnnouncementDetails);
            imgCancel = v.findViewById(R.id.imgCancel);
            imgDelete = v.findViewById(R.id.imgDelete);
            checkBox=v.findViewById(R.id.checkBox);
            viewDivider=v.findViewById(R.id.viewDivider);
        }
    }
}
