/*
 * Binds a list of loyalty campaigns into RecyclerView rows, each a checkbox with the campaign name
 * beside a text showing what the campaign is worth. The value comes from one of three paths: the
 * benefit percent of the achieved tier for campaign type 3, the account balance when there are no
 * vouchers, or otherwise the summed value of the vouchers. Checked rows are tracked by position in
 * checkedPositions, and each toggle reports the full list, that map and the price to the listener.
 */
package com.siemens.sdk.flow.loyalty.domain;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyTierType;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoyaltyRedeemAdapter extends RecyclerView.Adapter<LoyaltyRedeemAdapter.ViewHolder> {

    private static final String TAG = "LoyaltyRedeemAdapter";

    private final Context ctx;
    /**
     * Static and set in the constructor, and ViewHolder reads it. An adapter must therefore be
     * constructed before any holder is created, and a later adapter replaces the font for every
     * holder.
     */
    private static Typeface font;
    private final Utils utils;
    private final OnLoyaltyRedeemChangedListener listener;
    /**
     * Purchase price that percentage vouchers are valued against.
     */
    private final double price;
    private final List<LoyaltyCampaignInfo> list;
    /**
     * Keyed by adapter position. Only checked positions are present, so each stored value is true.
     */
    private final Map<Integer, Boolean> checkedPositions = new HashMap<>();



    public LoyaltyRedeemAdapter(Context ctx, List<LoyaltyCampaignInfo> list, OnLoyaltyRedeemChangedListener listener, double price) {
        this.ctx = ctx;
        this.list = list;
        this.price = price;
        this.listener = listener;
        font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final LoyaltyCampaignInfo campaignInfo = (LoyaltyCampaignInfo) list.get(position);

        String reward = "";
        holder.namecb.setText(campaignInfo.getLoyaltyCampaignRef().getName());
        // Detaches the old listener first, so setChecked on a recycled holder cannot fire it and
        // change checkedPositions for a different row.
        holder.namecb.setOnCheckedChangeListener(null);
        holder.namecb.setChecked(checkedPositions.containsKey(position));
        // The listener reads the position from this tag, which holds the position at bind time.
        holder.namecb.setTag(position);

        // For campaign type 3 the value is the benefit of the achieved tier; the text is left
        // empty when no tier id matches.
        if(campaignInfo.getLoyaltyCampaignRef().getCampaignType() == 3){
            // Clears text left over from a recycled row before the tiers are searched.
            holder.value.setText(reward);
            List<LoyaltyTierType> tiers = campaignInfo.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
            int achievedTierId = campaignInfo.getLoyaltyTierId();
            // Every tier is checked, so if several share the achieved id, the last match's benefit
            // is shown.
            for (LoyaltyTierType tier : tiers){
                if(tier.getId() == achievedTierId){
                    holder.value.setText(tier.getBenefitValue() + " %");
                }
            }
        } else if ((campaignInfo.getLoyaltyVouchers() == null) || campaignInfo.getLoyaltyVouchers().size() <= 0) {
            // Formats with two decimals in the default locale, so an account value of 12.5 shows
            // as 12.50 followed by the unit label.
            reward = String.format("%.2f %s", campaignInfo.getLoyaltyAccount().getAccountValue(), utils.getLabel(campaignInfo.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel()));
            holder.value.setText(reward);
        } else {
            //need to calculate现金券/代金券
            double totalVoucher = 0;
            //count all available vouchers
            for (LoyaltyVoucher voucher : campaignInfo.getLoyaltyVouchers()) {
                // A voucher whose type lookup returns null is skipped and adds nothing.
                LoyaltyVoucherType vt = utils.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef());
                if (vt == null) continue;
                // Use case 2 adds the face value, and use case 3 adds that percent of price. For
                // example, a value of 10 with a price of 50 adds 10 * 50 / 100 = 5.00.
                if (vt.getVoucherTypeO().getUseCase() == 2) {
                    totalVoucher = totalVoucher + vt.getVoucherValue().doubleValue();

                } else if (vt.getVoucherTypeO().getUseCase() == 3) {
                    totalVoucher = totalVoucher + vt.getVoucherValue().doubleValue() * price / 100;
                }
            }
            //set value to textview -- total vouchers
            reward = String.format("%.2f %s", totalVoucher, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign));
            holder.value.setText(reward);
        }
        // Attached after setChecked, so the checked state set during binding never reaches the
        // listener.
        holder.namecb.setOnCheckedChangeListener((buttonview, isChecked) -> {
            int position1 = (int) buttonview.getTag();
            Log.i(TAG, "onCheckedChanged position: " + position1 + ", " + isChecked);

            if (isChecked) {
                checkedPositions.put(position1, isChecked);
            } else {
                checkedPositions.remove(position1);
            }
            // Passes the live map rather than a copy, so the listener sees later toggles and the
            // adapter sees any change the listener makes.
            listener.onItemChanged(list, checkedPositions, price);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_redeem_item, parent, false);
        return  new ViewHolder(v);
    }

    public static  class ViewHolder extends RecyclerView.ViewHolder{

        public TextView value;
        CheckBox namecb;

        public ViewHolder(RelativeLayout v) {
            super(v);
            // Both views must exist in loyalty_redeem_item, or the typeface calls below fail.
            namecb = (CheckBox) v.findViewById(R.id.loy_red_item_name_cb);
            value = (TextView) v.findViewById(R.id.loy_red_item_value_tv);
            namecb.setTypeface(font);
            value.setTypeface(font);
        }
    }
}
