/*
 * Turns a list of InfotainmentType into grid cells, each with a title in a condensed asset font
 * and an image loaded by Glide. getView reuses a recycled cell only when it was inflated from the
 * same layout resource. It fills the cell's ViewHolder with the description and element type id
 * that CampaignsGridActivity's click listener reads back, and picks the image from the type's URL,
 * its icon entry or a local resource. A nested comparator orders Infotainment items by id, by
 * group then title, or by title.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignsGridAdapter extends BaseAdapter {

    /**
     * Stored as each cell's tag. layout records the resource the cell was inflated from, so
     * getView can tell whether a recycled cell fits the current layout setting.
     */
    public static class ViewHolder {
        protected TextView text_tv;
        protected ImageView image_iv;

        int type;
        String description = null;

        int layout;
    }

    static private final String TAG = CampaignsGridAdapter.class.getSimpleName();


    private final List<InfotainmentType> list;
    private final Context context;

    Typeface font;
    Utils utils;

    long startTimestamp;

    List<Integer> intl = new ArrayList<>();
    Map<Integer, Integer> plm = new HashMap<>();

    private RequestManager glide;

    public CampaignsGridAdapter( Context context, List<InfotainmentType> list) {
        this.context = context;

        this.glide = Glide.with(context);

        intl.clear();
        plm.clear();

        this.list = list;
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");

        utils = Utils.getInstance();

        startTimestamp = new Date().getTime();
        startTimestamp += 800;
    }


    /**
     * Returns the same drawable for every URL.
     */
    private int getPlaceholder(String imageUrl) {
        return R.drawable.hacon_logo;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    public int getListSize() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }


    /**
     * LAST_ACT sorts by id ascending and ALPHA by title. GROUP sorts by element type and, when
     * types are equal, falls through to the ALPHA case, e.g. types 2 and 5 give −3, while two
     * items of type 4 are ordered by title. Any other order value makes all items compare equal.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        static public final int ALPHA = 1;
        static public final int GROUP = 3;
        static public final int LAST_ACT = 2;

        private int orderType =GROUP;

        public MyComparatorB(int type) {
            orderType = type;
        }
        @Override public int compare(Infotainment o1, Infotainment o2) {
            int diff;
            switch (orderType) {
                case LAST_ACT:
                    return o1.getId() - o2.getId();

                case GROUP:
                    diff = o1.getElementType()  - o2.getElementType() ;
                    if (diff != 0) return diff;

                case ALPHA:
                    return o1.getTitle().compareTo(o2.getTitle());

                default:
                    return 0;
            }
        }
    }


    boolean defaultLayout = false;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int layoutId;

        InfotainmentType  type = list.get(position);

        utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout);
        if( context.getResources().getBoolean(R.bool.setting_trm_use_layout_2))
            layoutId = R.layout.activity_transport_dashboard_grid_element_2;
        else
            layoutId = R.layout.activity_transport_dashboard_grid_element;

        // 1. Create a new view
        if (convertView == null ||
                ((ViewHolder) convertView.getTag()).layout != layoutId) {
            // A new cell is inflated when nothing is recycled or when the recycled cell came from
            // the other layout, e.g. after setting_trm_use_layout_2 changes.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Log.i(TAG, "new layout");
            convertView = inflater.inflate(layoutId, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.text_tv = (TextView) convertView.findViewById(R.id.tdb_button_text);
            viewHolder.image_iv = (ImageView) convertView.findViewById(R.id.tdb_button_image);


            viewHolder.text_tv.setTypeface(font);
            convertView.setTag(viewHolder);
        } else
            Log.i(TAG, "same layout");

        ViewHolder vh = (ViewHolder) convertView.getTag();
        // Written every time, so reused cells keep a matching record.
        vh.layout = layoutId;

        // 2. set the UI
        if( type == null)
            return convertView;

        // Stored so the click listener can decide between the explore dialog and opening the list
        // directly.
        vh.description = type.getDescription();
        vh.text_tv.setText( type.getTitle());

        // The icon is looked up by the type's icon reference and may be null.
        InfotainmentTypeIcon icon = utils.getFilterCategoryIcon(type.getIconRef());

        // The type's own image URL is preferred, and the icon's image URL serves as the fallback.
        String imageUrl = type.getImageUrl();
        if ( (imageUrl == null || imageUrl.equals("")) && icon != null)
            imageUrl = icon.getImageUrl();

        RequestBuilder request;

        // With an icon and no image URL, the icon URL is loaded. With an icon and an image URL,
        // that URL is loaded. Without an icon, the local resource from getFilterRes is used with
        // animation disabled, and the type's own URL is ignored. URLs ending in ".gif" load as
        // animated GIFs, and each ObjectKey keys the cache by its URL.
        if( icon != null  ) {


            if( imageUrl == null || imageUrl.equals("") ) {

               if (icon.getIconUrl().endsWith(".gif"))
                   request = this.glide.asGif().load(icon.getIconUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop().signature(new ObjectKey(icon.getIconUrl())));
               else
                   request = this.glide.load(icon.getIconUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop().signature(new ObjectKey(icon.getIconUrl())));

            } else {
                if (imageUrl.endsWith(".gif"))
                    request = glide.asGif().load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(getPlaceholder(imageUrl)).centerCrop().signature(new ObjectKey(imageUrl)));
                else
                    request = glide.load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(getPlaceholder(imageUrl)).centerCrop().signature(new ObjectKey(imageUrl)));
            }
        } else {
            request = this.glide.load(utils.getFilterRes(type.getIconRef()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                            R.drawable.icon_loading).centerCrop().set(GifOptions.DISABLE_ANIMATION,Boolean.valueOf(true)));

        }

        request.into(vh.image_iv);

        // Read by the click listener as the "category_filter" extra.
        vh.type = type.getElementTypeId();

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
