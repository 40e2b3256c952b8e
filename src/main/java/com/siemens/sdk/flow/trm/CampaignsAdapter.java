/*
 * Binds a list of Infotainment items to rows of a list view, with a compact or large row layout
 * picked from a stored preference on every bind, and separate header rows for items whose id is
 * -999. getView reuses a recycled row only when the ViewHolder in its tag records the same layout,
 * then fills in text, image and media icons and attaches click handlers that open a detail screen,
 * a video, a web link, audio or text-to-speech playback, or a store. The playback setters change
 * the playing flags on the shared items and call notifyDataSetChanged, so the next getView pass
 * redraws the green or plain icons. setMediaClickListener has to be called before a TTS or audio
 * icon is tapped, because those handlers call the listener directly.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackElement;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignsAdapter extends ArrayAdapter<Infotainment> {

    private static final String TAG = "CampaignsAdapter";
    private static final boolean ANIMATION_ENABLED = false;
    private final Context context;
    /**
     * Glide request manager tied to the adapter's context; every image and icon in the rows is
     * loaded through it.
     */
    private RequestManager glide;
    /**
     * The same list object is handed to ArrayAdapter in the constructor, so changes made here
     * through refill are seen by the superclass as well.
     */
    private final List<Infotainment> list;
    LayoutInflater inflater;
    Typeface font;
    long startTimestamp;
    Utils utils;
    List<Integer> intl = new ArrayList<Integer>();
    Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>();

    boolean defaultLayout = false;     // if true, would show big layout by default, if false, would show compact view

    private CampaignsAdapter.OnInfotainmentMediaClickListener clickListener;

    /**
     * Caches a row's child views in the row's tag; layout holds the layout resource the row was
     * inflated from and decides in getView whether a recycled row can be reused.
     */
    public static class ViewHolder {
        protected TextView text_tv;
        protected TextView title_tv;
        protected ImageView image_iv;

        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;

        int type;
        int layout;
        protected TextView campaign_header_title;

    }

    public CampaignsAdapter(Context context, List<Infotainment> list) {
        super(context, R.layout.campaign_row_layout, list);
        this.context = context;
        glide = Glide.with(context);
        intl.clear();
        positionMap.clear();
        this.list = list;
        // Loaded once per adapter and applied to the header, title and text views of each row it
        // inflates.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
        startTimestamp = new Date().getTime() + 800L;
    }

    private void startYoutube(String videoId) {
    }

    public int getListSize() {
        return list.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // position is expected to be a valid index into list; the item is captured as final so the
        // click handlers below refer to this row's item.
        final Infotainment item = list.get(position);

        // Created on the first getView call and kept for later ones.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        }

        int layout = R.layout.campaign_row_layout;
        // Read again on every call, so a change to this preference takes effect the next time rows
        // are bound; with no stored value defaultLayout (false) applies and the compact layout is
        // used.
        boolean large = utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout);

        if (!large) {
            layout = R.layout.campaign_row_layout_compact;
        }
        // header rows are marked by this id
        if (item.getId() == -999) {
            // Header rows are always inflated fresh and never reuse the recycled view; their
            // holder keeps layout at 0, so if such a view is later offered for a normal row it
            // fails the layout check below and is inflated again.
            view = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);
            ViewHolder convertViewHolder = new ViewHolder();

            convertViewHolder.campaign_header_title = (TextView) view.findViewById( R.id.campaign_header_title );
            convertViewHolder.campaign_header_title.setTypeface(font);
            convertViewHolder.campaign_header_title.setText(item.getTitle());

            view.setTag(convertViewHolder);

            return view;
        }

        if (view != null) {
            ViewHolder convertViewHolder = (ViewHolder) view.getTag();
            // A holder created for the other layout size (or for a header) has a different layout
            // id, so the row is rebuilt rather than bound into views that may be missing.
            if (convertViewHolder.layout == layout) { //same as before
                Log.i(TAG, "same layout");
            } else {
                Log.i(TAG, "new layout");
                view = inflater.inflate(layout, parent, false);
                ViewHolder newHolder = new ViewHolder();

                newHolder.text_tv = (TextView) view.findViewById( R.id.campaign_text_list );
                newHolder.title_tv = (TextView) view.findViewById( R.id.campaign_title_list );
                newHolder.image_iv = (ImageView) view.findViewById( R.id.campaign_image_list );

                newHolder.campaign_yt_iv = (ImageView) view.findViewById( R.id.campaign_yt_iv);
                newHolder.campaign_audio_iv = (ImageView) view.findViewById( R.id.campaign_audio_iv);
                newHolder.campaign_web_iv = (ImageView) view.findViewById( R.id.campaign_web_iv);
                newHolder.campaign_tts_iv = (ImageView) view.findViewById( R.id.campaign_tts_iv);
                newHolder.campaign_shop_iv = (ImageView) view.findViewById( R.id.campaign_shop_iv);
                newHolder.campaign_info_iv = (ImageView) view.findViewById( R.id.con_type_iv);

                newHolder.layout = layout;

                newHolder.text_tv.setTypeface(font);

                newHolder.title_tv.setTypeface(font);

                view.setTag(newHolder);
            }
        } else {
            Log.i(TAG, "new layout");
            view = inflater.inflate(layout, parent, false);
            ViewHolder newHolder = new ViewHolder();

            newHolder.text_tv = (TextView) view.findViewById( R.id.campaign_text_list );
            newHolder.title_tv = (TextView) view.findViewById( R.id.campaign_title_list );
            newHolder.image_iv = (ImageView) view.findViewById( R.id.campaign_image_list );

            newHolder.campaign_yt_iv = (ImageView) view.findViewById( R.id.campaign_yt_iv);
            newHolder.campaign_audio_iv = (ImageView) view.findViewById( R.id.campaign_audio_iv);
            newHolder.campaign_web_iv = (ImageView) view.findViewById( R.id.campaign_web_iv);
            newHolder.campaign_tts_iv = (ImageView) view.findViewById( R.id.campaign_tts_iv);
            newHolder.campaign_shop_iv = (ImageView) view.findViewById( R.id.campaign_shop_iv);
            newHolder.campaign_info_iv = (ImageView) view.findViewById( R.id.con_type_iv);

            newHolder.layout = layout;

            newHolder.text_tv.setTypeface(font);

            newHolder.title_tv.setTypeface(font);

            view.setTag(newHolder);
        }

        // At this point the tag always holds a holder that matches the layout chosen above, either
        // reused or just created.
        final ViewHolder convertViewHolder = (ViewHolder) view.getTag();

        convertViewHolder.layout = layout;
        convertViewHolder.type = item.getElementType();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Start detail activity
                Intent intent = new Intent(context, CampaignDetailActivity.class);
                // The adapter starts activities from a plain Context, which needs NEW_TASK when
                // that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The item at this position is serialized to JSON with the shared Gson instance;
                // the same string goes into the intent and into utils' temporary storage, and the
                // item itself is also stored in utils for the detail screen.
                String extra = utils.getGson().toJson(list.get(position));
                Log.i(TAG, "extra: " + extra);

                intent.putExtra("feature_activity_name", list.get(position).getTitle());
                intent.putExtra("data", extra);
                intent.setAction(intent.getAction());

                utils.setTempNvp("data", extra);
                utils.setInfotainment(list.get(position));
                context.startActivity(intent);

            }
        });


        // Computed once per bind and captured by the web click handler, so both tracking calls
        // below report the same content type.
        final int ELEMENT_TYPE = TrmTracker.getContentType(item);

        // Chooses the info badge in order: rating units above zero give a visible rate icon,
        // otherwise non-empty voting options give a visible vote icon, otherwise the badge is
        // hidden.
        if (item.getRatingUnits() > 0) {
            convertViewHolder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
            convertViewHolder.campaign_info_iv.setVisibility(View.VISIBLE);
        } else if (item.getVotingOptions() != null && !item.getVotingOptions().equals("")) {
            convertViewHolder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
            convertViewHolder.campaign_info_iv.setVisibility(View.VISIBLE);
        } else
        {
            convertViewHolder.campaign_info_iv.setImageResource(R.drawable.info_type_info);
            convertViewHolder.campaign_info_iv.setVisibility(View.GONE);
        }

        List<FeedbackElement> feedbackElements = item.getFeedbackElements();
        // Only the first feedback element is checked, and only the badge image is replaced, not
        // its visibility; for example an item with no rating units, no voting options and a first
        // element with correct answers gets the rate image but stays hidden.
        if (feedbackElements != null && feedbackElements.size() > 0 && feedbackElements.get(0) != null) {

            final String correctAnswers = feedbackElements.get(0).getCorrectAnswers();
            if (correctAnswers != null && !correctAnswers.equals("")) {
                convertViewHolder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
            } else {
                convertViewHolder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
            }
        }

        // Text is set only when present; a row with no text is cleared so a recycled row does not
        // keep the previous item's text.
        if (item.getText() != null && !item.getText().equals(""))
            convertViewHolder.text_tv.setText(Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_LEGACY));
        else
            convertViewHolder.text_tv.setText("");

        convertViewHolder.title_tv.setText(item.getTitle());

        if (item.getImageRef() != null && !item.getImageRef().equals("")) {
            convertViewHolder.image_iv.setVisibility(View.VISIBLE);
            // The check is a case-sensitive suffix match, so only references ending exactly in
            // ".gif" go through asGif and animate; others load as still images.
            if (item.getImageRef().endsWith(".gif")) {
                glide.asGif()
                        .load(item.getImageRef())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .centerCrop())
                        .into(convertViewHolder.image_iv);
            } else {
                glide.load(item.getImageRef())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .centerCrop())
                        .into(convertViewHolder.image_iv);
            }
        } else {
            convertViewHolder.image_iv.setVisibility(View.GONE);
        }

        // Attached on every row whether or not the item has text-to-speech content.
        convertViewHolder.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "read: " + item.getTitle());
                clickListener.onTtsClicked(item);
            }
        });

        if (item.getYoutubeRef() != null && !item.getYoutubeRef().equals("")) {
            glide.load(R.drawable.you_tube_small).into(convertViewHolder.campaign_yt_iv);
            convertViewHolder.campaign_yt_iv.setVisibility(View.VISIBLE);
            convertViewHolder.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "youtube: " + item.getYoutubeRef());

                    // the video id follows "v=" in the reference URL, or is the last path segment
                    String[] refParts = item.getYoutubeRef().split("v=");
                    String videoId = refParts.length > 1 ? refParts[1]
                            : Uri.parse(item.getYoutubeRef()).getLastPathSegment();
                    watchYoutubeVideo(videoId, item.getYoutubeRef());
                }
            });
        } else {
            glide.load(R.drawable.you_tube_small_gray).into(convertViewHolder.campaign_yt_iv);
            // Clearing the listener and hiding the icon keeps a recycled row from keeping the
            // previous item's video handler.
            convertViewHolder.campaign_yt_iv.setOnClickListener(null);
            convertViewHolder.campaign_yt_iv.setVisibility(View.GONE);
        }

        if (item.getAudioRef() != null && !item.getAudioRef().equals("")) {
            glide.load(R.drawable.campaign_audio_icon).into(convertViewHolder.campaign_audio_iv);
            convertViewHolder.campaign_audio_iv.setVisibility(View.VISIBLE);
            convertViewHolder.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "audio: " + item.getAudioRef());

                    clickListener.onAudioClicked(item);
                }
            });
        } else {
            glide.load(R.drawable.campaign_audio_icon_gray).into(convertViewHolder.campaign_audio_iv);
            // Same clearing as for the video icon, so a recycled row cannot start audio for the
            // previous item.
            convertViewHolder.campaign_audio_iv.setOnClickListener(null);
            convertViewHolder.campaign_audio_iv.setVisibility(View.GONE);
        }

        if (item.getWebRef() != null && !item.getWebRef().equals("")) {
            glide.load(R.drawable.ic_link).into(convertViewHolder.campaign_web_iv);
            convertViewHolder.campaign_web_iv.setVisibility(View.VISIBLE);
            convertViewHolder.campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "web: " + item.getWebRef());

                    Intent webAction = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWebRef()));
                    webAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting the browser is skipped when no activity can handle the link.
                    try {
                        context.startActivity(webAction);
                    } catch (ActivityNotFoundException ex) {
                        Log.w(TAG, "no activity for web: " + item.getWebRef());
                        return;
                    }
                    // Tracked with code 5 only after the browser activity was started.
                    TrmTracker.getInstance(context).track(TAG, item.getTitle(),
                            5, ELEMENT_TYPE, item.getGroupRef());


                }
            });
        } else {
            glide.load(R.drawable.globe_icon_gray).into(convertViewHolder.campaign_web_iv);
            convertViewHolder.campaign_web_iv.setOnClickListener(null);
            convertViewHolder.campaign_web_iv.setVisibility(View.GONE);
        }

        // Runs after the audio branch above and replaces whichever icon it loaded, so the green
        // icon shows while the item's audio flag is set; for items without audio the view stays
        // GONE.
        glide.load(item.isAudioPlaying() ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon)
                .into(convertViewHolder.campaign_audio_iv);

        glide.load(item.isTtsPlaying() ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon)
                .into(convertViewHolder.campaign_tts_iv);

        Log.i(TAG, "storeRef: " + item.getStoreRef());

        if (item.getStoreRef() > 0) {
            Log.i(TAG, "has store");
            convertViewHolder.campaign_shop_iv.setVisibility(View.VISIBLE);
            convertViewHolder.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store is looked up by reference when tapped; an unknown reference leaves
                    // the stored store unchanged.
                    final Store stor = utils.getStoreByRef(item.getStoreRef());

                    if (stor == null) {
                        return;
                    }
                    utils.setStore(stor);
                }
            });
        } else {
            Log.i(TAG, "NO store");
            convertViewHolder.campaign_shop_iv.setVisibility(View.GONE);
        }


        // Tracked with code 1 on every bind, so scrolling a row out of view and back records it
        // again.
        TrmTracker.getInstance(context)
                .track(
                        TAG, item.getTitle(),
                        1, ELEMENT_TYPE, item.getGroupRef());


        return view;
    }



    /**
     * Replaces the adapter's contents in place rather than swapping the list object, so
     * ArrayAdapter, which holds the same list, and the caller of the constructor both see the new
     * items.
     */
    public void refill(List<Infotainment> newList) {
        intl.clear();
        positionMap.clear();

        this.list.clear();
        this.list.addAll(newList);
        this.notifyDataSetChanged();

    }

    /**
     * Receives the TTS and audio icon taps from getView.
     */
    public void setMediaClickListener(OnInfotainmentMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnInfotainmentMediaClickListener {
        void onTtsClicked(Infotainment infotainment);

        void onAudioClicked(Infotainment infotainment);
    }

    /**
     * Matches by id, not object identity. The matching item gets the given audio flag and loses
     * TTS; every other item has both flags cleared, so at most one item shows as playing. For
     * example with ids 1, 2, 3 and item 2 set playing, only item 2 shows the green audio icon
     * after the refresh.
     */
    public void setAudioPlaying(Infotainment infotainment, boolean audioPlaying) {

        if (list == null) return;
        for (Infotainment infAudio : list) {
            if (infAudio.getId() == infotainment.getId()) {
                infAudio.setAudioPlaying(audioPlaying);
                infAudio.setTtsPlaying(false);
            } else {
                infAudio.setTtsPlaying(false);
                infAudio.setAudioPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The matching item gets the given TTS flag and every other item loses it; audio is cleared on
     * all items, the matching one included, since the two kinds of playback are not shown
     * together.
     */
    public void setTtsPlaying(Infotainment infotainment, boolean ttsPlaying) {

        if (list == null) return;
        for (Infotainment infTts : list) {
            if (infTts.getId() == infotainment.getId()) {
                infTts.setTtsPlaying(ttsPlaying);
            } else {
                infTts.setTtsPlaying(false);
            }
            infTts.setAudioPlaying(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Tries the YouTube app through the vnd.youtube scheme with the extracted id first; only if no
     * activity handles that does it open the full reference URL, and that second start is not
     * wrapped in a try.
     */
    public void watchYoutubeVideo(String id, String url){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (ActivityNotFoundException ex){
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Sets or clears the audio flag on every item at once and redraws; TTS flags are left as they
     * are.
     */
    public void setAudioPlaying(boolean audioPlaying) {
        if (list == null) return;
        for (Infotainment infotainment : list) {
            infotainment.setAudioPlaying(audioPlaying);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets or clears the TTS flag on every item at once and redraws; audio flags are left as they
     * are.
     */
    public void setTtsPlaying(boolean ttsPlaying) {
        if (list == null) return;
        for (Infotainment infotainment : list) {
            infotainment.setTtsPlaying(ttsPlaying);
        }
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it needs an adapter instance to create. orderType picks the sort key; any
     * value other than the three constants makes every pair compare equal.
     */
    public class MyComparatorB implements Comparator<Infotainment> {

        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int GROUP = 3;
        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;

        }

        @Override
        public int compare( Infotainment lhs, Infotainment rhs ) {
            int returnValue = 0;
            switch ( orderType ) {

                case GROUP:
                    // Orders by element type first; for example types 2 and 5 give -3, so the
                    // type-2 item sorts first.
                    int groupComparison = lhs.getElementType() - rhs.getElementType();
                    if(groupComparison != 0)
                        return groupComparison;

                // GROUP reaches this case when the element types are equal, so GROUP sorts by type
                // and then by title; titles compare case-sensitively with String.compareTo.
                case ALPHA:
                    returnValue = lhs.getTitle().compareTo(rhs.getTitle());
                    break;
                case LAST_ACT:
                    // Ascending by id, taken as the difference of the two ids.
                    returnValue = lhs.getId() - rhs.getId();
                    break;
            }

            return returnValue;
        }
    }

}
