/*
 * Shows a member-grouped credit book list in a vertical RecyclerView. In onCreate the fragment
 * reads a JSON array of members from its arguments. After the view is inflated and bound,
 * onViewCreated creates the presenter and passes those members to it. The presenter flattens them
 * into rows and calls showCreditBooks back, which copies the rows into the fragment's list and
 * rebuilds the adapter. The views must be bound before that callback, so the presenter is started
 * only in onViewCreated.
 */
package com.normevo.commodorec.fragments.statements.creditbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.statement.CreditBook;
import com.normevo.commodorec.dao.statement.MemberCreditBook;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;
import com.normevo.commodorec.viewbinders.recyclerviews.CreditBookRecyclerBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class MemberCreditBookFragment extends BaseFragment implements CreditBookVOps, View.OnClickListener {

    @BindView(R.id.listData)
    RecyclerView listData;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    /**
     * Members parsed from the arguments. The list starts empty but becomes null if the argument
     * key is absent, since Gson returns null for null input.
     */
    ArrayList<MemberCreditBook> memberCreditBooks;
    String memberCreditBooksJSON;
    View view;
    /**
     * Passed to each new adapter; showCreditBooks refills this list in place rather than replacing
     * the reference.
     */
    ArrayList<CreditBook> creditBooks = new ArrayList<>();
    private MemberCreditPOpsImpl presenter;
    private CreditBookRecyclerBinder adapterCreditBooks;

    public MemberCreditBookFragment() {
        this.memberCreditBooks = new ArrayList<>();
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void getArgumentsData() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MemberCreditBook objects instead of generic maps.
        Type type = new TypeToken<ArrayList<MemberCreditBook>>() {
        }.getType();
        // Expects the members as a JSON string under KEY_CREDITBOOKS, parsed with the inherited
        // gson instance.
        memberCreditBooksJSON = getArguments().getString("KEY_CREDITBOOKS");
        memberCreditBooks = gson.fromJson(memberCreditBooksJSON, type);
        setMemberCreditBooks(memberCreditBooks);
    }

    public ArrayList<MemberCreditBook> getMemberCreditBooks() {
        return memberCreditBooks;
    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void initPresenters() {
        // Created here rather than in onCreate so that listData is already bound when the
        // presenter calls showCreditBooks synchronously from handleCreditBooks.
        presenter = new MemberCreditPOpsImpl(getMainActivity(), this);
        presenter.handleCreditBooks(getMemberCreditBooks());
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed once per creation, before any view exists.
        getArgumentsData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_credit_books, container, false);
        // Binds listData and viewScroll to the inflated layout; both stay null until this runs.
        ButterKnife.bind( this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenters();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcons();
        customTopBar.setTitle("Credit Book");
    }

    @Override
    protected void setEventListeners() {

    }

    public void setMemberCreditBooks(ArrayList<MemberCreditBook> memberCreditBooks) {
        this.memberCreditBooks = memberCreditBooks;
    }

    /**
     * The rows are replaced, so showing the books again lists each row once.
     */
    @Override
    public void showCreditBooks(ArrayList<CreditBook> creditBookList) {
        try {
            // A null or empty list leaves the current rows and adapter untouched instead of
            // clearing the screen.
            if (creditBookList != null) {
                if (!creditBookList.isEmpty()) {
                    creditBooks.clear();
                    creditBooks.addAll(creditBookList);
                    initRecyclerView();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void showMessage(String message) {

    }

    private void initRecyclerView() {
        try {
            // Runs on each showCreditBooks call and installs a fresh layout manager and a fresh
            // adapter every time.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            listData.setLayoutManager(layoutManager);
            // The guard keeps the spacing decoration from stacking when this runs again; without
            // it, each refresh would add another 1-unit gap between rows.
            if (listData.getItemDecorationCount() == 0)
                listData.addItemDecoration(new VerticalSpaceItemDecoration(1));
            adapterCreditBooks = new CreditBookRecyclerBinder(getActivity(), creditBooks);
            listData.setAdapter(adapterCreditBooks);
            adapterCreditBooks.notifyDataSetChanged();
        } catch (Exception e) {
            // A failure here, for example when listData is not bound, is logged and the list keeps
            // its previous state.
            Utilities.log(e);
        }
    }
}
