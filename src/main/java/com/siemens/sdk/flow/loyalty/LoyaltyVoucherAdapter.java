/*
 * Feeds a RecyclerView with loyalty vouchers taken from a list of campaign infos. The constructor
 * and setValues call fillValues, which flattens every campaign's vouchers into one list and stamps
 * each with its campaign id. onBindViewHolder looks up each voucher's type through the Utils
 * singleton to fill the row's title, description, code and value. Tapping a row opens
 * LoyaltyVoucherRedeemActivity with the voucher id and type id as extras. add, onItemDismiss and
 * remove change the list and notify the adapter.
 */
package com.siemens.sdk.flow.loyalty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoyaltyVoucherAdapter
        extends RecyclerView.Adapter<LoyaltyVoucherAdapter.ViewHolder> {
    private static final String TAG = LoyaltyVoucherAdapter.class.getSimpleName();

    /**
     * Flattened vouchers backing the rows, by adapter position; data holds the campaigns they were
     * built from.
     */
    private List<LoyaltyVoucher> values;
    private List<LoyaltyCampaignInfo> data;
    public Context ctx;
    public SimpleDateFormat sdf = new SimpleDateFormat("MM/YYYY");
    public Utils u = Utils.getInstance();

    public LoyaltyVoucherAdapter(Context ctx, List<LoyaltyCampaignInfo> data) {
        this.ctx = ctx;
        this.data = data;
        values = new ArrayList<>();
        // fillValues appends to values, so values must exist before this call.
        fillValues();
        if (values == null)
            values = new ArrayList<>();

    }

    // Flattens the vouchers of all campaigns, tagging each with its campaign id.
    private void fillValues(){
        // A null data list makes this loop throw NullPointerException; campaigns with a null
        // voucher list are skipped below.
        for (LoyaltyCampaignInfo loyaltyCampaignInfo : data)
        {
            if(loyaltyCampaignInfo.getLoyaltyVouchers()!=null) {
                for (LoyaltyVoucher loyaltyVoucher : loyaltyCampaignInfo.getLoyaltyVouchers()) {
                    // The campaign id set here is what onBindViewHolder checks; a voucher whose
                    // ref stays null gets no text bound.
                    loyaltyVoucher.setAssignementRef(loyaltyCampaignInfo.getId());
                    values.add(loyaltyVoucher);
                }
            }
        }
    }

    /**
     * Splits whole seconds into units and keeps only the two largest, dropping seconds. For
     * example, 90061 s is 1 day, 25 hours, 1501 minutes, giving "1d 1h"; 3700 s gives "1h 1m"; 120
     * s gives "2min". Anything under 60 s, including zero or a negative value, gives "".
     */
    private String getTimeDifferenceString(long timeDiffInSec){

        // on below line we are calculating various time differences.
        int d = (int) TimeUnit.SECONDS.toDays(timeDiffInSec);
        // Each step subtracts the whole count of the next larger unit, leaving only the remainder
        // within that unit. For 90061 s that is 25 h minus 24 h, so h is 1.
        long h = TimeUnit.SECONDS.toHours(timeDiffInSec) - (d * 24);
        long m = TimeUnit.SECONDS.toMinutes(timeDiffInSec) - (TimeUnit.SECONDS.toHours(timeDiffInSec) * 60);
        long s = TimeUnit.SECONDS.toSeconds(timeDiffInSec) - (TimeUnit.SECONDS.toMinutes(timeDiffInSec) * 60);

        StringBuilder diffMessage = new StringBuilder();
        if(d>0){
            diffMessage.append(d).append("d ");
            diffMessage.append(h).append("h");
        } else
        if(h>0){
            diffMessage.append(h).append("h ");
            diffMessage.append(m).append("m");
        } else if(m>0){
            diffMessage.append(m).append("min");
        }

        return diffMessage.toString();
    }

    /**
     * The position must be between 0 and the current size; otherwise ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void add(int position, LoyaltyVoucher item) {
        values.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public List<LoyaltyVoucher> getValues() {
        return values;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LoyaltyVoucher voucher = values.get(position);
        // Returns before setting any text, so the recycled holder keeps whatever it showed before.
        if (voucher.getAssignementRef() == null) {
            return;
        }

        u.getLciById(voucher.getAssignementRef());

        // The voucher type is looked up by its ref. Its name and description go through
        // u.getLabel, and the description is rendered as HTML.
        holder.title.setText(u.getLabel(u.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef()).getName()));
        holder.description.setText(Html.fromHtml(u.getLabel(u.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef()).getDescription())));
        holder.code.setText(voucher.getVoucherCode());
        // Shows the type's voucher value followed by the currency sign from string resources.
        holder.value.setText(u.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef()).getVoucherValue() + ctx.getResources().getString((R.string.trans_loy_primary_monetary_sign)));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys are the ones LoyaltyVoucherRedeemActivity.onCreate reads.
                // Because no infoRef is sent, that activity loads the voucher and its type.
                Intent intent = new Intent(ctx, LoyaltyVoucherRedeemActivity.class);
                intent.putExtra("voucher_id", voucher.getId());
                intent.putExtra("voucher_type_id", voucher.getVoucherTypeRef());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.loyalty_voucher_list_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    public void onItemDismiss(int position) {
        // Removes in place and notifies only that one position, so the list that getValues
        // returned stays the backing list.
        values.remove(position);
        notifyItemRemoved(position);
    }

    public void onItemMove(int fromPosition, int toPosition) {

    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView title;

        public TextView description;
        public TextView value;
        public TextView code;
        public ImageView handle;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            title = (TextView) v.findViewById(R.id.loy_voucher_campaign_name);
            description = (TextView) v.findViewById(R.id.loy_voucher_description);
            value = (TextView) v.findViewById(R.id.loy_voucher_value);
            code = (TextView) v.findViewById(R.id.loy_voucher_code);

        }
    }


    /**
     * Copies every element except the given index into a new list and then refreshes all rows. A
     * position out of range copies everything, but the refresh still runs. After this, a list
     * obtained earlier from getValues is no longer the one shown.
     */
    public void remove(int position) {
        Log.i(TAG, "remove: " + position);
        ArrayList<LoyaltyVoucher> vList=new ArrayList<>();
        for(int i=0; i<values.size(); i++){
            if(i!=position)
                vList.add(values.get(i));
        }
        this.values=vList;
        notifyDataSetChanged();
    }


    /**
     * fillValues appends to the current values without clearing them, so existing rows stay and
     * the new campaigns' vouchers follow them.
     */
    public void setValues(List<LoyaltyCampaignInfo> data) {
        this.data=data;
        fillValues();
        if(this.values == null)
            this.values = new ArrayList<>();
        notifyDataSetChanged();
    }
}
