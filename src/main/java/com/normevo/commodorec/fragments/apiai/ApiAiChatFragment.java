/*
 * Runs a chat screen that puts typed messages, replies from an API AI text agent and events
 * fetched again and again from the buddy manager into one scrolling list. onCreate parses the
 * group or buddy from the JSON arguments and builds the Socializable used for fetches.
 * onViewCreated then sets up the list, configures the mic button and data service, sends an
 * opening query and starts polling. Each query runs on an AsyncTask whose reply is appended as an
 * incoming AIChat, and a reply containing "Loading..." restarts polling. Polling chains itself
 * through the shared handler every second until a response is invalid or onPause clears the
 * handler.
 */
package com.normevo.commodorec.fragments.apiai;

import ai.api.ui.AIButton;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ai.api.android.AIConfiguration;
import ai.api.android.AIDataService;
import ai.api.android.GsonFactory;
import ai.api.model.AIError;
import ai.api.model.AIRequest;
import ai.api.model.AIResponse;
import ai.api.model.Status;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.AiChatAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.dao.buddy.BuddyManager;
import com.normevo.commodorec.dao.buddy.Socializable;
import com.normevo.commodorec.dao.calendar.Publishable;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.ai.AIChat;
import com.normevo.commodorec.utils.TTS;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as the click listener for the send and close buttons and as the mic button's result
 * listener, so the fragment itself is passed as the listener in setEventListeners and
 * onViewCreated.
 */
@Instrumented
public class ApiAiChatFragment extends BaseFragment implements View.OnClickListener, AIButton.AIButtonListener {
    /**
     * Set from the current member in onViewCreated.
     */
    String MEMBER_NUMBER;
    @BindView(R.id.resultTextView)
    TextView resultTextView;
    @BindView(R.id.micButton)
    AIButton micButton;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    View view;
    @BindView(R.id.recyclerChat)
    RecyclerView recyclerChat;
    @BindView(R.id.edtChat)
    AnyEditTextView edtChat;
    @BindView(R.id.imgSend)
    Button imgSend;
    /**
     * Built in onCreate from the parsed group or buddy plus the member id; the event fetch in
     * startPolling and the unshare call both pass it to buddyManager.
     */
    Socializable socializable;
    BuddyManager buddyManager;
    private static final String TAG = ApiAiChatFragment.class.getSimpleName();
    private BuddyGroup buddyGroup;
    private MemberBuddy participant;
    private Gson gson = GsonFactory.getGson();
    /**
     * Sent as the first query in onViewCreated, so the chat opens with the agent's reply to it.
     */
    private final String NEW_MEMBER_NUMBER_INTENT = "New Number";
    /**
     * Delay in milliseconds before each poll, both the first one and every reschedule.
     */
    private static final long WAIT_TIME = 1000;
    /**
     * Holds the current polling task so the fetch callback can post the same task onto the handler
     * again.
     */
    private Runnable runnable;
    private boolean pollingEnabled;
    /**
     * Drives the polling loop; onPause clears and nulls it, and a null handler makes a pending
     * fetch callback stop rescheduling.
     */
    private Handler handler = new Handler();

    public BuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(BuddyGroup buddyGroup) {
        this.buddyGroup = buddyGroup;
    }

    public MemberBuddy getParticipant() {
        return participant;
    }

    public void setParticipant(MemberBuddy participant) {
        this.participant = participant;
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }

    /**
     * Holds both AIChat messages and Publishable events in display order; the adapter is built
     * over the list getChats returns, and every append here is followed by the matching notify
     * call.
     */
    private ArrayList<Object> chats = new ArrayList<>();
    private AiChatAdapter adapter;

    public ApiAiChatFragment() {
    }

    /**
     * Defines an instance for the (AIService) which is needed to make an API request.
     */
    AIDataService aiDataService;

    /**
     * Must run after ButterKnife.bind because it uses the bound RecyclerView and TextView; it
     * builds the adapter with this fragment and shows today's date as month abbreviation,
     * two-digit day and four-digit year.
     */
    private void initViews() {

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerChat.setLayoutManager(linearLayoutManager);

        adapter = new AiChatAdapter(getActivity(), getChats(), this);
        recyclerChat.setAdapter(adapter);
        recyclerChat.setHasFixedSize(true);
         /*
         * Set the current date
         * */
        resultTextView.setText(Utilities.getFormattedDate(new Date(), "MMM dd yyyy"));
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
    }

    /**
     * Asks buddyManager to mark the socializable as unshared; the callback ignores the response.
     */
    private void markUnshared() {
        buddyManager.markUnShared(socializable, new OnFetchData() {
            @Override
            public void receivedData(Response response) {

            }
        });
    }

    public static BaseFragment newInstance() {
        return new ApiAiChatFragment();
    }

    /**
     * Appends the polled events. A null or empty list is ignored.
     */
    private void pushEvents(ArrayList<Publishable> newChats) {
        // Appends after the existing items: with 3 items shown and 2 new events, the list grows to
        // 5, positions 3 and 4 are reported as inserted, and the view scrolls to position 4.
        if (newChats != null && !newChats.isEmpty()) {
            chats.addAll(newChats);
            adapter.notifyItemRangeInserted(chats.size() - newChats.size(), newChats.size());
            recyclerChat.smoothScrollToPosition(chats.size() - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching and binds the annotated view fields, which initViews and
        // every later view access rely on.
        view = inflater.inflate(R.layout.fragment_api_ai_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before the client setup so the adapter exists when the first reply or
        // polled events arrive.
        initViews();
        MEMBER_NUMBER = getMember().getMemberNumber();

        /*Initialize the API AI client*/
        try {
            // Uses the stored client access token, English and the system recognizer, with start,
            // stop and cancel sounds from raw resources; if any step here throws, the error is
            // logged, a dialog is shown, and neither the opening query nor polling starts.
            final AIConfiguration config = new AIConfiguration(prefHelper.getSettingsConfiguration().getClientAccessToken(),
                    ai.api.AIConfiguration.SupportedLanguages.English,
                    AIConfiguration.RecognitionEngine.System);
            config.setRecognizerStartSound(getResources().openRawResourceFd(R.raw.test_start));
            config.setRecognizerStopSound(getResources().openRawResourceFd(R.raw.test_stop));
            config.setRecognizerCancelSound(getResources().openRawResourceFd(R.raw.test_cancel));

            /*set up the Mic button*/
            micButton.initialize(config);
            // Mic results arrive in this fragment's onResult, onError and onCancelled.
            micButton.setResultsListener(this);
            /*API AI data service*/
            aiDataService = new AIDataService(getActivity(), config);
            // The data service is created before this call because the background task reads it.
            sendRequest(NEW_MEMBER_NUMBER_INTENT);
            // Polling starts right after the opening query is queued, without waiting for its
            // reply.
            startPolling();
        } catch (Exception e) {
            Utilities.log(e);
            showInfoDialog("Something went wrong");
        }
    }

    /**
     * This function sends the search request fo the (AIService)
     *
     * @param intent or String
     */
    final void sendRequest(final String intent) {
        /*Create a new anonymous AsyncTask*/
        new AsyncTask<String, Void, AIResponse>() {
            // Builds the request from the captured text rather than the params array, and returns
            // null when the call throws or yields no response, which onPostExecute turns into the
            // error dialog.
            @Override
            protected AIResponse doInBackground(final String... params) {
                /*Set the text that you want to send to be analyzed*/
                final AIRequest request = new AIRequest();
                request.setQuery(intent);
                /*Send the request and receive the response*/
                try {
                    final AIResponse response = aiDataService.request(request);
                    if (response != null) {
                        return response;
                    }
                } catch (final Exception e) {
                    Utilities.log(ApiAiChatFragment.class.getSimpleName() + ":sendRequest: " + e.getMessage());
                    return null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final AIResponse response) {
                if (response != null) {
                    // A response whose result, fulfillment or speech is missing throws inside this
                    // block and is only logged, so nothing is added to the list.
                    try {
                /*Get the speech of the AI*/
                        String botReply = response.getResult().getFulfillment().getSpeech().toString();
                        // A reply containing "Loading..." calls startPolling again, which drops
                        // any pending poll and schedules a fresh one a second later; the reply
                        // itself is still shown.
                        if (botReply.contains("Loading..."))
                            startPolling();
                        Utilities.log(ApiAiChatFragment.class.getSimpleName() + ":onPostExecute: " + botReply);
                        final AIChat rxAIChat = new AIChat(false, botReply);
                        chats.add(rxAIChat);
                        adapter.notifyItemInserted(chats.size() - 1);
                        recyclerChat.smoothScrollToPosition(chats.size() - 1);

                    } catch (Exception e) {
                        Utilities.log(ApiAiChatFragment.class.getSimpleName() + ":onPostExecuteR: " + e.getMessage());
                    }
                } else {
                    showInfoDialog("Something went wrong");
                }
            }
        }.execute(intent, null, null);
    }

    /**
     * Logs the status code, error type and result of a mic recognition on the UI thread without
     * adding anything to the list; applyFragmentTheme runs on the calling thread after the post.
     */
    @Override
    public void onResult(final AIResponse result) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onResult");

                Log.i(TAG, "Received success response");
                /*Get the status of the response from the API*/
                Status status = result.getStatus();
                Log.i(TAG, "Status code: " + status.getCode());
                Log.i(TAG, "Status type: " + status.getErrorType());
                /*Log the result of the response*/
                result.getResult();
                Log.i(TAG, "Resolved query: " + result.getResult());
            }
        });
        applyFragmentTheme();
    }

    /**
     * Mic errors, like cancellations below, are only logged.
     */
    @Override
    public void onError(final AIError error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onError");


            }
        });
    }

    @Override
    public void onCancelled() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "onCancelled");


            }
        });
    }

    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
        imgSend.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the close icon with the theme's font background color.
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setVisibility(View.VISIBLE);
        customTopBar.setTitle("Chat");
        customTopBar.hideRightIcons();
    }

    public ArrayList<Object> getChats() {
        return chats;
    }

    public void setChats(ArrayList<Object> chats) {
        this.chats = chats;
    }

    /**
     * Pausing stops the mic and removes every pending poll; nulling the handler also makes a fetch
     * already in flight drop its events and not reschedule.
     */
    @Override
    public void onPause() {
        super.onPause();
        micButton.pause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Leaves the shared top bar visible when this view goes away.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (getCustomTopBar() != null)
            getCustomTopBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSend:
                // Sends only non-empty text: the outgoing message is appended first, the same text
                // is sent as a query, and the field is cleared last because sendRequest reads it
                // before the clear.
                if (!getText(edtChat).equals("")) {
                    Utilities.hideKeyboard(getActivity());
                    final AIChat txAIChat = new AIChat(true, getText(edtChat));
                    chats.add(txAIChat);
                    adapter.notifyItemInserted(chats.size() - 1);

                    sendRequest(getText(edtChat));
                    edtChat.setText("");
                }
                break;
            case R.id.imgCross:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        micButton.resume();
    }


    /**
     * Requires arguments holding a JSON string under KEY_GROUP and an int under KEY_TYPE; type 1
     * parses a BuddyGroup, any other value a MemberBuddy, and that object's reference id and type
     * plus the member id form the socializable.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getArguments().getString("KEY_GROUP");
        int type = getArguments().getInt("KEY_TYPE");
        if (type == 1) {
            setBuddyGroup(gson.fromJson(key, BuddyGroup.class));
            socializable = new Socializable(getBuddyGroup().getReferenceId(), getBuddyGroup().getReferenceType(), getMemberId());
        } else {
            setParticipant(gson.fromJson(key, MemberBuddy.class));
            socializable = new Socializable(getParticipant().getReferenceId(), getParticipant().getReferenceType(), getMemberId());
        }
        // Initializes TTS and creates the buddy manager that polling and unsharing use.
        TTS.init(getActivity());
        buddyManager = new BuddyManager(getActivity());
    }

    /**
     * Shows a ConfirmationDialog tagged with its class name.
     */
    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    public void startPolling() {
        // Each run switches to the UI thread and fetches shareable events; only a valid response
        // with the handler still set appends the events and posts this runnable again, so an
        // invalid response ends the loop.
        runnable = new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buddyManager.getEventShareable(socializable, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid()) {
                                    if (handler != null) {
                                        ArrayList<Publishable> chats = (ArrayList<Publishable>) response.getResponse();
                                        pushEvents(chats);
                                        handler.postDelayed(runnable, WAIT_TIME);
                                    }
                                }
                            }
                        });

                    }
                });
            }
        };
        // Removing everything first keeps a single chain of polls when startPolling is called
        // again, for example after a "Loading..." reply.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, WAIT_TIME);
    }

}
