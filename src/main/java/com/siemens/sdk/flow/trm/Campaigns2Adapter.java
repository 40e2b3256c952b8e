/*
 * Binds a list of Infotainment items to RecyclerView rows of two kinds: section headers, which
 * show only a title, and content rows with text, an image and optional YouTube, audio, web,
 * text-to-speech and shop icons. Tapping a content row serializes the item with Gson and opens
 * CampaignDetailActivity. Audio and TTS taps are passed to an external listener. The set*Playing
 * methods change flags on the items themselves and then rebind every row, so the icon colours
 * follow those flags. Each bind of a content row also records a view event through TrmTracker.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import ellazo.OnceTracker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Campaigns2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86400000.
     */
    private static final long                                     DAY               = 86400000;
    private static final boolean                                  ANIMATION_ENABLED = false;
    Activity app;
    Utils    utils;
    Location lastLocation;
    private RequestManager                      glide;
    Typeface font;
    Map<Integer, Integer> idToPosition = new HashMap<>();
    ViewHolder viewHolder;
    boolean showMore = false;
    List<Integer> intl = new ArrayList<>();
    private List<Infotainment>                  list;
    long startTimestamp;
    SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.");
    /**
     * "EEE" formats a short weekday name and "EEEE" the full name, both in the default locale.
     */
    SimpleDateFormat sdf3 = new SimpleDateFormat("EEE");
    SimpleDateFormat sdf4 = new SimpleDateFormat("EEEE");
    SimpleDateFormat sdf5 = new SimpleDateFormat("dd.MM.yyyy");
    private static final String TAG              = Campaigns2Adapter.class.getSimpleName();
    private final        Context                context;
    /**
     * Typed with the listener interface from CampaignsAdapter, not the nested interface declared
     * below. The audio and TTS tap handlers call it without a null check, so setMediaClickListener
     * must run before those icons can be tapped.
     */
    private              CampaignsAdapter.OnInfotainmentMediaClickListener clickListener;
    /**
     * Fallback value when the "con_menu_filter_1" preference is absent; false selects the compact
     * row layout.
     */
    boolean defaultLayout = false;

    /**
     * Recolours the fill of a view's background. For a StateListDrawable, every GradientDrawable
     * among its states gets the colour. A plain GradientDrawable is recoloured directly. Any other
     * background, including null, is left untouched by the early return.
     */
    public static void changeSolidColor (View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) background;
            int               count             = stateListDrawable.getStateCount();

            for (int i = 0; i < count; i++) {
                Drawable child = stateListDrawable.getStateDrawable(i);
                if (child instanceof GradientDrawable) ((GradientDrawable) child).setColor(color);
            }

            background = stateListDrawable;
        } else if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(color);
            background = gradientDrawable;
        } else {
            return;
        }

        // Sets the same drawable back on the view after its colours have been changed.
        view.setBackground((Drawable) background);
    }

    /**
     * The list is kept by reference, not copied, so refill and the set*Playing methods change the
     * caller's list and its items. The font is loaded once from assets and shared by every holder.
     */
    public Campaigns2Adapter(Context context, List<Infotainment> list, Activity app) {
        this.context = context;
        utils = Utils.getInstance();
        glide = Glide.with(context);
        idToPosition.clear();
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        this.list = list;
        this.app = app;
        OnceTracker.initialise(context);
        // Records the creation time plus 800 ms.
        startTimestamp = (new Date()).getTime() + 800;
    }

    private void startYoutube(String id) {
    }

    public Infotainment getItemByPosition(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns 1 for the header sentinel, which makes onCreateViewHolder inflate the header layout,
     * and 2 for every other item.
     */
    @Override
    public int getItemViewType(int position) {
        // Items with id -999 are section headers
        if (list.get(position).getId() == -999) {
            return 1;
        } else {
            return 2;
        }
    }

    public List<Infotainment> getItems() {
        return list;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Header holders get only the title and font. Content holders have every optional icon either
     * configured or hidden and cleared on each bind, because recycled holders still carry the
     * state of the item they showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        final Infotainment item = list.get(position);

        Date date = new Date();
        if (baseHolder instanceof ViewHolderHeader) {
            ViewHolderHeader holder = (ViewHolderHeader) baseHolder;
            holder.campaign_header_title.setText(item.getTitle());
            holder.campaign_header_title.setTypeface(font);
        } else {
            ViewHolder holder = (ViewHolder) baseHolder;
            // The tapped item reaches the detail screen in two ways: as the JSON "data" extra with
            // its title, and through Utils via setTempNvp and setInfotainment.
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    Intent intent = new Intent(context, CampaignDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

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

            if (item == null) return;

            // Declared final so the web-link click handler below can capture it for tracking.
            final int ELEMENT_TYPE;
            ELEMENT_TYPE = TrmTracker.getContentType(item);
            // Rating takes precedence over voting. If ratingUnits is 0 and votingOptions is null
            // or empty, the info icon is hidden. Otherwise the vote icon is shown.
            if (item.getRatingUnits() > 0) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else if (item.getVotingOptions() == null || item.getVotingOptions().equals("")) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_info);
                holder.campaign_info_iv.setVisibility(View.GONE);
            } else {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            }

            // Can change the image chosen above but not its visibility. For example, with
            // ratingUnits 0, empty votingOptions and a first feedback element whose correctAnswers
            // is "A", the image becomes the rate icon but the view stays GONE.
            if (item.getFeedbackElements() != null) {
                if (item.getFeedbackElements().size() > 0 && item.getFeedbackElements().get(0) != null) {
                    if (item.getFeedbackElements().get(0).getCorrectAnswers() != null && !item.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
                        holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                    } else {
                        holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                    }
                }
            }

            // With empty text the view is cleared, so a recycled holder does not keep the previous
            // binding's text.
            if (item.getText() != null && !item.getText().equals("")) {
                // Flag 0 is the legacy HTML parsing mode.
                holder.text_tv.setText(Html.fromHtml(item.getText(), 0));
            } else {
                holder.text_tv.setText("");
            }

            holder.title_tv.setText(item.getTitle());


            if (item.getImageRef() != null && !item.getImageRef().equals("")) {
                holder.image_iv.setVisibility(View.VISIBLE);
                // The check is case-sensitive, so a ref ending in ".GIF" is loaded as a still
                // image.
                if (item.getImageRef().endsWith(".gif")) {
                    glide.asGif().load(item.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(holder.image_iv);
                } else {
                    glide.load(item.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(holder.image_iv);
                }
            } else {
                holder.image_iv.setVisibility(View.GONE);
            }

            holder.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                    Log.i(TAG, "read: " + item.getTitle());
                    clickListener.onTtsClicked(item);
                }
            });

            if (item.getYoutubeRef() != null && !item.getYoutubeRef().equals("")) {
                glide.load(R.drawable.you_tube_small).into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setVisibility(View.VISIBLE);
                holder.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Log.i(TAG, "youtube: " + item.getYoutubeRef());
                        // Takes the text after the first "v=", or the last path segment of a ref
                        // without "v=".
                        String[] refParts = item.getYoutubeRef().split("v=");
                        String viewID = refParts.length > 1 ? refParts[1]
                                : Uri.parse(item.getYoutubeRef()).getLastPathSegment();
                        watchYoutubeVideo(viewID, item.getYoutubeRef());
                    }
                });
            } else {
                // Removing the listener as well as hiding the icon keeps a recycled holder from
                // opening the previous item's video.
                glide.load(R.drawable.you_tube_small_gray).into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setOnClickListener(null);
                holder.campaign_yt_iv.setVisibility(View.GONE);
            }

            if (item.getAudioRef() != null && !item.getAudioRef().equals("")) {
                glide.load(R.drawable.campaign_audio_icon).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setVisibility(View.VISIBLE);
                holder.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Log.i(TAG, "audio: " + item.getAudioRef());
                        clickListener.onAudioClicked(item);
                    }
                });
            } else {
                glide.load(R.drawable.campaign_audio_icon_gray).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setOnClickListener(null);
                holder.campaign_audio_iv.setVisibility(View.GONE);
            }

            // The link is opened with ACTION_VIEW. A missing handler is only logged, and the click
            // is tracked in either case.
            if (item.getWebRef() != null && !item.getWebRef().equals("")) {
                glide.load(R.drawable.ic_link).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setVisibility(View.VISIBLE);

                holder.campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Log.i(TAG, "web: " + item.getWebRef());
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                   Uri.parse(item.getWebRef()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Log.w(TAG, "no activity for web: " + item.getWebRef());
                        }
                        // Event code 5 is tracked after the browser intent is attempted.
                        TrmTracker.getInstance(context).track(Campaigns2Adapter.class.getSimpleName(), item.getTitle(), 5, ELEMENT_TYPE, item.getGroupRef());
                    }
                });
            } else {
                glide.load(R.drawable.globe_icon_gray).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setOnClickListener(null);
                holder.campaign_web_iv.setVisibility(View.GONE);
            }


            // These loads come after the ones above and replace them on the same views. The audio
            // icon is therefore green while the item's audio is playing and normal otherwise, even
            // when the item has no audio ref and the view is hidden.
            glide.load(item.isAudioPlaying() ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon).into(holder.campaign_audio_iv);
            glide.load(item.isTtsPlaying() ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon).into(holder.campaign_tts_iv);

            Log.i(TAG, "storeRef: " + item.getStoreRef());
            // Only a positive storeRef shows the shop icon. A tap looks up the store and hands it
            // to Utils. If the lookup finds nothing, the tap does nothing.
            if (item.getStoreRef() > 0) {
                Log.i(TAG, "has store");
                holder.campaign_shop_iv.setVisibility(View.VISIBLE);
                holder.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        Store store = utils.getStoreByRef(item.getStoreRef());
                        if (store == null) {
                            return;
                        }
                        utils.setStore(store);
                    }
                });
            } else {
                Log.i(TAG, "NO store");
                holder.campaign_shop_iv.setVisibility(View.GONE);
            }

            // Runs on every bind of a content row, so rebinding all rows, for example after
            // setAudioPlaying, records event code 1 again for each visible item.
            TrmTracker.getInstance(context).track(TAG, item.getTitle(), 1, ELEMENT_TYPE, item.getGroupRef());
        }
    }

    /**
     * The preference is read when a holder is created, not when it is bound. Holders that already
     * exist keep their layout until RecyclerView creates new ones. The layout is also chosen for
     * header rows, which ignore it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int            layout;

        if (utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout)) {
            layout = R.layout.campaign_row_layout;
        } else {
            layout = R.layout.campaign_row_layout_compact;
        }

        if (viewType == 1) {
            View layoutView = inflater.inflate(R.layout.campaign_row_layout_header,
                                               parent,
                                               false);

            return new ViewHolderHeader(layoutView);
        } else {
            View layoutView = inflater.inflate(layout, parent, false);

            ViewHolder holder = new ViewHolder(layoutView);
            return holder;
        }
    }

    /**
     * Empties the existing list object and copies the new items into it, so the caller's original
     * list changes too. The argument must be a different object from getItems(), because clear()
     * runs first and would leave nothing to copy.
     */
    public void refill(List<Infotainment> list) {
        intl.clear();
        idToPosition.clear();
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Items are matched by id. The matching item gets the given audio flag, every other item has
     * audio switched off, and TTS is switched off for all items. At most one id can play audio
     * unless ids repeat.
     */
    public void setAudioPlaying (Infotainment item, boolean audioPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment val : list) {
            if (val.getId() == item.getId()) {
                val.setAudioPlaying(audioPlaying);
                val.setTtsPlaying(false);
            } else {
                val.setTtsPlaying(false);
                val.setAudioPlaying(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh. The adapter then shares this list.
     */
    public Campaigns2Adapter setList(List<Infotainment> list) {
        this.list = list;
        return this;
    }

    public void setMediaClickListener (CampaignsAdapter.OnInfotainmentMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Mirrors setAudioPlaying(Infotainment, boolean) for TTS: the item with the matching id gets
     * the flag, and audio is switched off for every item, including the match.
     */
    public void setTtsPlaying (Infotainment item, boolean ttsPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment val : list) {
            if (val.getId() == item.getId()) {
                val.setTtsPlaying(ttsPlaying);
            } else {
                val.setTtsPlaying(false);
            }
            val.setAudioPlaying(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Tries the YouTube app through the vnd.youtube scheme first. If no activity handles that
     * scheme, it opens the web URL instead.
     */
    public void watchYoutubeVideo(String id, String webUrl){
        try {
            Intent appIndex = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            appIndex.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIndex);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrl));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }

    /**
     * Sets the audio flag on every item without touching TTS flags, then rebinds all rows. A null
     * list is ignored.
     */
    public void setAudioPlaying (boolean audioPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment val : list) {
            val.setAudioPlaying(audioPlaying);
        }

        notifyDataSetChanged();
    }

    /**
     * Sets the TTS flag on every item without touching audio flags, then rebinds all rows. A null
     * list is ignored.
     */
    public void setTtsPlaying (boolean ttsPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment val : list) {
            val.setTtsPlaying(ttsPlaying);
        }

        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so an instance needs an adapter, as in adapter.new MyComparatorB(GROUP).
     * ALPHA uses String.compareTo, which is case-sensitive: "Zebra" sorts before "apple". LAST_ACT
     * orders by ascending id. An unknown orderType treats every pair as equal.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA    = 1;
        public static final int LAST_ACT = 2;
        public static final int GROUP    = 3;

        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare (Infotainment o1, Infotainment o2) {
            int result = 0;
            switch (orderType) {
                case ALPHA:// sort by alphabet
                    return o1.getTitle().compareTo(o2.getTitle());
                case LAST_ACT:

                    return o1.getId() - o2.getId();
                case GROUP:// sort by element type, then by title

                    // Element types are compared first. For example, types 2 and 5 give -3, and
                    // only equal types fall through to the title comparison.
                    result = o1.getElementType() - o2.getElementType();
                    if (result != 0) {
                        return result;
                    } else {
                        return o1.getTitle().compareTo(o2.getTitle());
                    }
                default:
                    break;
            }

            return result;
        }
    }

    public interface OnInfotainmentMediaClickListener {
        public void onAudioClicked (Infotainment item);
        public void onTtsClicked (Infotainment item);
    }

    /**
     * Both row layouts must contain campaign_text_list and campaign_title_list, because the
     * typeface is applied to them without a null check. campaign_header_title is never looked up
     * here and stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView  text_tv;
        protected TextView  title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;

        protected TextView  campaign_header_title;

        int                 layout, type;

        public ViewHolder(View v) {
            super(v);
            text_tv = (TextView) v.findViewById(R.id.campaign_text_list);
            title_tv = (TextView) v.findViewById(R.id.campaign_title_list);
            image_iv = (ImageView) v.findViewById(R.id.campaign_image_list);
            campaign_yt_iv = (ImageView) v.findViewById(R.id.campaign_yt_iv);
            campaign_audio_iv = (ImageView) v.findViewById(R.id.campaign_audio_iv);
            campaign_web_iv = (ImageView) v.findViewById(R.id.campaign_web_iv);
            campaign_tts_iv = (ImageView) v.findViewById(R.id.campaign_tts_iv);
            campaign_shop_iv = (ImageView) v.findViewById(R.id.campaign_shop_iv);
            campaign_info_iv = (ImageView) v.findViewById(R.id.con_type_iv);


            text_tv.setTypeface(font);
            title_tv.setTypeface(font);
            v.setTag(this);
        }
    }

    /**
     * Only campaign_header_title is looked up. The other fields stay null and are never read in
     * onBindViewHolder.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        protected TextView  text_tv;
        protected TextView  title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;

        protected TextView  campaign_header_title;

        int                 layout, type;

        public ViewHolderHeader(View v) {
            super(v);
            campaign_header_title =  (TextView) v.findViewById(R.id.campaign_header_title);
            campaign_header_title.setTypeface(font);
            v.setTag(this);
        }
    }
}
