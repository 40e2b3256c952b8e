/*
 * Shows an RSS feed as a list by fetching it through a JSON proxy endpoint. onCreate builds the
 * proxy URL from the base URL, the API key resource and the URL-encoded feed address, and getFeed
 * requests it asynchronously behind a progress dialog. On success the response is reduced to its
 * channel object, its keys are made lower case, and it is parsed with Gson into rssChannel and
 * bound to the list through RssAdapter. The success, parse-error and failure paths each dismiss
 * the dialog.
 */
package com.siemens.sdk.flow.trm;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.rss.RssChannel;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonParseException;

public class RssActivity extends AppCompatActivity {

    private static final String TAG = "RssActivity";
    ListView listView;
    TextView empty;

    RssChannel rssChannel;

    Context ctx= this;

    Utils utils;

    ProgressDialog progressDialog;

    private void getFeed(String feedUrl) {

        // The dialog is kept in a field so the callbacks can dismiss it. They check isShowing
        // because the user can cancel it first by touch or back.
        progressDialog = ProgressDialog.show(this, getTitle(), "Loading...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        AsyncHttp.getSpecialJson(this, feedUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.i(TAG, "getFeed: " + response.toString());

                try {
                    JSONObject jsonObject = response.getJSONObject("rss");
                    jsonObject = jsonObject.getJSONObject("channel");
                    String json = jsonObject.toString();
                    // The serialised text is rewritten so that capitalised "Item"/"Channel" keys
                    // land in the same RssChannel fields. For example, {"Item":[...]} becomes
                    // {"item":[...]}.
                    json = json.replace("\"Item\":", "\"item\":");
                    json = json.replace("\"Channel\":", "\"channel\":");
                    Log.i(TAG, "getFeed: " + json);
                    rssChannel = utils.getGson().fromJson(json, RssChannel.class);
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                    Toast.makeText(RssActivity.this, "Couldn't read the news!", Toast.LENGTH_SHORT).show();
                    // On a JSON error the progress dialog is dismissed here and the method returns
                    // before the list setup below.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }

                // The rows come from rssChannel.getItem(), and the click listener below reads from
                // that same list by position.
                RssAdapter rssAdapter = new RssAdapter(getApplicationContext(), rssChannel.getItem());
                listView.setAdapter(rssAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3)
                    {
                        String detailUrl = rssChannel.getItem().get(position).getLink();
                        Log.i(TAG, "detailUrl: " + detailUrl);
                        FeatureInstance featureInstance = new FeatureInstance();
                        // Feature code 15 is given a config of pipe-separated key==value pairs,
                        // with the item's link as the url value. RssAdapter builds the same
                        // instance for its row clicks.
                        featureInstance.setFeatureCode(15);
                        featureInstance.setFeatureConfig("url==" + detailUrl + "|fullscreen==true");
                        featureInstance.setLabel("News Article");
                        featureInstance.setName("News Article");
                        utils.startFeatureInstance(featureInstance, RssActivity.this);
                    }
                });

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String message, Throwable error) {
                Log.e(TAG, "AsyncHttpResponseHandler.getFeed.onFailure rss");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The error toast appears only in debug builds; otherwise the failure is only
                // logged.
                if(utils.LibBuildConfig().isDEBUG()) {
                    Toast.makeText(RssActivity.this, utils.LibBuildConfig().getApplicationId() + ": HTTP ERROR! getFeed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.rss_list_view);
        empty = (TextView) findViewById(R.id.empty_rss);
        listView.setEmptyView(empty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rss);
        utils = Utils.getInstance();

        // The feed address goes after "&rss=", so it is URL-encoded at the getFeed call to keep
        // its own query characters out of the proxy's query string.
        String rssProxyUrl = LibConst.getInstance().BASE_URL_CON
                + "/getJsonRss?apiKey="
                + getResources().getString(R.string.setting_trm_api_key)
                + "&rss=";

        // Views are bound before getFeed starts because its success callback writes to listView.
        initViews();
        String title = getIntent().getStringExtra("feature_activity_name");
        if(title!=null && !title.equals("")){
            setTitle(title);
        }
        // A built-in default feed URL is used when there is no rss_url extra. getExtras() is not
        // null-checked, so the intent must carry extras.
        String rss = getIntent().getExtras().getString("rss_url", "http://rss.cnn.com/rss/edition.rss");
        if(!rss.startsWith("http")) {
            rss = "http://" + rss;
        }
        try {
            getFeed(rssProxyUrl + URLEncoder.encode(rss, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
