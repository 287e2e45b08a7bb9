/*
 * Shows the buddies and groups as a tickable list and, from the top-bar share icon, sends the
 * reservation passed in through the arguments to whichever rows are ticked. onCreateView inflates
 * the layout and binds the views. onViewCreated then reads the arguments, builds the adapter over
 * friendsGroupsList and finally creates the presenter, which requests both lists. The presenter
 * pushes each rebuilt list through showGroupsList. A row tap goes to presenter.manageItem, which
 * flips the row's selection and calls update back so only that row redraws. initViews must run
 * before initPresenters: showGroupsList calls notifyDataSetChanged on adapterMembers, and while
 * the adapter is null that call throws and is only logged.
 */
package com.normevo.commodorec.fragments.buddy.share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.ShareChatAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.SocketResponseObj;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

@Instrumented
public class ChatShareFragment extends BaseFragment implements View.OnClickListener, ShareVOps {

    @BindView(R.id.linContainerSection)
    LinearLayout linContainerSection;
    @BindView(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    View view;
    /**
     * This exact instance is handed to ShareChatAdapter in initViews. showGroupsList clears and
     * refills it in place instead of assigning a new list, and update searches it for the row
     * index to redraw.
     */
    private ArrayList<SocketResponseObj> friendsGroupsList = new ArrayList<>();
    private ShareChatAdapter adapterMembers;

    SharePOpsImpl presenter;

    /**
     * Decoded from the KEY_RESERVATION JSON in getArgumentsData. It is read again when the share
     * icon is tapped, so the value current at tap time is what gets sent.
     */
    private EventChat reservation;
    private int messageType;

    /**
     * Tints the tick icons, using the primary colour for checked and the disabled-font colour for
     * unchecked, and passes both to the adapter. It also hides the section container and sets up a
     * vertical list with dividers between rows.
     */
    private void initViews() {
        final Drawable checkedDrawable = getDrawable(R.drawable.ic_tick_checked);
        themeManager.getColoredDrawable(checkedDrawable, theme.getPrimaryColor());
        final Drawable unCheckedDrawable = getDrawable(R.drawable.ic_tick_un_checked);
        themeManager.getColoredDrawable(unCheckedDrawable, theme.getFontDisabledColor());
        linContainerSection.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getMainActivity(), llm.getOrientation());
        listRecyclerSettings.addItemDecoration(dividerItemDecoration);
        adapterMembers = new ShareChatAdapter(getActivity(), friendsGroupsList,
                this, getMainActivity().getChatConfigurations(), transferUtility, checkedDrawable, unCheckedDrawable);
        listRecyclerSettings.setAdapter(adapterMembers);
    }

    /**
     * Both values travel in the Bundle, with the reservation stored as a Gson JSON string;
     * getArgumentsData reads them back under the same two keys.
     */
    public static BaseFragment newInstance(EventChat reservation, int messageType) {
        BaseFragment contactUsFragment = new ChatShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RESERVATION", GsonInstrumentation.toJson(new Gson(), reservation));
        bundle.putInt("KEY_TYPE", messageType);
        contactUsFragment.setArguments(bundle);
        return contactUsFragment;
    }

    @Override
    protected void applyFragmentTheme() {
    }

    @Override
    public void getArgumentsData() {
        try {
            // Any failure here, such as missing arguments or bad JSON, is only logged. The fields
            // then keep their defaults: reservation stays null, and messageType stays 0 if the
            // second read is never reached.
            reservation = gson.fromJson(getArguments().getString("KEY_RESERVATION"), EventChat.class);
            setMessageType(getArguments().getInt("KEY_TYPE"));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public int getMessageType() {
        return messageType;
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * The top bar is applied again after the presenter exists, because the share click listener
     * set in setCustomTopBar calls presenter.share.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new SharePOpsImpl(getMainActivity(), this);
            presenter.getGroupsFriends();
            CustomTopBar topBar = getCustomTopBar();
            setCustomTopBar(topBar);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The row root and the arrow are handled the same way. Both expect their tag to hold the row's
     * SocketResponseObj; a wrong tag type throws ClassCastException, which is logged. Clicks from
     * any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linRoot:
            case R.id.imgArrowRight:
                try {
                    SocketResponseObj chatSettingsItem = (SocketResponseObj) v.getTag();
                    presenter.manageItem(chatSettingsItem);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first so reservation and messageType are set before any share can
        // happen, and views come before the presenter so the adapter exists when lists arrive.
        getArgumentsData();
        initViews();
        initPresenters();
    }

    /**
     * The share listener reads reservation and getMessageType() when it is clicked, not when this
     * method runs. Calling this again, as initPresenters and update do, reinstalls the listener.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setRightMenuClickListener(R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    presenter.share(ChatShareFragment.this.reservation, getMessageType());
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        String title = "Buddies/Groups";
        customTopBar.setTitle(title);
    }

    @Override
    protected void setEventListeners() {
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Replaces the current rows: the presenter passes its whole rebuilt list each time.
     */
    @Override
    public void showGroupsList(ArrayList<SocketResponseObj> list) {
        try {
            // The whole rebuilt list replaces the old rows and redraws everything. For example,
            // buddies 7 and 9 plus group 3 arrive as five rows: two headers and three items.
            this.friendsGroupsList.clear();
            this.friendsGroupsList.addAll(list);
            adapterMembers.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String message) {
        // Dismissing the dialog leaves the screen with a single back press.
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object item) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showMessageWithBackPressed(String message) {
        // Dismissing this dialog triggers three back presses in a row.
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object item) {
                onBackPressed();
                onBackPressed();
                onBackPressed();
            }
        });
    }

    /**
     * A null object is ignored. Any object that is not a GroupResponse is cast to BuddyResponse,
     * so a different type throws ClassCastException and is only logged. The loop redraws just the
     * first row of the same kind with the same id. Example: with rows [Friends, buddy 7, buddy 9,
     * Groups, group 3], toggling group 3 redraws index 4.
     */
    @Override
    public void update(SocketResponseObj responseObj) {
        if (responseObj != null) {
            try {
                CustomTopBar topBar = getCustomTopBar();
                setCustomTopBar(topBar);
                boolean isGroup = false;
                GroupResponse groupResponse = null;
                BuddyResponse buddyResponse = null;
                if (responseObj instanceof GroupResponse) {
                    isGroup = true;
                    groupResponse = (GroupResponse) responseObj;
                } else {
                    buddyResponse = (BuddyResponse) responseObj;
                }
                for (int i = 0; i < friendsGroupsList.size(); i++) {
                    if (isGroup) {
                        // The instanceof checks are needed because the list mixes header rows,
                        // buddies and groups, and a buddy and a group can share a numeric id.
                        if (friendsGroupsList.get(i) instanceof GroupResponse && ((GroupResponse) friendsGroupsList.get(i)).getGroupId() == groupResponse.getGroupId()) {
                            adapterMembers.notifyItemChanged(i);
                            break;
                        }
                    } else {
                        if (friendsGroupsList.get(i) instanceof BuddyResponse && ((BuddyResponse) friendsGroupsList.get(i)).getMemberId() == buddyResponse.getMemberId()) {
                            adapterMembers.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


}
