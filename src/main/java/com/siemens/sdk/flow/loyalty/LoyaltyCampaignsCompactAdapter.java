/*
 * Binds each loyalty campaign entry to a compact list row and lets the user open the entry's
 * detail screen or subscribe to it. getView recycles row views through a ViewHolder stored as the
 * view's tag. It fills the title and HTML description, and the counter and account values with
 * their units. It also shows a progress percentage toward the conversion threshold with the amount
 * still missing, tier name, benefits and image for campaign type 3, and either the status block or
 * the subscribe block. The Utils singleton is shared state: it supplies labels and Gson, and it
 * holds the set of ids already animated so that each campaign animates only once. refill swaps the
 * list contents in place, and MyComparatorB orders entries by name, id or account balance.
 */
package com.siemens.sdk.flow.loyalty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaign;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyTierType;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import haf.LogHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list given to the constructor is passed to ArrayAdapter and also kept in list, so refill's
 * in-place changes are seen by both.
 */
public class LoyaltyCampaignsCompactAdapter extends ArrayAdapter<LoyaltyCampaignInfo> {
    private static final String TAG = com.siemens.sdk.flow.loyalty.LoyaltyCampaignsCompactAdapter.class.getSimpleName();
    /**
     * Used only for remainingTime, which becomes a two-digit day and month plus a four-digit year
     * separated by dots, e.g. "05.03." followed by the year.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Obtained from the context on the first getView call and reused afterwards.
     */
    public LayoutInflater inflater;
    private final Context context;
    private final List<LoyaltyCampaignInfo> list;
    /**
     * Glide request manager created once from the constructor's context and used only to load tier
     * images.
     */
    private RequestManager glide;

    /**
     * Construction time plus 800 ms; getView shakes newly inflated rows only while the current
     * time is still before this moment.
     */
    public long startTimestamp;
    /**
     * Loaded once from the app assets and applied to the text views of each newly inflated row
     * only, since a recycled row keeps its typeface.
     */
    public Typeface font;
    /**
     * Shared singleton that supplies labels, Gson, the already-animated id set, detail hand-over
     * storage and subscription.
     */
    public Utils u;

    /**
     * intl and plm are emptied here and in refill.
     */
    public List<Integer> intl = new ArrayList<>();
    public Map<Integer, Integer> plm = new HashMap<>();
    public boolean defaultLayout = false;

    public LoyaltyCampaignsCompactAdapter(Context context, List<LoyaltyCampaignInfo> list) {
        super(context, R.layout.loyalty_item_account_compact, list);
        this.context = context;

        this.glide = Glide.with(context);
        this.intl.clear();
        this.plm.clear();
        this.list = list;
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");

        u = Utils.getInstance();
        // Example: an adapter built at time T shakes rows inflated before T + 800 ms whose ids are
        // not yet in the animated set.
        startTimestamp = new Date().getTime() + 800;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored in the holder so that a recycled view from a different layout id is inflated
        // again rather than reused.
        int layout = R.layout.loyalty_item_account_compact;

        LoyaltyCampaignInfo info = list.get(position);
        // Becomes 1 when the shake animation starts, which later suppresses the bounce-in for the
        // same bind.
        int direction = 0;

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Any recycled view must carry a ViewHolder tag; views are inflated only when none is
        // given or the stored layout id differs.
        if (convertView == null || ((ViewHolder) convertView.getTag()).layout != layout) {
            Log.i(TAG, "new layout");
            convertView = inflater.inflate(layout, parent, false);

            ViewHolder viewHolder = new ViewHolder();

            viewHolder.text_tv = (TextView) convertView.findViewById(R.id.loyalty_text_list);
            viewHolder.title_tv = (TextView) convertView.findViewById(R.id.loyalty_title_list);

            viewHolder.counter_value = (TextView) convertView.findViewById(R.id.loyalty_counter_value_tv);
            viewHolder.account_value = (TextView) convertView.findViewById(R.id.loyalty_account_value_tv);
            viewHolder.counter_value_label = (TextView) convertView.findViewById(R.id.loyalty_counter_label_tv);
            viewHolder.account_value_label = (TextView) convertView.findViewById(R.id.loyalty_account_label_tv);
            viewHolder.subscribe_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_subscribe_rl);
            viewHolder.status_ll = (LinearLayout) convertView.findViewById(R.id.loyalty_account_ll);
            viewHolder.separator = (View) convertView.findViewById(R.id.loyalty_separator_v);

            viewHolder.counter_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_counter_value_rl);
            viewHolder.account_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_account_value_rl);
            viewHolder.subscribe_button = (Button) convertView.findViewById(R.id.loyalty_subscribe_button);

            viewHolder.tier_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_account_tier_status_rl);
            viewHolder.tier_tv = (TextView) convertView.findViewById(R.id.loyalty_account_tier_status_tv);
            viewHolder.tier_iv = (ImageView) convertView.findViewById(R.id.loyalty_account_tier_status_iv);

            viewHolder.tier_discount_label_tv = (TextView) convertView.findViewById(R.id.loyalty_account_tier_discount_tv);

            viewHolder.loy_percentage = (TextView) convertView.findViewById(R.id.loyalty_title_percentage);
            viewHolder.missing_counter = (TextView) convertView.findViewById(R.id.loyalty_counter_missing_label_tv);
            viewHolder.missing_account = (TextView) convertView.findViewById(R.id.loyalty_account_missing_label_tv);

            viewHolder.loy_percentage_ll = (LinearLayout) convertView.findViewById(R.id.loyalty_title_percentage_ll);

            // View lookups and typefaces are done once per inflation; later binds only read the
            // holder back from the tag.
            viewHolder.layout = layout;

            viewHolder.text_tv.setTypeface(font);

            viewHolder.title_tv.setTypeface(font);

            viewHolder.counter_value.setTypeface(font);
            viewHolder.account_value.setTypeface(font);

            viewHolder.tier_tv.setTypeface(font);

            viewHolder.loy_percentage.setTypeface(font);

            convertView.setTag(viewHolder);

            // Views created shortly after the adapter is set up get a shake instead of the bounce-in
            if (!u.alreadyAnimatedCon.contains(info.getId()) && startTimestamp > new Date().getTime()) {
                direction++;
                // Each row's shake is delayed by 60 ms per position, e.g. position 3 starts after
                // 180 ms, so rows shake one after another.
                YoYo.with(Techniques.Shake)
                        .delay(position * 60)
                        .duration(1000)
                        .playOn(convertView);
            }
        } else {
            Log.i(TAG, "same layout");
        }

        // The rest of the bind reads the counter type, account type, reward type and end date of
        // this campaign without null checks.
        final LoyaltyCampaign campaign = info.getLoyaltyCampaignRef();

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.layout = layout;
        viewHolder.type = campaign.getCampaignType();

        // Two fraction digits at most and no trailing zeros, e.g. 3.456 gives "3.46", 12.5 gives
        // "12.5" and 7.0 gives "7".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);

        // The listener is replaced on every bind, so a recycled row subscribes the entry it
        // currently shows.
        final int pos = position;
        viewHolder.subscribe_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubscribe(pos);
            }
        });

        // On click the entry is looked up again by position, serialized with Gson, stored in Utils
        // through setLoyalty and under the key "data", and passed as an extra with the campaign
        // name. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
        // Activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoyaltyDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                LoyaltyCampaignInfo l = list.get(position);
                String loyaltyData = u.getGson().toJson(l);
                Log.i(TAG, "loyaltyData: " + loyaltyData);

                com.siemens.sdk.flow.loyalty.LoyaltyCampaignsCompactAdapter.this.u.setLoyalty(list.get(position));

                intent.putExtra("feature_activity_name", list.get(position).getLoyaltyCampaignRef().getName());
                intent.putExtra("loyaltyData", loyaltyData);
                intent.setAction(intent.getAction());
                u.setTempNvp("data", loyaltyData);
                context.startActivity(intent);
            }
        });

        // The description label is rendered as HTML, so its markup becomes styled text.
        viewHolder.text_tv.setText(Html.fromHtml(u.getLabel(campaign.getDescription())));
        viewHolder.title_tv.setText(u.getLabel(campaign.getCampaignLabel()));

        // Milliseconds until the campaign end; the long division then gives whole days, e.g. 36
        // hours left gives 1 day.
        long diff = campaign.getCampaignEnd().getTime() - new Date().getTime();
        int days = (int) Math.floor(diff / (1000 * 60 * 60 * 24));
        String remainingTime = sdf.format(campaign.getCampaignEnd());

        double missing;

        // The percentage and both missing labels start hidden on every bind, so a recycled row
        // shows them only when the checks below pass for this entry.
        viewHolder.loy_percentage_ll.setVisibility(View.GONE);
        viewHolder.missing_counter.setVisibility(View.GONE);
        viewHolder.missing_account.setVisibility(View.GONE);

        double perc;
        // Type 3 measures progress by the account value against the account type's threshold;
        // other types use the counter value against the counter type's threshold.
        if (campaign.getCampaignType() == 3) {
            // The threshold must be positive because it is the divisor on the percentage step
            // below.
            if (campaign.getLoyaltyAccountType().getVisibility() == 1 && campaign.getLoyaltyAccountType().getConversionThreshold() > 0) {
                // Example: threshold 500 and account value 320 give 180 missing; an account value
                // of 600 gives 0, which hides the missing label.
                missing = Math.max(campaign.getLoyaltyAccountType().getConversionThreshold() - info.getLoyaltyAccount().getAccountValue(), 0);

                // Percent per unit, then capped at 100, e.g. 100/500 = 0.2, and 320 × 0.2 = 64
                // shows "64%"; 600 would give 120 and show "100%". The int cast truncates, so
                // 66.67 shows "66%".
                perc = 100f / campaign.getLoyaltyAccountType().getConversionThreshold();
                perc = Math.min(info.getLoyaltyAccount().getAccountValue() * perc, 100);
                viewHolder.loy_percentage.setText((int) perc + "%");
                viewHolder.loy_percentage_ll.setVisibility(View.VISIBLE);

                if (missing > 0) {
                    // The next tier is the reward's target looked up in the tier group; when it is
                    // not found, the max-status text is shown instead of an amount.
                    if (getNextTierType(info) == null) {
                        viewHolder.missing_account.setText(R.string.trans_loy_max_status);
                    } else {
                        // Format arguments are the formatted missing amount, the account unit
                        // label and the next tier's name.
                        viewHolder.missing_account.setText(String.format(context.getString(R.string.trans_loy_missing_reward_till), df.format(missing), u.getLabel(campaign.getLoyaltyAccountType().getUnitsLabel()), getNextTierType(info).getName()));
                    }

                    viewHolder.missing_account.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Non-tier campaigns show progress only when both the counter and account types are
            // visible.
            if (campaign.getLoyaltyCounterType().getVisibility() == 1 && campaign.getLoyaltyAccountType().getVisibility() == 1 && campaign.getLoyaltyCounterType().getConversionThreshold() > 0) {
                // Example: threshold 10 and counter value 7 give 3 missing and "70%".
                missing = Math.max(campaign.getLoyaltyCounterType().getConversionThreshold() - info.getLoyaltyCounter().getCounterValue(), 0);

                perc = 100f / campaign.getLoyaltyCounterType().getConversionThreshold();
                perc = Math.min(info.getLoyaltyCounter().getCounterValue() * perc, 100);
                viewHolder.loy_percentage.setText((int) perc + "%");
                viewHolder.loy_percentage_ll.setVisibility(View.VISIBLE);

                if (missing > 0) {
                    viewHolder.missing_counter.setText(String.format(context.getString(R.string.trans_loy_missing_till_reward), df.format(missing), u.getLabel(campaign.getLoyaltyCounterType().getUnitsLabel())));
                    viewHolder.missing_counter.setVisibility(View.VISIBLE);
                }
            }
        }

        // Both labels are set on every bind, whether or not their blocks end up visible.
        viewHolder.counter_value_label.setText(u.getLabel(campaign.getLoyaltyCounterType().getLabel()));
        viewHolder.account_value_label.setText(u.getLabel(campaign.getLoyaltyAccountType().getLabel()));

        // The tier block is shown only for type 3 campaigns.
        if (campaign.getCampaignType() == 3) {
            viewHolder.tier_rl.setVisibility(View.VISIBLE);
            int currentTierTypeId = info.getLoyaltyTierId();
            // The row is bound in full even when the account's tier is not the reward's current
            // tier, so a recycled view never keeps parts of its previous row.
            if (campaign.getLoyaltyRewardType().getLoyaltyTierGroup() == null) {
                // Subscribe block when status is 2 and subscription type is 1, otherwise the
                // status block; the same rule is applied in the tier loop and for non-tier
                // campaigns.
                if (info.getStatus() == 2 && campaign.getSubscriptionType() == 1) {
                    viewHolder.status_ll.setVisibility(View.GONE);
                    viewHolder.subscribe_rl.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.status_ll.setVisibility(View.VISIBLE);
                    viewHolder.subscribe_rl.setVisibility(View.GONE);
                }
            } else {
                // These stay empty strings when no tier type in the group has the account's tier
                // id.
                String tierName = "";
                String tierDiscount = "";
                String tierImage = "";

                List<LoyaltyTierType> list = campaign.getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
                // The loop does not stop at a match, so if several tier types share the id, the
                // last one's values are shown.
                for (LoyaltyTierType type : list) {
                    if (type.getId() == info.getLoyaltyTierId()) {
                        if (info.getStatus() == 2 && campaign.getSubscriptionType() == 1) {
                            viewHolder.status_ll.setVisibility(View.GONE);
                            viewHolder.subscribe_rl.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.status_ll.setVisibility(View.VISIBLE);
                            viewHolder.subscribe_rl.setVisibility(View.GONE);
                        }

                        tierName = type.getName();
                        tierDiscount = type.getBenefits();
                        tierImage = type.getImageRef();
                    }
                }
                viewHolder.tier_tv.setText(u.getLabel(tierName));
                viewHolder.tier_discount_label_tv.setText(u.getLabel(tierDiscount));

                // The case-sensitive ".gif" suffix selects Glide's GIF decoding. The GIF path
                // shows the drawable while loading; the other path shows it only when loading
                // fails. Both cache source and result on disk and skip Glide's transition
                // animation.
                if (tierImage.endsWith(".gif")) {
                    glide.asGif()
                            .load(tierImage)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_con_reward_blue_xl)
                                    .dontAnimate())
                            .into(viewHolder.tier_iv);
                } else {
                    glide.load(tierImage)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.ic_con_reward_blue_xl)
                                    .dontAnimate())
                            .into(viewHolder.tier_iv);
                }
            }
        } else {
            // Other campaign types hide the tier block.
            viewHolder.tier_rl.setVisibility(View.GONE);
        }

        // Value plus resolved unit label, e.g. 12.5 and a label resolving to "points" give "12.5
        // points".
        viewHolder.counter_value.setText(df.format(info.getLoyaltyCounter().getCounterValue()) + " " + u.getLabel(campaign.getLoyaltyCounterType().getUnitsLabel()));
        viewHolder.account_value.setText(df.format(info.getLoyaltyAccount().getAccountValue()) + " " + u.getLabel(campaign.getLoyaltyAccountType().getUnitsLabel()));

        // Type 3 rows already set the status and subscribe visibility in the tier section above.
        if (campaign.getCampaignType() != 3) {
            if (info.getStatus() == 2 && campaign.getSubscriptionType() == 1) {
                viewHolder.status_ll.setVisibility(View.GONE);
                viewHolder.subscribe_rl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.status_ll.setVisibility(View.VISIBLE);
                viewHolder.subscribe_rl.setVisibility(View.GONE);
            }
        }

        // The account check runs after this one and sets the separator again, so its result wins.
        // Counter visible with account hidden hides the separator; counter hidden with account
        // visible shows it.
        if (campaign.getLoyaltyCounterType().getVisibility() == 0) {
            viewHolder.counter_rl.setVisibility(View.GONE);
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.counter_rl.setVisibility(View.VISIBLE);
            viewHolder.separator.setVisibility(View.VISIBLE);
        }

        if (campaign.getLoyaltyAccountType().getVisibility() == 0) {
            viewHolder.account_rl.setVisibility(View.GONE);
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.account_rl.setVisibility(View.VISIBLE);
            viewHolder.separator.setVisibility(View.VISIBLE);
        }

        // Each campaign id animates once per shared set: bounce-in only if no shake ran in this
        // bind, and the id is recorded either way, so later binds and other adapters using the set
        // skip it.
        if (!u.alreadyAnimatedCon.contains(info.getId())) {
            if (direction == 0) {
                YoYo.with(Techniques.BounceInUp)
                        .duration(1000)
                        .playOn(convertView);
            }
            u.alreadyAnimatedCon.add(info.getId());
        }

        // A tracking event with the campaign name and id is sent on every bind, including rebinds
        // while scrolling.
        TrmTracker TT = TrmTracker.getInstance(context);
        TT.track(TAG, campaign.getName(), 1, 8, info.getLoyaltyCampaignRef().getId());

        return convertView;
    }

    /**
     * Reads the entry at click time by its captured position and passes its campaign id to Utils
     * for subscription.
     */
    private void doSubscribe(int position) {
        LoyaltyCampaignInfo info = list.get(position);

        u.subscribeToLoyalty(info.getLoyaltyCampaignRef().getId());
    }

    /**
     * Returns the first tier type whose id equals the entry's tier id, or null; it reads the tier
     * group without a null check.
     */
    private LoyaltyTierType getCurrentTierType(LoyaltyCampaignInfo info) {
        List<LoyaltyTierType> list = info.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();

        for (LoyaltyTierType type : list) {
            if (info.getLoyaltyTierId() == type.getId()) {
                return type;
            }
        }
        return null;
    }

    /**
     * Takes the reward's target ref as a tier id and returns the matching tier type, or null when
     * the reward has no tier group or nothing matches.
     */
    private LoyaltyTierType getNextTierType(LoyaltyCampaignInfo info) {
        int nextTierTypeId = info.getLoyaltyCampaignRef().getLoyaltyRewardType().getRewardTargetRef();
        if (info.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup() != null) {
            List<LoyaltyTierType> list = info.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();

            for (LoyaltyTierType type : list) {
                if (nextTierTypeId == type.getId()) {
                    return type;
                }
            }
        }
        return null;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Only delegates to ArrayAdapter, which redraws the rows from the current list.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the shared list in place and redraws. If d is this same list
     * object, the clear empties it first, so the adapter ends up empty.
     */
    public void refill(List<LoyaltyCampaignInfo> d) {
        intl.clear();
        plm.clear();
        list.clear();
        list.addAll(d);
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, plus the layout id used for the recycle check and the
     * campaign type from the last bind.
     */
    public static class ViewHolder {
        public TextView counter_value;
        public TextView account_value;
        public ImageView image_iv;
        public TextView account_value_label;
        public TextView title_tv;
        public TextView text_tv;
        public ImageView campaign_web_iv;
        public ImageView campaign_info_iv;
        public ImageView campaign_audio_iv;
        public ImageView campaign_yt_iv;
        public ImageView campaign_tts_iv;
        public ImageView campaign_shop_iv;
        public View separator;
        public TextView counter_value_label;
        public LinearLayout status_ll;
        public RelativeLayout counter_rl;
        public RelativeLayout account_rl;
        public Button subscribe_button;
        public RelativeLayout subscribe_rl;
        public RelativeLayout tier_rl;
        public TextView tier_tv;
        public ImageView tier_iv;
        public TextView tier_discount_label_tv;
        public int layout;
        public int type;

        public TextView loy_percentage;
        public LinearLayout loy_percentage_ll;
        public TextView missing_counter;
        public TextView missing_account;
    }

    /**
     * Inner (non-static) comparator, so it needs an adapter instance to be created; orderType
     * selects one of the three constants.
     */
    public class MyComparatorB implements Comparator<LoyaltyCampaignInfo> {
        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int BALANCE = 3;
        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(LoyaltyCampaignInfo o1, LoyaltyCampaignInfo o2) {
            int result;
            switch (orderType) {
                case ALPHA: {
                    // String.compareTo is case-sensitive and compares UTF-16 values, so "Zoo"
                    // sorts before "apple".
                    result = o1.getLoyaltyCampaignRef().getName().compareTo(o2.getLoyaltyCampaignRef().getName());
                    break;
                }
                case LAST_ACT: {
                    // Ascending by entry id, e.g. ids 5 and 9 give -4, putting 5 first.
                    result = o1.getId() - o2.getId();
                    break;
                }
                case BALANCE: {
                    // The balances are compared exactly, and equal balances fall through to name
                    // order.
                    result = Double.compare(o1.getLoyaltyAccount().getAccountValue(), o2.getLoyaltyAccount().getAccountValue());
                    if (result == 0) {
                        result = o1.getLoyaltyCampaignRef().getName().compareTo(o2.getLoyaltyCampaignRef().getName());
                    }
                    break;
                }
                // An unknown order type treats every pair as equal.
                default: {
                    result = 0;
                    break;
                }
            }
            return result;
        }
    }
}
