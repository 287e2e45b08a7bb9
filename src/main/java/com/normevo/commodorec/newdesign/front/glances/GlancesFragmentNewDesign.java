/*
 * Shows the member's greeting, name and picture above two lists of glances: a top list of chosen
 * items and a bottom list of the rest. Tapping a row moves it to the other list, and dragging
 * reorders the top list. After each move or reorder, the top binder's list goes to the presenter
 * to be saved. Both binders wrap the glancesTop and glancesBottom fields directly, so the code
 * always changes those lists first and then notifies the matching binder with the affected
 * positions. onViewCreated sets up the views and listeners before it creates the presenter.
 */
package com.normevo.commodorec.newdesign.front.glances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.model.newdesign.home.MemberGlance;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.recyclerviews.GlanceBinder;

import java.util.ArrayList;
import java.util.Collections;

public class GlancesFragmentNewDesign extends BaseFragment implements GlanceVOps, View.OnClickListener {

    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.txtWelcomeMessage)
    AnyTextView txtWelcomeMessage;

    @BindView(R.id.txtBottomMessage)
    AnyTextView txtBottomMessage;

    @BindView(R.id.linTopCenter)
    LinearLayout linTopCenter;

    @BindView(R.id.linBottomTop)
    LinearLayout linBottomTop;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.txtInfoMessage)
    AnyTextView txtInfoMessage;

    @BindView(R.id.recyclerViewTop)
    RecyclerView recyclerViewTop;

    @BindView(R.id.cardViewParent1)
    CardView cardViewParent1;

    @BindView(R.id.recyclerViewBottom)
    RecyclerView recyclerViewBottom;

    @BindView(R.id.cardViewParent2)
    CardView cardViewParent2;


    View view;
    /**
     * Backing list of the top binder. handleOrder moves an item out only while more than one
     * remains, and moves one in only while fewer than three are present.
     */
    ArrayList<MemberGlance> glancesTop;
    ArrayList<MemberGlance> glancesBottom;
    /**
     * Set in initPresenters and null until then, which is why onDestroyView checks it before
     * unregistering.
     */
    private GlancePOpsImpl presenter;
    private GlanceBinder glanceBinderTop;
    private GlanceBinder glanceBinderBottom;

    public GlancesFragmentNewDesign() {
        glancesTop = new ArrayList<>();
        glancesBottom = new ArrayList<>();
    }

    /**
     * The glance's type gives the direction: type 1 rows move from the top list down, and type 2
     * rows move from the bottom list up. Any other type is ignored. A new MemberGlance built from
     * the tapped one, with its type switched, is appended to the other list, so a moved item
     * always lands at the end. For example, with three top items, tapping a bottom row only shows
     * the three-item message.
     */
    private void handleOrder(MemberGlance glance) {
        try {
            if (glance == null) {
                return;
            }
            switch (glance.getAppGlanceType().getType()) {
                case 1: {
                    // Keeps at least one item in the top list: with a count of 1 the move is
                    // refused and a message is shown.
                    if (glanceBinderTop.getItemCount() > 1) {
                        // The index is read before the removal because it is the position the
                        // binder is told was removed.
                        int oldIndex = glancesTop.indexOf(glance);
                        MemberGlance glance2 = new MemberGlance(glance);
                        glance2.getAppGlanceType().setType(2);
                        glancesBottom.add(glance2);
                        // ArrayList.remove(Object) uses equals, so it drops the first element
                        // equal to the tapped glance.
                        glancesTop.remove(glance);
                        glanceBinderTop.notifyItemRemoved(oldIndex);
                        int lastPos = glancesBottom.size() - 1;
                        glanceBinderBottom.notifyItemInserted(lastPos);
                        // For both directions, only the top binder's list is passed on for saving.
                        ArrayList<MemberGlance> glances = glanceBinderTop.getList();
                        saveGlances(glances);
                    } else {
                        showMessage("Last item can not be deleted");
                    }
                    break;
                }
                case 2: {
                    // Allows a move up only while the top holds fewer than three, e.g. with 2
                    // items the tapped one becomes the third.
                    if (glanceBinderTop.getItemCount() < 3) {
                        int oldIndex = glancesBottom.indexOf(glance);
                        MemberGlance glance2 = new MemberGlance(glance);
                        glance2.getAppGlanceType().setType(1);
                        glancesTop.add(glance2);
                        int lastPos = glancesTop.size() - 1;
                        glanceBinderTop.notifyItemInserted(lastPos);
                        glancesBottom.remove(glance);
                        glanceBinderBottom.notifyItemRemoved(oldIndex);
                        ArrayList<MemberGlance> glances = glanceBinderTop.getList();
                        saveGlances(glances);
                    } else {
                        showMessage("You can select 3 items max");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Both binders are built around the fragment's own list fields and handed this fragment as
     * their click listener, whose onClick handles row taps.
     */
    private void initViews() {
        try {
            LinearLayoutManager layoutManagerBook = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewBottom.setLayoutManager(layoutManagerBook);
            recyclerViewBottom.addItemDecoration(new DividerItemDecoration(getMainActivity(), LinearLayoutManager.VERTICAL));
            glanceBinderBottom = new GlanceBinder(getActivity(), glancesBottom, this, 1);
            recyclerViewBottom.setAdapter(glanceBinderBottom);
            LinearLayoutManager layoutManagerBooked = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewTop.setLayoutManager(layoutManagerBooked);
            recyclerViewTop.addItemDecoration(new DividerItemDecoration(getMainActivity(), LinearLayoutManager.VERTICAL));
            glanceBinderTop = new GlanceBinder(getActivity(), glancesTop, this, 1);
            recyclerViewTop.setAdapter(glanceBinderTop);


            // Drag handling is attached to the top recycler only, so only chosen glances can be
            // reordered. No swipe directions are given, so onSwiped is left empty.
            ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // drag state; up, down, start and end directions
                    return makeFlag(2, 51);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    // Swaps the two positions in the backing list before notifying, so the
                    // binder's data matches the moved rows. The order is saved on every onMove
                    // call during a drag, not only when the drag ends.
                    Collections.swap(glancesTop, source.getAdapterPosition(), target.getAdapterPosition());
                    glanceBinderTop.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    saveGlances(glanceBinderTop.getList());
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                }

            };
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerViewTop);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public static BaseFragment newInstance() {
        return new GlancesFragmentNewDesign();
    }

    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyH1TextStyle(txtBottomMessage);
            themeManager.applyBackgroundFontColor(txtBottomMessage);
            themeManager.applyBackgroundFontColor(txtWelcomeMessage);
            themeManager.applyDividerColor(viewDivider);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {
        // nothing to do.
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideMemberPicture() {
        try {
            imgProfile.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The presenter gets this fragment as its view, along with the preference helper and the
     * activity's profile properties; manageGlances is then started.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new GlancePOpsImpl(getMainActivity(), this, prefHelper, getMainActivity().profileProperties);
            presenter.manageGlances();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Appends to the bottom items already present rather than replacing them, then redraws the
     * whole list. A null or empty list changes nothing.
     */
    @Override
    public void loadBottomGlances(ArrayList<MemberGlance> list) {
        try {
            if (!Utilities.isObjectNullOrEmpty(list)) {
                glancesBottom.addAll(list);
                glanceBinderBottom.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Appends the items to the top list and notifies a change range that starts at 0 and is as
     * long as the incoming list. For example, three loaded glances notify positions 0 to 2.
     */
    @Override
    public void loadTopGlances(ArrayList<MemberGlance> list) {
        try {
            if (!Utilities.isObjectNullOrEmpty(list)) {
                glancesTop.addAll(list);
                glanceBinderTop.notifyItemRangeChanged(0, list.size());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Rows with these ids are expected to carry their MemberGlance as the view tag; handleOrder
     * returns early on a null tag.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imgAdd:
            case R.id.linParentB: {
                MemberGlance glance = (MemberGlance) view.getTag();
                handleOrder(glance);
                break;
            }
            default: {
                //Nothing to do.
                break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container. ButterKnife then fills the @BindView fields from it.
        view = inflater.inflate(R.layout.fragment_glances_new_design, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The presenter is still null if its creation threw, so the check avoids a failure here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unRegisterBus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the binders must exist before the presenter starts, because the load
        // callbacks notify them.
        initViews();
        setEventListeners();
        initPresenters();
    }

    /**
     * Null or empty lists never reach the presenter, so an empty top list is never saved.
     */
    @Override
    public void saveGlances(ArrayList<MemberGlance> list) {
        try {
            if (!Utilities.isObjectNullOrEmpty(list)) {
                presenter.saveGlances(list);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle("At A Glance");
            customTopBar.hideRightIcons();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The name text, welcome text and top centre area all open the profile screen; tapping the
     * picture asks the activity to show the member's image.
     */
    @Override
    protected void setEventListeners() {
        try {
            txtBottomMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replaceFragment(ProfileAbstractFragment.newInstance());
                }
            });
            txtWelcomeMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replaceFragment(ProfileAbstractFragment.newInstance());
                }
            });
            imgProfile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMainActivity().showImage(getMember());
                }
            });
            linTopCenter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    replaceFragment(ProfileAbstractFragment.newInstance());
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }


    @Override
    public void showGreetingMessage(String msg) {
        try {
            txtWelcomeMessage.setText(msg);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMemberName(String fullName) {
        try {
            txtBottomMessage.setText(fullName);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMemberPicture(String memberPicture) {
        try {
            // The picture is loaded only when the Picasso helper returns an instance, and the load
            // bypasses the image cache.
            if (Utilities.picasso(getMainActivity()) != null) {
                Utilities.displayImageWithoutCache(getMainActivity(), memberPicture, imgProfile, R.drawable.image_placeholder);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Messages, including the two move limits from handleOrder, appear in an info dialog.
     */
    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }
}
