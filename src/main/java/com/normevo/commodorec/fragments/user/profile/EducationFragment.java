/*
 * Shows the schools of the member whose profile is open, either as a list or as a note when there
 * are none. Setup spans three lifecycle steps. onCreate copies the member manager and member id
 * from the parent fragment, onCreateView inflates the record layout the committees tab also uses
 * and binds it, and onViewCreated attaches an empty adapter before asking the manager for the
 * member's affiliations. The callback hides the loader, then shows the schools, the empty note, or
 * the response message. This fragment implements only the base view interface, so showSchools and
 * showEmptyView are its own methods rather than overrides.
 */
package com.normevo.commodorec.fragments.user.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.SchoolAffiliation;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

import java.util.ArrayList;

/**
 * Education tab of the profile: lists the schools of the profile's member, with the degree
 * taken at each. Its parent must be the ProfileAbstractFragment, whose member and
 * member manager it uses.
 */
public class EducationFragment extends BaseFragment implements BaseViewOperations {

    @BindView(R.id.listRecords)
    ListView listRecords;
    @BindView(R.id.txtEmptyView)
    AnyTextView txtEmptyView;
    /**
     * Root view kept from onCreateView.
     */
    View view;
    private MemberManager memberManager;
    /**
     * Read once from the parent's member in onCreate and reused for the fetch.
     */
    private int memberId;
    private ArrayListAdapter<SchoolAffiliation> adapter;

    /**
     * No bundle is used; the parent fragment supplies the member data.
     */
    public static BaseFragment newInstance() {
        return new EducationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initPresenters, which reads memberManager; onCreate precedes
        // onViewCreated, so that order holds.
        getArgumentsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container attaches the returned view, hence attachToRoot is false.
        view = inflater.inflate(R.layout.fragment_profile_records, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up before the request, so the callback can fill the adapter whenever it answers.
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<SchoolAffiliation>(), new SchoolBinder());
        listRecords.setAdapter(adapter);
        initPresenters();
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundFontColor(txtEmptyView);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcons();
    }

    @Override
    public void getArgumentsData() {
        // Any parent other than ProfileAbstractFragment throws ClassCastException here, and a
        // missing parent fails on the next line.
        ProfileAbstractFragment parent = (ProfileAbstractFragment) getParentFragment();
        memberManager = parent.memberManager;
        memberId = parent.getMember().getMemberId();
    }

    @Override
    public void initPresenters() {
        // If setting up the request throws, the error is logged and the loader hidden.
        try {
            showLoaders();
            memberManager.getMemberAffiliations(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Called before branching, so the loader ends on success, on an empty result
                    // and on failure alike.
                    hideLoaders();
                    if (response.isValid()) {
                        ArrayList<SchoolAffiliation> schools = (ArrayList<SchoolAffiliation>) response.getResponse();
                        // Both null and empty results fall through to the empty note.
                        if (schools != null && !schools.isEmpty()) {
                            showSchools(schools);
                        } else {
                            showEmptyView();
                        }
                    } else {
                        showMessage(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
            hideLoaders();
        }
    }

    public void showSchools(ArrayList<SchoolAffiliation> schools) {
        try {
            txtEmptyView.setVisibility(View.GONE);
            listRecords.setVisibility(View.VISIBLE);
            // Clearing first lets a second load replace the rows instead of duplicating them.
            adapter.clearList();
            adapter.addAll(schools);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void showEmptyView() {
        try {
            listRecords.setVisibility(View.GONE);
            // The note text is set here each time because the layout's text view is shared with
            // the committees tab.
            txtEmptyView.setText(R.string.str_profile_no_schools);
            txtEmptyView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    /**
     * One school row: its name, and the degree taken there below.
     */
    private class SchoolBinder extends ViewBinder<SchoolAffiliation> {

        SchoolBinder() {
            super(R.layout.list_item_profile_record);
        }

        @Override
        public void bindView(SchoolAffiliation item, int index, int viewType, View view, Activity activity) {
            // The row's tag is cast to this file's ViewHolder, so the tag must hold one.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.txtTitle.setText(item.getSchoolName());
            // A school with no degree hides the second line; setting visibility in both branches
            // keeps a reused row from showing an old degree.
            if (Utilities.notNullOrEmpty(item.getDegree())) {
                viewHolder.txtDescription.setVisibility(View.VISIBLE);
                viewHolder.txtDescription.setText(item.getDegree());
            } else {
                viewHolder.txtDescription.setVisibility(View.GONE);
            }
            // The title and the degree take different theme colours on every bind.
            themeManager.applyPrimaryFontColor(viewHolder.txtTitle);
            themeManager.applyBackgroundFontColor(viewHolder.txtDescription);
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }
    }

    /**
     * Static, so a holder carries no reference to the fragment.
     */
    private static class ViewHolder extends ViewBinder.BaseViewHolder {
        final TextView txtTitle;
        final TextView txtDescription;

        ViewHolder(View view) {
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDescription = view.findViewById(R.id.txtDescription);
        }
    }
}
