/*
 * Binds a list of loyalty campaigns to checkbox rows for choosing what to redeem against a given
 * price. Each row shows the campaign name and a value: for campaign type 3 the active tier's
 * percentage, otherwise the summed voucher value or, without vouchers, the account value with its
 * unit label. Checked rows are kept by adapter position in checkedPositions, and every toggle
 * hands the whole list, that map and the price to the listener.
 */
package com.siemens.sdk.flow.loyalty;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LoyaltyRedeemAdapter extends RecyclerView.Adapter<LoyaltyRedeemAdapter.ViewHolder>
{
    private static final String                     TAG               = LoyaltyRedeemAdapter.class.getSimpleName();

    private List<LoyaltyCampaignInfo>               list;
    public Context                                  ctx;
    /**
     * Static because the static ViewHolder reads it; it is set in the constructor, so an adapter
     * must be created before any holder, and each new adapter replaces the font for all holders.
     */
    public static Typeface                          font;
    /**
     * Holds only checked positions, each mapped to true; a missing key means unchecked, which is
     * what onBindViewHolder tests.
     */
    public Map<Integer, Boolean>                    checkedPositions  = new HashMap<>();

    public Set<LoyaltyCampaignInfo>                 selectedCampaigns = new HashSet<>();
    public Utils                                    utils;
    public OnLoyaltyRedeemChangedListener           listener;
    /**
     * Base that percentage vouchers are applied to in the row values, and passed on unchanged to
     * the listener.
     */
    public double                                   price;

    public LoyaltyRedeemAdapter(Context ctx, List<LoyaltyCampaignInfo> list, OnLoyaltyRedeemChangedListener listener, double price)
    {
        this.ctx = ctx;
        this.list = list;
        this.price = price;
        this.listener = listener;
        font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loyalty_redeem_item, viewGroup, false);
        return new ViewHolder(rl);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i)
    {
        final LoyaltyCampaignInfo lci = list.get(i);

        viewHolder.namecb.setText(lci.getLoyaltyCampaignRef().getName());
        // Removing the listener first stops a recycled holder's earlier listener from firing
        // during setChecked and changing checkedPositions for the row it showed before.
        viewHolder.namecb.setOnCheckedChangeListener(null);
        // The tag carries the bound position, so the listener reads the position of the row the
        // checkbox currently shows.
        viewHolder.namecb.setTag(i);
        viewHolder.namecb.setChecked(checkedPositions.containsKey(i));

        // Campaign type 3 shows the percentage of the tier whose id matches the campaign's tier;
        // if no tier matches, the value text is cleared.
        if(lci.getLoyaltyCampaignRef().getCampaignType() == 3)
        {
            List<LoyaltyTierType> tiers = lci.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
            int activeTierId = lci.getLoyaltyTierId();

            viewHolder.value.setText("");
            // The loop does not stop at a match, so when several tiers share the id the last one's
            // value is shown.
            for(LoyaltyTierType tt : tiers)
            {
                if(tt.getId() == activeTierId)
                {
                    viewHolder.value.setText(tt.getBenefitValue() + " %");
                }
            }
        }
        else
        {
            if(lci.getLoyaltyVouchers() != null && lci.getLoyaltyVouchers().size() > 0)
            {
                // Example: with price 50, an absolute voucher of 5 and a 10 percent voucher give 5
                // + 10 * 50 / 100 = 10, shown as "10.00" plus the monetary sign; vouchers whose
                // type is not found or has another use case add nothing.
                double valVoucher = 0;
                for(LoyaltyVoucher lv : lci.getLoyaltyVouchers())
                {
                    LoyaltyVoucherType vt = utils.getLoyaltyVoucherTypesById(lv.getVoucherTypeRef());
                    if(vt!= null)
                    {
                        // use case 2: absolute value, use case 3: percentage of the price
                        if(vt.getVoucherTypeO().getUseCase() == 2)
                            valVoucher += vt.getVoucherValue().doubleValue();
                        else if(vt.getVoucherTypeO().getUseCase() == 3)
                            valVoucher += vt.getVoucherValue().doubleValue() * price / 100;
                    }
                }

                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                viewHolder.value.setText(String.format("%.2f %s", valVoucher, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));
            }
            else
                viewHolder.value.setText(String.format("%.2f %s", lci.getLoyaltyAccount().getAccountValue(), utils.getLabel(lci.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel())));
        }

        viewHolder.namecb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                int position = (Integer) compoundButton.getTag();
                Log.i(TAG, "onCheckedChanged position: " + position + ", " + checked);

                // Unchecking removes the key instead of storing false, keeping the map to checked
                // rows only.
                if (checked) checkedPositions.put(position, checked);
                else checkedPositions.remove(position);

                // The listener receives the adapter's own list and map, so later toggles change
                // what it was given.
                listener.onItemChanged(list, checkedPositions, price);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * Finds the row's checkbox and value text once per inflated row and applies the shared static
     * font.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public CheckBox namecb;
        public TextView value;

        public ViewHolder(RelativeLayout rl)
        {
            super(rl);
            namecb = (CheckBox) rl.findViewById(R.id.loy_red_item_name_cb);
            value = (TextView) rl.findViewById(R.id.loy_red_item_value_tv);

            namecb.setTypeface(font);
            value.setTypeface(font);
        }
    }

    /**
     * Returns the first tier in the campaign's tier group whose id equals the campaign's tier id,
     * or null when none matches.
     */
    private LoyaltyTierType getActiveTierType(LoyaltyCampaignInfo lci)
    {
        List<LoyaltyTierType> tiers = lci.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
        int activeTierId = lci.getLoyaltyTierId();

        for(LoyaltyTierType tt : tiers)
        {
            if(tt.getId() == activeTierId) return tt;
        }
        return null;
    }
}
