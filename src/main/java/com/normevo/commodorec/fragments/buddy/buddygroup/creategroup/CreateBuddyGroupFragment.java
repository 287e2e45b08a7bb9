/*
 * An Android fragment for building a new chat group or, when given an existing GroupHolder,
 * editing one. A presenter (CreateBuddyPOperationsImpl) loads and searches roster members and
 * calls back through the view interface methods here. Those callbacks fill a RecyclerView through
 * AddGroupsAdapter and add a removable chip per selected member to a horizontal panel. Lifecycle
 * order matters: onCreate parses the arguments and reads chat configurations, onCreateView binds
 * the views, and onViewCreated builds the adapter before the presenter starts loading. Search
 * typing is debounced on a Handler that onDestroyView clears. A picked group picture is resized,
 * uploaded to S3, and its file name is later sent with the create request.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.creategroup;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.AddGroupsAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnPermissionsCallBack;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.buddy.Buddy;
import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.Constants;
import com.normevo.commodorec.model.chat.GroupHolder;
import com.normevo.commodorec.model.chat.GroupSearching;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.FileUploadAwsS3;
import com.normevo.commodorec.utils.ImageHelper;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.Utilities;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.io.FilenameUtils;

@Instrumented
public class CreateBuddyGroupFragment extends BaseFragment implements CreateBuddyGroupVOperations, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {
	/**
	 * Root of the inflated layout, kept from onCreateView.
	 */
	View view;
	@BindView(R.id.imgGroup)
	ImageView imgGroup;
	@BindView(R.id.txtDescription)
	AnyTextView txtDescription;
	@BindView(R.id.edtSearch)
	AnyEditTextView edtSearch;
	@BindView(R.id.edtGroupName)
	AnyEditTextView edtGroupName;
	@BindView(R.id.linMembers)
	LinearLayout linMembers;
	@BindView(R.id.linHorizontal)
	LinearLayout linHorizontal;
	@BindView(R.id.rootView)
	LinearLayout rootView;
	@BindView(R.id.recyclerMembers)
	RecyclerView recyclerMembers;
	@BindView(R.id.scrollHorizontal)
	HorizontalScrollView scrollHorizontal;
	@BindView(R.id.checkBoxAdminGroup)
	CheckBox checkBoxAdminGroup;
	private AddGroupsAdapter addGroupsAdapter;
	/**
	 * Created in onCreate and used only to delay search requests; clearHandler drops anything
	 * still pending.
	 */
	private Handler handlerCountDown;
	/**
	 * Handed to AddGroupsAdapter in initViews; setGroupSearchings replaces only this field, not
	 * the list the adapter was given.
	 */
	private ArrayList<GroupSearching> groupSearchings = new ArrayList<GroupSearching>();

	/**
	 * Milliseconds to wait after the last search keystroke before asking the presenter to search.
	 */
	private final static long WAIT_TIME_MEMBER_RULE = 500;

	/**
	 * Query sent with every roster page request (first load, properties loaded, scroll to bottom);
	 * starts empty.
	 */
	private String searchString = "";
	@BindView(R.id.btnCreateGroup)
	AnyButtonView btnCreateGroup;
	@BindView(R.id.linGroupName1)
	LinearLayout linGroupName1;
	@BindView(R.id.linGroupName)
	LinearLayout linGroupName;

	/**
	 * Non-null means edit mode: it changes the top bar title, the tick action and the admin
	 * checkbox behaviour.
	 */
	private GroupHolder buddyGroup;
	private com.kbeanie.imagechooser.api.ImageChooserManager imageChooserManager;

	private boolean allowNotSelectedOnly;
	@BindView(R.id.linBackground)
	LinearLayout linBackground;
	private String finalPath;
	private String thumbPath;
	private String thumbPathSmall;
	private String mediaPath;
	private int chooserType;
	/**
	 * Name of the uploaded picture file, set when the S3 upload reports back; stays null if no
	 * picture was chosen.
	 */
	private String groupPicture;
	@BindView(R.id.linSecondHeader)
	LinearLayout linSecondHeader;
	private boolean dialogAlreadyShowing = false;
	private Runnable runnable;
	CreateBuddyPOperationsImpl presenter;

	private MemberProfileProperties memberProfileProperties;

	/**
	 * Mirror of the admin checkbox, read only when a new group is created.
	 */
	private boolean adminGroup;

	ChatConfigurations chatConfigurations;

	/**
	 * Pending debounced searches are removed first so none runs against a destroyed view; the
	 * presenter's bus is then unregistered, and an exception from either step is only logged.
	 */
	private void clearHandler() {
		try {
			if (handlerCountDown != null) {
				handlerCountDown.removeCallbacksAndMessages(null);
			}
			presenter.unRegisterBus();
		} catch (Exception e) {
			Utilities.log(e);
		}

	}

	/**
	 * Must run after ButterKnife.bind and before the presenter starts, since presenter callbacks
	 * use addGroupsAdapter.
	 */
	private void initViews() {
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

		recyclerMembers.setLayoutManager(mLayoutManager);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
		recyclerMembers.addItemDecoration(itemDecoration);
		// The fragment is passed as the third argument, so row clicks come back to onClick.
		addGroupsAdapter = new AddGroupsAdapter(getActivity(), getGroupSearchings(), this);
		recyclerMembers.setAdapter(addGroupsAdapter);

		// When admin groups are allowed the box starts checked; in edit mode it is locked and
		// hidden unless the existing group is an admin group, while in create mode clicks update
		// adminGroup.
		if (Utilities.isCreateAdminGroup(chatConfigurations)) {
			checkBoxAdminGroup.setVisibility(View.VISIBLE);
			checkBoxAdminGroup.setChecked(true);
			if (getBuddyGroup() != null) {
				checkBoxAdminGroup.setClickable(false);
				if (!getBuddyGroup().getGroupResponse().isAdminGroup()) {
					checkBoxAdminGroup.setVisibility(View.GONE);
				}
			} else {
				checkBoxAdminGroup.setClickable(true);
				checkBoxAdminGroup.setOnClickListener(this);
			}
			// Captures the initial checked state, which is true here because the box was just
			// checked.
			adminGroup = checkBoxAdminGroup.isChecked();
		} else {
			checkBoxAdminGroup.setVisibility(View.GONE);
		}
	}


	/**
	 * A null group leaves the bundle empty, which getArgumentsData reads as create mode; otherwise
	 * the group travels as JSON under "KEY_GROUP".
	 */
	public static BaseFragment newInstance(GroupHolder buddyGroup) {
		CreateBuddyGroupFragment createBuddyGroupFragment = new CreateBuddyGroupFragment();
		Bundle bundle = new Bundle();
		if (buddyGroup != null) {
			Gson gson = new Gson();
			String json = GsonInstrumentation.toJson(gson, buddyGroup);
			bundle.putString("KEY_GROUP", json);
		}
		createBuddyGroupFragment.setArguments(bundle);
		return createBuddyGroupFragment;
	}

	/**
	 * Opens an image picker rather than a dialog; with no camera permission it asks for it, and
	 * onPermissionsGranted calls back here once it is granted.
	 */
	private void showCameraDialog() {
		if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
			TedImagePicker.with(getMainActivity()).mediaType(MediaType.IMAGE).start(new Function1<Uri, Unit>() {
				@Override
				public Unit invoke(Uri uri) {
					// ImageHelper processes the picked Uri in the background and hands back the
					// resulting file.
					AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 3, (Bitmap originalBitmap, String thumbPath, File file, int rotationAngle) -> {
						// Holds only the extension, e.g. "jpg" for "photo.jpg", which
						// Utilities.getFile uses with the member id to produce the upload file.
						final String fileNewName = FilenameUtils.getExtension(file.getName());
						final File finalFile = Utilities.getFile(file.getAbsolutePath(), fileNewName, getMemberId());

						if (finalFile != null) {
							try {
								// Uploads under the group prefix plus the file name; the callback
								// below runs when the upload reports back.
								AsyncTaskInstrumentation.execute(new FileUploadAwsS3(Constants.CHAT_FILE_ROOT_GROUP + finalFile.getName(), transferUtility, finalFile, 0, getMainActivity(), new OnReceivedCallBack() {
									@Override
									public void onReceived(Object object, int requestCode) {

										hideLoader();
										// Only the file name is kept; the tick button sends it
										// with createBuddyGroup.
										setGroupPicture(finalFile.getName());
										if (finalFile.getAbsoluteFile() != null) {
											// Shows the picture from the cache path built from the
											// chat root path, the group prefix and the file name.
											String cacheDir = getMainActivity().getCacheDir().getAbsolutePath();
											String root = Constants.CHAT_FILE_ROOT_PATH;
											String childDir = Constants.CHAT_FILE_ROOT_GROUP + finalFile.getName();
											File file = new File(cacheDir + "/" + root + childDir);
											Utilities.displayImage(getActivity(), file, imgGroup);
										} else {
											Utilities.picasso(getMainActivity()).load(R.drawable.ic_group).into(imgGroup);
										}


									}
								}, getMainActivity().getChatConfigurations().getBucketName()));
							} catch (Exception e) {
								Utilities.log(e);
							}
						}


					}), new Void[0]);

					// Function1 needs a Unit result; null satisfies it from Java.
					return null;
				}
			});
		} else {
			getPermissionSettings(com.normevo.commodorec.dao.Constants.LABEL_CAMERA);
		}
	}

	/**
	 * Example: 1 gives "1 Participant", 3 gives "3 Participants", and 0 or less hides the label.
	 */
	private void showParticipants(int childCount) {
		try {
			if (childCount > 0) {
				txtDescription.setVisibility(View.VISIBLE);
				StringBuilder builder = new StringBuilder();
				builder.append(childCount);
				builder.append(" ");
				builder.append(1 < childCount ? "Participants" : "Participant");
				txtDescription.setText(builder.toString());
			} else {
				txtDescription.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void addGroupMember(MemberBuddy memberBuddy) {
		try {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertViewPlaylist = inflater.inflate(R.layout.list_item_chat_members_with_delete, null);
			ImageView imgMember = (ImageView) convertViewPlaylist.findViewById(R.id.imgMember);
			ImageView imgDelete = (ImageView) convertViewPlaylist.findViewById(R.id.imgDelete);
			AnyTextView txtName = (AnyTextView) convertViewPlaylist.findViewById(R.id.txtName);
			themeManager.applyIconsColorFilter(imgDelete, theme.getAccentColor());

			if (memberBuddy.getPicture() != null && memberBuddy.getPicture().getImageInfo() != null) {
				Utilities.displayImage(getActivity(), memberBuddy.getPicture().getImageInfo(), imgMember, R.drawable.image_placeholder);
			} else {
				Utilities.picasso(getMainActivity()).load(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder).into(imgMember);
			}

			// Shortens the label to the first token: "Doe, Jane" shows "Doe", "Jane Doe" shows
			// "Jane".
			String temp = memberBuddy.getName();
			if (temp != null) {
				if (temp.contains(",")) {
					String[] arrayTemp = temp.split(",");
					if (arrayTemp != null) {
						temp = arrayTemp[0];
					}
				} else if (temp.contains(" ")) {
					String[] arrayTemp = temp.split(" ");
					if (arrayTemp != null) {
						temp = arrayTemp[0];
					}
				}
			} else {
				// A member without a name gets no chip, and the participant count is left
				// unchanged.
				return;
			}
			txtName.setText(temp);
			imgMember.setTag(memberBuddy);
			imgDelete.setTag(memberBuddy);
			convertViewPlaylist.setTag(memberBuddy);

			linMembers.addView(convertViewPlaylist);
			imgDelete.setOnClickListener(this);

			// Counted after adding, so the label includes the new chip.
			showParticipants(linMembers.getChildCount());
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void allowOnlyNotSelected() {
		try {
			setAllowNotSelectedOnly(true);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	protected void applyFragmentTheme() {
		// Tints the group image with the theme's font background colour.
		themeManager.applyIconsColorFilterCustomColor(imgGroup, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		Drawable drawableChecked = getDrawable(R.drawable.ic_tick_checked);
		themeManager.getColoredDrawable(drawableChecked, theme.getAccentColor());
		Drawable drawableUnChecked = getDrawable(R.drawable.ic_tick_un_checked);
		themeManager.getColoredDrawable(drawableUnChecked, theme.getFontDisabledColor());
		Drawable drawableUnChecked2 = getDrawable(R.drawable.ic_tick_un_checked);
		themeManager.getColoredDrawable(drawableUnChecked2, theme.getFontDisabledColor());
	}

	@Override
	public void disableEditGroupName() {
		try {
			edtGroupName.setEnabled(false);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void disableGroupClick() {
		try {
			imgGroup.setOnClickListener(null);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void getArgumentsData() {
		try {
			// Without "KEY_GROUP" nothing is set and the screen stays in create mode; a parse
			// failure is logged with the same result.
			if (getArguments().containsKey("KEY_GROUP")) {
				String buddyGroup = getArguments().getString("KEY_GROUP");
				// Uses the instrumented Gson path when the inherited gson is a Gson instance.
				GroupHolder buddyGroup1 = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, buddyGroup, GroupHolder.class) : gson.fromJson(buddyGroup, GroupHolder.class);
				setBuddyGroup(buddyGroup1);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	public GroupHolder getBuddyGroup() {
		return buddyGroup;
	}

	public String getGroupPicture() {
		return groupPicture;
	}

	public ArrayList<GroupSearching> getGroupSearchings() {
		return groupSearchings;
	}

	public String getSearchString() {
		return searchString;
	}

	@Override
	public void hideKeyBoard() {
		try {
			hideKeyboard();
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void hideLoader() {
		super.hideLoader();
	}

	@Override
	public void hideLoaders() {
		hideLoader();
	}

	@Override
	public void hideSelectedPanel() {
		try {
			if (scrollHorizontal != null && scrollHorizontal.getVisibility() == View.VISIBLE) {
				scrollHorizontal.setVisibility(View.GONE);
				txtDescription.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void initPresenters() {
		try {
			presenter = new CreateBuddyPOperationsImpl(getActivity(), this);
			if (getBuddyGroup() != null) {
				presenter.handleEditGroup(getBuddyGroup());
			}
			presenter.getBuddies();
			presenter.getRoasterMembers(searchString);

		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	public boolean isAllowNotSelectedOnly() {
		return allowNotSelectedOnly;
	}

	public boolean isDialogAlreadyShowing() {
		return dialogAlreadyShowing;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgDelete:
			case R.id.imgCheckBox:
			case R.id.linContent:
				try {
					presenter.handleSelectedMembers((MemberBuddy) v.getTag(), linMembers);
					presenter.manageMember((MemberBuddy) v.getTag());
				} catch (Exception e) {
					Utilities.log(e);
				}
				break;
			case R.id.imgGroup:
				showCameraDialog();
				break;
			case R.id.checkBoxAdminGroup:
				adminGroup = checkBoxAdminGroup.isChecked();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handlerCountDown = new Handler();
		getArgumentsData();
		chatConfigurations = getMainActivity().getChatConfigurations();
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.create_buddy_group_fragment, container, false);

		// Binding must happen here; every @BindView field is null until then.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops pending searches and the presenter's bus once the views are gone.
		clearHandler();
	}

	@Override
	public void onPermissionsGranted(boolean granted, String granterPermission) {
		if (granted) {
			switch (granterPermission) {

				case Manifest.permission.CAMERA:
					showCameraDialog();
					break;

			}

		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// The shared top bar is reconfigured on every resume, so the title and tick action match
		// this screen.
		setCustomTopBar(getCustomTopBar());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews first: the presenter may call showMemberBuddies, which needs the adapter.
		initViews();
		initPresenters();
	}

	@Override
	public void propertiesLoaded(MemberProfileProperties memberProfileProperties) {
		if (memberProfileProperties == null)
			return;
		try {
			this.memberProfileProperties = memberProfileProperties;

			presenter.getRoasterMembers(searchString);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void refreshUi() {
		try {
			if (addGroupsAdapter != null) {
				addGroupsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void removeMemberFromPanel(int position) {
		try {
			if (linMembers != null && linMembers.getChildCount() > position) {
				linMembers.removeViewAt(position);
				linMembers.invalidate();
				showParticipants(linMembers.getChildCount());
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	public void setAllowNotSelectedOnly(boolean allowNotSelectedOnly) {
		this.allowNotSelectedOnly = allowNotSelectedOnly;
	}

	public void setBuddyGroup(GroupHolder buddyGroup) {
		this.buddyGroup = buddyGroup;
	}

	@Override
	public void setCustomTopBar(CustomTopBar customTopBar) {
		super.setCustomTopBar(customTopBar);
		customTopBar.hideRightIcons();
		customTopBar.setTitle(getBuddyGroup() != null ? "Edit Group" : "New Group");
		customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getBuddyGroup() != null) {
					presenter.addParticipants(getBuddyGroup().getGroupResponse());
				} else {
					if (scrollHorizontal != null && scrollHorizontal.getVisibility() == View.VISIBLE) {
						if (!getText(edtGroupName).equalsIgnoreCase("") && getMainActivity().getChatConfigurations() != null)

						{
							presenter.createBuddyGroup(getText(edtGroupName), getGroupPicture(), adminGroup);
							customTopBar.hideRightIcons();
						} else {
							edtGroupName.setError("Please enter valid name");
						}
					} else {
						showInfoDialog("Please add participants");
					}

				}
			}
		});
	}

	public void setDialogAlreadyShowing(boolean dialogAlreadyShowing) {
		this.dialogAlreadyShowing = dialogAlreadyShowing;
	}

	@Override
	protected void setEventListeners() {
		imgGroup.setOnClickListener(this);

		recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Scrolling cannot continue downward only at the bottom, which triggers the next
				// roster request.
				if (!recyclerView.canScrollVertically(1)) {
					Utilities.log(CreateBuddyGroupFragment.class.getSimpleName(), "bottom reached");
					presenter.getRoasterMembers(searchString);
				}
			}
		});
		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				try {
					startWaitTime(s.toString());
				} catch (Exception e) {
					Utilities.log(e);
				}
			}
		});

		edtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The event is null for plain IME actions, so actionId is checked as well;
				// returning false leaves default handling in place.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
					try {
						presenter.searchWithText(edtSearch.getText().toString());
					} catch (Exception e) {
						Utilities.log(e);
					}
				}
				return false;
			}
		});


	}

	public void setGroupPicture(String groupPicture) {
		this.groupPicture = groupPicture;
	}

	public void setGroupSearchings(ArrayList<GroupSearching> groupSearchings) {
		this.groupSearchings = groupSearchings;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	@Override
	public void showCameraForGallery() {

	}

	@Override
	public void showCameraForImage() {

	}

	@Override
	public void showGroup(BuddyGroup buddyGroup) {
	}

	@Override
	public void showGroupCheckStatus(boolean isAdmin) {
		checkBoxAdminGroup.setChecked(isAdmin);
	}

	@Override
	public void showGroupName(String groupName) {
		try {
			edtGroupName.setText(groupName);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void showGroupPicture(String profileImage) {
		try {
			Utilities.displayImageChatGroup(getMainActivity(), profileImage, imgGroup, transferUtility, new OnReceivedCallBack() {
				@Override
				public void onReceived(Object object, int requestCode) {
				}
			}, 0, R.drawable.ic_group, new CropSquareTransformation(), getMainActivity().getChatConfigurations().getBucketName());
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void showLoader() {
		super.showLoader();
	}

	@Override
	public void showLoaders() {
		showLoader();
	}

	@Override
	public void showMemberBuddies(ArrayList<GroupSearching> groupSearchings) {
		try {
			if (groupSearchings != null && !groupSearchings.isEmpty()) {
				addGroupsAdapter.addAll(groupSearchings);
			} else {
				addGroupsAdapter.clear();
			}
		} catch (Exception e) {
			Utilities.log(e);
		}

	}

	@Override
	public void showMemberSelected(Buddy buddy) {

	}

	@Override
	public void showMessage(String string) {
		showInfoDialog(string, new OnItemClickCallback() {
			@Override
			public void onItemClicked(Object object) {
				CreateBuddyGroupFragment.this.onBackPressed();
			}
		});
		try {
			getCustomTopBar().showRightButton();
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void showSelectedPanel() {
		try {
			if (scrollHorizontal != null && scrollHorizontal.getVisibility() == View.GONE) {
				scrollHorizontal.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override
	public void showSuccessMessage(String message) {
		// Confirming the dialog leaves the screen.
		showInfoDialog(message, new OnItemClickCallback() {
			@Override
			public void onItemClicked(Object object) {
				CreateBuddyGroupFragment.this.onBackPressed();
			}
		});

	}

	/**
	 * Debounce: each call cancels everything pending and reposts, so typing "abc" quickly triggers
	 * one search for "abc", 500 ms after the last key.
	 */
	public void startWaitTime(final String text) {
		try {
			runnable = new Runnable() {

				@Override
				public void run() {
					try {
						presenter.searchWithText(text);
					} catch (Exception e) {
						Utilities.log(e);
					}
				}
			};

			handlerCountDown.removeCallbacksAndMessages(null);
			handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
		} catch (Exception e) {
			try {
				Utilities.log(e);
			} catch (Exception e1) {
				Utilities.log(e1);
			}
		}
	}
}
