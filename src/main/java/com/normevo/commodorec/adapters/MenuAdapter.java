/*
 * Feeds a sticky-header grid with side-menu entries grouped into sections. `items` holds one list
 * per section, and `categories` supplies, by the same index, each section's header name and tile
 * colour. The grid asks for section and item counts, then creates and binds header and item
 * holders. Headers show an arrow chosen from the first item's visibility, and items whose visible
 * flag is off collapse to zero size. Clicks on headers, labels and icons all go to one listener,
 * which can tell them apart by tag: an Integer section index for headers and the `SideMenuItem`
 * for items.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.model.newdesign.menu.Category;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends StickyHeaderGridAdapter{

    /**
     * Holds one inner list per section. Section i pairs with `categories.get(i)`, so `categories`
     * needs at least as many entries as this list has sections.
     */
    private List<ArrayList<SideMenuItem>> items;
    private final Context context;
    private final View.OnClickListener clickListener;
    /**
     * Arrow icons for the header. They are set untinted in the constructor, then rebuilt with the
     * theme's primary font colour on each header bind.
     */
    private Drawable downArrow;
    private Drawable upArrow;
    private ArrayList<Category> categories;
    /**
     * Chooses between list rows, which show the plain name, and grid tiles, which show a wrapped
     * name on a category-coloured background.
     */
    private boolean isListMenu = false;

    public MenuAdapter(List<ArrayList<SideMenuItem>> items, Context context, ArrayList<Category> categories, View.OnClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.categories = categories;
        this.clickListener = clickListener;
        downArrow = Utilities.getDrawableForViews(context,R.drawable.ic_down_arrow_white);
        upArrow = Utilities.getDrawableForViews(context,R.drawable.ic_up_arrow_white);
    }

    /**
     * Builds a rounded tile background filled with the category colour. All three gradient stops
     * are the same colour, so the fill is solid, with a 3px dark grey border and a 450x150 size
     * hint.
     */
    private GradientDrawable getGradientDrawable(Category category){
        try {
            // A missing or empty colour is replaced with fully transparent and written back into
            // the category, so later binds reuse that value.
            if (category.getCategoryColor()==null || (category.getCategoryColor()!=null && category.getCategoryColor().isEmpty())) {
                category.setCategoryColor("#00000000");
            }
            GradientDrawable gd = new GradientDrawable();
            gd.setColors(new int[]{Color.parseColor(category.getCategoryColor()),
                    Color.parseColor(category.getCategoryColor()),
                    Color.parseColor(category.getCategoryColor())});
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(10);
            gd.setStroke(3, Color.DKGRAY);
            gd.setSize(450, 150);
            return gd;
        }catch (Exception e){
            Utilities.log(e);
            return null;
        }
}

    /**
     * Splits a name that contains a space over two lines and sets the TextView to exactly two
     * lines. Text without a space, or null/empty text, gets one line and is returned unchanged.
     */
    private String getText(TextView txt,String text){
        if (Utilities.notNullOrEmpty(text) && text.contains(" ")){
            String[] tokens = text.split(" ");
            StringBuilder sb = new StringBuilder();
            txt.setLines(2);
            txt.setMaxLines(2);
            // With three or more words, the first word goes on line one and the rest on line two,
            // each followed by a space. For example, "My Saved Orders" becomes "My\nSaved Orders "
            // with a trailing space.
            if (tokens.length>2){
                sb.append(tokens[0]);
                sb.append("\n");
                for (int i=1;i<tokens.length;i++){
                    sb.append(tokens[i]);
                    sb.append(" ");
                }
                return sb.toString();
            } else {
                // With exactly two tokens, a newline separates them and no trailing space is
                // added. For example, "Order History" becomes "Order\nHistory".
                for (int i = 0; i < tokens.length; i++) {
                    sb.append(tokens[i]);
                    if (i < tokens.length-1) {
                        sb.append("\n");
                    }
                }

                return sb.toString();
            }
        } else {
            txt.setMaxLines(1);
            txt.setLines(1);
            return text;
        }
    }

    public void setListMenu(Boolean val){
        isListMenu = val;
    }

    public Boolean getListMenu(){
        return isListMenu;
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    @Override
    public int getSectionItemCount(int sectionIndex) {
        return items.get(sectionIndex).size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header, parent, false);
        return new MyHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // The flag is read only here, when a holder is inflated, so holders created before
        // `setListMenu` keep the layout they were inflated with.
        if (getListMenu()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_new_design_list_view, parent, false);
            return new MyItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_new_design, parent, false);
            return new MyItemViewHolder(view);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder vh, int sectionIndex) {
        MyHeaderViewHolder holder = (MyHeaderViewHolder) vh;
        try {
            // Categories are looked up by section index, so a categories list shorter than `items`
            // throws here. The catch logs it and leaves the header partly bound.
            String name = categories.get(sectionIndex).getCategoryName();
            holder.labelView.setText(name);
            // The section index as tag lets the shared click listener know which header was
            // tapped.
            holder.labelView.setTag(sectionIndex);
            holder.labelView.setOnClickListener(clickListener);
            // Both arrows are recoloured on every header bind with the theme's primary font
            // colour, replacing the untinted drawables from the constructor.
            downArrow = BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_down_arrow_white), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            upArrow = BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_up_arrow_white),BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyB1TextStyle(holder.labelView);
            BaseApplication.themeManager.applyPrimaryFontColor(holder.labelView);
            if (items!=null) {
                // An empty section has no item to inspect, so it defaults to the down arrow.
                if (items.get(sectionIndex).isEmpty()){
                Utilities.setViewDrawablesLTRB(context, holder.labelView, null, null, downArrow, null);
                return;
                }
                // The whole section's arrow is decided by its first item: visible shows the down
                // arrow, hidden shows the up arrow.
                if (items.get(sectionIndex).get(0).isVisible()){
                    Utilities.setViewDrawablesLTRB(context, holder.labelView, null, null, downArrow, null);
                }
                else{
                    Utilities.setViewDrawablesLTRB(context, holder.labelView, null, null, upArrow, null);
                }
            } else{
                Utilities.setViewDrawablesLTRB(context, holder.labelView, null, null, downArrow, null);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder vh, int sectionIndex, int itemIndex) {
        MyItemViewHolder holder = (MyItemViewHolder) vh;
        try {
            // If there is no data for this section, the tile's content root is hidden and nothing
            // else is bound.
            if (items==null || items.isEmpty() || items.get(sectionIndex).isEmpty()){
                holder.linRoot.setVisibility(View.GONE);
            }
            else {
                Category category = categories.get(sectionIndex);
                SideMenuItem item = items.get(sectionIndex).get(itemIndex);
                if (item != null) {
                    holder.linRoot.setVisibility(View.VISIBLE);
                    if (isListMenu){
                        holder.lblName.setText(item.getAppMenuItemName());
                    }
                    else {
                        holder.lblName.setText(getText(holder.lblName, item.getAppMenuItemName()));
                    }
                    // Tagging both the label and the icon with the item lets the shared listener
                    // act on whichever one was tapped.
                    holder.lblName.setTag(item);
                    holder.imgMenu.setTag(item);
                    holder.lblName.setOnClickListener(clickListener);
                    holder.imgMenu.setOnClickListener(clickListener);
                    // Icon sources are tried in order: an in-memory bitmap, then a drawable
                    // resource id above zero, then a non-empty remote URL, then the placeholder
                    // circle. No icon is set when `Utilities.picasso` returns null.
                    if (Utilities.picasso(context)!=null) {
                        if (item.getDynamicIcon() != null) {
                            holder.imgMenu.setImageBitmap(item.getDynamicIcon());
                        } else if (item.getImageResource() > 0) {
                            Utilities.picasso(context).load(item.getImageResource()).placeholder(R.drawable.ic_min_circle).into(holder.imgMenu);
                        } else {
                            if (Utilities.notNullOrEmpty(item.getImageUrl())) {
                                if (context!=null) {
                                    Utilities.displayImage(context, item.getImageUrl(), holder.imgMenu, R.drawable.ic_min_circle);
                                }
                            } else {
                                Utilities.picasso(context).load(R.drawable.ic_min_circle).placeholder(R.drawable.ic_min_circle).into(holder.imgMenu);
                            }
                        }
                    }

                    // Hidden items get 0x0 layout params so they take no space in the grid.
                    // Visible ones get full width and wrapped height back, because a recycled
                    // holder may carry either state.
                    if (!item.isVisible()) {
                        holder.linRoot.setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    } else {
                        holder.linRoot.setVisibility(View.VISIBLE);
                        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // Only grid tiles get the category-coloured background. When the drawable is
                    // null, the previous background stays.
                    if (!getListMenu()) {
                        GradientDrawable gd = getGradientDrawable(category);
                        if (gd != null) {
                            holder.linBg.setBackground(gd);
                        }
                    }
                    // The dot is shown or hidden on every bind, so a recycled tile never keeps a
                    // stale dot.
                    if (item.isShowDot()) {
                        holder.imgDot.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgDot.setVisibility(View.GONE);
                    }

                }
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Looks up the tile views and tints the menu icon and right arrow with the theme's font
     * background colour. A failed lookup or cast is logged, and any fields not yet assigned stay
     * null.
     */
    public static class MyItemViewHolder extends ItemViewHolder {
        LinearLayout linRoot;
        RelativeLayout linBg;
        TextView lblName;
        ImageView imgMenu;
        ImageView imgDot;
        ImageView imgArrowRight;

        MyItemViewHolder(View view) {
            super(view);
            try {
                linRoot = (LinearLayout) view.findViewById(R.id.linRoot);
                lblName = (TextView) view.findViewById(R.id.lblName);
                imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
                imgDot = (ImageView) view.findViewById(R.id.imgDot);
                linBg = (RelativeLayout) view.findViewById(R.id.linBg);
                BaseApplication.themeManager.applyIconsColorFilter(imgMenu, BaseApplication.theme.getFontBackgroundColor());

                imgArrowRight = (ImageView) view.findViewById(R.id.imgArrowRight);
                BaseApplication.themeManager.applyIconsColorFilter(imgArrowRight, BaseApplication.theme.getFontBackgroundColor());

            }
            catch (Exception e){
                Utilities.log(e);
            }
        }
    }

    /**
     * Styles the header label once, when the holder is created, with the theme's primary colour
     * and primary font colour.
     */
    public static class MyHeaderViewHolder extends HeaderViewHolder {
        TextView labelView;

        MyHeaderViewHolder(View view) {
            super(view);
            labelView = (TextView) view.findViewById(R.id.label);
            BaseApplication.themeManager.applyPrimaryColor(labelView);
            BaseApplication.themeManager.applyPrimaryFontColor(labelView);
        }
    }
}
