/*
 * Sends an opening text query to an API AI agent and lists the agent's replies in a RecyclerView.
 * onViewCreated binds the list, builds the agent configuration for the mic button and the data
 * service, and sends the opening query. The reply returns through an AsyncTask and is appended as
 * an incoming AIChat. Mic results reach onResult, onError and onCancelled, which only log them,
 * while the close button goes back and the top bar shows the title "Say it".
 */
package com.normevo.commodorec.fragments.apiai;

import ai.api.ui.AIButton;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.normevo.commodorec.adapters.AiAdapter;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.ai.AIChat;
import com.normevo.commodorec.utils.TTS;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as the click listener for the close button and as the mic button's result listener.
 */
@Instrumented
public class ApiAiFragment extends BaseFragment implements View.OnClickListener, AIButton.AIButtonListener {
    String MEMBER_NUMBER;
    @BindView(R.id.resultTextView)
    TextView resultTextView;
    @BindView(R.id.micButton)
    AIButton micButton;
    @BindView(R.id.bottom_container)
    RelativeLayout bottomContainer;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    View view;
    @BindView(R.id.recyclerChat)
    RecyclerView recyclerChat;
    private static final String TAG = ApiAiFragment.class.getSimpleName();
    private Gson gson = GsonFactory.getGson();
    /**
     * Sent as the opening query in onViewCreated.
     */
    private final String NEW_MEMBER_NUMBER_INTENT = "New Number";

    /**
     * Holds the replies in display order; the adapter is built over the list getChats returns, so
     * each add is followed by a notify call.
     */
    private ArrayList<AIChat> chats = new ArrayList<>();
    private AiAdapter adapter;

    public ApiAiFragment() {
    }

    /**
     * Defines an instance for the (AIService) which is needed to make an API request.
     */
    AIDataService aiDataService;

    /**
     * Must run after ButterKnife.bind; builds the adapter with this fragment and shows today's
     * date as month abbreviation, two-digit day and four-digit year.
     */
    private void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerChat.setLayoutManager(linearLayoutManager);

        adapter = new AiAdapter(getActivity(), getChats(), this);
        recyclerChat.setAdapter(adapter);
        recyclerChat.setHasFixedSize(true);
        /*Set the current date */
        resultTextView.setText(Utilities.getFormattedDate(new Date(), "MMM dd yyyy"));
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
    }


    public static BaseFragment newInstance() {
        return new ApiAiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it and binds the annotated fields that every later
        // view access uses.
        view = inflater.inflate(R.layout.fragment_api_ai, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        MEMBER_NUMBER = getMember().getMemberNumber();

        /*Initialize the API AI client*/
        try {
            // Uses the stored client access token, English and the system recognizer, with start,
            // stop and cancel sounds from raw resources; if any step throws, the error is logged,
            // a dialog is shown and no opening query is sent.
            final AIConfiguration config = new AIConfiguration(prefHelper.getSettingsConfiguration().getClientAccessToken(),
                    ai.api.AIConfiguration.SupportedLanguages.English,
                    AIConfiguration.RecognitionEngine.System);
            config.setRecognizerStartSound(getResources().openRawResourceFd(R.raw.test_start));
            config.setRecognizerStopSound(getResources().openRawResourceFd(R.raw.test_stop));
            config.setRecognizerCancelSound(getResources().openRawResourceFd(R.raw.test_cancel));

            /*set up the Mic button*/
            micButton.initialize(config);
            micButton.setResultsListener(this);
            /*API AI data service*/
            aiDataService = new AIDataService(getActivity(), config);
            // The data service is created before this call because the background task reads it.
            sendRequest(NEW_MEMBER_NUMBER_INTENT);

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
            // Builds the request from the captured text, not the params array, and returns null
            // when the call throws or gives no response; onPostExecute then shows the error
            // dialog.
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
                    Utilities.log(ApiAiFragment.class.getSimpleName() + ":sendRequest: " + e.getMessage());
                    return null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final AIResponse response) {
                if (response != null) {
                    // A missing result, fulfillment or speech throws in this block and is only
                    // logged, leaving the list unchanged.
                    try {
                /*Get the speech of the AI*/
                        String botReply = response.getResult().getFulfillment().getSpeech().toString();
                        Utilities.log(ApiAiFragment.class.getSimpleName() + ":onPostExecute: " + botReply);
                        final AIChat rxAIChat = new AIChat(false, botReply);
                        chats.add(rxAIChat);
                        // The index of the newly added item is passed as the inserted position.
                        adapter.notifyItemInserted(chats.size() - 1);
                        recyclerChat.smoothScrollToPosition(chats.size() - 1);

                    } catch (Exception e) {
                        Utilities.log(ApiAiFragment.class.getSimpleName() + ":onPostExecuteR: " + e.getMessage());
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

    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints both the close icon and the mic button with the theme's font background color.
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(micButton, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        // Shows the shared top bar titled "Say it" with its right-side icons hidden.
        super.setCustomTopBar(customTopBar);
        customTopBar.setVisibility(View.VISIBLE);
        customTopBar.setTitle("Say it");
        customTopBar.hideRightIcons();
    }

    public ArrayList<AIChat> getChats() {
        return chats;
    }

    public void setChats(ArrayList<AIChat> chats) {
        this.chats = chats;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The mic button is paused here and resumed in onResume, following the fragment's
        // lifecycle.
        micButton.pause();
    }

    public void onDestroyView() {
        // Leaves the shared top bar visible when this view goes away.
        super.onDestroyView();
        if (getCustomTopBar() != null)
            getCustomTopBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled, and it goes back.
        switch (v.getId()) {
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


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes TTS with the host activity.
        TTS.init(getActivity());
    }

    /**
     * Shows a ConfirmationDialog tagged with its class name.
     */
    public void showDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }
}
