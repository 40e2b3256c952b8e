/*
 * Shows one Infotainment campaign: its title, HTML text or web view, image, media actions and an
 * optional paged feedback or quiz form. onCreate takes the campaign from an intent JSON extra or
 * the Utils singleton, and must set it before initViews wires every view from it. initFeedback
 * renders one feedback element at a time through a FeedbackAdapter. The next, back and send
 * buttons read the adapter's comma-joined answer string into feedbackEvents, keyed by page index,
 * and next and back also write it into feedbackResults. Send hands the events to Utils and opens a
 * reward or quiz dialog. In quiz mode a CountDownTimer, shown in a menu item that
 * onCreateOptionsMenu sets up, advances or sends when it runs out.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.bumptech.glide.Glide;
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
 * Fields mix view references filled by initViews with feedback paging state that the button
 * listeners and initFeedback share; the view fields are null until initViews runs.
 */
public class CampaignDetailActivity extends AppCompatActivity {

    /**
     * Serves as the log tag and as the screen name passed as the first argument of every
     * TrmTracker.track call here.
     */
    private static final String TAG = CampaignDetailActivity.class.getSimpleName();
    /**
     * Key under which OnceTracker records that the directions showcase finished; showShowcases
     * both checks and sets it.
     */
    private static final java.lang.String SHOWCASE_ID = "CAMPAIGN_DETAIL_SHOWCASE";
    protected TextView text_tv;
    protected TextView title_tv;
    protected TextView copyright_tv;
    protected ImageView image_iv;
    protected ImageView campaign_yt_iv;
    protected ImageView campaign_audio_iv;
    protected ImageView campaign_web_iv;
    protected ImageView campaign_tts_iv;
    protected ImageView campaign_shop_iv;
    /**
     * Paging controls of the feedback form; initFeedback decides which of the three is visible for
     * each page.
     */
    Button feedback_send_button;
    Button feedback_back_button;
    Button feedback_next_button;
    TextView tv_reward_label;
    TextView tv_feedback_label;
    TextView tv_feedback_pager;
    ProgressBar progressBar;
    LinearLayout ll_feedback;
    /**
     * Walked by the activity's unpressAll and uncheckAll and by setFeedbackMode; FeedbackAdapter
     * declares its own lists with the same names, and code inside the adapter refers to those
     * instead.
     */
    List<Button> buttons = new ArrayList<>();
    List<CheckBox> checkBoxes = new ArrayList<>();
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Answer events keyed by feedback page index; visiting a page again replaces its entry, so
     * sending submits at most one event per page.
     */
    Map<Integer, FeedbackEvent> feedbackEvents = new HashMap<>();
    /**
     * Raw comma-joined answers keyed by page index; initFeedback passes the entry back to a new
     * FeedbackAdapter when the element has no stored feedback, so returning to a page restores
     * what was chosen. The send button does not write here.
     */
    Map<Integer, String> feedbackResults = new HashMap<>();
    GridView feedback_gv;
    /**
     * Only one quiz timer is alive at a time: startTimer cancels the previous one, and both send
     * and onDestroy cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Menu item that shows the remaining quiz time; it is null until onCreateOptionsMenu runs.
     */
    MenuItem countdown;
    /**
     * Holds the last reward or quiz dialog so that closeDialog can dismiss it.
     */
    AlertDialog rewardDialog;
    /**
     * With both flags at their defaults the send button keeps each event's random user id; only
     * when IS_NOT_UNIQUE is true and IS_TEST false is the user ref replaced by
     * IS_NOT_UNIQUE_SCREEN_ID, and IS_NOT_UNIQUE is also passed on to Utils.addFeedbackEvents.
     */
    boolean IS_TEST = false;
    boolean IS_NOT_UNIQUE = false;
    String IS_NOT_UNIQUE_SCREEN_ID = "b827eb8ecfec";
    /**
     * Set by initViews when the first feedback element has a non-empty correct-answers string; it
     * turns on the progress bar, the timer and the answer check on send, and it disables the back
     * button.
     */
    boolean isQuiz = false;
    private TtsController ttsController;
    private MediaPlayerController mediaPlayerController;
    /**
     * Feedback type codes as returned by FeedbackElement.getFeedbackType; parts of the class
     * compare against the literals 1, 2 and 5 instead of these names, so the values must stay as
     * they are. getView has cases for 1, 2, 3 and 5.
     */
    private static final int TYPE_RATING = 1;
    private static final int TYPE_VOTING_BUTTON = 2;
    private static final int TYPE_MVOTING = 3;
    private static final int TYPE_VOTING_RADIO = 4;
    /**
     * EditText
     */
    private static final int TYPE_EDIT_TEXT = 5;
    /**
     * Modes for setFeedbackMode, which stores the chosen one in currentVotingMode.
     */
    private static final int FEEDBACK_MODE_NO = 0;
    private static final int FEEDBACK_MODE_OPEN = 1;
    private static final int FEEDBACK_MODE_SEND = 2;
    private static final int FEEDBACK_MODE_RESULT = 3;
    Typeface font;
    Infotainment infotainment;
    WebView webView;
    Utils utils;
    /**
     * Reflects speech state on the TTS icon, green while speaking; a cancel from the listener
     * stops the controller.
     */
    private final MediaStatusListener ttsListener = new OnMediaStatusListener(this) {
        @Override
        public void setPlaying(Infotainment infotainment, boolean isPlaying) {
            campaign_tts_iv.setImageResource(isPlaying ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon);
        }

        @Override
        public void onCancel() {
            ttsController.stop();
        }

        @Override
        public void showErrorDialog() {
        }
    };
    /**
     * Same pattern for the audio icon and the media player.
     */
    private final MediaStatusListener audioListener = new OnMediaStatusListener(this) {
        @Override
        public void setPlaying(Infotainment infotainment, boolean isPlaying) {
            campaign_audio_iv.setImageResource(isPlaying ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon);
        }

        @Override
        public void onCancel() {
            mediaPlayerController.stop();
        }

        @Override
        public void showErrorDialog() {
        }
    };
    private int currentVotingMode = 0;
    int currentVoting = 0;
    /**
     * Index of the feedback page on screen, starting at 0; the paging buttons change it before
     * calling initFeedback, which reads it for the pager text and for the restored answers.
     */
    int currentFeedbackElement = 0;
    /**
     * Both are set by initFeedback from Utils.getFeedback: when an event for the current element
     * is already stored, the send button and the adapter's inputs are disabled and the stored
     * answers are shown.
     */
    boolean hasFeedback = false;
    FeedbackEvent feedbackEvent = null;

    /**
     * Loads the campaign, chooses between the web view and the predefined layout, prepares the
     * feedback elements, tracks the open and registers with EventBus before initViews builds the
     * screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // set listener for the campaign states
        ttsController = new TtsController(this);
        // The controllers report their play state through the listeners above, which update the
        // icons.
        ttsController.setListener(ttsListener);

        // create the player
        mediaPlayerController = new MediaPlayerController();
        mediaPlayerController.setListener(audioListener);

        // get the utilities
        utils = Utils.getInstance();
        // Utils must be initialised with this context before its Gson, preferences and lookups are
        // used below and in initViews.
        utils.init((Context) this);

        // get the stored Infotainment if needed
        if ((infotainment == null) && getIntent().hasExtra("infotainmentData")) {
            // The field is still null at this point, so the extra alone decides; the parsed
            // campaign is also handed to Utils through setInfotainment.
            infotainment = (Infotainment) (utils.getGson()).fromJson(getIntent().getStringExtra("infotainmentData"), Infotainment.class);
            utils.setInfotainment(infotainment);
        } else {
            // Without the extra, the campaign held earlier by Utils is used; it may be null.
            infotainment = Utils.getInstance().getInfotainment();
        }

        // if there is still no infotainment do nothing
        if (infotainment == null) {
            Log.w(TAG, "onCreate: still no Infotainment element");
            // Returning right after finish keeps the rest of onCreate, which dereferences the
            // campaign, from running.
            finish();
            return;
        }

        // Type 1 shows the web view container and hides the predefined layout; any other type does
        // the opposite. The web view container has the same id that initViews later looks up as
        // the WebView.
        if (infotainment.getInfotainmentType() == 1) {
            findViewById(R.id.campaign_details_ll_webview).setVisibility(View.VISIBLE);
            findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.GONE);
        } else {
            findViewById(R.id.campaign_details_ll_webview).setVisibility(View.GONE);
            findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.VISIBLE);
        }
        if (infotainment.getFeedbackElements() != null) {
            List<FeedbackElement> elements = infotainment.getFeedbackElements();
            // Sorting in place uses FeedbackElement's natural order and fixes page indexes:
            // initFeedback, checkAnswers and both page maps use the position in this sorted list.
            Collections.sort(elements);
            for (FeedbackElement element : elements) {
                // Each element gets the campaign's group ref, which the paging buttons copy into
                // every FeedbackEvent as its infotainment ref.
                element.setInfotainmentRef(infotainment.getGroupRef());
            }
        }


        // Tracks the screen being opened with code 2; the send, media, web, directions and store
        // actions below pass 3, 5 or 6.
        TrmTracker.getInstance(this).track(TAG, infotainment.getTitle(), 2, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());

        // Loaded before initViews, which applies it to labels; FeedbackAdapter reads it later when
        // it creates cells.
        font = Typeface.createFromAsset(getAssets(), "OpenSans-CondLight.ttf");
        Log.i(TAG, "extra: " + getIntent().getStringExtra("data"));
        String data_name = getIntent().getStringExtra("feature_activity_name");
        // A missing or empty extra keeps the toolbar's default title.
        if (data_name != null && !data_name.equals("")) {
            getSupportActionBar().setTitle(data_name);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Paired with unregister in onDestroy; the only subscriber method is onMessageEvent.
        EventBus.getDefault().register(this);
        initViews();


    }

    /**
     * Binds the views, decides quiz mode, wires the paging buttons, starts the first feedback page
     * and fills text, image and action icons from the campaign. It needs infotainment and font,
     * both set by onCreate.
     */
    private void initViews() {

        text_tv = (TextView) findViewById(R.id.campaign_text_list);
        title_tv = (TextView) findViewById(R.id.campaign_title_list);
        copyright_tv = (TextView) findViewById(R.id.campaign_title_copyright);
        image_iv = (ImageView) findViewById(R.id.campaign_image_list);
        campaign_yt_iv = (ImageView) findViewById(R.id.campaign_yt_iv);
        campaign_audio_iv = (ImageView) findViewById(R.id.campaign_audio_iv);
        campaign_web_iv = (ImageView) findViewById(R.id.campaign_web_iv);
        campaign_tts_iv = (ImageView) findViewById(R.id.campaign_tts_iv);
        campaign_shop_iv = (ImageView) findViewById(R.id.campaign_shop_iv);

        webView = (WebView) findViewById(R.id.campaign_details_ll_webview);


        text_tv.setTypeface(font);
        title_tv.setTypeface(font);

        ll_feedback = (LinearLayout) findViewById(R.id.campaign_details_ll_feedback);

        feedback_send_button = (Button) findViewById(R.id.campaign_details_feedback_button);
        feedback_back_button = (Button) findViewById(R.id.campaign_details_feedback_button_back);
        feedback_next_button = (Button) findViewById(R.id.campaign_details_feedback_button_next);
        tv_feedback_label = (TextView) findViewById(R.id.campaign_details_feedback_label);
        tv_feedback_pager = (TextView) findViewById(R.id.campaign_details_feedback_pager);
        feedback_gv = (GridView) findViewById(R.id.con_feedback_gv);
        tv_reward_label = (TextView) findViewById(R.id.campaign_reward_text_list);
        tv_reward_label.setTypeface(font);

        progressBar = (ProgressBar) findViewById(R.id.campaign_details_feedback_pager_progressbar);
        // Starts full; the quiz timer lowers it on each tick.
        progressBar.setProgress(100);

        // Quiz mode is decided from the first element only, which is the first after the sort in
        // onCreate.
        if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() > 0 && infotainment.getFeedbackElements().get(0).getCorrectAnswers() != null && !infotainment.getFeedbackElements().get(0).getCorrectAnswers().equals("") ) {
            isQuiz = true;
            feedback_back_button.setEnabled(false);
        }

        progressBar.setVisibility(isQuiz ? View.VISIBLE : View.GONE);

        if (infotainment.getRewardLabel() != null && !infotainment.getRewardLabel().equals("")) {
            tv_reward_label.setVisibility(View.VISIBLE);
            // The label is shown only for a non-empty reward label and is rendered as HTML with
            // the announcement string in front.
            tv_reward_label.setText(Html.fromHtml(getString(R.string.trans_con_reward_announcement) + " " + infotainment.getRewardLabel(), 0));
            findViewById(R.id.reward_line).setVisibility(View.VISIBLE);
        } else {
            tv_reward_label.setVisibility(View.GONE);
            findViewById(R.id.reward_line).setVisibility(View.GONE);
        }
        if (infotainment.getCopyrightLabel() != null && !infotainment.getCopyrightLabel().isEmpty()) {
            copyright_tv.setText(infotainment.getCopyrightLabel());
            copyright_tv.setVisibility(View.VISIBLE);
        } else {
            copyright_tv.setVisibility(View.GONE);
        }

        // Saves the current page's answers, moves to the next page and restarts the quiz timer so
        // each page gets the full time. For example, on page 0 of 3 it stores entries under key 0,
        // sets currentFeedbackElement to 1, and initFeedback shows 2/3.
        feedback_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFormCompleteness(v);
                // The grid's adapter is the FeedbackAdapter that initFeedback installed for the
                // page on screen, so its result and element belong to that page.
                String feedbackResult = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
                FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
                feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
                feedbackEvent.setMultiFeedback(feedbackResult);
                feedbackEvent.setUserRef(utils.getRandomUserId());
                feedbackEvent.setEventTimestamp(new Date());
                feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
                // The keys use the index before it changes, so the entries belong to the page
                // being left.
                feedbackEvents.put(currentFeedbackElement, feedbackEvent);
                feedbackResults.put(currentFeedbackElement, feedbackResult);
                // Pre-increment updates the field before initFeedback runs, because initFeedback
                // reads the field for the pager and for the restored answers.
                initFeedback(++currentFeedbackElement);

                startTimer();
            }
        });
        // Saves the current page the same way next does and steps back one page; the timer is not
        // restarted. In quiz mode this button starts disabled.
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
        // Records the current page, then in quiz mode checks every recorded page first: any wrong
        // or missed option shows the quiz result dialog and returns without submitting, leaving
        // the events in the map for a later send.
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
                // Unlike next and back, this does not update feedbackResults.
                feedbackEvents.put(currentFeedbackElement, feedbackEvent);
                if (isQuiz) {
                    AnswerCheckReport report = checkAnswers();
                    if (!report.isAllCorrect()) {
                        quizDialog();
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                }
                ArrayList<FeedbackEvent> list = new ArrayList<>();
                // Every recorded page is submitted in one call, in the map's iteration order.
                for (FeedbackEvent ev : feedbackEvents.values()) {
                    if (!IS_TEST && IS_NOT_UNIQUE) {
                        ev.setUserRef(IS_NOT_UNIQUE_SCREEN_ID);
                    }
                    list.add(ev);
                }
                // The map holds at least the current page here, so this call happens whenever the
                // method gets this far.
                if (list.size() > 0) {
                    utils.addFeedbackEvents(list, IS_NOT_UNIQUE);
                }
                // Cancelling stops onFinish from clicking send again after a manual send.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Disabling blocks a second submission from this page; initFeedback enables it
                // again only for a page without stored feedback.
                feedback_send_button.setEnabled(false);
                Snackbar.make(feedback_send_button, R.string.trm_toast_thanks_for_feedback, Snackbar.LENGTH_SHORT).show();
                // In quiz mode this point is reached only with all answers correct, so quizDialog
                // shows the success text.
                if (isQuiz) {
                    quizDialog();
                    progressBar.setVisibility(View.GONE);
                } else {
                    rewardDialog();
                }
                final TrmTracker trmTracker = TrmTracker.getInstance(CampaignDetailActivity.this);
                trmTracker.track(TAG, infotainment.getTitle(), 3, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
            }
        });
        tv_feedback_label.setTypeface(font);
        // Resets and hides the buttons in the activity-level list.
        unpressAll(true);
        // only continue with an Infotainment
        if (infotainment == null) {
            Toast.makeText(this, R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // With elements present, page 0 is shown; otherwise FEEDBACK_MODE_NO hides the whole
        // feedback section.
        if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() != 0) {
            initFeedback(currentFeedbackElement);
        } else {
            setFeedbackMode(0);
        }
        String text = infotainment.getText();
        // The same HTML goes to the TextView and to the WebView; onCreate has made only one of
        // their containers visible.
        text_tv.setText(Html.fromHtml(text, 0));
        title_tv.setText(infotainment.getTitle());

        // JavaScript is enabled before the load, so scripts in the campaign HTML run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", null);

        // load the image if there is one
        if (infotainment.getImageRef() != null && !infotainment.getImageRef().equals("")) {
            image_iv.setVisibility(View.VISIBLE);
            // GIF references are loaded with asGif so that they animate; both branches cache on
            // disk and show icon_loading when loading fails.
            if (infotainment.getImageRef().endsWith(".gif")) {
                (Glide.with(this)
                        .asGif()
                        .load(infotainment.getImageRef())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_loading).dontAnimate())
                        .into(image_iv);
            } else {
                (Glide.with(this)
                        .load(infotainment.getImageRef())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_loading).dontAnimate())
                        .into(image_iv);
            }
        } else {
            image_iv.setVisibility(View.GONE);
        }

        // set up click listeners for the icons
        campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "read: " + infotainment.getTitle());
                // Tapping toggles speech; before speaking, any running audio is stopped, so the
                // two never play at once.
                if (ttsController.isSpeaking()) {
                    ttsController.stop();
                } else {
                    if (mediaPlayerController.isPlaying()) {
                        mediaPlayerController.stop();
                    }
                    ttsController.speak(infotainment);

                }
            }
        });
        String youtubeRef = infotainment.getYoutubeRef();

        // The YouTube icon appears only for a non-empty reference; otherwise it is hidden and its
        // listener removed.
        if (youtubeRef != null && !infotainment.getYoutubeRef().equals("")) {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small);
            campaign_yt_iv.setVisibility(View.VISIBLE);
            campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "youtube: " + infotainment.getYoutubeRef());
                    // watchYoutubeVideo prefers the YouTube app and falls back to the plain URL.
                    watchYoutubeVideo(infotainment.getYoutubeRef());
                    final TrmTracker trmTracker = TrmTracker.getInstance(CampaignDetailActivity.this);
                    trmTracker.track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                }
            });

        } else {
            campaign_yt_iv.setImageResource(R.drawable.you_tube_small_gray);
            campaign_yt_iv.setVisibility(View.GONE);
            campaign_yt_iv.setOnClickListener(null);
        }
        // The audio toggle mirrors the TTS one: a tap while playing stops playback; otherwise
        // speech is stopped, the action is tracked and playback starts.
        if (infotainment.getAudioRef() != null && !infotainment.getAudioRef().equals("")) {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon);
            campaign_audio_iv.setVisibility(View.VISIBLE);
            campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "audio: " + infotainment.getAudioRef());
                    if (mediaPlayerController.isPlaying()) {
                        mediaPlayerController.stop();
                    } else {
                        if (ttsController.isSpeaking()) {
                            ttsController.stop();
                        }
                        final TrmTracker trmTracker = TrmTracker.getInstance(CampaignDetailActivity.this);
                        trmTracker.track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                        mediaPlayerController.play(infotainment);
                    }
                }
            });
        } else {
            campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon_gray);
            campaign_audio_iv.setVisibility(View.GONE);
            campaign_audio_iv.setOnClickListener(null);
        }
        if (infotainment.getWebRef() != null && !infotainment.getWebRef().equals("")) {
            campaign_web_iv.setImageResource(R.drawable.ic_link);
            campaign_web_iv.setVisibility(View.VISIBLE);
            campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "web: " + infotainment.getWebRef());
                    final TrmTracker trmTracker = TrmTracker.getInstance(CampaignDetailActivity.this);
                    trmTracker.track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                    String urlString = infotainment.getWebRef();

                    try {
                        if (!urlString.startsWith("http")) {
                            urlString = "http://" + urlString;
                        }
                        // Constructing the URL only checks the string; on MalformedURLException
                        // the trace is printed and the intent below is still started with the same
                        // string.
                        URL url = new URL(urlString);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            });
        } else {
            campaign_web_iv.setImageResource(R.drawable.ic_link_gray);
            campaign_web_iv.setVisibility(View.GONE);
            campaign_web_iv.setOnClickListener(null);
        }

        Log.i(TAG, "storeRef: " + infotainment.getStoreRef());
        // Store refs above 0 show the shop icon; a tap looks the store up, does nothing when it is
        // not found, and otherwise sets it as the current store in Utils and tracks code 6.
        if (infotainment.getStoreRef() > 0) {
            Log.i(TAG, "has store");
            campaign_shop_iv.setVisibility(View.VISIBLE);
            campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Store store = utils.getStoreByRef(infotainment.getStoreRef());
                    if (store == null) {
                        return;
                    }
                    utils.setStore(store);
                    final TrmTracker trmTracker = TrmTracker.getInstance(CampaignDetailActivity.this);
                    trmTracker.track(TAG, infotainment.getTitle(), 6, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());

                }
            });
        } else {
            Log.i(TAG, "NO store");

            campaign_shop_iv.setVisibility(View.GONE);
        }

    }

    /**
     * Shows feedback page count: sizes the grid to fit every option, loads any stored feedback,
     * updates the pager and buttons, and installs a new FeedbackAdapter. count must be a valid
     * index into the element list, and callers keep it equal to currentFeedbackElement.
     */
    private void initFeedback(int count) {
        if (infotainment.getFeedbackElements() == null) {
            return;
        }
        ViewGroup.LayoutParams layout = null;
        FeedbackElement feedbackElement = infotainment.getFeedbackElements().get(count);
        // Edit text cells: the height is dpToPix((n + 1) * 20) + 60, where n is the configured
        // line count; with n = 3 that is dpToPix(80) plus 60 pixels, since the 60 is added after
        // conversion.
        if (feedbackElement.getFeedbackType() == 5) {
            layout = feedback_gv.getLayoutParams();
            int linesCount = this.getResources().getInteger(R.integer.trm_grid_edittext_lines_layout) + 1;
            int height = (int) utils.dpToPix(linesCount * 20) + 60;
            Log.i(TAG, "getView: height " + height);

            layout.height = height;
        } else if (feedbackElement.getFeedbackType() == 1 || feedbackElement.getLayoutType() != 0) {
            layout = feedback_gv.getLayoutParams();
            int height = (int) utils.dpToPix((feedbackElement.getVotingOptions().split("\\|").length) * 64);
            if (feedbackElement.getLayoutType() != 0) {
                height = (int) utils.dpToPix((feedbackElement.getVotingOptions().split("\\|").length) * 58);
            }
            Log.i(TAG, "getView: height " + height);

            layout.height = height;
        } else {
            // Two-column button grid: the row count is the number of options divided by two,
            // rounded up, at 54 dp per row; 5 options give ceil(2.5) = 3 rows, which is
            // dpToPix(162).
            layout = feedback_gv.getLayoutParams();
            int c = (int) Math.ceil(feedbackElement.getVotingOptions().split("\\|").length / 2f);
            int height = (int) utils.dpToPix(c * 54);
            Log.i(TAG, "getView: height " + height);

            layout.height = height;
        }
        // Setting the params back applies the new height.
        feedback_gv.setLayoutParams(layout);
        // A stored event for this element marks the page as already answered.
        feedbackEvent = utils.getFeedback(infotainment, feedbackElement.getId());
        hasFeedback = feedbackEvent != null;
        if (hasFeedback) {
            feedback_send_button.setClickable(false);
            feedback_send_button.setEnabled(false);
        } else {
            feedback_send_button.setClickable(true);
            feedback_send_button.setEnabled(true);
        }
        // The pager reads the field, not count; e.g. index 1 of 3 elements shows 2/3.
        tv_feedback_pager.setText((currentFeedbackElement + 1) + "/" + infotainment.getFeedbackElements().size());
        tv_feedback_pager.setVisibility(View.VISIBLE);
        if (feedbackElement.getText() != null && !feedbackElement.getText().equals("")) {
            // Paragraph tags are removed before the text is rendered as HTML.
            tv_feedback_label.setText(Html.fromHtml(feedbackElement.getText().replace("<p>", "").replace("</p>", ""), 0));
            tv_feedback_label.setVisibility(View.VISIBLE);
        } else {
            tv_feedback_label.setText("");
            tv_feedback_label.setVisibility(View.GONE);
        }

        // A single page shows only send and hides the pager. The first of several pages shows
        // next, the last shows back and send, and middle pages show back and next. INVISIBLE
        // rather than GONE for back on the first page keeps its space in the layout.
        if (count == 0 && count == infotainment.getFeedbackElements().size() - 1) {
            feedback_send_button.setVisibility(View.VISIBLE);
            feedback_back_button.setVisibility(View.INVISIBLE);
            feedback_next_button.setVisibility(View.GONE);
            tv_feedback_pager.setVisibility(View.INVISIBLE);
        } else {
            if (count == 0) {
                feedback_send_button.setVisibility(View.GONE);
                feedback_back_button.setVisibility(View.INVISIBLE);
                feedback_next_button.setVisibility(View.VISIBLE);
            } else {
                if (count == infotainment.getFeedbackElements().size() - 1) {
                    feedback_send_button.setVisibility(View.VISIBLE);
                    feedback_back_button.setVisibility(View.VISIBLE);
                    feedback_next_button.setVisibility(View.GONE);
                } else {
                    feedback_send_button.setVisibility(View.GONE);
                    feedback_back_button.setVisibility(View.VISIBLE);
                    feedback_next_button.setVisibility(View.VISIBLE);
                }
            }
        }

        // Button voting types use two columns; a non-zero layout type turns them into a one-column
        // list of check boxes or radio buttons.
        if (feedbackElement.getFeedbackType() == TYPE_VOTING_BUTTON || feedbackElement.getFeedbackType() == TYPE_MVOTING) {
            feedback_gv.setNumColumns(2);
            if (feedbackElement.getLayoutType() != 0)
                feedback_gv.setNumColumns(1);
        } else {
            feedback_gv.setNumColumns(1);
        }
        Log.i(TAG, "prepare feedback");
        String feedback;
        // Stored feedback wins over answers from this session; a page never visited has neither,
        // so the adapter starts from its defaults.
        if (hasFeedback) {
            feedback = feedbackEvent.getMultiFeedback();
        } else {
            feedback = feedbackResults.get(currentFeedbackElement);
        }
        FeedbackAdapter fAdapter = new FeedbackAdapter(getApplicationContext(), feedbackElement, feedback);
        feedback_gv.setAdapter(fAdapter);
        Log.i(TAG, "voting options: " + infotainment.getVotingOptions());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            int result = grantResults[0];
        }
    }


    /**
     * Home closes the screen; directions stores the target coordinates in preferences, then checks
     * the location mode and the permission.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.con_menu_directions:
                // The coordinates are saved before any check, so they are stored even when the GPS
                // dialog or the permission request follows.
                utils.getPrefs().edit().putString("directions_to", infotainment.getLatlng()).apply();
                int location_mode = 0;
                try {
                    // A missing setting leaves location_mode at 0, which equals LOCATION_MODE_OFF,
                    // so it is treated as location off.
                    location_mode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                if (location_mode == Settings.Secure.LOCATION_MODE_OFF) {
                    handleGpsSwitch();
                } else {
                    // 0 is PackageManager.PERMISSION_GRANTED; without it, the permission is
                    // requested with request code 4 and nothing is tracked.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
                        return super.onOptionsItemSelected(item);
                    } else {
                        final TrmTracker trmTracker = TrmTracker.getInstance(this);
                        trmTracker.track(TAG, infotainment.getTitle(), 5, TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable dialog only when the GPS provider is off; yes opens the system
     * location settings and no closes the dialog.
     */
    private void handleGpsSwitch() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(CampaignDetailActivity.this);
            alert.setTitle(R.string.gps_disabled_message_title);
            alert.setMessage(R.string.gps_disabled_message);
            alert.setCancelable(false);
            alert.setPositiveButton(getResources().getString(android.R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(callGPSSettingIntent);
                        }
                    });
            alert.setNegativeButton(getResources().getString(android.R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            alert.create().show();
        }
    }


    /**
     * Both players are stopped and the media player released whenever the screen leaves the
     * foreground, so no sound continues after leaving it.
     */
    @Override
    public void onPause() {
        // shut up
        ttsController.stop();
        mediaPlayerController.stop();
        // shut up
        mediaPlayerController.release();

        super.onPause();
    }

    /**
     * The directions item is visible only for a non-empty latlng, taken from the field or, when
     * the field is null, from Utils.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_con_detail, menu);

        boolean itemVisible = false;
        if (infotainment == null) {
            Infotainment infoTemp = utils.getInfotainment();
            if (infoTemp != null && infoTemp.getLatlng() != null && !infoTemp.getLatlng().equals("")) {
                itemVisible = true;
            }
        } else {
            if (infotainment != null && infotainment.getLatlng() != null && !infotainment.getLatlng().equals("")) {
                itemVisible = true;
            }
        }
        // countdown must be assigned before startTimer, which makes it visible and writes the
        // remaining time into it.
        countdown = menu.findItem(R.id.con_menu_countdown);
        startTimer();
        MenuItem directions = menu.findItem(R.id.con_menu_directions);
        directions.setVisible(itemVisible);
        // The showcase targets the directions item, so it runs only when that item is shown.
        if (itemVisible) {
            showShowcases();
        }

        return super.onCreateOptionsMenu(menu);
    }

    private void showShowcases() {
        // The showcase is marked done only when it completes, so an interrupted one appears again
        // next time.
        if (!OnceTracker.beenDone(0, SHOWCASE_ID)) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            ShowcaseChain chain = new ShowcaseChain(new ShowcaseChain.ShowcaseContent(
                    new ToolbarActionItemTarget(toolbar, R.id.con_menu_directions),
                    getString(R.string.showcase_campaign_detail_title1),
                    getString(R.string.showcase_campaign_detail_text1)));
            chain.show(this, new ShowcaseChain.Callback() {
                @Override
                public void onShowcaseComplete() {
                    OnceTracker.markDone(SHOWCASE_ID);
                }
            });
        }
    }

    /**
     * Runs only in quiz mode with a timer value in seconds; any running timer is cancelled first,
     * so only one exists.
     */
    private void startTimer() {
        if (!isQuiz || infotainment.getQuizTimer() == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countdown.setVisible(true);
        // Counts quizTimer seconds down in one-second ticks.
        countDownTimer = new CountDownTimer(infotainment.getQuizTimer() * 1000, 1000) {
            @Override
            public void onFinish() {
                countdown.setTitle("0:00");
                // On expiry the visible paging button is clicked, so the answers are saved and the
                // next page opens or, on the last page, they are sent.
                if (feedback_next_button.getVisibility() == View.VISIBLE) {
                    feedback_next_button.callOnClick();
                } else if (feedback_send_button.getVisibility() == View.VISIBLE) {
                    feedback_send_button.callOnClick();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Progress steps are 100 / quizTimer in integer math, and one second is added so
                // the display rounds up; e.g. quizTimer = 30 gives pos = 3, and at 29500 ms left
                // the title reads 00:30 and the progress is 90.
                long pos = 100 / infotainment.getQuizTimer();
                long millis = millisUntilFinished + 1000;
                countdown.setTitle(DateUtils.formatElapsedTime(millis / 1000));
                progressBar.setProgress((int) (pos * (millis / 1000)));
            }
        }.start();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Log.i(TAG, "EventBus message: " + event.getMessage());
    }

    /**
     * With an extracted id, opens the vnd.youtube: URI; when no app handles it, or when no id was
     * found, the original URL is opened instead.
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

    private String getYoutubeId(String url) {
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);
        if(matcher.find()){
            return matcher.group();
        }
        return null;
    }

    /**
     * Pairs the i-th recorded event with the i-th sorted element and compares them option by
     * option: the correct answers are comma-separated option indexes and the event's answers are
     * comma-separated booleans. A selected listed option counts as one of mine; a selected
     * unlisted option or an unselected listed one is a wrong answer and clears allCorrect. With
     * correct answers 0,2 and feedback true,false,false, the report has 2 correct answers, 1 of
     * mine, and allCorrect false.
     */
    private AnswerCheckReport checkAnswers() {
        AnswerCheckReport report = new AnswerCheckReport();
        for (int i = 0; i < feedbackEvents.values().size(); i++) {
            FeedbackEvent f = (FeedbackEvent) feedbackEvents.values().toArray()[i];
            List<String> answers = Arrays.asList(infotainment.getFeedbackElements().get(i).getCorrectAnswers().split(","));
            String[] multiFeedback = f.getMultiFeedback().split(",");
            report.correctAnswer(answers.size());
            for (int j = 0; j < multiFeedback.length; j++) {
                boolean myAnswer = Boolean.parseBoolean(multiFeedback[j]);
                boolean isCorrect = answers.contains("" + j);
                if (myAnswer && isCorrect) {
                    report.myCorrectAnswer();
                } else if (myAnswer || isCorrect) {
                    report.wrongAnswer();
                }
            }
        }
        return report;
    }

    /**
     * Dismisses the last reward or quiz dialog; does nothing when none exists or it is already
     * closed.
     */
    public void closeDialog(View v) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    /**
     * Only a null reward label skips the dialog; an empty one still shows it. The dialog is kept
     * in rewardDialog for closeDialog.
     */
    private void rewardDialog() {
        if (infotainment.getRewardLabel() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(CampaignDetailActivity.this);
        builder.setCancelable(true);
        View v = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
        ((TextView) v.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        ((TextView) v.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(getResources().getString(R.string.trans_con_reward_announcement2) + infotainment.getRewardLabel(), 0));
        builder.setView(v);
        rewardDialog = builder.create();
        rewardDialog.show();
    }

    /**
     * Recomputes the report from all recorded pages. With all answers correct it shows the success
     * text plus the reward, and its buttons either just finish or open LoyaltyRedeemActivity with
     * the group ref as infoRef and then finish. Otherwise it shows how many expected options were
     * hit out of how many, e.g. 1 and 2.
     */
    private void quizDialog() {
        if (!isQuiz) {
            return;
        }
        AnswerCheckReport report = checkAnswers();
        // All correct without a reward label needs no dialog, so the all-correct branch below
        // always has a label to append.
        if (infotainment.getRewardLabel() == null && report.isAllCorrect()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(CampaignDetailActivity.this);
        builder.setCancelable(true);
        View v = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
        ((TextView) v.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
        if (report.isAllCorrect()) {
            String text = getResources().getString(R.string.trans_con_quiz_correct);
            if (infotainment.getRewardLabel() != null) {
                text = new StringBuilder(text).append("\n").append(getResources().getString(R.string.trans_con_reward_announcement2)).append(infotainment.getRewardLabel()).toString();
            }
            ((TextView) v.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(text, 0));
            builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            builder.setPositiveButton("Preis abholen", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(CampaignDetailActivity.this, LoyaltyRedeemActivity.class);
                    intent.putExtra("infoRef", infotainment.getGroupRef());
                    startActivity(intent);
                    finish();
                }
            });
            // The layout's own button is hidden in this branch; the dialog's buttons are used
            // instead.
            v.findViewById(R.id.con_rew_dia_button).setVisibility(View.GONE);
        } else {
            String text = String.format(getResources().getString(R.string.trans_con_quiz_incorrect), report.getMyCorrectAnswers(), report.getCorrectAnswers());
            ((TextView) v.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(text, 0));
        }
        builder.setView(v);
        rewardDialog = builder.create();
        rewardDialog.show();
    }

    private void checkFormCompleteness(View v) {
        // no validation is performed
    }

    /**
     * Resets without hiding.
     */
    private void unpressAll() {
        unpressAll(false);
    }

    /**
     * Resets every button in the activity-level list to unpressed, with a light background and
     * black text; with hide true, they are also removed from the layout.
     */
    private void unpressAll(boolean hide) {

        for (Button b : buttons) {
            b.setPressed(false);
            b.setBackgroundColor(getResources().getColor(android.R.color.background_light));
            b.setTextColor(Color.BLACK);
            if (hide) {
                b.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every check box and radio button in the activity-level lists, hiding them when hide
     * is true.
     */
    private void uncheckAll(boolean hide) {

        for (CheckBox cb : checkBoxes) {
            cb.setChecked(false);
            if (hide) {
                cb.setVisibility(View.GONE);
            }
        }
        for (RadioButton rb : radioButtons) {
            rb.setChecked(false);
            if (hide) {
                rb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides parts of the feedback section by mode; the only call, in initViews, passes
     * FEEDBACK_MODE_NO.
     */
    private void setFeedbackMode(int mode) {

        currentVotingMode = mode;
        switch (mode) {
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
                // Result mode splits the campaign's voting options on commas and labels the
                // activity-level buttons in order, so that list needs at least as many buttons as
                // there are options.
                String[] votingElementsArray = infotainment.getVotingOptions().split(",");
                Log.i(TAG, "getVotingOptions : " + votingElementsArray.length);

                unpressAll();

                for (int i = 0; i < votingElementsArray.length; i++) {
                    buttons.get(i).setText(votingElementsArray[i]);
                    buttons.get(i).setVisibility(View.VISIBLE);
                    buttons.get(i).setClickable(false);
                    buttons.get(i).setEnabled(true);
                }
                feedback_send_button.setClickable(false);
                feedback_send_button.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Unregisters from EventBus and cancels the quiz timer, so its onFinish cannot click buttons
     * after the screen is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Tally built by checkAnswers: correctAnswers sums the expected options, myCorrectAnswers
     * counts the expected options selected, answers counts every decided option, and allCorrect
     * turns false on the first wrong one. It starts out all correct, so a report with nothing
     * recorded passes.
     */
    public class AnswerCheckReport {
        private int answers = 0;
        private int correctAnswers = 0;
        private int myCorrectAnswers = 0;
        private boolean allCorrect = true;

        /**
         * Private, so only the enclosing activity creates reports.
         */
        private AnswerCheckReport() {
        }

        /**
         * Adds the number of options one question expects.
         */
        public void correctAnswer(int i) {
            this.correctAnswers += i;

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

        public void myCorrectAnswer() {
            this.answers++;
            myCorrectAnswers++;
        }

        /**
         * A selected wrong option and a missed correct option both land here.
         */
        public void wrongAnswer() {
            this.answers++;
            allCorrect = false;
        }
    }


    /**
     * Grid adapter for one feedback element: one cell per |-separated voting option, each with a
     * type-specific view. It keeps per-option state in parallel arrays and reports it through
     * getFeedbackResult as a comma-joined string, which the paging buttons save and later pass
     * back to restore the page.
     */
    public class FeedbackAdapter extends BaseAdapter {
        /**
         * Cells created by this adapter, which its own unpressAll and uncheckAll use to clear
         * single-choice selections.
         */
        List<Button> buttons = new ArrayList<>();
        List<CheckBox> checkBoxes = new ArrayList<>();
        List<RadioButton> radioButtons = new ArrayList<>();
        /**
         * Split on |, so an empty options string still gives one empty option, which rating and
         * edit text cells label with a default text.
         */
        private final List<String> votingOptions;
        private Context context;
        FeedbackElement feedbackElement;
        final int feedbackType;

        // Feedback values per voting option
        String[] feedbackValues;
        // Feedback = EditText values
        String[] editTextValues;

        // Value for buttons is pressed or not
        Boolean[] buttonPressed;
        // Value for checkboxes is selected or not
        Boolean[] checkBoxChecked;
        // Value for radioButtons is selected or not
        Boolean[] radioChecked;

        /**
         * Without saved feedback, ratings start at 1.0, edit texts empty and choices false; for
         * rating and edit text, the choice state arrays stay null, and only choice cells use them.
         */
        public FeedbackAdapter(Context context, FeedbackElement feedbackElement, String feedback) {
            this.context = context;
            this.feedbackElement = feedbackElement;
            this.votingOptions = Arrays.asList(feedbackElement.getVotingOptions().split("\\|"));
            if (feedback == null) {
                // no feedback, create new string array
                feedbackValues = new String[votingOptions.size()];
                if (feedbackElement.getFeedbackType() == 1) {
                    Arrays.fill(feedbackValues, "1.0");
                } else if (feedbackElement.getFeedbackType() == 5) {
                    Arrays.fill(feedbackValues, "");
                    editTextValues = new String[votingOptions.size()];
                } else {
                    Arrays.fill(feedbackValues, "false");
                    // Initialize button pressed states.
                    buttonPressed = new Boolean[votingOptions.size()];
                    Arrays.fill(buttonPressed, false);
                    // Initialize checkbox checked states.
                    checkBoxChecked = new Boolean[votingOptions.size()];
                    Arrays.fill(checkBoxChecked, false);
                    // Initialize radiobutton checked states.
                    radioChecked = new Boolean[votingOptions.size()];
                    Arrays.fill(radioChecked, false);
                }
            } else {
                // feedback in existing, set feedbackvalues
                setFeedbackResult(feedback);
            }
            // Read by getView to pick the cell type.
            this.feedbackType = feedbackElement.getFeedbackType();
        }

        /**
         * Restores values from a comma-joined string produced by getFeedbackResult. Edit text
         * splits with limit -1 so trailing empty entries stay: a,, gives three values. If there
         * are fewer values than options, the copy stops at the exception and the remaining entries
         * stay null.
         */
        private void setFeedbackResult(String feedback) {
            if (feedbackElement.getFeedbackType() == 5) {
                feedbackValues = feedback.split(",", -1);
                editTextValues = new String[votingOptions.size()];
                try {
                    for (int i = 0; i < votingOptions.size(); i++) {
                        editTextValues[i] = feedbackValues[i];
                    }
                } catch (Exception e) {

                }
            } else {
                // Choice types parse each value as a boolean into all three state arrays; a rating
                // value such as 4.0 is kept only in feedbackValues.
                feedbackValues = feedback.split(",");
                buttonPressed = new Boolean[votingOptions.size()];
                checkBoxChecked = new Boolean[votingOptions.size()];
                radioChecked = new Boolean[votingOptions.size()];
                try {
                    for (int i = 0; i < votingOptions.size(); i++) {
                        buttonPressed[i] = Boolean.parseBoolean(feedbackValues[i]);
                        checkBoxChecked[i] = Boolean.parseBoolean(feedbackValues[i]);
                        radioChecked[i] = Boolean.parseBoolean(feedbackValues[i]);
                    }
                } catch (Exception e) {

                }
            }
        }

        public FeedbackElement getFeedbackElement() {
            return feedbackElement;
        }

        /**
         * E.g. three buttons with the second chosen give false,true,false; a single rating gives
         * 4.0.
         */
        public String getFeedbackResult() {
            String result = TextUtils.join(",", feedbackValues);
            return result;
        }

        @Override
        public int getCount() {
            return votingOptions.size();
        }

        @Override
        public String getItem(int position) {
            return votingOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;

        }

        /**
         * Builds a cell only when convertView is null; a recycled view is returned unchanged,
         * without rebinding it to position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Log.i(TAG, "getView: xtingElement.size " + votingOptions.size());
            Log.i(TAG, "getView: position= " + position);

            if (convertView == null) {

                // Placeholder that each handled type replaces; a type without a case, such as
                // TYPE_VOTING_RADIO, gets this empty view.
                convertView = new View(context);

                switch (feedbackType) {
                    case 1:  //Rating
                        convertView = inflater.inflate(R.layout.content_rating_grid_element, null);

                        TextView label = (TextView) convertView.findViewById(R.id.campaign_rating_grid_text);
                        // An empty option hides the page label and uses the default rating text; a
                        // labelled option shows both.
                        if (votingOptions.get(position).equals("")) {
                            tv_feedback_label.setVisibility(View.GONE);
                            label.setText(R.string.trans_con_feedback_label_rate);
                        } else {
                            tv_feedback_label.setVisibility(View.VISIBLE);
                            label.setText(votingOptions.get(position));
                        }
                        label.setTypeface(font);
                        RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.campaign_rating_grid_ratingBar);
                        ratingBar.setNumStars(feedbackElement.getRatingUnits());

                        ratingBar.setStepSize(1f);
                        // The stored value, 1.0 by default, sets the initial stars; the position
                        // tag lets the listener find the slot to write.
                        ratingBar.setRating(Float.parseFloat(feedbackValues[position]));
                        ratingBar.setTag(R.id.campaign_details_feedback_label, position);
                        ratingBar.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                        // Inputs are locked when the element already has stored feedback; the
                        // other cell types below follow the same rule.
                        if (hasFeedback) {
                            ratingBar.setEnabled(false);
                        } else {
                            ratingBar.setEnabled(true);
                        }
                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            public void onRatingChanged(RatingBar ratingBar, float rating,
                                                        boolean fromUser) {
                                // Ratings below one are pushed back to one; accepted ratings are
                                // stored as text, such as 3.0.
                                if (rating < 1) {
                                    ratingBar.setRating(1);
                                    return;
                                }
                                int position = (Integer) ratingBar.getTag(R.id.campaign_details_feedback_label);
                                feedbackValues[position] = "" + rating;
                            }
                        });
                        break;
                    case TYPE_VOTING_BUTTON:    //Voting
                    case TYPE_MVOTING:    //Voting

                        // Layout type 0 uses plain buttons; other layout types inflate a row with
                        // a check box and a radio button.
                        if (feedbackElement.getLayoutType() == 0) {
                            final Button b = new Button(context);
                            convertView = b;
                            final int xt = feedbackType;
                            b.setText(votingOptions.get(position));
                            b.setTypeface(font);
                            b.setMaxLines(2);
                            b.setTag(R.id.campaign_details_feedback_label, position);
                            b.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            b.setEnabled(!hasFeedback);
                            b.setOnClickListener(new MyClickListener() {
                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + xt);
                                    // Single choice: the other buttons are cleared, this one is
                                    // highlighted and only its value is set to true.
                                    if (xt == 2) {
                                        unpressAll(false);
                                        b.setPressed(true);
                                        b.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                        b.setTextColor(Color.WHITE);
                                        int position = (Integer) b.getTag(R.id.campaign_details_feedback_label);
                                        // Set all values to false
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[position] = "true";
                                    } else {
                                        // Multiple choice: the button toggles through
                                        // setButtonPressed, then the values are rebuilt from
                                        // buttonPressed, e.g. true,false,true.
                                        Button b = (Button) v;
                                        int position = (Integer) b.getTag(R.id.campaign_details_feedback_label);
                                        if (buttonPressed[position]) {
                                            setButtonPressed(b, false);
                                            feedbackValues = TextUtils.join(",", buttonPressed).split(",");
                                        } else {
                                            setButtonPressed(b, true);
                                            feedbackValues = TextUtils.join(",", buttonPressed).split(",");
                                        }
                                    }
                                    Log.i(TAG, "onClick: finished");

                                }
                            });
                            // add to buttons list
                            buttons.add(b);
                            // set pressed or not pressed
                            if (feedbackType == 2) {
                                // For single-choice buttons, the hasFeedback flag selects the
                                // locked colour for a stored selection.
                                setButtonPressed(b, Boolean.parseBoolean(feedbackValues[position]), hasFeedback);
                            } else {
                                setButtonPressed(b, Boolean.parseBoolean(feedbackValues[position]));
                            }
                        } else {
                            feedback_gv.setNumColumns(1);
                            convertView = inflater.inflate(R.layout.content_voting_grid_element, null);

                            CheckBox cb = (CheckBox) convertView.findViewById(R.id.campaign_voting_grid_cb);
                            RadioButton rb = (RadioButton) convertView.findViewById(R.id.campaign_voting_grid_rb);
                            cb.setText(votingOptions.get(position));
                            rb.setText(votingOptions.get(position));
                            cb.setTypeface(font);
                            rb.setTypeface(font);
                            // Layout type 1 shows the radio button and type 2 the check box; other
                            // values leave both as the layout inflates them.
                            if (feedbackElement.getLayoutType() == 1) {
                                cb.setVisibility(View.GONE);
                                rb.setVisibility(View.VISIBLE);
                            } else if (feedbackElement.getLayoutType() == 2) {
                                cb.setVisibility(View.VISIBLE);
                                rb.setVisibility(View.GONE);
                            }
                            cb.setTag(R.id.campaign_details_feedback_label, position);
                            cb.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            cb.setEnabled(!hasFeedback);
                            cb.setChecked(Boolean.parseBoolean(feedbackValues[position]));
                            rb.setTag(R.id.campaign_details_feedback_label, position);
                            rb.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
                            rb.setEnabled(!hasFeedback);
                            rb.setChecked(Boolean.parseBoolean(feedbackValues[position]));

                            final int xt = feedbackType;
                            cb.setOnClickListener(new MyClickListener() {
                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + xt);
                                    // Single choice resets all of the adapter's check boxes and
                                    // radios, checks the tapped one and sets only its value to
                                    // true.
                                    if (xt == 2) {
                                        uncheckAll(false);
                                        CheckBox cb = (CheckBox) v;
                                        cb.setChecked(true);
                                        int position = (Integer) cb.getTag(R.id.campaign_details_feedback_label);
                                        // Set all other values to false
                                        Arrays.fill(buttonPressed, false);
                                        Arrays.fill(checkBoxChecked, false);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[position] = "true";
                                    } else {
                                        CheckBox cb = (CheckBox) v;
                                        int position = (Integer) cb.getTag(R.id.campaign_details_feedback_label);
                                        // Multiple choice toggles the check box state and rebuilds
                                        // the values from checkBoxChecked.
                                        if (checkBoxChecked[position]) {
                                            feedbackValues[position] = "false";
                                            checkBoxChecked[position] = false;
                                        } else {
                                            feedbackValues[position] = "true";
                                            checkBoxChecked[position] = true;
                                        }
                                        feedbackValues = TextUtils.join(",", checkBoxChecked).split(",");
                                        Log.i(TAG, "onClick: xtingFeedback= " + TextUtils.join(",", feedbackValues));
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            rb.setOnClickListener(new MyClickListener() {
                                @Override
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Log.i(TAG, "onClick: xt = " + xt);
                                    // Single choice works as it does for the check box, but clears
                                    // radioChecked.
                                    if (xt == 2) {
                                        uncheckAll(false);
                                        RadioButton rb = (RadioButton) v;
                                        rb.setChecked(true);
                                        int position = (Integer) rb.getTag(R.id.campaign_details_feedback_label);
                                        // Set all other values to false
                                        Arrays.fill(buttonPressed, false);
                                        Arrays.fill(radioChecked, false);
                                        Arrays.fill(feedbackValues, "false");
                                        feedbackValues[position] = "true";
                                    } else {
                                        RadioButton rb = (RadioButton) v;
                                        int position = (Integer) rb.getTag(R.id.campaign_details_feedback_label);
                                        if (radioChecked[position]) {
                                            feedbackValues[position] = "true";
                                            radioChecked[position] = true;
                                        } else {
                                            feedbackValues[position] = "true";
                                            radioChecked[position] = true;
                                        }
                                        feedbackValues = TextUtils.join(",", radioChecked).split(",");
                                    }
                                    Log.i(TAG, "onClick: finished");
                                }
                            });
                            // Both controls are kept so that uncheckAll can clear them on a
                            // single-choice tap.
                            checkBoxes.add(cb);
                            radioButtons.add(rb);
                        }
                        break;
                    case 5: // edittext
                        convertView = inflater.inflate(R.layout.content_edittext_grid_element, null);

                        final EditText et = (EditText) convertView.findViewById(R.id.campaign_edittext_grid_et);
                        // While the field has focus, the enclosing ScrollView is asked not to
                        // intercept touches, so the field can scroll its own text; a scroll action
                        // hands control back and is consumed.
                        et.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (et.hasFocus()) {
                                    ((ScrollView) findViewById(R.id.campaign_details_sv)).requestDisallowInterceptTouchEvent(true);
                                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                        case MotionEvent.ACTION_SCROLL:
                                            ((ScrollView) findViewById(R.id.campaign_details_sv)).requestDisallowInterceptTouchEvent(false);
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        TextView label2 = (TextView) convertView.findViewById(R.id.campaign_edittext_grid_text);
                        // Labelling follows the rating case: an empty option gets the default text
                        // and hides the page label.
                        if (votingOptions.get(position).equals("")) {
                            tv_feedback_label.setVisibility(View.GONE);
                            label2.setText(R.string.trans_con_feedback_label_edittext);
                        } else {
                            tv_feedback_label.setVisibility(View.VISIBLE);
                            label2.setText(votingOptions.get(position));
                        }
                        // The saved text is set before the watcher is added, so restoring it does
                        // not pass through the watcher.
                        et.setText(editTextValues[position]);
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Every edit is written straight into the slot for this position,
                                // so getFeedbackResult reflects the current text.
                                feedbackValues[position] = s.toString();
                            }
                        });
                        break;
                }
            }


            return convertView;

        }

        /**
         * Adapter variant of unpressAll: light grey background and black text.
         */
        private void unpressAll(boolean hide) {
            for (Button b : buttons) {
                b.setPressed(false);
                b.setBackgroundColor(Color.LTGRAY);
                b.setTextColor(Color.BLACK);
                if (hide) {
                    b.setVisibility(View.GONE);
                }
            }
        }

        private void uncheckAll(boolean hide) {

            for (CheckBox cb : checkBoxes) {
                cb.setChecked(false);
                if (hide) {
                    cb.setVisibility(View.GONE);
                }
            }
            for (RadioButton rb : radioButtons) {
                rb.setChecked(false);
                if (hide) {
                    rb.setVisibility(View.GONE);
                }
            }
        }

        private void setButtonPressed(Button b, boolean pressed) {
            setButtonPressed(b, pressed, false);
        }

        /**
         * Pressed buttons get white text on colorPrimary when already feedbacked, or on
         * colorPrimaryDark otherwise; both the pressed array and the value array are updated for
         * the button's position tag. Unpressed buttons get a light grey background and end up with
         * black text.
         */
        private void setButtonPressed(Button b, boolean pressed, boolean feedbacked) {
            int position = (Integer) b.getTag(R.id.campaign_details_feedback_label);
            if (pressed) {
                if (feedbacked) {
                    b.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    b.setTextColor(Color.WHITE);
                } else {
                    b.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    b.setTextColor(Color.WHITE);
                }
                feedbackValues[position] = "true";
                buttonPressed[position] = true;
            } else {
                b.setBackgroundColor(Color.LTGRAY);
                if (feedbacked) {
                    b.setTextColor(Color.DKGRAY);
                } else {
                    b.setTextColor(Color.BLACK);
                }
                b.setTextColor(Color.BLACK);
                feedbackValues[position] = "false";
                buttonPressed[position] = false;
            }
        }
    }

    /**
     * Base listener for feedback cells; subclasses call super.onClick first, so every tap is
     * logged.
     */
    public class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
           Log.i(TAG, "button onClick");
        }
    }
}
