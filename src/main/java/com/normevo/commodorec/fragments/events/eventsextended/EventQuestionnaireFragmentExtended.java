/*
 * Builds an event questionnaire screen from three JSON arguments (questions, reservation answers
 * keyed by question id, and attendees) and returns the answers to a callback. onCreate expands
 * each per-attendee question (questionFor 1) into one copy per attendee and flattens the saved
 * answers into a list. onViewCreated then draws the reservation questions first and each
 * attendee's copies after them. Each option row writes its selection straight into its
 * QuestionExtended object: text for text rows, option positions for selects. The top bar tick
 * validates those objects, turns the positions into option names and sends questions plus
 * attendees to the callback.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.events.QuestionExtended;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.QuestionAnswer;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.QuestionOption;
import com.normevo.commodorec.utils.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each option row's tick view uses its option position as its view id, and the option text carries
 * the owning question as its tag; select, selectMultiText and unSelectAll find rows through both.
 */
@Instrumented
public class EventQuestionnaireFragmentExtended extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    View view;

    @BindView(R.id.linParent)
    LinearLayout linParentViewGroup;

    /**
     * Holds the raw parsed questions only briefly; after onCreate it holds the expanded list, with
     * reservation questions first and attendee copies after them.
     */
    ArrayList<QuestionExtended> questions = null;
    /**
     * Flattened saved answers from createQuestionAnswersForAll, with reservation answers ahead of
     * attendee answers; the row builders stop at the first match, so this order decides which
     * answer is restored.
     */
    ArrayList<QuestionAnswer>questionAnswers=null;
    /**
     * Reservation-level answers parsed from the arguments, keyed by question id; it is null when
     * the argument parses to nothing.
     */
    Map<Integer,String>questionAnswerMap=null;
    /**
     * The same Attendee objects are sent back to the callback after createQuestionsForAll has
     * renumbered the non-member attendees.
     */
    ArrayList<Attendee> attendees = null;
    /**
     * Taken from the activity's layout inflater service in onCreate, so no row can be built before
     * onCreate has run.
     */
    LayoutInflater inflater = null;
    ArrayList<QuestionExtended> questionsToSend;
    /**
     * Set from the target fragment in onCreate and replaceable through setCallback; the tick
     * button sends nothing while it is null.
     */
    OnReceivedCallBack callback;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Adds one checkbox row per option and keeps the checked option positions in
     * question.getMultiSelection(), then re-checks options named in a saved comma-separated
     * answer.
     */
    private void addMultiSelectRows(final LinearLayout linChildParent, final QuestionExtended question, ArrayList<QuestionOption> questionOptions, Attendee attendee) {
        int questOptionIds = 0;
        for (final QuestionOption option : questionOptions) {
            View view = inflater.inflate(R.layout.list_item_event_question_option_multi_select_row, null);
            view.setOnTouchListener(this);
            final TextView txtQuestionOption = view.findViewById(R.id.txtQuestionOption);
            txtQuestionOption.setText(option.getName());
            final ImageView chkQuestionOption = view.findViewById(R.id.chkQuestionOption);
            View viewDivider = view.findViewById(R.id.viewDivider);
            themeManager.applyDividerColor(viewDivider);
            // The position doubles as the view id, so both click handlers and selectMultiText read
            // the option index back from the view.
            chkQuestionOption.setId(questOptionIds);
            txtQuestionOption.setTag(question);
            themeManager.applyB1TextStyle(txtQuestionOption);
            themeManager.applyIconsColorFilter(chkQuestionOption, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            txtQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the option: an index already in the selection is removed and
                    // the box unchecked, otherwise it is added and checked.
                    if (question.getMultiSelection().contains(chkQuestionOption.getId())) {
                        int index = 0;
                        // The loop finds the list position of the stored index and removes by
                        // position; it breaks straight after the removal, so the list is never
                        // changed while the iteration goes on.
                        for (int bufferedIndex : question.getMultiSelection()) {
                            if (bufferedIndex == chkQuestionOption.getId()) {
                                question.getMultiSelection().remove(index);
                                break;
                            }
                            index++;
                        }
                        setImageResource(chkQuestionOption, R.drawable.ic_check_box_un_checked);
                    } else {
                        question.getMultiSelection().add(chkQuestionOption.getId());
                        setImageResource(chkQuestionOption, R.drawable.ic_check_box_check);
                    }
                }
            });
            // Tapping the box itself runs the same toggle as tapping the option text.
            chkQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question.getMultiSelection().contains(chkQuestionOption.getId())) {
                        int index = 0;
                        for (int bufferedIndex : question.getMultiSelection()) {
                            if (bufferedIndex == chkQuestionOption.getId()) {
                                question.getMultiSelection().remove(index);
                                break;
                            }
                            index++;
                        }
                        setImageResource(chkQuestionOption, R.drawable.ic_check_box_un_checked);
                    } else {
                        question.getMultiSelection().add(chkQuestionOption.getId());
                        setImageResource(chkQuestionOption, R.drawable.ic_check_box_check);
                    }
                }
            });
            questOptionIds++;
            linChildParent.addView(view);
        }
        // Restore the first saved answer belonging to this question
        if(questionAnswers!=null)
        {
            // An answer matches on question id alone when either side has attendee id 0; otherwise
            // the question and answer attendee ids must also match.
            for(QuestionAnswer questionAnswer:questionAnswers)
            {
                if(question.getEventAttendeeId()==0||questionAnswer.getEventAttendeeId()==0) {
                    if (questionAnswer.getQuestionId() == question.getQuestionId()) {
                        for (QuestionOption option : questionOptions) {
                            // Saved multi-select answers hold option names, not ids. For example,
                            // the answer "Red,Blue" checks the options named red and blue,
                            // ignoring case, while parts with extra spaces match nothing.
                            String[] answers = questionAnswer.getAnswer().split(",");
                            for (String answer : answers) {
                                if (answer.equalsIgnoreCase(option.getName())) {
                                    // getIndexOfAnswer returns the position of the first option
                                    // with that name, and selectMultiText then redraws every box
                                    // whose position is in the selection.
                                    question.getMultiSelection().add(getIndexOfAnswer(question, answer));
                                    selectMultiText(linChildParent,question);
                                    break;
                                }
                            }
                        }
                        // Only the first matching answer is used; later answers for the same
                        // question are ignored.
                        break;
                    }
                }
                else
                {
                    if (questionAnswer.getQuestionId() == question.getQuestionId()&&question.getEventAttendeeId()==questionAnswer.getEventAttendeeId()) {
                        for (QuestionOption option : questionOptions) {
                            String[] answers = questionAnswer.getAnswer().split(",");
                            for (String answer : answers) {
                                if (answer.equalsIgnoreCase(option.getName())) {
                                    question.getMultiSelection().add(getIndexOfAnswer(question, answer));
                                    selectMultiText(linChildParent,question);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds one tick row per option and keeps the chosen position in
     * question.getSingleSelectedIndex(), then restores a saved answer stored as an option id.
     */
    private void addSingleSelectRows(final LinearLayout linChildParent, final QuestionExtended question, ArrayList<QuestionOption> questionOptions, Attendee attendee) {
        int questionOptionsId = 0;
        for (final QuestionOption option : questionOptions) {
            View view = inflater.inflate(R.layout.list_item_event_question_option_single_select_row, null);
            view.setOnTouchListener(this);
            final TextView txtQuestionOption = view.findViewById(R.id.txtQuestionOption);
            txtQuestionOption.setText(option.getName());
            View viewDivider = view.findViewById(R.id.viewDivider);
            themeManager.applyDividerColor(viewDivider);
            final ImageView chkQuestionOption = view.findViewById(R.id.chkQuestionOption);

            // The option position becomes the view id, which unSelectAll compares with the
            // selected index to decide which ticks to hide.
            chkQuestionOption.setId(questionOptionsId);
            txtQuestionOption.setTag(question);
            themeManager.applyB1TextStyle(txtQuestionOption);
            themeManager.applyIconsColorFilter(chkQuestionOption, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            txtQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the option that is already chosen does nothing; any other option
                    // becomes the selection and shows the small white tick.
                    if (chkQuestionOption.getId() != question.getSingleSelectedIndex()) {
                        chkQuestionOption.setVisibility(View.VISIBLE);
                        question.setSingleSelectedIndex(chkQuestionOption.getId());
                        setImageResource(chkQuestionOption, R.drawable.ic_white_tick_small);
                        // unSelectAll sets every other tick view of this question to GONE, so
                        // after the first choice only the option text is left to tap on those
                        // rows.
                        unSelectAll(linChildParent, question);
                    }
                }
            });
            chkQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkQuestionOption.getId() != question.getSingleSelectedIndex()) {
                        chkQuestionOption.setVisibility(View.VISIBLE);
                        question.setSingleSelectedIndex(chkQuestionOption.getId());
                        setImageResource(chkQuestionOption, R.drawable.ic_white_tick_small);
                        unSelectAll(linChildParent, question);
                    }
                }
            });
            questionOptionsId++;
            linChildParent.addView(view);
        }

        // Restore the first saved answer belonging to this question
        if(questionAnswers!=null) {
            for(QuestionAnswer questionAnswer:questionAnswers)
            {
                if(question.getEventAttendeeId()==0||questionAnswer.getEventAttendeeId()==0) {
                    if (questionAnswer.getQuestionId() == question.getQuestionId()){
                        int counter1=0;
                        for (QuestionOption option : questionOptions) {
                            if(questionAnswer.getAnswer()!=null) {
                                // Single-select answers are option ids, not positions. For options
                                // with ids 7, 9 and 12 and a saved answer of "9", counter1 stops
                                // at 1 and position 1 is selected.
                                if (Integer.parseInt(questionAnswer.getAnswer()) == option.getId()) {
                                    question.setSingleSelectedIndex(counter1);
                                    select(linChildParent, question);
                                    unSelectAll(linChildParent, question);
                                    break;
                                } else {
                                    // counter1 counts the options passed before the match; when no
                                    // id matches, nothing is selected and the index keeps its
                                    // prior value.
                                    counter1++;
                                }
                            }
                        }
                        // The break after the first answer for this question keeps a later answer
                        // from overriding it.
                        break;
                    }
                }
                else
                {
                    if (questionAnswer.getQuestionId() == question.getQuestionId()&&question.getEventAttendeeId()==questionAnswer.getEventAttendeeId()){
                        int counter1=0;
                        for (QuestionOption option : questionOptions) {
                            if(questionAnswer.getAnswer()!=null) {
                                if (Integer.parseInt(questionAnswer.getAnswer()) == option.getId()) {
                                    question.setSingleSelectedIndex(counter1);
                                    select(linChildParent, question);
                                    unSelectAll(linChildParent, question);
                                    break;
                                } else {
                                    counter1++;
                                }

                            }
                        }
                        break;
                    }
                }
            }
        }


    }

    /**
     * Adds a single text field for the question, fills it from the first matching saved answer and
     * mirrors every edit into question.getSelectedText().
     */
    private void addTextRow(LinearLayout linChildParent, final QuestionExtended question, ArrayList<QuestionOption> questionOptions, Attendee attendee) {
        View view = inflater.inflate(R.layout.list_item_event_question_option_text_row, null);
        AnyEditTextView anyEditTextView = view.findViewById(R.id.txtQuestionOption);
        themeManager.applyB1TextStyle(anyEditTextView);
        anyEditTextView.setTag(question);
        // The matching rule is the same as for select rows: attendee id 0 on either side means
        // question id alone decides.
        if(questionAnswers!=null) {
            for(QuestionAnswer questionAnswer:questionAnswers) {
                if (question.getEventAttendeeId() == 0 || questionAnswer.getEventAttendeeId() == 0) {
                    if (questionAnswer.getQuestionId() == question.getQuestionId()) {
                            anyEditTextView.setText(questionAnswer.getAnswer());
                            question.setSelectedText(questionAnswer.getAnswer());
                        break;
                    }
                } else {
                    if (questionAnswer.getQuestionId() == question.getQuestionId() && question.getEventAttendeeId() == questionAnswer.getEventAttendeeId()) {
                            anyEditTextView.setText(questionAnswer.getAnswer());
                            question.setSelectedText(questionAnswer.getAnswer());
                        break;
                    }
                }
            }
        }
        else
        {
            // With no saved answers at all, the field starts empty and selectedText keeps whatever
            // the question already had.
            anyEditTextView.setText("");
        }
        anyEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is stored as null, so validateQuestions treats it as
                // unanswered.
                if (s.toString().trim().equalsIgnoreCase("")) {
                    question.setSelectedText(null);
                } else {
                    question.setSelectedText(s.toString());
                }
            }
        });
        linChildParent.addView(view);
    }

    /**
     * Copies only the question id and the answer; the attendee id is left for the caller to set.
     */
    private QuestionAnswer createQuestionAnswerCopy(QuestionAnswer questionAnswer) {
        QuestionAnswer questionAnswerNew = new QuestionAnswer();
        {

            questionAnswerNew.setQuestionId(questionAnswer.getQuestionId());
            questionAnswerNew.setAnswer(questionAnswer.getAnswer());
        }
        return questionAnswerNew;
    }

    /**
     * Flattens the answers into one list: first one entry per reservation map entry, then one
     * entry per attendee map entry tagged with that attendee's member id.
     */
    private ArrayList<QuestionAnswer> createQuestionAnswersForAll(Map<Integer,String>questionAnswerMap,ArrayList<Attendee> attendees)
    {
        ArrayList<QuestionAnswer> questionAnswersFinal = new ArrayList<>();
        ArrayList<QuestionAnswer>questionAnswersForAttendee=new ArrayList<>();
        ArrayList<QuestionAnswer>questionAnswersForCommon=new ArrayList<>();

        // This reads member ids after createQuestionsForAll has renumbered non-member attendees,
        // so the two must run in that order.
        for(Attendee attendee:attendees)
        {
            if(attendee.getQuestionIdAndAnswerMap()!=null)
            {
                for(Map.Entry item:attendee.getQuestionIdAndAnswerMap().entrySet())
                {
                    QuestionAnswer questionAnswerForAttendee=new QuestionAnswer();
                    questionAnswerForAttendee.setAnswer(""+item.getValue());
                    // Attendee map keys are read through their text form and parsed as integers,
                    // so a key that is not numeric throws NumberFormatException here.
                    questionAnswerForAttendee.setQuestionId(Integer.parseInt(item.getKey().toString()));
                    questionAnswerForAttendee.setEventAttendeeId(attendee.getMemberId());
                    QuestionAnswer questionAnswerNew=createQuestionAnswerCopy(questionAnswerForAttendee);
                    questionAnswerNew.setEventAttendeeId(attendee.getMemberId());
                    questionAnswersForAttendee.add(questionAnswerNew);
                }
            }
        }

        // Reservation answers never get an attendee id set, which is how the row builders tell
        // them apart from attendee answers.
        if(questionAnswerMap!=null)
        {
            for(Map.Entry<Integer,String>item:questionAnswerMap.entrySet())
            {
                QuestionAnswer questionAnswer=new QuestionAnswer();
                questionAnswer.setQuestionId(item.getKey());
                questionAnswer.setAnswer("" + item.getValue());
                questionAnswersForCommon.add(questionAnswer);
            }
        }

        // Each add inserts at the current end, so the result is simply every reservation answer
        // followed by every attendee answer in input order.
        int counterCommonAnswers=0;
        for(QuestionAnswer object:questionAnswersForCommon)
        {
             questionAnswersFinal.add(counterCommonAnswers,object);
             counterCommonAnswers++;
        }

        for(QuestionAnswer object:questionAnswersForAttendee)
        {
            questionAnswersFinal.add(counterCommonAnswers,object);
            counterCommonAnswers++;
        }
        return questionAnswersFinal;
    }

    /**
     * Copies the question's definition fields; name, typed text and selection state are not
     * carried over to the new object.
     */
    private QuestionExtended createQuestionCopy(QuestionExtended questionExtended) {
        QuestionExtended questionExtendedNew = new QuestionExtended();
        {
            questionExtendedNew.setQuestion(questionExtended.getQuestion());
            questionExtendedNew.setQuestionId(questionExtended.getQuestionId());
            questionExtendedNew.setQuestionType(questionExtended.getQuestionType());
            questionExtendedNew.setMandatory(questionExtended.isMandatory());
            // The copy receives the same options list object the getter returns, so copies of one
            // question read the same options.
            questionExtendedNew.setQuestionOptions(questionExtended.getQuestionOptions());
            questionExtendedNew.setQuestionFor(questionExtended.getQuestionFor());
            questionExtendedNew.setEventAttendeeId(questionExtended.getEventAttendeeId());
        }
        return questionExtendedNew;
    }

    /**
     * Splits the parsed questions into reservation questions (questionFor 0), kept as the original
     * objects, and per-attendee questions (questionFor 1), copied once for each attendee. It
     * returns reservation questions first, then each attendee's copies in attendee order.
     */
    private ArrayList<QuestionExtended>createQuestionsForAll(ArrayList<QuestionExtended>questionExtendedsOld,ArrayList<Attendee>attendees)
    {
        ArrayList<QuestionExtended>questionsFinal=new ArrayList<>();

        ArrayList<QuestionExtended>questionsForCommon=new ArrayList<>();

        ArrayList<QuestionExtended>questionsForLoggedInAttendee=new ArrayList<>();

        try {

            // Attendees who are not system members get numbered ids from counter, and their member
            // id is overwritten with the same number. The counter goes up once per copied question
            // and once more per attendee. For example, with two such attendees and two
            // per-attendee questions, the first ends with member id 2 and the second with member
            // id 5. Each copy's id is then set to its attendee's final member id.
            int counter = 1;
            for (Attendee attendee : attendees) {
                // Remembers where this attendee's copies begin so that the loop below re-stamps
                // only those copies.
                int firstCopyIndex = questionsForLoggedInAttendee.size();
                for (QuestionExtended question : questionExtendedsOld) {
                    QuestionExtended questionExtended = createQuestionCopy(question);
                    if (questionExtended.getQuestionFor() == 1) {
                        if (attendee.isSystemMember()) {
                            questionExtended.setEventAttendeeId(attendee.getMemberId());
                        } else {
                            attendee.setMemberId(counter);
                            questionExtended.setEventAttendeeId(counter);
                        }
                        // The copy is linked to its attendee by last name and attendee id.
                        // onViewCreated matches on this name, ignoring case, and on the id.
                        questionExtended.setName(attendee.getLastName());
                        counter++;
                        questionsForLoggedInAttendee.add(questionExtended);
                    }
                }
                // Non-member attendees get a new member id for each copy, so earlier copies would
                // hold stale ids; this loop gives all of the attendee's copies its final member
                // id.
                for (int i = firstCopyIndex; i < questionsForLoggedInAttendee.size(); i++) {
                    questionsForLoggedInAttendee.get(i).setEventAttendeeId(attendee.getMemberId());
                }
                counter++;
            }

            // Questions with any questionFor other than 0 or 1 are dropped from the result.
            for (QuestionExtended questionExtended : questionExtendedsOld) {
                if (questionExtended.getQuestionFor() == 0)
                {
                    questionsForCommon.add(questionExtended);
                }
            }

            // Inserting at the running end keeps the order: all reservation questions, then all
            // attendee copies.
            int counterQuestions=0;
            for(QuestionExtended object:questionsForCommon)
            {
                questionsFinal.add(counterQuestions,object);
                counterQuestions++;
            }

            for(QuestionExtended object:questionsForLoggedInAttendee)
            {
                questionsFinal.add(counterQuestions,object);
                counterQuestions++;
            }
        }
        catch(Exception e)
        {
            // Any failure is logged, and the method returns what questionsFinal holds; it stays
            // empty if the failure comes before the two merge loops.
            Utilities.log(e);
        }
        return questionsFinal;
    }

    /**
     * Returns the position of the first option whose name equals the answer ignoring case; the
     * callers only use it after such a match has been found.
     */
    private int getIndexOfAnswer(QuestionExtended question, String answer) {
        if (question != null && question.getQuestionOptions() != null && answer != null) {
            int counter = 0;
            for (QuestionOption option : question.getQuestionOptions()) {
                if (option.getName().equalsIgnoreCase(answer)) {
                    return counter;
                }
                counter++;
            }
        }
        // Null input, or an answer that matches no option, falls back to position 0.
        return 0;
    }

    /**
     * Inflates one question block, sets its header, its mandatory marker and its option rows by
     * question type, and appends it to the screen.
     */
    private void handleQuestion(QuestionExtended question, Attendee attendee, int mode) {
        View view = inflater.inflate(R.layout.list_item_question_row, null);
        TextView txtName = view.findViewById(R.id.txtMemberName);
        // The mode decides the header: 1 with an attendee shows that attendee's name, 0 shows the
        // reservation header, and any other value hides it. onViewCreated passes 1 only for an
        // attendee's first question, so the name appears once per attendee.
        if (attendee != null && mode == 1) {
            themeManager.applyPrimaryFontColor(txtName);
            themeManager.applyB1TextStyle(txtName);
            themeManager.applySecondaryColor(txtName);
            txtName.setText("Questions for " + attendee.getLastName() + " " + attendee.getFirstName());
        } else if (mode == 0) {
            themeManager.applyPrimaryFontColor(txtName);
            themeManager.applyB1TextStyle(txtName);
            themeManager.applySecondaryColor(txtName);
            txtName.setText("Questions for Reservation");
        } else {
            txtName.setVisibility(View.GONE);
        }
        TextView txtQuestion = view.findViewById(R.id.txtQuestion);
        ImageView viewSteric = view.findViewById(R.id.viewSteric);
        RelativeLayout linQuestion = view.findViewById(R.id.linQuestion);
        txtQuestion.setText(question.getQuestion());
        // INVISIBLE rather than GONE keeps the asterisk's space, so question texts stay aligned
        // whether or not they are mandatory.
        if (question.isMandatory())
            viewSteric.setVisibility(View.VISIBLE);
        else
            viewSteric.setVisibility(View.INVISIBLE);
        LinearLayout linChildParent = view.findViewById(R.id.linChildrens);
        themeManager.applyB1TextStyle(txtQuestion);
        themeManager.applyPrimaryFontColor(txtQuestion);
        themeManager.applyH2ViewStyle(linQuestion);
        // textbox and text share the same row; any other type gets a header and question text but
        // no input rows.
        switch (question.getQuestionType()) {
            case "textbox":
                addTextRow(linChildParent, question, question.getQuestionOptions(), attendee);
                break;
            case "multiSelect":
                addMultiSelectRows(linChildParent, question, question.getQuestionOptions(), attendee);
                break;
            case "singleSelect":
                addSingleSelectRows(linChildParent, question, question.getQuestionOptions(), attendee);
                break;
            case "text":
                addTextRow(linChildParent, question, question.getQuestionOptions(), attendee);
                break;
        }
        linParentViewGroup.addView(view);
    }

    private void initViews() {
        scrollView.setOnTouchListener(this);
        linParentViewGroup.setOnTouchListener(this);
    }

    /**
     * Converts stored positions into option names just before sending: multi-select positions fill
     * multiSelectedOptions, and the single-select position fills selectedText, or an empty string
     * when nothing is chosen.
     */
    private ArrayList<QuestionExtended> loadProperData(ArrayList<QuestionExtended> questionsFinal) {
        for (QuestionExtended questionExtended : questionsFinal) {
            switch (questionExtended.getQuestionType()) {
                case "multiSelect":
                    questionExtended.getMultiSelectedOptions().clear();
                    for (int index = 0; index < questionExtended.getMultiSelection().size(); index++) {
                        // The list is cleared first so that pressing the tick button again does
                        // not add the same names a second time.
                        questionExtended.getMultiSelectedOptions().add(questionExtended.getQuestionOptions().get(questionExtended.getMultiSelection().get(index)).getName());
                    }
                    break;
                case "singleSelect":
                    // -1 is the value that marks a single-select question with no choice.
                    questionExtended.setSelectedText(questionExtended.getSingleSelectedIndex() != -1 ? questionExtended.getQuestionOptions().get(questionExtended.getSingleSelectedIndex()).getName() : "");
                    break;
            }
        }
        return questionsFinal;
    }

    public static BaseFragment newInstance() {
        return new EventQuestionnaireFragmentExtended();
    }

    /**
     * Checks every mandatory question and shows one message if any is unanswered. Text needs
     * non-blank input, multi-select at least one position, single-select an index other than -1,
     * and other types always pass.
     */
    private boolean validateQuestions(ArrayList<QuestionExtended> questionsFinal) {
        boolean isAllAttempted = true;
        for (QuestionExtended questionExtended : questionsFinal) {
            if (questionExtended.isMandatory()) {
                switch (questionExtended.getQuestionType()) {
                    case "textbox":
                    case "text":
                        if (questionExtended.getSelectedText() == null || questionExtended.getSelectedText().trim().isEmpty()) {
                            isAllAttempted = false;
                        }
                        break;
                    case "multiSelect":
                        if (questionExtended.getMultiSelection().isEmpty()) {
                            isAllAttempted = false;
                        }
                        break;
                    case "singleSelect":
                        if (questionExtended.getSingleSelectedIndex() == -1) {
                            isAllAttempted = false;
                        }
                        break;
                }
            }
        }
        // The loop does not stop at the first failure, but the dialog is shown only once.
        if (!isAllAttempted) {
            showInfoDialog("Please answer to all mandatory(*) questions.");
        }
        return isAllAttempted;
    }

    @Override
    protected void applyFragmentTheme() {

    }

    public OnReceivedCallBack getCallback() {
        return callback;
    }

    @Override
    public CustomTopBar getCustomTopBar() {
        return super.getCustomTopBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventQuestionnaireFragmentExtended.class.getSimpleName());
    }

    @Override
    public void onClick(View viewClicked) {
    }

    /**
     * Parses the three JSON arguments, then expands the questions and flattens the answers;
     * getArguments() must contain the three keys the code reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionsToSend = new ArrayList<>();
        inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The target fragment has to implement OnReceivedCallBack, or the cast throws; with no
        // target the callback stays null until setCallback is called.
        callback = (OnReceivedCallBack) getTargetFragment();
        Gson gson = new Gson();
        String json = getArguments().getString("event_questions");
        String questionAnswersJson=getArguments().getString("event_question_answers_reservation");
        String attendeesJson = getArguments().getString("event_attendee");
        Type typeQuestions = new TypeToken<ArrayList<QuestionExtended>>() {
        }.getType();
        Type type=new TypeToken<Map<Integer,String>>(){}.getType();
        Type type1=new TypeToken<ArrayList<Attendee>>(){}.getType();
        questions = GsonInstrumentation.fromJson(gson, json, typeQuestions);
        questionAnswerMap=GsonInstrumentation.fromJson(gson,questionAnswersJson,type);
        attendees = GsonInstrumentation.fromJson(gson, attendeesJson, type1);
        // createQuestionsForAll must run first, since it assigns the member ids that
        // createQuestionAnswersForAll copies into attendee answers.
        questions=createQuestionsForAll(questions,attendees);
        questionAnswers=createQuestionAnswersForAll(questionAnswerMap,attendees);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound ScrollView and parent layout are usable only after ButterKnife.bind here,
        // which is why initViews runs later in onViewCreated.
        view = inflater.inflate(R.layout.fragment_event_questionnaire, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard so it does not stay open over the next screen.
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * Any press on the scroll area or an option row hides the keyboard that a text field may have
     * opened.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
       if(event.getAction()==MotionEvent.ACTION_DOWN)
       {
           Utilities.hideKeyboard(getActivity());
       }
        // Returning false leaves the event unconsumed, so scrolling and clicks on the same views
        // still work.
        return false;
    }

    /**
     * Draws every reservation question in list order, then walks the attendees and draws each
     * one's copies under a single name header.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        ArrayList<QuestionExtended> memberQuestions = new ArrayList<>();

        {
            for (QuestionExtended questionExtended : questions) {
                if (questionExtended.getQuestionFor() == 1) {
                    memberQuestions.add(questionExtended);
                } else {
                    handleQuestion(questionExtended, null, 0);
                }
            }
        }

        // Copies are matched to an attendee by last name, ignoring case, and by attendee id; two
        // attendees with the same last name are kept apart by their different ids.
        for (Attendee attendee : attendees) {
            // The counter restarts at 1 for each attendee, so handleQuestion shows the name header
            // only on that attendee's first question.
            int counter=1;
            for (QuestionExtended question : memberQuestions) {
                if(question.getName()!=null&&attendee.getLastName()!=null) {
                    if (question.getName().equalsIgnoreCase(attendee.getLastName())&&question.getEventAttendeeId()==attendee.getMemberId()) {
                        question.setEventAttendeeId(attendee.getMemberId());
                        handleQuestion(question, attendee,counter);
                        counter++;
                    }
                }
            }
        }
    }

    /**
     * Shows the tick on the option whose view id equals the question's single-selected index. It
     * expects each option row to be a LinearLayout whose first child holds the option text and, at
     * index 1, the tick ImageView.
     */
    public void select(LinearLayout linChildParent, final QuestionExtended question) {
        {
            for (int i = 0; i < linChildParent.getChildCount(); i++) {
                // The casts assume the single-select row layout; a row built from another layout
                // would throw ClassCastException here.
                LinearLayout child = (LinearLayout) linChildParent.getChildAt(i);
                LinearLayout actualViewContainer = (LinearLayout) child.getChildAt(0);
                AnyTextView anyTextView = actualViewContainer.findViewById(R.id.txtQuestionOption);
                ImageView chkView = (ImageView) actualViewContainer.getChildAt(1);
                if (anyTextView.getTag() != null) {
                    QuestionExtended questionTemp = (QuestionExtended) anyTextView.getTag();
                    if (question.getQuestionId() == questionTemp.getQuestionId()) {
                        if (chkView.getId() == question.getSingleSelectedIndex()) {
                            chkView.setVisibility(View.VISIBLE);
                            question.setSingleSelectedIndex(chkView.getId());
                            setImageResource(chkView, R.drawable.ic_white_tick_small);
                        }
                    }
                }
            }
        }

    }

    /**
     * Shows a checked box on every option whose position is in the question's multiSelection; it
     * never unchecks a box, so it only adds marks on top of the current ones.
     */
    public void selectMultiText(LinearLayout linChildParent, final QuestionExtended question) {
        {
            for (int i = 0; i < linChildParent.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) linChildParent.getChildAt(i);
                LinearLayout actualViewContainer = (LinearLayout) child.getChildAt(0);
                AnyTextView anyTextView = actualViewContainer.findViewById(R.id.txtQuestionOption);
                ImageView chkView = (ImageView) actualViewContainer.getChildAt(1);
                if (anyTextView.getTag() != null) {
                    QuestionExtended questionTemp = (QuestionExtended) anyTextView.getTag();
                    if (question.getQuestionId() == questionTemp.getQuestionId()) {
                        if (question.getMultiSelection().contains(chkView.getId())) {
                            chkView.setVisibility(View.VISIBLE);
                            setImageResource(chkView, R.drawable.ic_check_box_check);
                        }
                    }
                }
            }
        }

    }

    /**
     * Replaces the callback taken from the target fragment in onCreate; the tick button reads it
     * only when pressed.
     */
    public void setCallback(OnReceivedCallBack callback) {
        this.callback = callback;
    }

    /**
     * Sets up the tick button as the submit action and titles the screen.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick_small, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Validation runs first, so the message appears even when no callback is set,
                    // and nothing is sent while any mandatory question is unanswered.
                    if (validateQuestions(questions) && getCallback() != null) {
                        // The receiver gets a list of two entries: index 0 the converted
                        // questions, index 1 the attendees with their renumbered member ids, sent
                        // with code 0.
                        List<Object> lstGenericObjects = new ArrayList<>();
                        lstGenericObjects.add(loadProperData(questions));
                        lstGenericObjects.add(attendees);
                        getCallback().onReceived(lstGenericObjects, 0);
                        // The screen closes only after the callback has returned; an exception on
                        // the way is logged and the screen stays open.
                        onBackPressed();
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
        customTopBar.setTitle("Questionnaire");
    }

    @Override
    protected void setEventListeners() {
    }

    /**
     * Shows a ConfirmationDialog through the activity's support fragment manager, tagged with the
     * dialog's class name.
     */
    public void showDialog() {
        ConfirmationDialog errorDialog = new ConfirmationDialog();
        errorDialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    /**
     * Hides the tick view of every option of this question except the one at the single-selected
     * index.
     */
    public void unSelectAll(LinearLayout linChildParent, final QuestionExtended question) {
        {
            for (int i = 0; i < linChildParent.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) linChildParent.getChildAt(i);
                LinearLayout actualViewContainer = (LinearLayout) child.getChildAt(0);
                AnyTextView anyTextView = actualViewContainer.findViewById(R.id.txtQuestionOption);
                ImageView chkView = (ImageView) actualViewContainer.getChildAt(1);
                if (anyTextView.getTag() != null) {
                    QuestionExtended questionTemp = (QuestionExtended) anyTextView.getTag();
                    if (question.getQuestionId() == questionTemp.getQuestionId()) {
                        // Views are hidden with GONE and never made visible again here; a row
                        // shows its tick again only when it becomes the selection, through its
                        // click handler or select.
                        if (chkView.getId() != question.getSingleSelectedIndex()) {
                            chkView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
