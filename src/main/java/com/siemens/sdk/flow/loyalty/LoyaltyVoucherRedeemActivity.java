/*
 * Shows one voucher's description, code and image, chosen by intent extras. onCreate reads three
 * int extras that default to -1. With no infoRef but a voucher id, it loads the voucher type and
 * the voucher through Utils. With an infoRef, it loads an Infotainment and records a tracking
 * event. With neither, it finishes. initViews then fills the views, using Glide for the type's
 * image or a fallback drawable, and onRedeem hides the description and the view it receives.
 */
package com.siemens.sdk.flow.loyalty;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class LoyaltyVoucherRedeemActivity extends AppCompatActivity {
    private static final String TAG = LoyaltyVoucherRedeemActivity.class.getSimpleName();

    public final int ELEMENT_TYPE = 5;

    private RequestManager glide;
    public Infotainment i;
    public LoyaltyVoucherType lvt;
    public LoyaltyVoucher lv;

    public Utils u;
    public TextView descriptionText;
    public TextView voucherCode;
    public ImageView voucherImage;



    private void initViews() {
        descriptionText = (TextView) findViewById(R.id.loy_vredeem_description_tv);
        voucherCode = (TextView) findViewById(R.id.loy_vredeem_code_tv);
        voucherImage = (ImageView) findViewById(R.id.loy_vredeem_iv);

        // lvt is set only on the voucher-id path, so the infoRef path and the finishing path both
        // fall through to the fallback image with no text set.
        if (lvt != null) {
            descriptionText.setText(Html.fromHtml(u.getLabel(lvt.getDescription())));
            // When lvt is found, lv is used without a null check, so the voucher id must resolve
            // as well.
            voucherCode.setText(lv.getVoucherCode());

            final RequestBuilder req;
            // The check is case-sensitive: an image ref ending in ".gif" loads as an animated GIF,
            // and anything else loads through Glide's default type.
            if (lvt.getImageRef().endsWith(".gif")) {
                req = glide.asGif().load(lvt.getImageRef());
            } else {
                req = glide.load(lvt.getImageRef());
            }


            // DiskCacheStrategy.ALL caches both the source and the transformed image, and the
            // reward drawable shows while the image loads.
            req
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_con_reward_blue_xl)
                            .centerCrop()
                    )
                    .into(voucherImage)
            ;
        } else {
            final RequestBuilder req;
            req = glide.load(R.drawable.ic_con_reward_blue_xl);
            req.apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_con_reward_blue_xl)
                    .centerCrop()
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    ).into(voucherImage);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_voucher_redeem2);

        this.u = Utils.getInstance();

        // Glide.with(this) ties the image requests to this activity's lifecycle.
        glide = Glide.with(this);

        int infoRef = getIntent().getIntExtra("infoRef", -1);
        int voucherId = getIntent().getIntExtra("voucher_id", -1);
        int voucherTypeId = getIntent().getIntExtra("voucher_type_id", -1);
        if (infoRef < 0) {
            if (voucherId >= 0) {
                lvt = u.getLoyaltyVoucherTypesById(voucherTypeId);
                lv = u.getLoyaltyVoucherById(voucherId);
            } else {
                // finish() does not end onCreate, so initViews below still runs once before the
                // activity closes.
                finish();
            }
        } else {
            i = u.getInfotainmentById(infoRef);
            // Records a tracking event tagged with this class, the reward label and the
            // infotainment's group ref.
            TrmTracker.getInstance(this).track(TAG, i.getRewardLabel(), 2, 5, i.getGroupRef());
        }

        initViews();
    }

    /**
     * Hides the description and the view passed in, while the voucher code and image stay visible.
     */
    public void onRedeem(View view) {
        descriptionText.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
}
