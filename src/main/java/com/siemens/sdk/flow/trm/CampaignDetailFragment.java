/*
 * Shows the detail screen for one infotainment item: title, HTML text or a web view, an image,
 * icons for speech, audio, video, web link and store, and an optional multi-page feedback or quiz
 * form. onCreateView resolves the Infotainment from the fragment arguments, the host activity's
 * intent or the Utils singleton, sorts its feedback elements and loads the font. onActivityCreated
 * then calls initViews, which binds views and listeners and opens the first page through
 * initFeedback. Each page gets a new FeedbackAdapter whose answers form a comma-joined string;
 * back, next and send store that string per page index in feedbackEvents and feedbackResults. Send
 * submits every stored event through Utils; for quizzes checkAnswers scores them first and
 * quizDialog reports the result, while a CountDownTimer presses next or send when it runs out.
 */
package com.siemens.sdk.flow.trm;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemActivity;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackElement;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.listener.OnMediaStatusListener;
import com.siemens.sdk.flow.utils.ShowcaseChain;
import com.siemens.sdk.flow.utils.ToolbarActionItemTarget;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import ellazo.OnceTracker;
import org.greenrobot.eventbus.Subscribe;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The feedback pager state lives in fields that the adapter, the button listeners and the timer
 * all share. currentFeedbackElement is the page index, hasFeedback marks a page that already has a
 * stored answer, and feedback_gv holds the adapter for the current page. Any change to how a page
 * is built must keep these three fields consistent.
 */
public class CampaignDetailFragment extends Fragment {
    /**
     * Serves as the log tag and as the screen name passed to every TrmTracker.track call.
     */
    private static final String TAG = CampaignDetailFragment.class.getSimpleName();

    /**
     * Tallies a quiz result over all pages. correctAnswers is the number of options marked
     * correct. myCorrectAnswers counts those the user picked. answers counts every decision that
     * touched a correct option or a picked option. allCorrect turns false on the first miss or
     * wrong pick and never turns back. The private constructor leaves creation to the enclosing
     * fragment's checkAnswers.
     */
    public class AnswerCheckReport {
        private int answers = 0;
        private int correctAnswers = 0;
        private int myCorrectAnswers = 0;
        private boolean allCorrect = true;

        private AnswerCheckReport() {
        }


        /**
         * Adds a count rather than incrementing. checkAnswers calls it once per page with the size
         * of that page's correct-answer list, so two pages with two and one correct options give
         * 3.
         */
        public void correctAnswer(int correctLength) {
            this.correctAnswers += correctLength;
        }

        public int getAnswers() {
            return answers;
        }

        public int getCorrectAnswers() {
            return correctAnswers;
        }

        public int getMyCorrectAnswers() {
            return myCorrectAnswers;
        }

        public boolean isAllCorrect() {
            return allCorrect;
        }

        /**
         * A picked option that is correct raises both the decision count and the hit count;
         * allCorrect is left unchanged.
         */
        public void myCorrectAnswer() {
            answers++;
            myCorrectAnswers++;
        }

        /**
         * Covers both a correct option left unpicked and a wrong option picked; myCorrectAnswers
         * stays unchanged.
         */
        public void wrongAnswer() {
            answers++;
            allCorrect = false;
        }
    }

    /**
     * Builds one grid cell per option of a FeedbackElement and records the user's input in
     * feedbackValues, one string per option. Votes hold "true" or "false" and ratings hold a float
     * text such as "3.0". For options "Yes|No|Maybe" with the second picked, getFeedbackResult
     * returns "false,true,false", which becomes the multiFeedback of a FeedbackEvent.
     */
    public class FeedbackAdapter extends BaseAdapter {

        /**
         * These lists are filled as getView creates cells. uncheckAll and unpressAll walk them to
         * reset sibling cells on a single-choice click, so only cells that were already created
         * are affected.
         */
        List<Button> votingButtonList = new ArrayList<>();
        List<CheckBox> checkBoxList = new ArrayList<>();
        List<RadioButton> radioButtonList = new ArrayList<>();

        private Context context;
        FeedbackElement feedbackElement;
        /**
         * Final copy of the element's type. Each click listener also copies it into its own xt
         * field when created.
         */
        final int feedbackType;
        private final List<String> options;
        String[] feedbackValues;
        /**
         * These three arrays run parallel to options and are only read by the voting layouts. A
         * rating page that starts without a stored result leaves them null.
         */
        Boolean[] buttonMarks;
        Boolean[] checkBoxMarks;
        Boolean[] radioButtonMarks;

        public FeedbackAdapter(Context c, FeedbackElement feedbackElement, String feedbackResult) {
            this.context = c;
            this.feedbackElement = feedbackElement;
            // The backslashes are needed because a bare pipe is regex alternation. An empty
            // voting-options string still yields a list holding one empty option.
            options = Arrays.asList(feedbackElement.getVotingOptions().split("\\|"));

            // With no stored answer, every rating starts at one star ("1.0") and every vote starts
            // unchecked ("false").
            if (feedbackResult == null) {
                feedbackValues = new String[options.size()];
                if (feedbackElement.getFeedbackType() == TYPE_RATING) {
                    Arrays.fill(feedbackValues, "1.0");
                } else {
                    Arrays.fill(feedbackValues, "false");
                    buttonMarks = new Boolean[options.size()];
                    Arrays.fill(buttonMarks, false);
                    checkBoxMarks = new Boolean[options.size()];
                    Arrays.fill(checkBoxMarks, false);
                    radioButtonMarks = new Boolean[options.size()];
                    Arrays.fill(radioButtonMarks, false);
                }
            } else {
                // A stored or draft result string replaces the defaults, so a page the user
                // returns to shows the earlier answers.
                setFeedbackResult(feedbackResult);

            }
            // Assigned last because it is final; setFeedbackResult reads only options, never the
            // type.
            feedbackType = feedbackElement.getFeedbackType();
        }

        private void setButtonPressed(Button button, boolean buttonPressed) {
            setButtonPressed(button, buttonPressed, false);
        }

        private void setFeedbackResult(String feedbackResult) {
            // The stored string's length sets the size of feedbackValues, which can differ from
            // the option count. For example, "true,false" for three options leaves the third mark
            // entries null.
            feedbackValues = feedbackResult.split(",");

            buttonMarks = new Boolean[options.size()];
            checkBoxMarks = new Boolean[options.size()];
            radioButtonMarks = new Boolean[options.size()];

            try {
                for (int i = 0; i < options.size(); i++) {
                    // parseBoolean accepts only "true" in any letter case, so rating texts such as
                    // "4.0" give false marks while feedbackValues keeps the ratings.
                    boolean parseBoolean = Boolean.parseBoolean(feedbackValues[i]);
                    buttonMarks[i] = parseBoolean;
                    checkBoxMarks[i] = parseBoolean;
                    radioButtonMarks[i] = parseBoolean;
                }
            } catch (Exception e) {
                // fewer stored values than options: stop at the last stored one
            }
        }

        /**
         * Paints one voting button and writes its state into both feedbackValues and buttonMarks,
         * keeping them in step. pos comes from the position tag set in getView. isFilled switches
         * the pressed colour between colorPrimary and colorPrimaryDark and the unpressed text
         * between dark gray and black. getView passes hasFeedback as isFilled for single-choice
         * buttons.
         */
        private void setButtonPressed(Button button, boolean buttonPressed, boolean isFilled) {
            // The tag holds an Integer boxed in getView; the R.id value here is used only as a tag
            // key.
            int pos = (int) button.getTag(R.id.campaign_details_feedback_label);
            if (buttonPressed) {
                button.setBackgroundColor(getResources().getColor(isFilled ? R.color.colorPrimary : R.color.colorPrimaryDark));
                button.setTextColor(Color.WHITE);
                feedbackValues[pos] = "true";
                buttonMarks[pos] = true;
            } else {
                button.setBackgroundColor(Color.LTGRAY);
                if (isFilled) button.setTextColor(Color.DKGRAY);
                else button.setTextColor(Color.BLACK);

                feedbackValues[pos] = "false";
                buttonMarks[pos] = false;
            }
        }

        /**
         * Resets every check box and radio cell this adapter has created; with hide set, they are
         * also removed from layout. The single-choice listeners pass false.
         */
        private void uncheckAll(boolean hide) {
            for (CheckBox cb : checkBoxList) {
                cb.setChecked(false);
                if (hide) cb.setVisibility(View.GONE);
            }
            for (RadioButton rb : radioButtonList) {
                rb.setChecked(false);
                if (hide) rb.setVisibility(View.GONE);
            }
        }

        /**
         * Visually unpresses every button cell but leaves feedbackValues and buttonMarks alone;
         * the single-choice listener rewrites feedbackValues right after calling this.
         */
        private void unpressAll(boolean hide) {
            for (Button b : votingButtonList) {
                b.setPressed(false);
                b.setBackgroundColor(Color.LTGRAY);
                b.setTextColor(Color.BLACK);
                if (hide) b.setVisibility(View.GONE);
            }
        }

        @Override
        public int getCount() {
            return options.size();
        }

        public FeedbackElement getFeedbackElement() {
            return feedbackElement;
        }

        /**
         * Joins in option order with commas, for example ["false","true"] gives "false,true". The
         * next, back and send buttons read this to fill FeedbackEvent.multiFeedback and
         * feedbackResults.
         */
        public String getFeedbackResult() {
            String join = TextUtils.join(",", feedbackValues);
            return join;
        }

        @Override
        public String getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            // No code here reads item ids, so every cell reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup vg) {
            View cv = convertView;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Log.i(TAG, "getView: xtingElement.size " + options.size());

            Log.i(TAG, "getView: position= " + position);

            if (cv == null) {
                // Placeholder that each branch replaces; for a type no case handles, this blank
                // View is returned.
                cv = new View(context);

                switch (feedbackType) {
                    case TYPE_RATING:
                        cv = inflater.inflate(R.layout.content_rating_grid_element, null);
                        TextView tv = (TextView) cv.findViewById(R.id.campaign_rating_grid_text);

                        // An empty option label hides the fragment's question label (a fragment
                        // field, not part of the cell) and shows a default rating prompt instead.
                        if (options.get(position).equals("")) {
                            tv_feedback_label.setVisibility(View.GONE);
                            tv.setText(R.string.trans_con_feedback_label_rate);
                        } else {
                            tv_feedback_label.setVisibility(View.VISIBLE);
                            tv.setText(options.get(position));
                        }

                        tv.setTypeface(font);

                        RatingBar rb = (RatingBar) cv.findViewById(R.id.campaign_rating_grid_ratingBar);
                        // One star per rating unit of the element; a step of 1 allows only whole
                        // stars.
                        rb.setNumStars(feedbackElement.getRatingUnits());
                        rb.setStepSize(1);
                        rb.setRating(Float.parseFloat(feedbackValues[position]));
                        rb.setTag(R.id.campaign_details_feedback_label, position);
                        rb.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                        // A page that already has a stored answer is shown read-only.
                        if (hasFeedback) rb.setEnabled(false);
                        else rb.setEnabled(true);
                        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar rb, float v, boolean b) {
                                // Dragging to zero puts the bar back to one star and returns
                                // before storing, so 0 is not written to feedbackValues.
                                if (v < 1) {
                                    rb.setRating(1);
                                    return;
                                }
                                int pos = (int) rb.getTag(R.id.campaign_details_feedback_label);
                                // Stores the float as text, for example 4.0f becomes "4.0", which
                                // getFeedbackResult then joins like the vote strings.
                                feedbackValues[pos] = "" + v;
                            }
                        });

                        break;
                    // Inflates a layout and labels both its check box and radio button with the
                    // option. No listener is attached, so this type never changes feedbackValues.
                    case TYPE_EDIT_TEXT:
                        cv = inflater.inflate(R.layout.content_edittext_grid_element, null);
                        CheckBox editText = (CheckBox) cv.findViewById(R.id.campaign_voting_grid_cb);
                        RadioButton editText2 = (RadioButton) cv.findViewById(R.id.campaign_voting_grid_rb);
                        editText.setText(options.get(position));
                        editText2.setText(options.get(position));
                        break;
                    case TYPE_VOTING_BUTTON:
                    case TYPE_MVOTING:
                        // Layout type 0 gives plain buttons laid out two per row; any other layout
                        // type gives one row per option with a check box or radio button.
                        if (feedbackElement.getLayoutType() == 0) {
                            cv = new Button(context);
                            Button b = (Button) cv;
                            b.setText(options.get(position));
                            b.setTypeface(font);
                            b.setMaxLines(2);
                            b.setTag(R.id.campaign_details_feedback_label, position);
                            b.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            b.setEnabled(!hasFeedback);
                            b.setOnClickListener(new MyClickListener() {
                                // Copies the type when the listener is created; onClick branches
                                // on this copy.
                                int xt = feedbackType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + xt);
                                    // Single choice: every button is cleared visually, then only
                                    // the clicked one is painted and marked. For three options
                                    // with the second clicked, feedbackValues becomes
                                    // "false,true,false". buttonMarks is not updated on this path.
                                    if (xt == TYPE_VOTING_BUTTON) {
                                        FeedbackAdapter.this.unpressAll(false);
                                        Button callingButton = (Button) v;
                                        callingButton.setPressed(true);
                                        callingButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                        callingButton.setTextColor(Color.WHITE);
                                        int pos = (int) callingButton.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[pos] = "true";
                                    } else {
                                        Button callingButton = (Button) v;
                                        int pos = (int) callingButton.getTag(R.id.campaign_details_feedback_label);
                                        boolean buttonMarkBefore = buttonMarks[pos];
                                        if (buttonMarkBefore) {
                                            setButtonPressed(callingButton, false);
                                            feedbackValues = TextUtils.join(",", buttonMarks).split(",");

                                        } else {
                                            setButtonPressed(callingButton, true);
                                            feedbackValues = TextUtils.join(",", buttonMarks).split(",");

                                        }
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            votingButtonList.add(b);
                            // Initial paint from the stored value. Single-choice buttons pass
                            // hasFeedback as isFilled so an answered page uses the other colour
                            // set.
                            if (feedbackType == TYPE_VOTING_BUTTON)
                                setButtonPressed(b, Boolean.parseBoolean(feedbackValues[position]), hasFeedback);
                            else
                                setButtonPressed(b, Boolean.parseBoolean(feedbackValues[position]));
                        } else {
                            // Forces one column from inside getView; initFeedback sets the same
                            // count for non-zero layouts before the adapter is attached.
                            feedback_gv.setNumColumns(1);
                            cv = inflater.inflate(R.layout.content_voting_grid_element, null);
                            CheckBox checkBox = (CheckBox) cv.findViewById(R.id.campaign_voting_grid_cb);
                            RadioButton radioButton = (RadioButton) cv.findViewById(R.id.campaign_voting_grid_rb);
                            checkBox.setText(options.get(position));
                            radioButton.setText(options.get(position));

                            checkBox.setTypeface(font);
                            radioButton.setTypeface(font);
                            // Layout 1 shows only the radio button and layout 2 only the check
                            // box; any other non-zero value leaves both as the layout inflates
                            // them.
                            if (feedbackElement.getLayoutType() == 1) {
                                checkBox.setVisibility(View.GONE);
                                radioButton.setVisibility(View.VISIBLE);
                            } else if (feedbackElement.getLayoutType() == 2) {
                                checkBox.setVisibility(View.VISIBLE);
                                radioButton.setVisibility(View.GONE);
                            }


                            checkBox.setTag(R.id.campaign_details_feedback_label, position);
                            checkBox.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            checkBox.setEnabled(!hasFeedback);
                            checkBox.setChecked(Boolean.parseBoolean(feedbackValues[position]));
                            radioButton.setTag(R.id.campaign_details_feedback_label, position);
                            radioButton.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            radioButton.setEnabled(!hasFeedback);
                            radioButton.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            // For single choice, a click clears all rows and checks only this one.
                            // For multi choice, it flips checkBoxMarks for this option and
                            // rebuilds feedbackValues from those marks.
                            checkBox.setOnClickListener(new MyClickListener() {
                                int xt = feedbackType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);

                                    Log.i(TAG, "onClick: xt = " + xt);
                                    if (xt == TYPE_VOTING_BUTTON) {
                                        FeedbackAdapter.this.uncheckAll(false);
                                        CheckBox callingCheckBox = (CheckBox) v;
                                        callingCheckBox.setChecked(true);
                                        int pos = (int) callingCheckBox.getTag(R.id.campaign_details_feedback_label);
                                        // All three reset arrays are written with false before the
                                        // chosen index is set; checkBoxMarks is cleared but not
                                        // set for the chosen option.
                                        Arrays.fill(buttonMarks, false);
                                        Arrays.fill(checkBoxMarks, false);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[pos] = "true";
                                    } else {
                                        CheckBox callingCheckBox = (CheckBox) v;
                                        int pos = (int) callingCheckBox.getTag(R.id.campaign_details_feedback_label);
                                        boolean buttonMarkBefore = checkBoxMarks[pos];
                                        if (buttonMarkBefore) {
                                            // Indexes by the enclosing getView position, which for
                                            // this cell equals the pos read from its tag, since
                                            // the tag was set to position.
                                            checkBoxMarks[position] = false;
                                            feedbackValues[position] = "false";
                                        } else {
                                            checkBoxMarks[position] = true;
                                            feedbackValues[position] = "true";
                                        }
                                        // Rebuilding from checkBoxMarks overwrites the direct
                                        // write above with the same value for this option and
                                        // refreshes the others from their marks.
                                        feedbackValues = TextUtils.join(",", checkBoxMarks).split(",");

                                        Log.i(TAG, "onClick: xtingFeedback= " + TextUtils.join(",", feedbackValues));
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });

                            // The single-choice path mirrors the check box path but clears
                            // radioButtonMarks. On the multi-choice path, a click only ever sets
                            // this option's mark to true.
                            radioButton.setOnClickListener(new MyClickListener() {
                                int xt = feedbackType;

                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + xt);

                                    if (xt == TYPE_VOTING_BUTTON) {
                                        FeedbackAdapter.this.uncheckAll(false);
                                        RadioButton callingRadioButton = (RadioButton) v;
                                        callingRadioButton.setChecked(true);
                                        int pos = (int) callingRadioButton.getTag(R.id.campaign_details_feedback_label);
                                        Arrays.fill(buttonMarks, false);
                                        Arrays.fill(radioButtonMarks, false);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[pos] = "true";
                                    } else {
                                        RadioButton callingRadioButton = (RadioButton) v;
                                        int pos = (int) callingRadioButton.getTag(R.id.campaign_details_feedback_label);
                                        boolean buttonMarkBefore = radioButtonMarks[pos];
                                        feedbackValues[position] = "true";
                                        radioButtonMarks[position] = true;
                                            feedbackValues = TextUtils.join(",", radioButtonMarks).split(",");
                                    }
                                    Log.i(TAG, "onClick: finished");

                                }
                            });

                            // Registered only after the listeners are attached, so later
                            // single-choice clicks can reset this row.
                            checkBoxList.add(checkBox);
                            radioButtonList.add(radioButton);
                        }
                        break;
                }
            }
            return cv;
        }
    }

    /**
     * Type codes are compared with FeedbackElement.getFeedbackType. The FEEDBACK_MODE_* codes
     * select which parts of the feedback panel setFeedbackMode shows.
     */
    private static final int TYPE_RATING = 1;
    private static final int TYPE_VOTING_BUTTON = 2;
    private static final int TYPE_MVOTING = 3;
    private static final int TYPE_VOTING_RADIO = 4;
    private static final int TYPE_EDIT_TEXT = 5;
    private static final int FEEDBACK_MODE_NO = 0;
    private static final int FEEDBACK_MODE_OPEN = 1;
    private static final int FEEDBACK_MODE_SEND = 2;
    private static final int FEEDBACK_MODE_RESULT = 3;
    /**
     * Key under which OnceTracker records that the directions showcase has been completed.
     */
    private static final String SHOWCASE_ID = "CAMPAIGN_DETAIL_SHOWCASE";
    Utils utils;
    protected TextView copyright_tv;
    protected ImageView campaign_yt_iv;
    protected ImageView campaign_audio_iv;
    protected ImageView campaign_web_iv;
    protected ImageView campaign_tts_iv;
    private MediaPlayerController mediaPlayerController;
    private TtsController ttsController;
    WebView webView;
    LinearLayout ll_feedback;
    TextView tv_feedback_label;
    /**
     * These fragment-level lists are separate from each adapter's own lists. The fragment's
     * unpressAll and uncheckAll walk them, and result mode in setFeedbackMode indexes
     * votingButtons by option.
     */
    List<Button> votingButtons = new ArrayList<>();
    List<CheckBox> checkBoxes = new ArrayList<>();
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Both maps are keyed by zero-based page index and overwritten whenever that page is left
     * again. feedbackEvents holds the event that send will submit. feedbackResults keeps the raw
     * answer string so initFeedback can restore an unsent page when the user navigates back to it.
     */
    Map<Integer, FeedbackEvent> feedbackEvents = new HashMap<>();
    Map<Integer, String> feedbackResults = new HashMap<>();
    Button feedback_send_button;
    Button feedback_back_button;
    Button feedback_next_button;
    GridView feedback_gv;
    MenuItem countdown;
    /**
     * Only one countdown runs at a time; startTimer and send cancel any previous timer before
     * going on.
     */
    CountDownTimer countDownTimer;
    TextView tv_feedback_pager;
    Infotainment infotainment;
    Bundle arguments;
    protected ImageView campaign_shop_iv;
    /**
     * Given to the TtsController in onCreateView. It swaps the speech icon to its green version
     * while speaking and stops speech when the controller reports a cancel.
     */
    private final MediaStatusListener ttsListener = new OnMediaStatusListener(getActivity()) {

        @Override
        public void onCancel() {
            ttsController.stop();
        }

        @Override
        public void setPlaying(Infotainment infotainment, boolean playing) {
            campaign_tts_iv.setImageResource(playing ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon);
        }

        @Override
        public void showErrorDialog() {
        }
    };
    /**
     * The same contract as ttsListener, applied to the audio icon and the MediaPlayerController.
     */
    private final MediaStatusListener audioListener = new OnMediaStatusListener(getActivity()) {

        @Override
        public void onCancel() {
            mediaPlayerController.stop();
        }

        @Override
        public void setPlaying(Infotainment infotainment, boolean playing) {
            campaign_audio_iv.setImageResource(playing ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon);
        }

        @Override
        public void showErrorDialog() {
        }
    };
    Typeface font;
    protected TextView text_tv;
    protected TextView title_tv;
    protected ImageView image_iv;
    TextView tv_reward_label;
    ProgressBar progressBar;
    AlertDialog rewardDialog;
    /**
     * When IS_NOT_UNIQUE is true and IS_TEST is false, send replaces every event's user reference
     * with IS_NOT_UNIQUE_SCREEN_ID. IS_NOT_UNIQUE is also passed to utils.addFeedbackEvent. With
     * both flags false, each event keeps the random user id set when it was built.
     */
    boolean IS_TEST = false;
    boolean IS_NOT_UNIQUE = false;
    String IS_NOT_UNIQUE_SCREEN_ID = "b827eb8ecfec";
    boolean isQuiz = false;
    /**
     * Written by setFeedbackMode; no shown code reads it back.
     */
    private int currentVotingMode = FEEDBACK_MODE_NO;
    /**
     * Zero-based index of the page on screen. The next and back listeners change it before calling
     * initFeedback, which reads it for the pager text and the draft lookup.
     */
    int currentFeedbackElement = 0;
    /**
     * True when Utils already holds a stored event for the current page. The adapter reads it to
     * disable inputs and to pick button colours.
     */
    boolean hasFeedback = false;
    FeedbackEvent currentFeedbackEvent = null;
    /**
     * Pairs the i-th value of feedbackEvents with the i-th feedback element and compares the
     * picked flags to the element's correct answers, which are comma-separated zero-based option
     * indexes. Example: correct "0,2" and answer "true,false,false" give one correct pick at 0,
     * nothing at 1 and a miss at 2. That yields correctAnswers 2, myCorrectAnswers 1 and
     * allCorrect false.
     */
    private AnswerCheckReport checkAnswers() {
        AnswerCheckReport acr = new AnswerCheckReport();

        for (int i = 0; i < feedbackEvents.values().size(); i++) {
            FeedbackEvent ev = (FeedbackEvent) feedbackEvents.values().toArray()[i];
            List<String> correctList = Arrays.asList(infotainment.getFeedbackElements().get(i).getCorrectAnswers().split(","));
            String[] answerList = ev.getMultiFeedback().split(",");
            acr.correctAnswer(correctList.size());
            for (int a = 0; a < answerList.length; a++) {
                boolean b = Boolean.parseBoolean(answerList[a]);
                String intS = a + "";
                // Indexes are compared as strings, so "0" matches the a=0 flag; an option that is
                // neither picked nor correct falls through every branch and is not counted.
                if (b && correctList.contains(intS)) {
                    acr.myCorrectAnswer();
                } else if (!b && correctList.contains(intS)) {
                    acr.wrongAnswer();
                } else if (b) {
                    acr.wrongAnswer();
                }

            }
        }
        return acr;
    }

    private void checkFormCompleteness(View view) {

    }

    /**
     * Extracts the video id from a YouTube URL, or returns null if none is found.
     */
    private String getYoutubeId(String urll) {
        String vId = null;
        String urlString = urll;
        // The lookbehind matches the text that follows one of several URL markers, plain or
        // percent-encoded, and stops at #, &, ? or a newline. For example,
        // ".../watch?v=abc123&t=5" yields "abc123".
        Pattern patternT = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcherT = patternT.matcher(urlString);
        // find returns the first match anywhere in the string; with no match the method returns
        // null, and watchYoutubeVideo then opens the raw URL.
        boolean matchFoundT = matcherT.find();

        if (matchFoundT) {
            vId = matcherT.group();
        }
        return vId;
    }

    /**
     * Does nothing when the GPS provider is on. Otherwise it shows a dialog that cannot be
     * cancelled by touching outside it: yes opens the system location settings and no dismisses
     * the dialog.
     */
    private void handleGpsSwitch() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.gps_disabled_message_title);
            builder.setMessage(R.string.gps_disabled_message);
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                }
            });
            builder.setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Rebuilds the feedback panel for one page. It sizes the grid from the option count, sets
     * read-only state from any stored answer, sets the pager text and navigation buttons, and
     * attaches a new adapter seeded with the stored answer or the unsent draft. It returns at once
     * when the item has no feedback elements.
     */
    private void initFeedback(int elementNumber) {
        if (infotainment.getFeedbackElements() == null) {
            return;
        }

        FeedbackElement feedbackElement = infotainment.getFeedbackElements().get(elementNumber);

        ViewGroup.LayoutParams gridLayoutParams = feedback_gv.getLayoutParams();
        if (feedbackElement.getFeedbackType() == TYPE_EDIT_TEXT) {

            // Text-entry pages get a fixed 216 dp grid height, whatever the option count.
            int feedbackHeight = (int) utils.dpToPix(216);
            Log.i(TAG, "getView: height " + feedbackHeight);
            gridLayoutParams.height = feedbackHeight;
        } else if (feedbackElement.getFeedbackType() == TYPE_RATING || feedbackElement.getLayoutType() != 0) {
            // Ratings get 64 dp per option and list layouts 58 dp per option; for example, four
            // list rows give 232 dp. Button layouts get 54 dp per row of two, so five options give
            // ceil(2.5)=3 rows and 162 dp.
            int feedbackHeight = (int) utils.dpToPix(64 * feedbackElement.getVotingOptions().split("\\|").length);
            if (feedbackElement.getLayoutType() != 0) {
                feedbackHeight = (int) utils.dpToPix(58 * feedbackElement.getVotingOptions().split("\\|").length);
            }
            Log.i(TAG, "getView: height " + feedbackHeight);
            gridLayoutParams.height = feedbackHeight;
        } else {
            int rows = (int) Math.ceil(feedbackElement.getVotingOptions().split("\\|").length / 2.0f);
            int feedbackHeight = (int) utils.dpToPix(54 * rows);
            Log.i(TAG, "getView: height " + feedbackHeight);
            gridLayoutParams.height = feedbackHeight;
        }

        feedback_gv.setLayoutParams(gridLayoutParams);
        // A stored event for this element id makes the page read-only and disables send.
        currentFeedbackEvent = utils.getFeedback(infotainment, feedbackElement.getId());
        hasFeedback = currentFeedbackEvent != null ? true : false;
        if (hasFeedback) {
            feedback_send_button.setClickable(false);
            feedback_send_button.setEnabled(false);
        } else {
            feedback_send_button.setClickable(true);
            feedback_send_button.setEnabled(true);
        }

        // Shows a one-based position, for example "2/5" when currentFeedbackElement is 1 of five
        // elements. It reads the field rather than elementNumber; the callers keep both equal.
        tv_feedback_pager.setText((currentFeedbackElement + 1) + "/" + infotainment.getFeedbackElements().size());
        tv_feedback_pager.setVisibility(View.VISIBLE);

        if (feedbackElement.getText() == null || feedbackElement.getText().equals("")) {
            tv_feedback_label.setText("");
            tv_feedback_label.setVisibility(View.GONE);
        } else {
            // Strips paragraph tags before parsing so the label carries no paragraph spacing. Flag
            // 0 is FROM_HTML_MODE_LEGACY of the two-argument Html.fromHtml.
            tv_feedback_label.setText(Html.fromHtml(feedbackElement.getText().replace("<p>", "").replace("</p>", ""), 0));
            tv_feedback_label.setVisibility(View.VISIBLE);
        }

        // Picks the navigation buttons by page position. A single page shows only send and hides
        // the pager; the first page shows next; the last page shows back and send; middle pages
        // show back and next. INVISIBLE for back keeps its space so the other buttons do not
        // shift.
        if (elementNumber == 0 && elementNumber == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.GONE);
            tv_feedback_pager.setVisibility(View.INVISIBLE);
        } else if (elementNumber == 0) {
            feedback_send_button.setVisibility(View.GONE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.VISIBLE);
        } else if (elementNumber == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.VISIBLE);
            feedback_next_button.setVisibility(View.GONE);
        } else {
            feedback_send_button.setVisibility(View.GONE);
            feedback_back_button.setVisibility(View.VISIBLE);
            feedback_next_button.setVisibility(View.VISIBLE);
        }

        if (feedbackElement.getFeedbackType() == TYPE_VOTING_BUTTON || feedbackElement.getFeedbackType() == TYPE_MVOTING) {
            feedback_gv.setNumColumns(2);
            if (feedbackElement.getLayoutType() != 0) {
                feedback_gv.setNumColumns(1);
            }
        } else {
            feedback_gv.setNumColumns(1);
        }
        Log.i(TAG, "prepare feedback");
        setFeedbackMode(FEEDBACK_MODE_OPEN);
        String feedbackResult=null;
        // A stored answer takes priority over a draft. With neither, feedbackResult stays null and
        // the adapter starts from defaults.
        if (hasFeedback){
            feedbackResult=currentFeedbackEvent.getMultiFeedback();
        } else {
            feedbackResult = feedbackResults.get(currentFeedbackElement);
        }
        // A new adapter per page replaces the previous one along with its cell lists; cells are
        // inflated with the application context.
        FeedbackAdapter feedbackAdapter = new FeedbackAdapter(getActivity().getApplicationContext(), feedbackElement, feedbackResult);
        feedback_gv.setAdapter(feedbackAdapter);
        Log.i(TAG, "voting options: " + infotainment.getVotingOptions());
    }

    /**
     * Needs getView(), so it runs from onActivityCreated after onCreateView has inflated the
     * layout and set font and utils. Infotainment type 1 shows the web view container and hides
     * the predefined layout; any other type does the reverse.
     */
    private void initViews() {
        if (infotainment.getInfotainmentType() == 1) {
            getView().findViewById(R.id.campaign_details_ll_webview).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.campaign_details_ll_webview).setVisibility(View.GONE);
        }
        text_tv = (TextView) getView().findViewById(R.id.campaign_text_list);
        title_tv = (TextView) getView().findViewById(R.id.campaign_title_list);
        copyright_tv = (TextView) getView().findViewById(R.id.campaign_title_copyright);

        image_iv = (ImageView) getView().findViewById(R.id.campaign_image_list);

        campaign_yt_iv = (ImageView) getView().findViewById(R.id.campaign_yt_iv);
        campaign_audio_iv = (ImageView) getView().findViewById(R.id.campaign_audio_iv);
        campaign_web_iv = (ImageView) getView().findViewById(R.id.campaign_web_iv);
        campaign_tts_iv = (ImageView) getView().findViewById(R.id.campaign_tts_iv);
        campaign_shop_iv = (ImageView) getView().findViewById(R.id.campaign_shop_iv);
        webView = (WebView) getView().findViewById(R.id.campaign_details_ll_webview);

        text_tv.setTypeface(font);
        title_tv.setTypeface(font);
        ll_feedback = (LinearLayout) getView().findViewById(R.id.campaign_details_ll_feedback);
        feedback_send_button = (Button) getView().findViewById(R.id.campaign_details_feedback_button);
        feedback_back_button = (Button) getView().findViewById(R.id.campaign_details_feedback_button_back);
        feedback_next_button = (Button) getView().findViewById(R.id.campaign_details_feedback_button_next);
        tv_feedback_label = (TextView) getView().findViewById(R.id.campaign_details_feedback_label);
        tv_feedback_pager = (TextView) getView().findViewById(R.id.campaign_details_feedback_pager);
        feedback_gv = (GridView) getView().findViewById(R.id.con_feedback_gv);
        tv_reward_label = (TextView) getView().findViewById(R.id.campaign_reward_text_list);
        tv_reward_label.setTypeface(font);

        progressBar = (ProgressBar) getView().findViewById(R.id.campaign_details_feedback_pager_progressbar);
        progressBar.setProgress(100);
        // A quiz is detected from the first feedback element alone: a non-empty correct-answers
        // string. Quizzes disable back and show the progress bar, which starts full at 100.
        if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() > 0 && infotainment.getFeedbackElements().get(0).getCorrectAnswers() != null && !infotainment.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
            isQuiz = true;
            feedback_back_button.setEnabled(false);
        }
        progressBar.setVisibility(isQuiz ? View.VISIBLE : View.GONE);

        if (infotainment.getRewardLabel() != null && !infotainment.getRewardLabel().equals("")) {
            tv_reward_label.setVisibility(View.VISIBLE);
            // The reward label is appended to the announcement text and the whole string is parsed
            // as HTML.
            CharSequence rewardHtml = Html.fromHtml(getString(R.string.trans_con_reward_announcement) + " " + infotainment.getRewardLabel(), 0);
            tv_reward_label.setText(rewardHtml);
            getView().findViewById(R.id.reward_line).setVisibility(View.VISIBLE);
        } else {
            tv_reward_label.setVisibility(View.GONE);
            getView().findViewById(R.id.reward_line).setVisibility(View.GONE);
        }

        if(infotainment.getCopyrightLabel()!=null && !infotainment.getCopyrightLabel().isEmpty()){
            copyright_tv.setText(infotainment.getCopyrightLabel());
            copyright_tv.setVisibility(View.VISIBLE);
        } else {
            copyright_tv.setVisibility(View.GONE);
        }

        // Stores the current page's answers as a FeedbackEvent and a draft string under its index,
        // moves to the next page and restarts the countdown, so each quiz page gets the full time.
        feedback_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFormCompleteness(v);
                String feedbackResult = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(feedbackResult);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                feedbackEvents.put(currentFeedbackElement, feedbackEvent);
                feedbackResults.put(currentFeedbackElement, feedbackResult);
                // Pre-increment updates the field before initFeedback reads it for the pager text
                // and draft lookup.
                initFeedback(++currentFeedbackElement);

                startTimer();
            }
        });
        // Saves the page like next does but does not restart the timer; for quizzes this button
        // was disabled in initViews.
        feedback_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedbackResult = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(feedbackResult);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                feedbackEvents.put(currentFeedbackElement, feedbackEvent);
                feedbackResults.put(currentFeedbackElement, feedbackResult);
                initFeedback(--currentFeedbackElement);
            }
        });

        // Saves the last page. For a quiz with any wrong answer, it shows the score dialog and
        // returns without submitting. Otherwise it submits every stored page event, stops the
        // countdown, disables send, shows a thank-you snackbar and opens the quiz or reward
        // dialog.
        feedback_send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedbackResult = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(feedbackResult);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                feedbackEvents.put(currentFeedbackElement, feedbackEvent);
                if (isQuiz) {
                    if (!checkAnswers().isAllCorrect()) {
                        quizDialog();
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                }

                // Submits one event per page that has been left through next, back or send; pages
                // skipped by navigation have no entry.
                for (FeedbackEvent fe : feedbackEvents.values()) {
                    if (!IS_TEST && IS_NOT_UNIQUE) {
                        fe.setUserRef(IS_NOT_UNIQUE_SCREEN_ID);
                    }
                    utils.addFeedbackEvent(fe, IS_NOT_UNIQUE);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                feedback_send_button.setEnabled(false);
                Snackbar.make(feedback_send_button, R.string.trm_toast_thanks_for_feedback, Snackbar.LENGTH_SHORT).show();
                if (isQuiz) {
                    quizDialog();
                    progressBar.setVisibility(View.GONE);
                } else {
                    rewardDialog();
                }
                TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 3, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());

            }

        });

        tv_feedback_label.setTypeface(font);
        // Hides any fragment-level voting buttons so that only the adapter's cells appear in the
        // panel.
        unpressAll(true);

        // Without an item, shows an error toast and closes the host activity.
        if (infotainment == null) {
            Toast.makeText(getActivity(), R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        // Without feedback elements the whole panel is hidden; otherwise the page at the current
        // index is opened.
        if (infotainment.getFeedbackElements() == null || infotainment.getFeedbackElements().size() == 0) {
            setFeedbackMode(FEEDBACK_MODE_NO);
        } else {
            initFeedback(currentFeedbackElement);
        }

        String text = infotainment.getText();


        // The same text feeds both the HTML text view and the web view; the visibility chosen at
        // the top of this method decides which one is seen.
        text_tv.setText(Html.fromHtml(text, 0));
        title_tv.setText(infotainment.getTitle());

        webView.getSettings().setJavaScriptEnabled(true);
        // Loaded with an empty base URL as UTF-8 HTML, with JavaScript enabled just before.
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", null);

        if (infotainment.getImageRef() == null || infotainment.getImageRef().equals("")) {
            image_iv.setVisibility(View.GONE);
        } else {
            image_iv.setVisibility(View.VISIBLE);
            // A .gif suffix selects Glide's GIF decoding. Both branches cache every variant on
            // disk, show a loading icon on error and skip the crossfade.
            if (infotainment.getImageRef().endsWith(".gif")) {
                Glide.with(getActivity()).asGif()
                        .load(infotainment.getImageRef())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_loading).dontAnimate())
                        .into(image_iv);
            } else {
                Glide.with(getActivity()).load(infotainment.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_loading).dontAnimate()).into(image_iv);
            }
        }

        // Toggles speech; audio is stopped first so speech and audio do not play together.
        campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "read: " + infotainment.getTitle());
                if (ttsController.isSpeaking()) {
                    ttsController.stop();
                } else {
                    if (mediaPlayerController.isPlaying()) mediaPlayerController.stop();
                    ttsController.speak(infotainment);
                }
            }
        });

        // An empty reference hides the icon and clears its listener. The audio and web link icons
        // below follow the same rule.
        if (infotainment.getYoutubeRef() == null || infotainment.getYoutubeRef().equals("")) {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small_gray);
            campaign_yt_iv.setVisibility(View.GONE);
            campaign_yt_iv.setOnClickListener(null);
        } else {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small);
            campaign_yt_iv.setVisibility(View.VISIBLE);
            campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "youtube: " + infotainment.getYoutubeRef());
                    watchYoutubeVideo(infotainment.getYoutubeRef());
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                }
            });
        }

        if (infotainment.getAudioRef() == null || infotainment.getAudioRef().equals("")) {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon_gray);
            campaign_audio_iv.setVisibility(View.GONE);
            campaign_audio_iv.setOnClickListener(null);
        } else {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon);
            campaign_audio_iv.setVisibility(View.VISIBLE);
            // Toggles audio playback and stops speech before starting; the tracker event is sent
            // only when playback starts.
            campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "audio: " + infotainment.getAudioRef());
                    if (mediaPlayerController.isPlaying()) {
                        mediaPlayerController.stop();
                    } else {
                        if (ttsController.isSpeaking()) ttsController.stop();
                        TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                        mediaPlayerController.play(infotainment);
                    }
                }
            });
        }

        if (infotainment.getWebRef() == null || infotainment.getWebRef().equals("")) {
            campaign_web_iv.setImageResource(R.drawable.ic_link_gray);
            campaign_web_iv.setVisibility(View.GONE);
            campaign_web_iv.setOnClickListener(null);
        } else {
            campaign_web_iv.setImageResource(R.drawable.ic_link);
            campaign_web_iv.setVisibility(View.VISIBLE);
            campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "web: " + infotainment.getWebRef());
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                    String webRef = infotainment.getWebRef();
                    try {
                        if (!webRef.startsWith("http")) webRef = "http://" + webRef;
                        URL url = new URL(webRef);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webRef));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });
        }

        Log.i(TAG, "storeRef: " + infotainment.getStoreRef());
        // A positive store reference shows the shop icon. A click resolves the store through Utils
        // and, when found, sets it as the current store; a null lookup does nothing.
        if (infotainment.getStoreRef() > 0) {
            Log.i(TAG, "has store");

            campaign_shop_iv.setVisibility(View.VISIBLE);
            campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Store store = utils.getStoreByRef(infotainment.getStoreRef());
                    if (store == null) return;
                    utils.setStore(store);
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 6, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                }
            });

        } else {
            Log.i(TAG, "NO store");
            campaign_shop_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows nothing when the item is not a quiz, or when every answer is correct and there is no
     * reward label. All correct: shows a success text plus any reward, OK closes the activity, and
     * the positive button opens LoyaltyRedeemActivity with the group reference. Otherwise it shows
     * the score, for example 1 of 2 correct answers, and the dialog's own close button.
     */
    private void quizDialog() {
        if (!isQuiz) return;
        AnswerCheckReport acr = checkAnswers();
        if (infotainment.getRewardLabel() == null && acr.isAllCorrect()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.content_reward_dialog, null);
        // the layout's android:onClick is looked up on the host activity; the button closes this fragment's dialog
        view.findViewById(R.id.con_rew_dia_button).setOnClickListener(this::closeDialog);
        ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        if (acr.isAllCorrect()) {
            String string = getResources().getString(R.string.trans_con_quiz_correct);
            if (infotainment.getRewardLabel() != null) {
                string = new StringBuilder(string + "\n")
                        .append(getResources().getString(R.string.trans_con_reward_announcement2))
                        .append(infotainment.getRewardLabel()).toString();
            }
            CharSequence hteml = Html.fromHtml(string, 0);
            ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(hteml);
            builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });

            String text = "Preis abholen";
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent i = new Intent(getActivity(), LoyaltyRedeemActivity.class);
                    i.putExtra("infoRef",infotainment.getGroupRef());
                    startActivity(i);
                    getActivity().finish();
                }
            });
            // Hidden on success because the dialog buttons take over closing.
            view.findViewById(R.id.con_rew_dia_button).setVisibility(View.GONE);
        } else {
            // The format string gets the user's correct picks first and the total correct options
            // second.
            String string = String.format(getResources().getString(R.string.trans_con_quiz_incorrect), acr.getMyCorrectAnswers(), acr.getCorrectAnswers());
            CharSequence hteml = Html.fromHtml(string, 0);
            ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(hteml);
        }
        builder.setView(view);
        rewardDialog = builder.create();
        rewardDialog.show();
    }

    /**
     * Runs only with a non-null reward label and shows the announcement followed by that label,
     * parsed as HTML.
     */
    private void rewardDialog() {
        if (infotainment.getRewardLabel() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.content_reward_dialog, null);
        // the layout's android:onClick is looked up on the host activity; the button closes this fragment's dialog
        view.findViewById(R.id.con_rew_dia_button).setOnClickListener(this::closeDialog);
        ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(getResources().getString(R.string.trans_con_reward_announcement2) + infotainment.getRewardLabel(), 0));
        builder.setView(view);
        rewardDialog = builder.create();
        rewardDialog.show();
    }

    /**
     * Sets panel visibility for a mode. NO hides the panel, OPEN shows it with the question label,
     * and SEND hides the label and makes send unclickable. RESULT relabels the fragment-level
     * votingButtons from the item's comma-separated voting options and hides send.
     */
    private void setFeedbackMode(int votingMode) {
        currentVotingMode = votingMode;
        switch (votingMode){
            case FEEDBACK_MODE_NO:
                ll_feedback.setVisibility(View.GONE);
                break;
            case FEEDBACK_MODE_OPEN:
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.VISIBLE);
                break;
            case FEEDBACK_MODE_SEND:
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.GONE);
                feedback_send_button.setClickable(false);
                break;
            case FEEDBACK_MODE_RESULT:
                ll_feedback.setVisibility(View.VISIBLE);
                tv_feedback_label.setVisibility(View.VISIBLE);
                tv_feedback_label.setText(R.string.trans_con_feedback_label_feedbacked);
                // Splits on commas, unlike the adapter, which splits an element's options on
                // pipes.
                String[] options = infotainment.getVotingOptions().split(",");
                Log.i(TAG, "getVotingOptions : " + options.length);
                unpressAll();
                for (int i = 0; i < options.length; i++) {
                    votingButtons.get(i).setText(options[i]);
                    votingButtons.get(i).setVisibility(View.VISIBLE);
                    votingButtons.get(i).setClickable(false);
                    votingButtons.get(i).setEnabled(true);
                }

                feedback_send_button.setClickable(false);
                feedback_send_button.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * OnceTracker is checked first and marked only when the chain completes, so an interrupted
     * showcase shows again on the next visit.
     */
    private void showShowcases() {
        if (!OnceTracker.beenDone(0, SHOWCASE_ID)) {
            Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);

            ShowcaseChain showcaseChain = new ShowcaseChain(
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_directions),
                            getString(R.string.showcase_campaign_detail_title1),
                            getString(R.string.showcase_campaign_detail_text1)
                    )
            );

            showcaseChain.show(getActivity(), new ShowcaseChain.Callback() {
                @Override
                public void onShowcaseComplete() {
                    OnceTracker.markDone(SHOWCASE_ID);
                }
            });
        }
    }

    /**
     * Runs only for quizzes with a non-null timer in seconds. It needs the countdown menu item
     * from onCreateOptionsMenu and cancels any running timer before starting a new one.
     */
    private void startTimer() {
        if (!isQuiz) {
            return;
        }

        if (infotainment.getQuizTimer() == null) {
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countdown.setVisible(true);

        // Counts down the full time in milliseconds, ticking once per second.
        countDownTimer = new CountDownTimer(infotainment.getQuizTimer() * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // step uses integer division, so a 30 s timer gives 3 per second. At 12,500 ms
                // left, seconds is 13,500/1000 = 13, the title shows 0:13 and the bar is set to
                // 39.
                long step = 100 / infotainment.getQuizTimer();
                long seconds = (long) ((millisUntilFinished + 1000) / 1000);
                countdown.setTitle(DateUtils.formatElapsedTime(seconds));
                progressBar.setProgress((int) (step * seconds));
            }

            // When time runs out, it presses next if it is showing, otherwise send, so the current
            // answers are saved or submitted without user action.
            public void onFinish() {
                countdown.setTitle("0:00");
                if (feedback_next_button.getVisibility() == View.VISIBLE) feedback_next_button.callOnClick();
                else if (feedback_send_button.getVisibility() == View.VISIBLE)
                    feedback_send_button.callOnClick();
            }
        }.start();
    }

    /**
     * Fragment-level counterpart of the adapter's uncheckAll, working on the fragment's own lists.
     */
    private void uncheckAll(boolean hide) {
        for (CheckBox cb : checkBoxes) {
            cb.setChecked(false);
            if (hide) cb.setVisibility(View.GONE);
        }
        for (RadioButton rb : radioButtons) {
            rb.setChecked(false);
            if (hide) rb.setVisibility(View.GONE);
        }
    }

    private void unpressAll() {
        unpressAll(false);
    }

    /**
     * Resets buttons to the light system background rather than the adapter's light gray.
     */
    private void unpressAll(boolean hide) {
        for (Button b : votingButtons) {
            b.setPressed(false);
            b.setBackgroundColor(getActivity().getResources().getColor(android.R.color.background_light));
            b.setTextColor(Color.BLACK);
            if (hide) b.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to the dialog layout's button by method reference. It dismisses the last created
     * quiz or reward dialog, but only while it is showing.
     */
    public void closeDialog(View view) {
        if (rewardDialog != null) {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
        }
    }

    /**
     * initViews runs only when onCreateView resolved an item; otherwise onCreateView has already
     * asked the activity to finish.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (infotainment != null) initViews();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_con_detail, menu);
        boolean showDirections = false;
        if (infotainment == null) {
            Infotainment storedInfotainment = utils.getInfotainment();
            if (storedInfotainment == null || storedInfotainment.getLatlng() == null || storedInfotainment.getLatlng().equals("")) {
                showDirections = false;
            } else {
                showDirections = true;
            }
        } else {
            if (infotainment.getLatlng() == null || infotainment.getLatlng().equals("")) {
                showDirections = false;
            } else {
                showDirections = true;
            }
        }
        countdown = menu.findItem(R.id.con_menu_countdown);
        // Starting here matters because startTimer writes to countdown, which is only assigned on
        // the line above.
        startTimer();

        MenuItem item = menu.findItem(R.id.con_menu_directions);
        item.setVisible(showDirections);
        //init showcase
        if (showDirections) showShowcases();

        return getActivity().onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching; the container attaches the returned view.
        View view = inflater.inflate(R.layout.activity_campaign_detail2, container, false);
        Toolbar myToolbar = (Toolbar) view.findViewById(R.id.toolbar);

        myToolbar.setVisibility(View.GONE);

        this.ttsController = new TtsController(getActivity());
        this.ttsController.setListener(this.ttsListener);
        this.mediaPlayerController = new MediaPlayerController();
        this.mediaPlayerController.setListener(this.audioListener);

        utils = Utils.getInstance();
        // The item is taken, in order of preference, from fragment arguments, then the host
        // activity's intent, then whatever Utils already holds. Parsed items are stored back into
        // Utils.
        if (arguments == null) arguments = getArguments();
        if (arguments != null && arguments.getString("infotainmentData") != null) {

            // Parses the JSON in the arguments with the Gson instance Utils provides.
            infotainment = utils.getGson().fromJson(getArguments().getString("infotainmentData"), Infotainment.class);
            utils.setInfotainment(infotainment);

        } else if (infotainment == null && getActivity().getIntent().hasExtra("infotainmentData")) {

            infotainment = utils.getGson().fromJson(getActivity().getIntent().getStringExtra("infotainmentData"), Infotainment.class);
            utils.setInfotainment(infotainment);

        } else {

            infotainment = Utils.getInstance().getInfotainment();
        }

        if (infotainment == null) {
            Log.w(TAG, "onCreate: still no Infotainment element");
            getActivity().finish();
            return view;
        }

        if (infotainment.getFeedbackElements() != null) {
            List<FeedbackElement> feedbackElements = infotainment.getFeedbackElements();
            // Sorted by FeedbackElement's natural order, so page indexes follow that order. Each
            // element receives the item's group reference, which the page events then copy as
            // their infotainment reference.
            Collections.sort(feedbackElements);
            for (FeedbackElement fe : feedbackElements) {
                fe.setInfotainmentRef(infotainment.getGroupRef());
            }
        }

        TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 2, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());

        // initViews and every adapter use this font, so it has to be loaded before
        // onActivityCreated.
        font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-CondLight.ttf");

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. EventBus rejects a subscriber with no
        // @Subscribe method, and onMessageEvent fills that role by only logging.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancelling here keeps onFinish from pressing buttons after the fragment is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Log.i(TAG, "EventBus message: " + event.getMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.con_menu_directions) {
            // Saves the target coordinates under "directions_to". A missing location-mode setting
            // leaves mode at 0, which equals LOCATION_MODE_OFF and so leads to the GPS dialog.
            // Otherwise it requests fine location with request code 4 when permission is missing,
            // or records the tracker event.
            utils.getPrefs().edit().putString("directions_to", infotainment.getLatlng()).apply();

            int mode = 0;
            try {
                mode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (mode == Settings.Secure.LOCATION_MODE_OFF) {
                handleGpsSwitch();
            } else {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
                else {
                    TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                }
            }
        } else if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stops speech and audio and releases the media player whenever the fragment is paused.
        ttsController.stop();
        mediaPlayerController.stop();
        mediaPlayerController.release();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * A found video id is opened with the vnd.youtube scheme so a handling app can play it.
     * Without an id, or when no activity handles that scheme, the raw URL is opened instead.
     */
    public void watchYoutubeVideo(String url) {
        String id = getYoutubeId(url);
        try {
            Intent intent;
            if (id == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Base listener for the feedback cells; each subclass calls super.onClick first, which only
     * logs.
     */
    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Log.i(TAG, "button onClick");
        }
    }

}
