/*
 * Lets the user pick reservation participants from club members, their buddies or external guests,
 * for either a dining or a tee-time reservation. onCreate reads the fragment arguments to choose
 * the search type and its search object, then builds the presenter, which receives this fragment
 * as its view. Tab clicks, scrolling and resuming set the shared memberSearchType and pageNumber
 * and call onRequestSearchQuery. That method hands the query to the presenter, and the view
 * methods such as showMembers, showBuddies and showMemberTypes fill the shared list adapter or the
 * picker. The guest tab is a form, not a list, and for tee times its fields follow the
 * TeeTimeProperties read in onCreate.
 */
package com.normevo.commodorec.fragments.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.dao.spa.Site;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.MemberSearchFragment;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/***
 * Member, buddy and guest search for dining and tee time reservations.
 */
@Instrumented
public class GeneralBuddiesSearchFragmentMulti extends MemberSearchFragment implements BuddiesSearchVperations,
		View.OnClickListener, CallbackNextGenPicker
{

	/**
	 * Created by initPresenters at the end of onCreate; every query, tab switch and select-all
	 * goes through it, and it stays null if onCreate threw before that call.
	 */
	BuddiesSearchPOps presenter;

	/**
	 * Built in onViewCreated and hosted in pickerGeneral; showMemberTypes fills and opens it.
	 */
	private NextGenPicker nextGenPicker;
	/**
	 * Index of the last guest type picked; 0 makes showMemberTypes open the picker with setValues,
	 * and any other value preselects that row via setValuesWithIndex.
	 */
	private int typeIndex;
	/**
	 * Type code given to the picker and checked in showPickerInfo, so picker callbacks with any
	 * other type change nothing.
	 */
	public static final int PICKER_SLOT_DURATIONS = 1;

	private Site site;

	/**
	 * Used for dining queries; its site id is filled in onCreate from the "dining_ste" argument.
	 */
	private DiningReservationMemberSearch diningReservationMemberSearch = new DiningReservationMemberSearch("", 20);

	/**
	 * Deserialized from the "teetime_reservation" argument and used for tee-time queries; it is
	 * not set on the dining path.
	 */
	private ReservationTeeTimeMemberSearchMultiReservation teetimeReservationMemberSearch;
	private boolean navigationFromBuddy;

	/**
	 * Read from the "invitation_ids" argument; showExternalTabForTeeTime uses it to decide whether
	 * the save-for-future checkbox stays editable.
	 */
	private boolean restrictedTDB = false;
	/**
	 * When set, the next onPause calls onBackPressed.
	 */
	private boolean goBack;

	// The starting page, taken from the page number the search begins with.
	private int firstPageNumber = pageNumber;
	/**
	 * Tab and text of the last query; both start null, so the first query on the member or buddy
	 * tab always resets pageNumber.
	 */
	private MemberSearchType lastQueryType;
	private CharSequence lastQueryText;

	@Override
	protected void applyFragmentTheme()
	{
		super.applyFragmentTheme();
	}

	/**
	 * Any exception from the adapter is logged and swallowed, as in most view methods here.
	 */
	@Override
	public void clearMembers()
	{
		try
		{
			recyclerAdapter2.clearList();
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	/**
	 * Arguments are read in onCreate instead.
	 */
	@Override
	public void getArgumentsData()
	{

	}

	public Site getSite()
	{
		return site;
	}

	/**
	 * Only raises the flag; the back navigation itself happens in onPause.
	 */
	public void goBack()
	{
		setGoBack(true);
	}

	/**
	 * This and the other hide methods only collapse the tab header; the tab content views are left
	 * as they are.
	 */
	@Override
	public void hideBuddyTab()
	{
		try
		{
			relBuddies.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	public void hideExternalGuestTab()
	{
		try
		{
			relGuests.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	public void hideLoaders()
	{
		hideLoader();
	}

	@Override
	public void hideMemberTab()
	{
		try
		{
			relMembers.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	/**
	 * Runs at the end of onCreate, so the teeTimeProperties parsed from the arguments are already
	 * set when passed on.
	 */
	@Override
	public void initPresenters()
	{
		try
		{
			presenter = new BuddiesSearchPOpsImpl(getMainActivity(), this, memberManager, selectedMemberIds,teeTimeProperties);
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	public boolean isGoBack()
	{
		return goBack;
	}

	public boolean isNavigationFromBuddy()
	{
		return navigationFromBuddy;
	}

	public boolean isRestrictedTDB()
	{
		return restrictedTDB;
	}

	/**
	 * Taps and value changes on the picker both go to showPickerInfo, so they update the same
	 * state.
	 */
	@Override
	public void onClickListener(int typeIndex, String num, int type)
	{
		showPickerInfo(typeIndex, num, type);
	}

	/**
	 * The member tab is the default; a "dining_ste" argument wins over "key_tee_time_properties",
	 * and with neither, searchType keeps its inherited value.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		memberSearchType = MemberSearchType.MEMBER;
		try
		{
			if (getArguments() != null)
			{
				if (getArguments().containsKey("dining_ste"))
				{
					searchType = SearchType.DINNING;

					String siteAd = getArguments().getString("dining_ste");
					// setSite must run before getSite is read on the next line.
					setSite(GsonInstrumentation.fromJson(gson, siteAd, Site.class));
					diningReservationMemberSearch.setSiteId(getSite().getSiteId());

				}
				else if (getArguments().containsKey("key_tee_time_properties"))
				{
					searchType = SearchType.TEETIME;

					teetimeReservationMemberSearch = (ReservationTeeTimeMemberSearchMultiReservation) getArguments()
							.getSerializable("teetime_reservation");
					// The member id inside the passed reservation search is replaced with the
					// current user's id.
					teetimeReservationMemberSearch.setMemberId(getMemberId());

					String prop = getArguments().getString("key_tee_time_properties");
					Gson gson = new Gson();
					teeTimeProperties = gson.fromJson(prop, TeeTimeProperties.class);

					if (getArguments().containsKey("KEY_FROM"))
						setNavigationFromBuddy(getArguments().getBoolean("KEY_FROM"));

					if (getArguments().containsKey("invitation_ids"))
					{
						// The restriction flag is stored as a boolean under the "invitation_ids"
						// key.
						restrictedTDB = getArguments().getBoolean("invitation_ids");
					}

				}
			}
			initPresenters();

		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	public void onHidePicker(int id)
	{

	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Back navigation requested with goBack is carried out here, once the fragment pauses.
		if (isGoBack())
		{
			onBackPressed();
		}
	}

	@Override
	protected void onRequestSearchQuery()
	{
		// The guest tab triggers no query; only the member and buddy tabs load data.
		// A new tab or new search text starts again from the first page.
		CharSequence queryText = getSearchText();
		// Example: on the member tab with "sm" and pageNumber scrolled to 3, typing "smi" changes
		// the text, so pageNumber returns to firstPageNumber and "smi" is remembered;
		// TextUtils.equals also treats two nulls as equal.
		if (memberSearchType != lastQueryType || !TextUtils.equals(queryText, lastQueryText))
		{
			pageNumber = firstPageNumber;
			lastQueryType = memberSearchType;
			lastQueryText = queryText;
		}
		// The GUEST tab has no case, so nothing is queried for it.
		switch (memberSearchType)
		{
			case MEMBER:
				switch (searchType)
				{
					case DINNING:
						presenter.manageMemberSearch(searchType, diningReservationMemberSearch, getSearchText(),
								getPageNumber());
						break;
					case TEETIME:
						presenter.manageMemberSearch(searchType, teetimeReservationMemberSearch, getSearchText(),
								getPageNumber());
						break;
				}
				break;

			case BUDDY:
				// Buddy text searches run locally through the presenter; with no text the full
				// buddy list is fetched, with 32 for dining and 21 for tee time, and pageNumber is
				// not used.
				if (getSearchText() != null && !getSearchText().isEmpty())
					presenter.getLocalBuddySearch(getSearchText());
				else
				{
					switch (searchType)
					{
						case DINNING:
							presenter.getBuddies(32, getMemberId(), 0);
							break;
						case TEETIME:
							presenter.getBuddies(21, getMemberId(), 0);
							break;
					}
				}
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads the buddy list whenever the fragment resumes on the buddy tab.
		if (memberSearchType == MemberSearchType.BUDDY)
		{
			onRequestSearchQuery();
		}
	}

	@Override
	public void onShowPicker(int id)
	{

	}

	@Override
	public void onValueChangedListener(int typeIndex, String num, int type)
	{
		showPickerInfo(typeIndex, num, type);
	}

	@Override
	public void onViewCreated(View view, Bundle b)
	{
		super.onViewCreated(view, b);
		// The member tab is shown first, matching the MEMBER type set in onCreate.
		linSegments.setVisibility(View.VISIBLE);
		nextGenPicker = new NextGenPicker(getActivity(), GeneralBuddiesSearchFragmentMulti.this, pickerGeneral);
		pickerGeneral.addView(nextGenPicker);
		showMembersTab();

	}

	@Override
	public void refreshList()
	{
		try
		{
			recyclerAdapter2.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	protected void setEventListeners()
	{
		super.setEventListeners();
		// Load the next page once the list is scrolled to the bottom
		this.recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
				// canScrollVertically(1) is false at the bottom, and the idle check makes it fire
				// once when scrolling stops; pageNumber goes from 1 to 2, and because tab and text
				// are unchanged onRequestSearchQuery keeps that page.
				if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE)
				{
					pageNumber += 1;
					onRequestSearchQuery();
				}
			}
		});
		this.relBuddies.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				try
				{
					// The tab type is set before manageTabs and the query so both see the new tab,
					// and the list is cleared so rows from the old tab do not remain.
					memberSearchType = MemberSearchType.BUDDY;
					presenter.manageTabs(memberSearchType, searchType);
					recyclerAdapter2.clearList();
					onRequestSearchQuery();
				}
				catch (Exception e)
				{
					Utilities.log(e);
				}
			}

		});

		this.relMembers.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				try
				{
					memberSearchType = MemberSearchType.MEMBER;
					presenter.manageTabs(memberSearchType, searchType);
					recyclerAdapter2.clearList();
					onRequestSearchQuery();
				}
				catch (Exception e)
				{
					Utilities.log(e);
				}

			}

		});

		this.relGuests.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				try
				{
					// The guest tab shows a form and sends no query.
					memberSearchType = MemberSearchType.GUEST;
					// The next member or buddy query starts again from the first page.
					lastQueryType = null;
					presenter.manageTabs(memberSearchType, searchType);
					recyclerAdapter2.clearList();

				}
				catch (Exception e)
				{
					Utilities.log(e);
				}
			}

		});
		this.btnAddBuddy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the buddy roster with the same codes as the buddy fetch in
				// onRequestSearchQuery, 32 for dining and 21 for tee time.
				switch (searchType)
				{
					case DINNING:
						replaceFragment(BuddiesRosterFragment.newInstance(32, 0));
						break;
					case TEETIME:
						replaceFragment(BuddiesRosterFragment.newInstance(21, 0));
						break;
				}
			}
		});

		checkBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				try
				{
					// The presenter gets the shared selectedMemberIds list along with the new
					// checked state.
					presenter.selectAll(isChecked, selectedMemberIds);

				}
				catch (Exception e)
				{
					Utilities.log(e);
				}
			}
		});

	}

	public void setGoBack(boolean goBack)
	{
		this.goBack = goBack;
	}

	public void setNavigationFromBuddy(boolean navigationFromBuddy)
	{
		this.navigationFromBuddy = navigationFromBuddy;
	}

	public void setRestrictedTDB(boolean restrictedTDB)
	{
		this.restrictedTDB = restrictedTDB;
	}

	public void setSite(Site site)
	{
		this.site = site;
	}

	@Override
	public void showBuddies(ArrayList<Member> contacts)
	{

		try
		{
			// Each buddy whose id is in invitationIds is marked selected, comparing every buddy
			// with every id.
			if (invitationIds != null && !invitationIds.isEmpty() && contacts != null && !contacts.isEmpty())
			{
				for (int i = 0; i < contacts.size(); i++)
				{
					for (int j = 0; j < invitationIds.size(); j++)
					{
						if (contacts.get(i).getMemberId().equals(invitationIds.get(j)))
						{
							contacts.get(i).setSelected(true);
						}
					}
				}
				// Select all is ticked when the counts match, for example 3 ids and 3 buddies;
				// matching ids are not counted.
				if (invitationIds.size() == contacts.size())
				{
					checkBoxSelectAll.setChecked(true);
				}
			}
			relSearch.setVisibility(View.VISIBLE);
			this.recyclerAdapter2.setMembers(contacts);
			this.recyclerAdapter2.notifyDataSetChanged();
			// Buddies show check boxes; showMembers turns them off for member results.
			this.recyclerAdapter2.setShowCheckBox(true);
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	public void showBuddyTab()
	{
		try
		{
			// Shows the buddy list and add-buddy row and hides the member and guest content.
			relAddBuddy.setVisibility(View.VISIBLE);
			viewBuddies.setVisibility(View.VISIBLE);
			viewGuests.setVisibility(View.GONE);
			viewMembersTab.setVisibility(View.GONE);
			recyclerView2.setVisibility(View.VISIBLE);
			linAdditionalGuests.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	public void showExternalGuestTab()
	{
		try
		{
			// Replaces the list and search bar with the additional-guest form.
			viewGuests.setVisibility(View.VISIBLE);
			viewMembersTab.setVisibility(View.GONE);
			viewBuddies.setVisibility(View.GONE);
			recyclerView2.setVisibility(View.GONE);
			linAdditionalGuests.setVisibility(View.VISIBLE);
			relAddExtGuest.setVisibility(View.GONE);
			relAddBuddy.setVisibility(View.GONE);
			relSearch.setVisibility(View.GONE);

		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}

	@Override
	public void showExternalTabForTeeTime()
	{
		try
		{
			// Tee-time version of the guest form: it relabels the tab and hides the add-guest
			// button, then sets each field from teeTimeProperties.
			txtGuests.setText("Add Guests");
			txtViewAddExtGuest.setText("Add Guests");
			btnAddGuest.setVisibility(View.GONE);

			viewGuests.setVisibility(View.VISIBLE);
			viewMembersTab.setVisibility(View.GONE);
			viewBuddies.setVisibility(View.GONE);
			recyclerView2.setVisibility(View.GONE);
			linAdditionalGuests.setVisibility(View.VISIBLE);
			relAddExtGuest.setVisibility(View.GONE);
			relAddBuddy.setVisibility(View.GONE);
			relSearch.setVisibility(View.GONE);

			if (teeTimeProperties != null)
			{

				// Email and phone inputs are shown only when the tee-time properties ask for them.
				switch (teeTimeProperties.isShowPlayersEmail() ? 1 : 0)
				{
					case 1:
						edtTextGuestEmail.setVisibility(View.VISIBLE);
						break;
					case 0:
						edtTextGuestEmail.setVisibility(View.GONE);
						break;
				}

				switch (teeTimeProperties.isShowPlayersPhone() ? 1 : 0)
				{
					case 1:
						edtPhoneNo.setVisibility(View.VISIBLE);
						break;
					case 0:
						edtPhoneNo.setVisibility(View.GONE);
						break;
				}
				// The type picker appears only with more than one guest type; with exactly one,
				// the default set at the end of this method is used.
				if (teeTimeProperties.getGuestTypes() != null && teeTimeProperties.getGuestTypes().size() > 1)
				{
					txtMemberType.setVisibility(View.VISIBLE);

					txtMemberType.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							presenter.getMemberTypes(teeTimeProperties.getGuestTypes());
						}
					});
					linForFutureUsage.setVisibility(View.VISIBLE);
				}
				else
				{
					txtMemberType.setVisibility(View.GONE);
				}
				// If a member or guest is required, or empty rows become TBD or stay empty,
				// save-for-future is forced on and setExternalGuest set true; it stays editable
				// only when restrictedTDB is true.
				if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty)
				{
					if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty() && !restrictedTDB)
					{
						linForFutureUsage.setVisibility(View.VISIBLE);
						imgSaveForFuture.setChecked(true);
						imgSaveForFuture.setEnabled(false);
						setExternalGuest = true;
					}
					else if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty() && restrictedTDB)
					{
						linForFutureUsage.setVisibility(View.VISIBLE);
						imgSaveForFuture.setChecked(true);
						imgSaveForFuture.setEnabled(true);
						setExternalGuest = true;
					}
					else
					{
						linForFutureUsage.setVisibility(View.GONE);
					}
				}
				else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsAdditionalGuest)
				{
					if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty())
					{
						linForFutureUsage.setVisibility(View.VISIBLE);
						imgSaveForFuture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
						{
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
							{
								setExternalGuest = isChecked;
							}
						});
					}
					else
					{
						linForFutureUsage.setVisibility(View.GONE);
					}
				}
				if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty())
				{
					// Defaults the guest type to the first one, so with types A and B the id of A
					// is sent until the picker changes it.
					memberTypeId = teeTimeProperties.getGuestTypes().get(0).getId();
				}
			}
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}

	}

	@Override
	public void showLoaders()
	{
		showLoader();
	}

	@Override
	public void showMemberTypes(String[] items)
	{
		// A null or empty array leaves the picker closed.
		if (items != null && items.length > 0)
		{
			nextGenPicker.setType(PICKER_SLOT_DURATIONS);
			if (typeIndex == 0)
				nextGenPicker.setValues(items);
			else
				nextGenPicker.setValuesWithIndex(items, typeIndex);
			nextGenPicker.showPicker();
		}
	}

	@Override
	public void showMembers(ArrayList<Member> contacts)
	{
		try
		{
			// The list goes through removeSelf before the adapter replaces its members with it.
			removeSelf(contacts);
			this.recyclerAdapter2.setMembers(contacts);
			this.recyclerAdapter2.notifyDataSetChanged();
			this.recyclerAdapter2.setShowCheckBox(false);


			relSearch.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			try
			{
				Utilities.log(e);
			}
			catch (Exception e1)
			{
				Utilities.log(e1);
			}
		}
	}

	@Override
	public void showMembersTab()
	{
		try
		{
			edtTxtMemberSearch.setHint("Click here to search Member/Guest");
			viewMembersTab.setVisibility(View.VISIBLE);
			viewGuests.setVisibility(View.GONE);
			viewBuddies.setVisibility(View.GONE);
			recyclerView2.setVisibility(View.VISIBLE);
			linAdditionalGuests.setVisibility(View.GONE);
			relAddBuddy.setVisibility(View.GONE);
			relGuests.setVisibility(View.VISIBLE);
			relBuddies.setVisibility(View.VISIBLE);
			if (searchType == SearchType.TEETIME)
			{
				// For tee times, the guest tab is hidden only when a member or guest is required,
				// or empty rows are TBD or empty, and there are no guest types; in every other
				// case it stays visible.
				if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty)
				{
					if (teeTimeProperties.getGuestTypes() == null || teeTimeProperties.getGuestTypes().isEmpty())
					{
						hideExternalGuestTab();
					}
					else
					{
						relGuests.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					relGuests.setVisibility(View.VISIBLE);
				}
			}

		}
		catch (Exception e)
		{
			try
			{
				Utilities.log(e);
			}
			catch (Exception e1)
			{
				Utilities.log(e1);
			}
		}
	}

	@Override
	public void showMessage(String message)
	{
		showInfoDialog(message);
	}

	/**
	 * Stores the picked index so the next showMemberTypes preselects it, and takes memberTypeId
	 * from getGuestTypes at that same index, so picker rows must follow the guest-type order.
	 */
	public void showPickerInfo(int selectedIndex, String num, int type)
	{
		switch (type)
		{
			case PICKER_SLOT_DURATIONS:
				if (num != null)
				{
					txtMemberType.setText(num);
					typeIndex = selectedIndex;
					memberTypeId = teeTimeProperties.getGuestTypes().get(selectedIndex).getId();
				}
		}
	}

	@Override
	public void updateInvitationList(ArrayList<Integer> ids)
	{
		try
		{
			// A null or empty list keeps the current invitation ids; otherwise their contents are
			// replaced, and the list is created if needed, for showBuddies to match against.
			if (ids != null && !ids.isEmpty())
			{
				if (invitationIds != null)
				{
					invitationIds.clear();
				}
				else
				{
					invitationIds = new ArrayList<>();
				}

				invitationIds.addAll(ids);
			}
		}
		catch (Exception e)
		{
			Utilities.log(e);
		}
	}
}
