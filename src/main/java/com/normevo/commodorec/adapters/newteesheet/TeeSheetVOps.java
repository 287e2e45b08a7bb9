package com.normevo.commodorec.adapters.newteesheet;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;

/**
 * How a tee sheet row shows or hides its parts: the time header, the slot interval, the block
 * over a slot, the arrow and the two lines of text of a slot.
 */
public interface TeeSheetVOps {

    void showHeader(TextView textView, String heading);

    /**
     * Hiding works on the whole header layout, while showing only sets the text.
     */
    void hideHeader(LinearLayout linearLayout);

    void setHeaderColor(TextView textView, String colorCode);

    void showInterval(TextView textView, String interval);

    void hideInterval(TextView textView);

    void showBlock(View view);

    void hideblock(View view);

    void hideArrow(ImageView imageView);

    /**
     * The only call that takes the slot itself, together with the arrow and its row.
     */
    void showArrowForMultiReservation(ImageView imageView, LinearLayout linearLayout, TimeSlotTeeTime timeSlotTeeTime);

    void showSlotTopText(TextView textView, String text);

    void showSlotBottomText(TextView textView, String text);
}
