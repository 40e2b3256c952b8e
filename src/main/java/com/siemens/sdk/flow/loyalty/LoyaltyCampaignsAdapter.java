/*
 * Renders each loyalty campaign entry as a list row from one account layout, reusing inflated rows
 * through a ViewHolder tag and filling title, description, validity, tier, counter and account
 * values while choosing which sections show. Tapping the subscribe button asks the Utils object to
 * subscribe to the campaign. Tapping the row serializes the entry to JSON, stores it through Utils
 * and opens the detail activity. Rows animate once per entry id, recorded in a set held by Utils,
 * and every bind is reported to TrmTracker. A nested comparator orders entries by name, id or
 * account balance, and refill replaces the list contents in place.
 */
package com.siemens.sdk.flow.loyalty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoyaltyCampaignsAdapter extends ArrayAdapter<LoyaltyCampaignInfo> {
    private static final String TAG = LoyaltyCampaignsAdapter.class.getSimpleName();

    /**
     * Caches a row's child views once per inflated row so later binds skip the findViewById
     * lookups; layout records the resource the row came from so a recycled row is reused only for
     * the same layout.
     */
    public static class ViewHolder {
        public TextView title_tv;
        public TextView text_tv;
        public ImageView image_iv, campaign_info_iv, campaign_shop_iv, campaign_web_iv, campaign_yt_iv, campaign_audio_iv, campaign_tts_iv;
        public int layout;
        public TextView validity;
        public int type;
        public TextView counter_value, account_value, counter_value_label, account_value_label;
        public View separator;
        public TextView tier_tv;
        public TextView tier_discount_label_tv;
        public RelativeLayout counter_rl, account_rl;
        public RelativeLayout tier_rl, subscribe_rl;
        public ImageView tier_iv;
        public Button subscribe_button;
        public LinearLayout status_ll;
    }

    public LayoutInflater inflater;
    public Typeface font;
    public List<Integer> intl = new ArrayList<>();
    public Map<Integer, Integer> plm = new HashMap<>();
    public SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    public boolean defaultLayout = false;
    public long startTimestamp;
    private final Context context;
    /**
     * The same list object is handed to the ArrayAdapter superclass, so changes made here through
     * refill are what the base adapter counts and returns.
     */
    private final List<LoyaltyCampaignInfo> list;
    public Utils u;
    private RequestManager glide;

    public LoyaltyCampaignsAdapter(Context context, List<LoyaltyCampaignInfo> items) {
        super(context, R.layout.loyalty_item_account, items);
        this.context = context;
        this.glide = Glide.with(context);
        intl.clear();
        plm.clear();
        this.list = items;
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        u = Utils.getInstance();
        // Marks an 800 ms window after construction; only rows inflated inside this window can get
        // the staggered shake in getView.
        startTimestamp = (new Date()).getTime() + 800;
    }

    private void doSubscribe(int position) {
        LoyaltyCampaignInfo loyalty = list.get(position);
        u.subscribeToLoyalty(loyalty.getLoyaltyCampaignRef().getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LoyaltyCampaignInfo item = list.get(position);
        int new_layout = 0;
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        int resource;

        resource = R.layout.loyalty_item_account; //defaults
        // A recycled row is rebound only when its holder came from the same layout resource;
        // otherwise a fresh row and holder are built.
        if (convertView == null || ((ViewHolder) convertView.getTag()).layout != resource) {
            Log.i(TAG, "new layout");

            convertView = inflater.inflate(resource, parent, false);
            ViewHolder holder = new ViewHolder();

            holder.text_tv = (TextView) convertView.findViewById(R.id.loyalty_text_list);
            holder.title_tv = (TextView) convertView.findViewById(R.id.loyalty_title_list);
            holder.counter_value = (TextView) convertView.findViewById(R.id.loyalty_counter_value_tv);
            holder.account_value = (TextView) convertView.findViewById(R.id.loyalty_account_value_tv);
            holder.counter_value_label = (TextView) convertView.findViewById(R.id.loyalty_counter_label_tv);
            holder.account_value_label = (TextView) convertView.findViewById(R.id.loyalty_account_label_tv);
            holder.subscribe_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_subscribe_rl);
            holder.status_ll = (LinearLayout) convertView.findViewById(R.id.loyalty_account_ll);

            holder.validity = (TextView) convertView.findViewById(R.id.loyalty_campaign_validity_tv);
            holder.separator = convertView.findViewById(R.id.loyalty_separator_v);

            holder.counter_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_counter_value_rl);
            holder.account_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_account_value_rl);

            holder.subscribe_button = (Button) convertView.findViewById(R.id.loyalty_subscribe_button);

            holder.tier_rl = (RelativeLayout) convertView.findViewById(R.id.loyalty_account_tier_status_rl);
            holder.tier_tv = (TextView) convertView.findViewById(R.id.loyalty_account_tier_status_tv);
            holder.tier_iv = (ImageView) convertView.findViewById(R.id.loyalty_account_tier_status_iv);
            holder.tier_discount_label_tv = (TextView) convertView.findViewById(R.id.loyalty_account_tier_discount_tv);

            holder.layout = resource;

            holder.text_tv.setTypeface(font);
            holder.title_tv.setTypeface(font);
            holder.counter_value.setTypeface(font);
            holder.account_value.setTypeface(font);
            holder.validity.setTypeface(font);
            holder.tier_tv.setTypeface(font);


            convertView.setTag(holder);

            // Shake runs only for entries not yet in the animated set and only during the startup
            // window; each position adds 60 ms of delay, so position 5 starts after 300 ms.
            if (!u.alreadyAnimatedCon.contains(item.getId()) && startTimestamp > (new Date()).getTime()) {
                // new layout -> shake, staggered by position
                YoYo.with(Techniques.Shake).delay(position * 60).duration(1000).playOn(convertView);
                // Flags that this row already animated, so the BounceInUp at the end of getView is
                // skipped for it.
                new_layout = 1;
            }
        }else{
            Log.i(TAG, "same layout");
        }

        final LoyaltyCampaign loyaltyCampaign = item.getLoyaltyCampaignRef();
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.layout = resource;
        holder.type = loyaltyCampaign.getCampaignType();

        holder.subscribe_button.setOnClickListener(new View.OnClickListener() {
            // Captures the position at bind time, so the click subscribes whichever entry sits at
            // that index when the button is pressed.
            public final int pos = position;

            @Override
            public void onClick(View v) {
                doSubscribe(pos);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, LoyaltyDetailActivity.class);
                // This flag lets startActivity succeed even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                LoyaltyCampaignInfo data = list.get(position);
                String loyaltyData = u.getGson().toJson(data);

                Log.i(TAG, "loyaltyData: " + loyaltyData);

                // The entry is handed over in three ways before the activity starts: as the object
                // held by Utils, as a temporary "data" value, and as intent extras carrying the
                // name and JSON.
                u.setLoyalty(list.get(position));

                intent.putExtra("feature_activity_name", list.get(position).getLoyaltyCampaignRef().getName());
                intent.putExtra("loyaltyData", loyaltyData);
                intent.setAction(intent.getAction());
                u.setTempNvp("data", loyaltyData);

                context.startActivity(intent);

            }
        });

        // Set the views for the current position
        holder.text_tv.setText(Html.fromHtml(u.getLabel(loyaltyCampaign.getDescription())));
        holder.title_tv.setText(u.getLabel(loyaltyCampaign.getCampaignLabel()));

        // Validity
        long diff = loyaltyCampaign.getCampaignEnd().getTime() - (new Date()).getTime();
        // The long division already drops the fraction, so 2.5 days left gives 2, and an end 12
        // hours in the past gives 0.
        int diff_days = (int) Math.floor(diff / (24 * 60 * 60 * 1000));

        String val = "This program is active until: " + sdf.format(loyaltyCampaign.getCampaignEnd());
        // Only the last month gets a countdown: 20 days left appends " (20 days left)", while 45
        // days shows just the date.
        if (diff_days < 31) {
            val += " (" + diff_days + " days left)";
        }
        holder.validity.setText(val);
        // Fewer than 8 days left, including ended campaigns with a negative count, turns the text
        // red.
        if( diff_days < 8) {
            holder.validity.setTextColor(Color.RED);
        }else{
            holder.validity.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }


        holder.counter_value_label.setText(u.getLabel(loyaltyCampaign.getLoyaltyCounterType().getLabel()));
        holder.account_value_label.setText(u.getLabel(loyaltyCampaign.getLoyaltyAccountType().getLabel()));


        // TIER Status
        if(loyaltyCampaign.getCampaignType() == 3) // tier campaign
        {
            holder.tier_rl.setVisibility(View.VISIBLE);
            // tier not reached or no tier group: the rest of the row is left as it is
            if (item.getLoyaltyTierId() != loyaltyCampaign.getLoyaltyRewardType().getRewardCurrentTierType().intValue()
                    || loyaltyCampaign.getLoyaltyRewardType().getLoyaltyTierGroup() == null) {
                return convertView;
            }

            String imageRef = "";
            String tierName = "";
            String tierBenefits = "";

            // Picks the tier whose id equals the entry's tier id; if none matches, the name,
            // benefits and image stay empty and the status and subscribe sections keep their
            // recycled visibility.
            for (LoyaltyTierType tier : loyaltyCampaign.getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes()) {
                if (tier.getId() == item.getLoyaltyTierId()) {

                    // The status-or-subscribe choice is made here for tier campaigns because the
                    // general subscription block below runs only for non-tier campaigns.
                    if(item.getStatus() == 2 && loyaltyCampaign.getSubscriptionType() == 1)
                    {
                        holder.status_ll.setVisibility(View.GONE);
                        holder.subscribe_rl.setVisibility(View.VISIBLE);
                    }else{
                        holder.status_ll.setVisibility(View.VISIBLE);
                        holder.subscribe_rl.setVisibility(View.GONE);
                    }

                    tierName = tier.getName();
                    tierBenefits = tier.getBenefits();
                    imageRef = tier.getImageRef();
                }
            }
            holder.tier_tv.setText(u.getLabel(tierName));
            holder.tier_discount_label_tv.setText(u.getLabel(tierBenefits));

            // Caches both original and resized images on disk, shows the reward drawable until
            // loading ends, and loads GIFs as still images.
            glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_con_reward_blue_xl).clone()
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(holder.tier_iv);

        }else {
            holder.tier_rl.setVisibility(View.GONE);
        }

        // COUNTER and ACCOUNT values
        DecimalFormat df = new DecimalFormat("#.##"); // <-- notice the #
        df.setMaximumFractionDigits(2);

        // With the "#.##" pattern, 12.5 prints as "12.5", 3.0 as "3" and 1.234 as "1.23", followed
        // by the unit label.
        holder.counter_value.setText(df.format(item.getLoyaltyCounter().getCounterValue()) + " " + u.getLabel(loyaltyCampaign.getLoyaltyCounterType().getUnitsLabel()));
        holder.account_value.setText(df.format(item.getLoyaltyAccount().getAccountValue()) + " " + u.getLabel(loyaltyCampaign.getLoyaltyAccountType().getUnitsLabel()));


        // SUBSCRIPTION Status
        if (loyaltyCampaign.getCampaignType() != 3) {
            // An entry with status 2 in a campaign with subscription type 1 shows the subscribe
            // block instead of the status values.
            if(item.getStatus() == 2 && loyaltyCampaign.getSubscriptionType() == 1)
            {
                holder.status_ll.setVisibility(View.GONE);
                holder.subscribe_rl.setVisibility(View.VISIBLE);
            }else{
                holder.status_ll.setVisibility(View.VISIBLE);
                holder.subscribe_rl.setVisibility(View.GONE);
            }

        }

        // COUNTER VISIBILITY Status
        if(loyaltyCampaign.getLoyaltyCounterType().getVisibility() == 0)
        {
            holder.counter_rl.setVisibility(View.GONE);
            // The counter and account checks both set the separator, and the account check runs
            // last, so its result decides whether the separator shows.
            holder.separator.setVisibility(View.GONE);
        }else{
            holder.counter_rl.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.VISIBLE);
        }

        // ACCOUNT VISIBILITY Status
        if(loyaltyCampaign.getLoyaltyAccountType().getVisibility() == 0)
        {
            holder.account_rl.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
        }else{
            holder.account_rl.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.VISIBLE);
        }


        // Each entry id animates once while the set held by u keeps it; a row that already shook
        // is still added so it won't bounce later.
        if (!u.alreadyAnimatedCon.contains(item.getId())) {
            if (new_layout == 0)
                YoYo.with(Techniques.BounceInUp).duration(1000).playOn(convertView);
            u.alreadyAnimatedCon.add(item.getId());
        }

        {
            // Runs on every bind, including rebinds of recycled rows while scrolling, with the
            // campaign name and campaign id.
            TrmTracker.getInstance(context).track(TAG, loyaltyCampaign.getName(), 1, 8, item.getLoyaltyCampaignRef().getId());
        }

        return convertView;
    }

    /**
     * An inner, non-static class, so instances are created through an adapter instance; the order
     * type picks one of three orderings, and any other value reports all entries as equal.
     */
    public class MyComparatorB implements Comparator<LoyaltyCampaignInfo> {

        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int BALANCE = 3;

        private int orderType = ALPHA;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(LoyaltyCampaignInfo o1, LoyaltyCampaignInfo o2) {
            int ret = 0;
            switch (orderType) {
                case ALPHA:
                    ret = o1.getLoyaltyCampaignRef().getName().compareTo(o2.getLoyaltyCampaignRef().getName());
                    return ret;
                case LAST_ACT:
                    // Orders by entry id ascending, so a larger id sorts later.
                    ret = o1.getId() - o2.getId();
                    return ret;
                case BALANCE:
                    // The balance difference is cut to an int, so balances 10.4 and 10.0 give 0
                    // and fall back to name order, while 12.0 against 10.0 gives 2.
                    ret = (int) (o1.getLoyaltyAccount().getAccountValue() - o2.getLoyaltyAccount().getAccountValue());
                    if (ret == 0) {
                        ret = o1.getLoyaltyCampaignRef().getName().compareTo(o2.getLoyaltyCampaignRef().getName());
                    }
                    return ret;
                default:
                    return 0;
            }
        }
    }

    public int getListSize() {
        return list.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Clears the list shared with the superclass and copies the new items into it, so the list
     * passed to the constructor must be mutable, and itemlist must be a different object, because
     * clearing first would also empty it.
     */
    public void refill(List<LoyaltyCampaignInfo> itemlist) {
        intl.clear();
        plm.clear();
        this.list.clear();
        this.list.addAll(itemlist);
        notifyDataSetChanged();
    }

}
