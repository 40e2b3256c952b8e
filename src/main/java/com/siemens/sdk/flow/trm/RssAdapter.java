/*
 * Binds RSS items to list rows, choosing a full or compact row layout from a saved preference and
 * reusing recycled views through a ViewHolder tagged on each row. Items with id -999 are drawn as
 * a section header showing only their title. Other rows show the HTML-decoded title and
 * description and an enclosure image loaded with Glide, and a click opens the item's link as a
 * full-screen feature. refill replaces the backing list's contents in place and redraws.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.graphics.Typeface;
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
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.rss.RssItem;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RssAdapter extends ArrayAdapter<RssItem> {

    private final static String TAG = "RssAdapter";
    Typeface font;

    Utils utils;
    List<Integer> intl = new ArrayList<Integer>();
    Map<Integer, Integer> layoutMap = new HashMap<Integer, Integer>();
    long startTimestamp;

    boolean defaultLayout = false;


    private RequestManager glide;

    private final Context context;
    private final List<RssItem> list;

    /**
     * The same list reference is kept here and handed to ArrayAdapter, so refill's clear and
     * addAll change what both see; the list therefore has to be mutable.
     */
    public RssAdapter(Context context, List<RssItem> list) {
        super(context, R.layout.campaign_row_layout, list);
        this.context = context;
        this.glide = Glide.with(context);
        intl.clear();
        layoutMap.clear();
        this.list = list;
        // The font is loaded from assets once per adapter and applied to the text views of each
        // inflated row.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();

        startTimestamp = new Date().getTime() + 800;



    }

    public int getListSize() {
        return list.size();
    }


    /**
     * Caches a row's views. layout records which row resource the view was inflated from, so a
     * recycled view built for the other layout is not reused.
     */
    public static class ViewHolder {
        int layout;
        int type;

        protected TextView text_tv;
        protected TextView title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_info_iv;

        protected TextView campaign_header_title;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final RssItem rowItem = list.get(position);
        int rowResID = R.layout.campaign_row_layout;


        // The compact layout is used when the "con_menu_filter_1" preference is false or unset
        // (the default is false). Only a stored true selects the full layout.
        if(!utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout)) {
            rowResID = R.layout.campaign_row_layout_compact;
        }

        // header row
        if (rowItem.getId() == -999) {
            // Header rows are inflated fresh each time. Their holder's layout stays 0, which never
            // equals a layout resource id, so when a header is recycled the check below
            // re-inflates it.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.campaign_header_title = (TextView) rowView.findViewById(R.id.campaign_header_title);
            viewHolder.campaign_header_title.setTypeface(font);
            viewHolder.campaign_header_title.setText(rowItem.getTitle());
            rowView.setTag(viewHolder);
            return rowView;
        }


        // A row is re-inflated when there is nothing to recycle or the recycled view was built for
        // the other layout, for example after the preference switches from full to compact.
        if (convertView == null || ((ViewHolder)convertView.getTag()).layout != rowResID) {
            Log.i(TAG, "new layout");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowResID, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.text_tv = (TextView) convertView.findViewById(R.id.campaign_text_list);
            viewHolder.title_tv = (TextView) convertView.findViewById(R.id.campaign_title_list);
            viewHolder.image_iv = (ImageView) convertView.findViewById(R.id.campaign_image_list);
            viewHolder.campaign_info_iv = (ImageView) convertView.findViewById(R.id.con_type_iv);
            viewHolder.layout = rowResID;


            viewHolder.text_tv.setTypeface(font);
            viewHolder.title_tv.setTypeface(font);

            convertView.setTag(viewHolder);
        } else {
            Log.i(TAG, "same layout");
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.layout= rowResID;


        // hide info icon
        holder.campaign_info_iv.setVisibility(View.GONE);

        // FROM_HTML_MODE_LEGACY requires API 24 or later. Markup and entities in the feed text are
        // rendered rather than shown raw.
        holder.title_tv.setText(Html.fromHtml(rowItem.getTitle(), Html.FROM_HTML_MODE_LEGACY));

        holder.text_tv.setText(Html.fromHtml(rowItem.getDescription(), Html.FROM_HTML_MODE_LEGACY));

        // Shows an image only when the enclosure has an image MIME type and a non-empty URL; a
        // null type shows no image.
        if(rowItem.getEnclosure() != null && rowItem.getEnclosure().getType() != null && rowItem.getEnclosure().getType().startsWith("image") && rowItem.getEnclosure().getUrl()!=null && !rowItem.getEnclosure().getUrl().equals("")) {

            String imgUrl = rowItem.getEnclosure().getUrl();

            glide.load(imgUrl)
                    .apply(((RequestOptions) new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading))
                            .centerCrop()
                    )
                    .into(holder.image_iv);

            holder.image_iv.setVisibility(View.VISIBLE);
        } else {
            // This matters on recycled rows, which could otherwise still show a previous item's
            // image.
            holder.image_iv.setVisibility(View.GONE);
        }

        // Setting a new listener replaces any listener left on a recycled view. It captures this
        // row's position and reads the list when the click happens.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String detailUrl = list.get(position).getLink();
                Log.i(TAG, "detailUrl: " + detailUrl);
                FeatureInstance featureInstance = new FeatureInstance();
                featureInstance.setFeatureCode(15);
                featureInstance.setFeatureConfig("url==" + detailUrl + "|fullscreen==true");
                featureInstance.setLabel("News Article");
                featureInstance.setName("News Article");
                utils.startFeatureInstance(featureInstance, context);
            }
        });

        return convertView;
    }




    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * An empty rssItems leaves the adapter with no rows.
     */
    public void refill(List<RssItem> rssItems) {
        intl.clear();
        layoutMap.clear();
        list.clear();
        list.addAll(rssItems);
        notifyDataSetChanged();
    }


    /**
     * MyComparatorB is a non-static inner class, so an instance can only be created from an
     * RssAdapter instance.
     */
    public class MyComparatorB implements Comparator<RssItem>
    {

        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int GROUP = 3;

        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(RssItem one, RssItem two)
        {
            switch (orderType) {
                case ALPHA:
                    return one.getTitle().compareTo(two.getTitle());
                case LAST_ACT:
                    // The id difference gives ascending id order; for example, ids 3 and 7 compare
                    // as -4. GROUP breaks id ties by title, and an unknown orderType treats every
                    // pair of items as equal.
                    return (one.getId() - two.getId());
                case GROUP:
                    int res = (one.getId() - two.getId());
                    if(res != 0) {
                        return res;
                    }
                    return one.getTitle().compareTo(two.getTitle());
                default:
                    return 0;
            }

        }
    }
}
