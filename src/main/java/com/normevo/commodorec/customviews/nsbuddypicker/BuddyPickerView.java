/*
 * A LinearLayout that inflates the buddy picker layout, sets up a vertical RecyclerView and at
 * once asks its presenter for the current member's buddies. Each of the five constructors runs
 * initPresenters and then initViews, so building the view triggers the fetch. The presenter calls
 * back into showLoaders and hideLoaders, which forward to the optional CallBackBuddyPicker, and
 * then into showBuddies. Only the constructor that takes a callback and a root view has both set
 * while that first load runs. The other constructors leave them null.
 */
package com.normevo.commodorec.customviews.nsbuddypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.BuddiesAdapter;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.buddy.Buddy;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class BuddyPickerView extends LinearLayout implements BuddyPickerVOperations, View.OnClickListener {
    private BuddiesAdapter adapterBuddies;
    /**
     * Optional. showLoaders and hideLoaders check it for null before forwarding to it.
     */
    private CallBackBuddyPicker callBack;
    Context context;
    ArrayList<Buddy> buddies = new ArrayList<>();
    @Override
    public void getArgumentsData() {
    }

    /**
     * This constructor and the next three call initPresenters, so presenter is set
     * when initViews reaches presenter.getBuddies.
     */
    public BuddyPickerView(Context context) {
        super(context);
        this.context = context;
        initPresenters();
        initViews(context);
    }

    public BuddyPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initPresenters();
        initViews(context);
    }

    public BuddyPickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initPresenters();
        initViews(context);
    }

    public BuddyPickerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.context = context;
        initPresenters();
        initViews(context);
    }

    private int type = 0;
    String[] values;
    private View view;
    private View parentView;

    /**
     * Parent the layout is inflated into and whose background the theme manager colours. Only the
     * constructor that takes it sets it, so it is null after the other four.
     */
    LinearLayout rootView;
    private RecyclerView recyclerViewBuddies;

    public BuddyPickerView(Context context,
                           CallBackBuddyPicker callBack,
                           LinearLayout rootView) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.rootView = rootView;
        initPresenters();
        initViews(context);
    }

    /**
     * Created in initPresenters and bound to this view, so its loader and list calls land back
     * here.
     */
    BuddyPickerPImpl presenter;

    public CallBackBuddyPicker getCallBack() {
        return callBack;
    }

    public int getType() {
        return type;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public void initPresenters(){
        // Each call creates a new presenter that holds this view as its BuddyPickerVOperations.
        presenter = new BuddyPickerPImpl(context, this);
    }

    public void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true. With a non-null rootView the layout is added to it and the
        // returned view is rootView itself, so the findViewById below searches the whole root.
        view = inflater.inflate(R.layout.layout_buddy_picker,rootView,true);


        recyclerViewBuddies = view.findViewById(R.id.recyclerViewBuddies);

        recyclerViewBuddies.setAdapter(adapterBuddies);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip re-laying
        // out the list container itself.
        recyclerViewBuddies.setHasFixedSize(true);
        LinearLayoutManager  layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewBuddies.setLayoutManager(layoutManager);
        recyclerViewBuddies.addItemDecoration(new VerticalSpaceItemDecoration(2));

        BaseApplication.themeManager.applyBackgroundColor(rootView);
        // Runs last, after the list is configured. The presenter calls showLoaders, hideLoaders
        // and showBuddies on this view before the constructor returns.
        presenter.getBuddies(Configuration.getInstance().getMember().getMemberId());
    }

    /**
     * A callback set after construction affects only later loader calls, because the first load
     * has already run.
     */
    public void setCallBack(CallBackBuddyPicker callBack) {
        this.callBack = callBack;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValues(String[] values) {
        this.values = values;
    }


    @Override
    public void onClick(View view) {
        // No ids are handled, so every click falls through to the default branch and does nothing.
        switch (view.getId()) {

            default:
                break;
        }
    }



    @Override
    public void showBuddies(ArrayList<Buddy> buddies) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoaders() {
        // The check goes through getCallBack, but the call uses the field; both are the same
        // reference. With a null callback no loader is shown.
        if(getCallBack() != null){
            callBack.showLoader();
        }
    }

    @Override
    public void hideLoaders() {
        // Mirrors showLoaders: a null callback means nothing is hidden.
        if(getCallBack() != null){
            callBack.hideLoader();
        }
    }
}
