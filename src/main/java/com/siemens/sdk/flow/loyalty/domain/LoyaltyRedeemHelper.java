/*
 * Builds the loyalty redeem view and a balance banner from the active campaign list that Utils
 * holds, and turns the campaigns a user ticks into a discount, a final price and a list of
 * LoyaltyEvent records. getLoyaltyRedeemView stores the start price and inflates the view, and its
 * adapter reports checkbox changes through RedeemListener into updatePrice. updatePrice recomputes
 * the totals from that stored price, updates both labels and replaces currentSelection. The apply
 * button passes the price and discount fields last written by the label updaters to the listener
 * set with setApplyListener. The count and balance methods read the same campaign list without
 * touching the redeem view.
 */
package com.siemens.sdk.flow.loyalty.domain;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyTierType;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.utils.Utils;

import androidx.appcompat.view.ContextThemeWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds references to the views of the most recently built redeem view, so each
 * getLoyaltyRedeemView call replaces them and later label updates go to the newest view.
 */
public class LoyaltyRedeemHelper {
    private static final String TAG = "LoyaltyRedeemHelper";

    RelativeLayout content;
    Context ctx;
    LayoutInflater inflater;
    Button applyButton;
    TextView price_tv, discount_tv;
    /**
     * price and discount mirror the two labels and are what onApply receives; originalPrice is the
     * base that every recomputation starts from.
     */
    double price, discount, originalPrice;
    Typeface font;
    Utils    utils;
    OnApplyLoyaltyListener applyListener;
    /**
     * Null until the first checkbox change, then replaced as a whole by each updatePrice call.
     */
    List<LoyaltyEvent>     currentSelection = null;
    TextView               title;
    /**
     * Separate from inflater: inflater comes from a themed context for the redeem view, while inf
     * is built from the plain context for the banner.
     */
    LayoutInflater         inf;
    /**
     * The pattern drops trailing zeros, so 12.50 shows as "12.5" and 3.0 as "3", with at most two
     * fraction digits.
     */
    private final DecimalFormat df = new DecimalFormat("#.##");

    public LoyaltyRedeemHelper(Context context) {
        Log.i(TAG, "LoyaltyRedeemHelper: constructor");

        ctx = context;
        // The font must exist in the app assets; it is applied to the title, price, discount and
        // balance labels.
        font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");
        Glide.with(ctx.getApplicationContext());
        utils = Utils.getInstance();
        df.setMaximumFractionDigits(2);
    }

    /**
     * Scans the tier types of the campaign's reward tier group for the id stored on the campaign
     * info; returns null when none matches, which updatePrice turns into a NullPointerException
     * through requireNonNull.
     */
    private LoyaltyTierType getActiveTierType(LoyaltyCampaignInfo loyaltyCampaignInfo) {
        List<LoyaltyTierType> tierTypes = loyaltyCampaignInfo.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
        int                   tierTypeId = loyaltyCampaignInfo.getLoyaltyTierId();
        for (LoyaltyTierType tierType : tierTypes) {
            if (tierType.getId() == tierTypeId) {
                return tierType;
            }
        }
        return null;
    }

    /**
     * Caps a discount at the price, e.g. discount 15 on price 10 gives 10, discount 4 on price 10
     * gives 4.
     */
    private double getEffectiveDiscount(double discount, double price) {
        return Math.min(price, discount);
    }

    /**
     * Fills the fields every redeem event shares; callers overwrite the "discount" label with the
     * campaign name and set value, type and params.
     */
    private LoyaltyEvent newEvent() {
        LoyaltyEvent event = new LoyaltyEvent();
        event.setAppId(utils.LibBuildConfig().getApplicationId());
        event.setUserId(utils.getRandomUserId());
        event.setEventDate(new Date());
        event.setEventLabel("discount");
        return event;
    }

    /**
     * Inflates a fresh layout on every call; only the inflater is created once and reused.
     */
    private void initViews(double price, OnLoyaltyRedeemChangedListener listener) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(ctx, R.style.AppBaseTheme_Toolbar);

        if (inflater == null) {
            inflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        content = (RelativeLayout) inflater.inflate(R.layout.loyalty_redeem, null);
        title = content.findViewById(R.id.loy_redeem_title_tv);
        title.setTypeface(font);
        price_tv = content.findViewById(R.id.loy_redeem_price_tv);
        discount_tv = content.findViewById(R.id.loy_redeem_discount_tv);
        applyButton = content.findViewById(R.id.loy_redeem_apply_button);
        // Both format strings take a number followed by the currency sign; the discount starts at
        // 0.0 and the price at the unreduced start price.
        discount_tv.setText(String.format(ctx.getString(R.string.trans_loy_redeem_total_discount), 0.0, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));
        price_tv.setText(String.format(ctx.getString(R.string.trans_loy_final_price), price, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));
        price_tv.setTypeface(font);
        discount_tv.setTypeface(font);

        RecyclerView rv = content.findViewById(R.id.loy_redeem_rv);
        // The lambda reads price and discount when clicked, so it sends whatever the latest
        // updatePrice wrote.
        applyButton.setOnClickListener(v -> {
            if (applyListener != null) {
                applyListener.onApply(this.price, discount);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(ctx));
        // 1 is the vertical orientation constant of DividerItemDecoration.
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), 1));
        // Checkbox changes in this adapter reach updatePrice through the new RedeemListener
        // instance.
        LoyaltyRedeemAdapter adapter = new LoyaltyRedeemAdapter(ctx, utils.getActiveLoyaltyCampaignInfo(), new RedeemListener(), price);
        rv.setAdapter(adapter);
    }

    /**
     * Writes the first balance from getUnitBalance into the banner's two labels and returns it;
     * with accumulateBalance false and no active campaigns the list is empty and get(0) throws.
     */
    private LoyaltyBalance setBannerValues(View con, String unitFilter, boolean accumulateBalance) {
        TextView balanceLabel = con.findViewById(R.id.con_main_loyalty_placeholder_balance_label);
        TextView balanceLabelValue = con.findViewById(R.id.con_main_loyalty_placeholder_balance_label_value);
        balanceLabel.setTypeface(font);
        balanceLabelValue.setTypeface(font);

        List<LoyaltyBalance> loyaltyBalances = getUnitBalance(unitFilter, accumulateBalance);
        LoyaltyBalance       b1              = loyaltyBalances.get(0);
        // Falls back to the filter text when no matching visible account set a unit, so the label
        // still shows a unit.
        balanceLabelValue.setText(b1.getAccountUnit() == null ?
                                  df.format(b1.getAccount()) + " " + unitFilter :
                                  df.format(b1.getAccount()) + " " + b1.getAccountUnit());
        balanceLabel.setText(ctx.getResources().getString(R.string.trans_loy_my_discount_balance));

        return b1;
    }

    /**
     * Storing dis keeps the value sent by the apply button equal to the one on screen.
     */
    private void updateDiscountLabel(double dis, String s) {
        discount = dis;
        discount_tv.setText(String.format(ctx.getString(R.string.trans_loy_redeem_total_discount), dis, s));
    }

    /**
     * Recomputes from originalPrice on each change rather than adjusting the previous total. Each
     * position present as a key in checkboxes is treated as selected; the Boolean values are not
     * read, and newPrice is not used.
     */
    private void updatePrice(List<LoyaltyCampaignInfo> items, Map<Integer, Boolean> checkboxes, double newPrice) {
        Log.i(TAG, "updatePrice: " + checkboxes.toString());
        double totalDiscount = 0;
        double startPrice    = originalPrice;

        List<LoyaltyEvent> looyaltyEvents = new ArrayList<>();
        for (Integer position : checkboxes.keySet()) {
            // Positions index into items, so a key outside the list size throws.
            LoyaltyCampaignInfo info  = items.get(position);
            double              value = info.getLoyaltyAccount().getAccountValue();
            // Tier campaigns (type 3) use the active tier's benefit value instead of the account
            // value.
            if (info.getLoyaltyCampaignRef().getCampaignType() == 3) {
                LoyaltyTierType tierType = getActiveTierType(info);
                value = Objects.requireNonNull(tierType).getBenefitValue().doubleValue();
            }
            // 1 = fixed amount, 2/3 = percentage of the price, 4 = vouchers
            int ref = 3;
            if (info.getLoyaltyCampaignRef().getLoyaltyRewardType().getRewardTargetRef() != null) {
                ref = info.getLoyaltyCampaignRef().getLoyaltyRewardType().getRewardTargetRef();
            }
            if (info.getLoyaltyCampaignRef().getCampaignType() == 3) {
                ref = 3;
            }
            if (info.getLoyaltyVouchers() != null && info.getLoyaltyVouchers().size() > 0) {
                ref = 4;

            }

            LoyaltyEvent event;
            switch (ref) {
                case 1:
                    // Fixed amounts add as they are; the event value is capped at the start price,
                    // e.g. value 5 on price 20 records 5.
                    totalDiscount += value;

                    event = newEvent();
                    event.setEventValue(getEffectiveDiscount(value, startPrice));
                    event.setEventType(2);
                    event.setEventTypeParams("campaignInfoRef==" + info.getId());
                    event.setEventLabel(info.getLoyaltyCampaignRef().getName());
                    looyaltyEvents.add(event);
                    break;
                case 2:
                case 3:
                    // Percentage of the start price, e.g. 10 on price 50 adds 5. The event records
                    // the running totalDiscount capped at the start price, so after an earlier
                    // fixed 5 it would record 10.
                    totalDiscount += value / 100 * startPrice;
                    event = newEvent();
                    event.setEventValue(getEffectiveDiscount(totalDiscount, startPrice));
                    event.setEventType(2);
                    event.setEventTypeParams("campaignInfoRef==" + info.getId());
                    event.setEventLabel(info.getLoyaltyCampaignRef().getName());
                    looyaltyEvents.add(event);
                    break;
                case 4:

                    // One event covers all vouchers of the campaign; each matching voucher
                    // overwrites its value, so the last one processed decides it.
                    event = newEvent();
                    for (LoyaltyVoucher voucher : info.getLoyaltyVouchers()) {
                        LoyaltyVoucherType vouchertype = utils.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef());
                        // Vouchers whose type Utils cannot find add nothing and are skipped.
                        if (vouchertype == null) {
                            continue;
                        }
                        // Use case 2 adds a fixed voucher value, use case 3 a percentage of the
                        // start price; any other use case adds nothing.
                        if (vouchertype.getVoucherTypeO().getUseCase() == 2) {
                            totalDiscount += vouchertype.getVoucherValue().doubleValue();
                            event.setEventValue(getEffectiveDiscount(vouchertype.getVoucherValue().doubleValue(), startPrice));
                        } else if (vouchertype.getVoucherTypeO().getUseCase() == 3) {
                            totalDiscount += (vouchertype.getVoucherValue().doubleValue() * startPrice / 100);
                            event.setEventValue(getEffectiveDiscount(totalDiscount, originalPrice));
                        }
                    }

                    event.setEventType(2);
                    event.setEventTypeParams("campaignInfoRef==" + info.getId());
                    event.setEventLabel(info.getLoyaltyCampaignRef().getName());
                    looyaltyEvents.add(event);

                    break;
                // An unknown target produces no event and moves on to the next position.
                default:
                    continue;
            }


        }
        // Discount is rounded and capped at the original price, price rounded and floored at zero:
        // original 20 with discounts of 25 shows discount 20 and price 0.
        updateDiscountLabel(Math.min(Utils.round(totalDiscount, 2).doubleValue(), originalPrice), ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign));
        updatePriceLabel(Math.max(Utils.round(startPrice - totalDiscount, 2).doubleValue(), 0), ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign));

        Log.i(TAG, "updatePrice lel: " + utils.getGson().toJson(looyaltyEvents));

        currentSelection = new ArrayList<>(looyaltyEvents);
    }

    private void updatePriceLabel(double dis, String s) {
        price = dis;
        price_tv.setText(String.format(ctx.getString(R.string.trans_loy_final_price), dis, s));
    }

    public List<LoyaltyEvent> getCurrentSelection() {
        return currentSelection;
    }

    public int getLoyaltyCount() {
        return utils.getActiveLoyaltyCampaignInfo().size();
    }

    /**
     * Counts campaigns whose reward type status is 1.
     */
    public int getLoyaltyRedeemCount() {
        int                         totalCounter = 0;
        List<LoyaltyCampaignInfo> entities     = utils.getActiveLoyaltyCampaignInfo();
        for (LoyaltyCampaignInfo m : entities) {
            if (m.getLoyaltyCampaignRef().getLoyaltyRewardType().getStatus() == 1) {
                totalCounter++;
            } // else don't count them
        }
        return totalCounter;
    }

    /**
     * Must run before any checkbox change, because updatePrice relies on originalPrice and the
     * labels created here.
     */
    public View getLoyaltyRedeemView(double startPrice, OnLoyaltyRedeemChangedListener listener) {
        originalPrice = startPrice;
        initViews(startPrice, listener);
        return content;
    }

    /**
     * Sums voucher counts across campaigns; campaigns with a null voucher list add nothing.
     */
    public int getLoyaltyVoucherCount() {
        int                         totalCounter = 0;
        List<LoyaltyCampaignInfo> entities     = utils.getActiveLoyaltyCampaignInfo();
        for (LoyaltyCampaignInfo m : entities) {
            if (m.getLoyaltyVouchers() != null) {
                totalCounter += m.getLoyaltyVouchers().size();
            }
        }
        return totalCounter;
    }

    /**
     * With accumulateBalance true, returns one entry summing every visible account and counter
     * whose unit matches the filter, or all of them when the filter is null, keeping the last
     * matched unit. Otherwise it returns one entry per campaign, titled with its label, whose
     * unmatched or hidden fields stay 0 and null.
     */
    public List<LoyaltyBalance> getUnitBalance(String unitFilter, boolean accumulateBalance) {
        List<LoyaltyCampaignInfo> entities = utils.getActiveLoyaltyCampaignInfo();
        List<LoyaltyBalance>      output   = new ArrayList<>();
        if (accumulateBalance) {
            LoyaltyBalance lb = new LoyaltyBalance();
            lb.setCounter(0);
            lb.setAccount(0);
            lb.setTitle(unitFilter != null ? "Your " + unitFilter + " balance: " : "Your discount balance: ");
            for (LoyaltyCampaignInfo entry : entities) {

                // In this mode units are resolved through getParameterFromConfig2 before
                // comparison, while the per-campaign branch compares the raw units label.
                String accountUnit = utils.getParameterFromConfig2(entry.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel(), "en", "");
                if (entry.getLoyaltyCampaignRef().getLoyaltyAccountType().getVisibility() == 1) {
                    if (unitFilter == null || accountUnit.equals(unitFilter)) {
                        lb.setAccount(lb.getAccount() + entry.getLoyaltyAccount().getAccountValue());
                        lb.setAccountUnit(accountUnit);
                    }
                }
                String counterUnit = utils.getParameterFromConfig2(entry.getLoyaltyCampaignRef().getLoyaltyCounterType().getUnitsLabel(), "en", "");
                if (entry.getLoyaltyCampaignRef().getLoyaltyCounterType().getVisibility() == 1) {
                    if (unitFilter == null || counterUnit.equals(unitFilter)) {
                        lb.setCounter(lb.getCounter() + entry.getLoyaltyCounter().getCounterValue());
                        lb.setCounterUnit(counterUnit);
                    }
                }
            }
            output.add(lb);
        } else {
            for (LoyaltyCampaignInfo entry : entities) {
                LoyaltyBalance lb = new LoyaltyBalance();
                if (entry.getLoyaltyCampaignRef().getLoyaltyAccountType().getVisibility() == 1) {
                    if (unitFilter == null || entry.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel().equals(unitFilter)) {
                        lb.setAccount(entry.getLoyaltyAccount().getAccountValue());
                        lb.setAccountUnit(entry.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel());
                    }
                }
                if (entry.getLoyaltyCampaignRef().getLoyaltyCounterType().getVisibility() == 1) {
                    if (unitFilter == null || entry.getLoyaltyCampaignRef().getLoyaltyCounterType().getUnitsLabel().equals(unitFilter)) {
                        lb.setCounter(entry.getLoyaltyCounter().getCounterValue());
                        lb.setCounterUnit(entry.getLoyaltyCampaignRef().getLoyaltyCounterType().getUnitsLabel());
                    }
                }
                lb.setTitle(entry.getLoyaltyCampaignRef().getCampaignLabel());
                output.add(lb);
            }
        }
        return output;
    }

    /**
     * Inflates a new banner, fills it and appends it to con, which must be a ViewGroup; the pulse
     * animation starts only when the loyalty setting is on and the balance is above zero.
     */
    public void getUnitBalanceBanner(View con, String unitFilter, boolean accumulateBalance) {
        if (inf == null) {
            inf = LayoutInflater.from(ctx);
        }

        View banner = inf.inflate(R.layout.loyalty_balance_banner, null, false);
        LoyaltyBalance b1 = setBannerValues(banner, unitFilter, accumulateBalance);

        boolean prefs_loyalty = ctx.getResources().getBoolean(R.bool.setting_trm_loyalty_switch);

        if (prefs_loyalty && b1.getAccount() > 0) {
            double b1_a = b1.getAccount();
            // Larger balances shorten the delay: balance 10 gives duration 60, delay 60000/60 =
            // 1000 ms, in1 = 66, in2 = 10/8+1 = 2.25, pulse time 148 ms, and the floor of 100 ms
            // does not apply.
            int duration = (int) Math.min(5 * (b1_a + 2), 180);
            int durationFinal = (60000 / duration);
            double in1 = durationFinal / 15;
            double in2 = (Math.min(b1.getAccount(), 30) / 8) + 1;
            int timeInt = (int) (in1 * in2);
            int timeIntFinal = Math.max(timeInt, 100);
            // pulse the balance icon, restarting with values refreshed after each run
            YoYo.with(Techniques.Pulse).delay(durationFinal).repeat(1).onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {

                    // Passing this as the next onEnd keeps the loop going with no exit; a balance
                    // of 0 still yields d2 = 10, so the division stays defined.
                    LoyaltyBalance b2   = setBannerValues(banner, unitFilter, accumulateBalance);
                    double         b2_a = b2.getAccount();
                    int            d2   = (int) Math.min(5 * (b2_a + 2), 180);
                    int            dF2  = (60000 / d2);
                    double         i1   = dF2 / 15;
                    double         i2   = (Math.min(b2.getAccount(), 30) / 8) + 1;
                    int            t2Int      = (int) (i1 * i2);
                    int            t2IntFinal = Math.max(t2Int, 100);

                    YoYo.with(Techniques.Pulse).delay(dF2).onEnd(this).duration(t2IntFinal).repeat(1).
                            playOn(banner.findViewById(R.id.con_main_loyalty_placeholder_balance_icon));
                }
            }).duration(timeIntFinal).playOn(banner.findViewById(R.id.con_main_loyalty_placeholder_balance_icon));
        }
        ((ViewGroup) con).addView(banner);
    }

    /**
     * Replaces any previous listener; with null the apply button does nothing.
     */
    public void setApplyListener(OnApplyLoyaltyListener applyListener) {
        this.applyListener = applyListener;
    }

    /**
     * Receives the final price and the redeemed discount when the apply button is pressed.
     */
    public interface OnApplyLoyaltyListener {
        void onApply(double price, double redeem);
    }

    /**
     * Inner class, so instances are created through a helper instance, as getUnitBalance does.
     */
    public class LoyaltyBalance {
        double account;
        double counter;
        String accountUnit;
        String counterUnit;
        String title;

        public double getAccount() {
            return account;
        }

        public String getAccountUnit() {
            return accountUnit;
        }

        public double getCounter() {
            return counter;
        }

        public String getTitle() {
            return title;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public void setAccountUnit(String accountUnit) {
            this.accountUnit = accountUnit;
        }

        public void setCounter(double counter) {
            this.counter = counter;
        }

        public void setCounterUnit(String counterUnit) {
            this.counterUnit = counterUnit;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Routes adapter checkbox changes into updatePrice; apply is handled by the button listener in
     * initViews, so onApplyPressed stays empty.
     */
    public class RedeemListener extends OnLoyaltyRedeemChangedListener {
        @Override
        public void onApplyPressed(double price, double discount) {
        }

        @Override
        public void onItemChanged(List<LoyaltyCampaignInfo> items, Map<Integer, Boolean> checkboxes, double newPrice) {
            Log.i(TAG, "onItemChanged: " + newPrice);
            updatePrice(items, checkboxes, newPrice);
        }
    }
}
