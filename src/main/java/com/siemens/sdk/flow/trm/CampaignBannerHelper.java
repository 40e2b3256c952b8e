/*
 * Chooses, renders and reacts to campaign banners for a screen position, putting them into a
 * caller's container view or showing them as a dialog. getBanner asks Utils for the banners
 * filtered by screen and rotates through them using a per-screen id stored in preferences. It then
 * gates the chosen banner through a once-per-session check, its stored status (new, clicked,
 * cancelled) and its presentation or comeback rules, all counted in OnceTracker histories keyed by
 * a prefix plus the banner id. A passing banner is built by a type-specific method from a freshly
 * inflated layout, with Glide loading its image, and is tagged with its id so that clicks reach
 * handleBannerClick and the cancel icon reaches handleBannerCancel. Clicks store status 2 and
 * cancels status 3, which later getBanner calls read back; while Utils asks for buffering,
 * requests are kept as BannerBuffer objects and replayed by getBannersFromBuffer.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.BannerParameters;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import ellazo.CountLimit;
import ellazo.CountThreshold;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import ellazo.OnceTracker;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Holds the context, the Utils singleton, the font and the Glide manager for every banner view it
 * builds; the rotation, location throttle, buffer and click state in the fields persist across
 * calls only as long as the same instance is reused.
 */
@Keep
public class CampaignBannerHelper {
	static final boolean SHOULD_REUSE_BANNER_VIEWS = false;
	private static final String TAG = CampaignBannerHelper.class.getSimpleName();
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * Location-type codes passed as the ep argument of getBanner; only DESTINATION and DEPARTURE
	 * change behaviour there, routing the latlng string into Utils before the banner is selected.
	 */
	public static final int TRM_LOCATION_TYPE_NONE = -1;
    public static final int TRM_LOCATION_TYPE_CURRENT = 0;
    public static final int TRM_LOCATION_TYPE_HOME = 1;
    public static final int TRM_LOCATION_TYPE_WORK = 2;
    public static final int TRM_LOCATION_TYPE_DESTINATION = 3;
	public static final int TRM_LOCATION_TYPE_DEPARTURE = 4;
    public static final int TRM_LOCATION_TYPE_ROUTES = 5;
    public static final int TRM_LOCATION_TYPE_JDEPARTURE = 6;
 
	Context ctx;
	Utils utils;
	Typeface font;
	/**
	 * Last inflated view per key "formatType:position", overwritten on each inflation and emptied
	 * in onResume.
	 */
	Map<String, View> layoutViewsByKey = new HashMap<String, View>(); 
	Map<Integer, Integer> bannerStatuses = new HashMap<Integer, Integer>();
	/**
	 * Pending getBanner requests recorded while Utils.shouldBufferBanners is set. BannerBuffer
	 * keeps identity equality, so repeated identical requests are all kept, and the set replays
	 * them in no guaranteed order.
	 */
	HashSet<BannerBuffer> bannerBuffers = new HashSet<CampaignBannerHelper.BannerBuffer>();
	
	/**
	 * Stack prefix that checkLastView and storeLastView compare against to decide whether the
	 * cached top and bottom views apply.
	 */
	String lastStack = "###";
	View lastBannerTop,	lastBannerBottom;
	
	/**
	 * Time of the last location refresh request; it starts at construction, when the constructor
	 * already asks for a location, so updateLastLocation waits a full LOC_UPDATE_OFFSET before
	 * asking again.
	 */
	Date lastLocUpdate = new Date();
	
	/**
	 * Prefixes joined with a banner id, or with a screen key for CURRENT_BANNER_PREF, to form the
	 * OnceTracker history keys and the preference key that holds the rotation position.
	 */
	private static final String CURRENT_BANNER_PREF = "current_banner_";
	private static final String PRESENT_PREF = "present_";
	private static final String COMEBACK_PREF = "comeback_";
	private static final String SESSION_PREF = "session_";

	/**
	 * Minimum gap in milliseconds (30 s) between two location refreshes triggered by getBanner.
	 */
	private static final long LOC_UPDATE_OFFSET = 30000;
	
	/**
	 * Created lazily on the first getLayoutView call.
	 */
	LayoutInflater inflater;
	
	/**
	 * Ids of banners clicked through handleBannerClick; an id leaves the set once checkComeback
	 * lets the banner return.
	 */
	Set<Integer> clickedBanners = new HashSet<Integer>();
	
	private RequestManager glide;
	
	/**
	 * Loading the font from assets fails at construction if the asset is missing. Glide is bound
	 * to the application context, so image requests are not tied to ctx, which getBanner may later
	 * replace with an Activity.
	 */
	public CampaignBannerHelper(Context ctx) {
		Log.i(TAG, "CampaignBannerHelper: constructor");
		this.ctx = ctx;
		
		font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");

		glide = Glide.with(ctx.getApplicationContext());

		utils = Utils.getInstance();
		utils.requestLastLocation();
		utils.requestNewLocation();
	}
	
	/**
	 * 
	 * @param banner
	 * @return true if the banner is allowed to come back, otherwise false
	 */
	private boolean checkComeback(Banner banner) {
		// Decides by comeback type: 0 always allows, 1 always refuses, 2 counts comeback attempts
		// against CountThreshold with the "ntimes" parameter, and 3 allows only when no comeback
		// mark falls inside the cooling window; unknown types refuse. Allowing also stores status
		// 0 and clears the comeback history, so the banner is treated as new afterwards. A missing
		// numeric parameter makes parseInt or parseLong throw, which getBanner turns into a null
		// result.
		Log.i(TAG, "checkComeback type: " + banner.getComebackType() + ", " + banner.getComebackParams());
		boolean res = false;
		switch (banner.getComebackType()) {
		case 0: // no comeback
			res = true;
			OnceTracker.clearDone(COMEBACK_PREF + banner.getId());
			utils.putStatus(banner.getId(), 0);
			break;
		case 1: // session
			res = false;
			break;
		case 2: // nTimes
			String nTimes = utils.getParameterFromConfig2(banner.getComebackParams(), "ntimes");
			OnceTracker.markDone(COMEBACK_PREF + banner.getId());
			// The attempt is recorded before counting, so the count includes the current call;
			// once the threshold passes, the history is cleared and counting restarts.
			res = OnceTracker.beenDoneCount(0, COMEBACK_PREF + banner.getId(), new CountThreshold(Integer.parseInt(nTimes)));
			if (res) {
				OnceTracker.clearDone(COMEBACK_PREF + banner.getId());
				utils.putStatus(banner.getId(), 0);
			}
			break;
		case 3: // cooling period
			String after = utils.getParameterFromConfig2(banner.getComebackParams(), "after");
			String amount = utils.getParameterFromConfig2(banner.getComebackParams(), "amount", "1");
			
			// Window length from the "after" unit scaled by "amount"; for example, "DAY" with
			// amount "1" gives 86,400,000 ms.
			long time = getMillisTimeUnit(after, Long.parseLong(amount));
			
			// The comeback history is filled by handleBannerCancel and handleBannerClick, and any
			// mark newer than now minus the window keeps the banner away. With the one-day window,
			// a cancel 5 hours ago blocks it and one 30 hours ago does not.
			List<Long> times = OnceTracker.history.get(COMEBACK_PREF + banner.getId());
			boolean intime = false;
			
			if (!times.isEmpty()) {
				long cnt = 0;
				for (long l : times) {
					long d = new Date().getTime() - time;
					if (l > d) {
						cnt++;
					}
				}
				
				intime = cnt > 0;
			}
			
			res = intime ? false : true;
			if (res) {
				OnceTracker.clearDone(COMEBACK_PREF + banner.getId());
				utils.putStatus(banner.getId(), 0);
			}
			break;
		}
		Log.i(TAG, "checkComeback: " + res);
		// A banner allowed back no longer counts as clicked.
		if (res) clickedBanners.remove(banner.getId());
		return res;
	}

	/**
	 * Splits a key of the form stack:position at the colon, and the stack part at its first
	 * underscore. A cached top or bottom view is returned only when that stack prefix equals
	 * lastStack; otherwise the result is null. A key without a colon throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private View checkLastView(String key, View externalView) {
		String stackName = key.split(":")[0];
		String position = key.split(":")[1];
		
		View res = null;
		
		if (stackName.split("_")[0].equals(lastStack)) {
			if (position.equals("top")) {
				res = lastBannerTop;
			} else if (position.equals("bottom")) {
				res = lastBannerBottom;
			}
		}
		
		return res;
	}

	/**
	 * Active only when the presentation parameters carry a non-empty "oncePerSession" value;
	 * without it the banner always passes. With it, the banner passes only if no session mark
	 * exists yet, and passing records the mark at once, so a second call in the same scope returns
	 * false. getBanner clears this mark after a comeback so that the check can pass again.
	 */
	private boolean checkOncePerSession(Banner banner) {
		String oncePerSession = utils.getParameterFromConfig2(banner.getPresentationParams(), "oncePerSession");
		Log.i(TAG, "checkOncePerSession params: " + oncePerSession);
		
		boolean res = true;
		boolean hasValue = oncePerSession != null && !oncePerSession.equals("") ? true : false;
		
		if (hasValue) {
			Log.i(TAG, "checkOncePerSession: checking");
			// check if this banner has already been presented.
			res = !OnceTracker.beenDone(2, SESSION_PREF + banner.getId());
			if (res) {
				// if not, store this banner in session
				OnceTracker.markDone(SESSION_PREF + banner.getId());
			}
		} 
		Log.i(TAG, "checkOncePerSession res: " + res);
		
		return res;
	}

	private boolean checkPresentation(Banner banner) {
		Log.i(TAG, "checkPresentation type: " + banner.getPresentationType() + ", " + banner.getPresentationParams());
		// A banner without a presentation type is never shown, and unknown type values leave the
		// result false.
		if (banner.getPresentationType() == null) {
			return false;
		}
		
		boolean res = false;
		switch (banner.getPresentationType()) {
		case 0: // allow presentation at all times
			res = true;
			break;
		// The session check has already passed in getBanner. It then marks a presentation and checks the total
		// against CountLimit with "ntimes". A missing or non-numeric "ntimes" throws.
		case 1: // once per session
			String n = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");

			res = true;

			if (res) {
				OnceTracker.markDone(PRESENT_PREF + banner.getId());
				res = !OnceTracker.beenDoneCount(0, PRESENT_PREF + banner.getId(), new CountLimit(Integer.parseInt(n)));
				Log.i(TAG, !res ? "checkPresentation (1): presented too often" : "checkPresentation (1): still presentable");
			}
			break;
		case 2: // one update per version
			// Without a "version" parameter, any earlier mark found by OnceTracker.beenDone(1,
			// ...) blocks the banner. With one, the banner is shown only when the value equals the
			// library version code; for example, version "12" against code 13 keeps the result
			// false. A shown banner is marked immediately.
			String present = utils.getParameterFromConfig2(banner.getPresentationParams(), "version");
			String ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
			 
			boolean hasPresent = present != null && !present.equals("") ? true : false;
			
			if (!hasPresent) res = !OnceTracker.beenDone(1, PRESENT_PREF + banner.getId());
			else {
				int p = Integer.parseInt(present);
				int v = utils.LibBuildConfig().getVersionCode();
				if (v == p) res = !OnceTracker.beenDone(1, PRESENT_PREF + banner.getId());
			}
			
			if (res) {
				OnceTracker.markDone(PRESENT_PREF + banner.getId());
			}
			
			break;
		case 3: // nTimes
			String nTimesParam = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
			
			// This presentation is recorded before counting, so CountThreshold sees the current
			// call; once it passes, the history is cleared and the count starts over.
			OnceTracker.markDone(PRESENT_PREF + banner.getId());
			int p = Integer.parseInt(nTimesParam);
			res = OnceTracker.beenDoneCount(0, PRESENT_PREF + banner.getId(), new CountThreshold(p));
			
			if (res) {
				OnceTracker.clearDone(PRESENT_PREF + banner.getId());
			}
			
			break;
		case 4: // n per interval
			// Limits presentations to "ntimes" within a window derived from "every". With a
			// non-empty "ntimes", the window is computed with an amount of 1, and the current call
			// is marked before counting. Example: with ntimes 2 and every "HOUR", the window is
			// one hour, and two earlier marks in that hour plus the current one give 3 > 2, so the
			// banner is refused.
			String toString = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
			String every = utils.getParameterFromConfig2(banner.getPresentationParams(), "every");
			int t = 1;
			if (toString != null && toString.equals("")) t = Integer.parseInt(toString);
			
			List<Long> checkin = OnceTracker.history.get(PRESENT_PREF + banner.getId());
			Date lastPresented = null;
			if (!checkin.isEmpty()) {
				lastPresented = new Date(checkin.get(checkin.size() - 1));
			}
			
			long time = getMillisTimeUnit(every, t, lastPresented);
			
			OnceTracker.markDone(PRESENT_PREF + banner.getId());
			
			t = Integer.parseInt(toString);
			
			List<Long> times = OnceTracker.history.get(PRESENT_PREF + banner.getId());
			boolean intime = false;
			
			if (!times.isEmpty()) {
				long cnt = 0;
				for (long l : times) {
					long d = new Date().getTime() - time;
					if (l > d) {
						cnt++;
					}
				}
				intime = cnt > t ? true : false;
			}
			res = !intime;
			Log.i(TAG, !res ? "checkPresentation (4): presented too often since " + time : "checkPresentation (4): still presentable since " + time);
			break;
		}
		Log.i(TAG, "checkPresentation res: " + res);
		return res;
	}
	
	/**
	 * Hides the clicked view before the click is handled.
	 */
	private void clickEvent(View v, Activity app) {
		clickEvent(v, true, app);
	}
	
	/**
	 * GET AD MOB BANNER
	 */
	private View getAdMobBanner(Banner banner, String position) {
		// Returns null when the AdMob resource flag is off, which makes getBanner hide the
		// container. The layout picked by the banner's format type must contain R.id.adView;
		// otherwise the listener setup throws and getBanner returns null.
		if (!ctx.getResources().getBoolean(R.bool.setting_trm_use_ad_mob)) return null;
		
		Log.i(TAG, "getBanner: I have AdMob Banner " + banner.getName());
		
		View v = getLayoutView(banner.getFormatType(), position);
		
		final AdView mAdView = (AdView) v.findViewById(R.id.adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();

        // The ad view stays GONE until onAdLoaded makes it visible, so an ad that never loads
        // takes no space.
        mAdView.setVisibility(View.GONE);
        
        mAdView.setAdListener(new AdListener() {
            private void showToast(String message) {
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                showToast("Ad closed.");
            }

            @Override
            public void onAdLoaded() {
                showToast("Ad loaded.");
                if (mAdView.getVisibility() == View.GONE) mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                showToast("Ad opened.");
            }
        });
		
        mAdView.loadAd(adRequest);
        
        // The id tag lets clickEvent resolve the banner, although handleBannerClick returns early
        // for AdMob banners (type 4).
        v.setTag(banner.getId());
		
		return v;
	}

	
	/**
	 * GET INFOTAINMENT BANNER
	 */
	private View getInfotainmentBanner(View externalView, Banner banner, String position) {
		// Merges the banner's parameters with its referenced infotainment: the banner's own title,
		// text and image each override the infotainment's, which serve as fallbacks. The title is
		// passed through Html.fromHtml twice, first here to reduce markup to plain text and later
		// when it is set. Image-only banners use layout 6 whatever their format type. An
		// unparsable text or background colour makes Color.parseColor throw, which getBanner turns
		// into a null result.
		BannerParameters bp = new BannerParameters(banner, utils);
		
		String t = bp.getTitle();
		t = Html.fromHtml(t, Html.FROM_HTML_MODE_LEGACY).toString();

		String bgColor = bp.getBackground() ;
		String txtColor = bp.getTextColor();

		boolean txtOnly = bp.isOnlyTitle();
		boolean imgOnly = bp.isOnlyImage();

		View v = getLayoutView(imgOnly ? 6 : banner.getFormatType(), position);
		
		ImageView logo = (ImageView) v.findViewById(R.id.campaign_image_banner);
		
		String txt = "";
		String imgRef = "";
		String infoTitle = "";
		
		// A missing infotainment only loses the fallbacks; the banner is still built from its own
		// parameters.
		Infotainment infotainment = utils.getInfotainmentById(banner.getInfotainmentRef());
		if (infotainment == null) {
			Log.i(TAG, "getBanner: no Infotainment stored");
		} else {
			Log.i(TAG, "getBanner2: I have Infotainment " + infotainment.getTitle());

			imgRef = "";
			// infotainment title & text serve as fallback if no title or text is set
			infoTitle = infotainment.getTitle();
			txt = infotainment.getText();

			if (infotainment.getImageRef() != null && !infotainment.getImageRef().equals("")) {
				imgRef = infotainment.getImageRef();
				logo.setVisibility(View.VISIBLE);
			} else logo.setVisibility(View.GONE);
		}
		
		// a banner image takes precedence over the infotainment image
		if (banner.getImageRef() != null && !banner.getImageRef().equals("")) {
			imgRef = banner.getImageRef();
			logo.setVisibility(View.VISIBLE);
		} 

		
		if (imgOnly) {
			((TextView) v.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(infoTitle, Html.FROM_HTML_MODE_LEGACY));
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText("");
			// GIF references are loaded with asGif. Image-only banners load without placeholder or
			// cropping, while the others get the loading placeholder and centerCrop.
			RequestBuilder d = imgRef.endsWith(".gif") ? glide.asGif().load(imgRef) : glide.load(imgRef);
			d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(logo);
		} else {
			RequestBuilder d = imgRef.endsWith(".gif") ? glide.asGif().load(imgRef) : glide.load(imgRef);
			d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(logo);
		}
		
		// An empty parameter title falls back to the infotainment title.
		if (t != null && !t.equals("")) {
		} else t = infoTitle; 
		
		String t2 = bp.getText();
		// A non-empty parameter text replaces the infotainment text.
		if (t2 != null && !t2.isEmpty()) {
			txt = utils.getParameterFromConfig2(banner.getBannerParams(), "text", txt);
			txt = bp.getText();
		}
		
		
		((TextView) v.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(t, Html.FROM_HTML_MODE_LEGACY));
		if (txtOnly) {
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.INVISIBLE);
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText("");
		} else {
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
		}
		
		int txtColInt = Color.parseColor(txtColor);
		int bgColInt = Color.parseColor(bgColor);
		
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_text_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTypeface(font);
		
		
		
		// The background colour goes to whichever of the two root containers the inflated layout
		// has; the other lookup returns null and is skipped.
		View bg = (RelativeLayout) v.findViewById(R.id.campaign_rl_banner);
		if (bg != null) bg.setBackgroundColor(bgColInt);
		bg = (LinearLayout) v.findViewById(R.id.campaign_banner_ll);
		if (bg != null) bg.setBackgroundColor(bgColInt);

		
		// Image-only banners keep their title and text views in the layout, but empty and
		// INVISIBLE, so they still reserve space.
		if (imgOnly) {
			((TextView) v.findViewById(R.id.campaign_title_banner)).setText("");
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText("");
		v.findViewById(R.id.campaign_title_banner).setVisibility(View.INVISIBLE);
		v.findViewById(R.id.campaign_text_banner).setVisibility(View.INVISIBLE);
		}
		
		v.setTag(banner.getId());

		// The cancel icon carries the banner id too, because cancelEvent reads the id from the
		// icon that was clicked; every layout used here must contain that icon.
		v.findViewById(R.id.con_cancel_iv).setTag(banner.getId());
		
		return v;
	}

	/**
	 * DETERMINE LAYOUT FOR TRM BANNERS
	 */
	private int getLayout(int bannerFormatType) {
		// Maps format types 1 to 6 to layouts; any other value falls back to the compact layout.
		// The builders also force type 6 for image-only banners.
		int res = R.layout.campaign_banner_layout_compact;
		switch (bannerFormatType) {
		case 1:
			res = R.layout.campaign_banner_layout_compact;
			break;
		case 2:
			res = R.layout.campaign_banner_layout_slim;
			break;
		case 3:
			res = R.layout.campaign_banner_layout_simple;
			break;
		case 4:
			res = R.layout.campaign_banner_layout_pop;
			break;
		case 5:
			res = R.layout.campaign_banner_layout_admob;
			break;
		case 6:
			res = R.layout.campaign_banner_layout_only_image;
			break;
		}
		return res;
	}

	/**
	 * Inflates a fresh view on every call, without a parent, so layout params from the XML root
	 * are not applied until the view is added somewhere. The view gets a newly generated id and is
	 * remembered under "formatType:position", replacing any earlier view for that key.
	 */
	private View getLayoutView(int bannerFormatType, String position) {
		if (inflater == null) {
			inflater = LayoutInflater.from(ctx);
		} 
		String key = bannerFormatType + ":" + position;

		View view = inflater.inflate(getLayout(bannerFormatType), null, false);
		view.setId(View.generateViewId());
		layoutViewsByKey.put(key, view);
		view.setVisibility(View.VISIBLE);
		return view;
	}

	/**
	 * Length of one unit; for example, "MINUTE" gives 60,000 ms.
	 */
	private long getMillisTimeUnit(String thisX) {
		return getMillisTimeUnit(thisX, 1);
	}
	
	private Banner getNextBanner(String screenKey) {
		return getNextBanner(screenKey, -1);
	}
	
	/**
	 * @return next banner or <code>null</code>
	 */
	private Banner getNextBanner(String screenKey, int index) {
		// A null or empty list yields null. A non-negative index picks that banner, clamped to the
		// last one: three banners with index 5 give the third. A negative index rotates: the
		// method takes the first banner in list order whose id exceeds the id stored for this
		// screen key, stores its id and returns it, wrapping to the first banner when none is
		// larger. For ids [3, 7, 9] and stored id 7, it returns 9, then 3 on the next call.
		List<Banner> bannerList = utils.getFilteredBannersByScreen(screenKey);
		if (bannerList == null || bannerList.size() == 0) {
			return null;
		}
		if (index >= 0) {
			return index > bannerList.size() -1 ? bannerList.get(bannerList.size() - 1) : bannerList.get(index); 
		} else {
			int lastId = utils.getPrefs().getInt(CURRENT_BANNER_PREF + screenKey, 0);
			for (Banner b : bannerList) {
				if (b.getId() > lastId) {
					utils.getPrefs().edit().putInt(CURRENT_BANNER_PREF + screenKey, b.getId()).apply();
					Log.i(TAG, "getNextBanner: " + b.getName() + " (" + b.getId() + ")");
					return b;
				}
			}
			Banner b = bannerList.get(0);
			utils.getPrefs().edit().putInt(CURRENT_BANNER_PREF + screenKey, b.getId()).apply();
			Log.i(TAG, "getNextBanner: " + b.getName() + " (" + b.getId() + ")");
			return b;
		}
	}
	
	/**
	 * Builds a banner purely from its own parameters and image, with no infotainment lookup. With
	 * only-image set, it uses layout 6 and makes the title and text views GONE; otherwise both are
	 * shown.
	 */
	private View getOnlyImageBanner(View externalView, Banner banner, String position) {
		BannerParameters bp = new BannerParameters(banner, utils);
		
		Log.i(TAG, "getBanner: I have Banner " + banner.getName());

		String title = bp.getTitle();
		title = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();


		String description = bp.getText();
		int txtColInt = Color.parseColor(bp.getTextColor());

		int bgColInt = Color.parseColor(bp.getBackground());;

		String imgRef = banner.getImageRef();
		boolean onlyImage = bp.isOnlyImage();

		View v = getLayoutView(onlyImage ? 6 : banner.getFormatType(), position);
		
		ImageView logo = (ImageView) v.findViewById(R.id.campaign_image_banner);

		if (imgRef != null && !imgRef.equals("")) {
			logo.setVisibility(View.VISIBLE);
			boolean isGif = imgRef.endsWith(".gif");
			RequestBuilder d = null;
			if (onlyImage) {
				d = isGif ? glide.asGif().load(imgRef) : glide.load(imgRef);
				d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).dontAnimate()).into(logo);
			} else {
				d = isGif ? glide.asGif().load(imgRef) : glide.load(imgRef);
				d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(logo);
			}
		} else {
			logo.setVisibility(View.GONE);
		}

		View bg = (RelativeLayout) v.findViewById(R.id.campaign_rl_banner);
		if (bg != null) bg.setBackgroundColor(bgColInt);
		bg = (LinearLayout) v.findViewById(R.id.campaign_banner_ll);
		if (bg != null) bg.setBackgroundColor(bgColInt);

		((TextView) v.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
		((TextView) v.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
		
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_text_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTypeface(font);
		if (onlyImage) {
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
		}
		else {
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
		}
		
		v.setTag(banner.getId());
		
		v.findViewById(R.id.con_cancel_iv).setTag(banner.getId());
	
		return v;
	}

	/**
	 * GET BANNERS OF TYPE 3 (pop-up)
	 */
	private View getPopBanner(Banner banner, String position) {
		// Builds the dialog banner. Its own image takes precedence; without one, it falls back to
		// the infotainment when the reference is positive, and returns null when that infotainment
		// is not found, so no dialog is shown. Parameter title and text override the
		// infotainment's. Only-image hides both texts, and only-title hides the text. The layout
		// always follows the format type.
		BannerParameters bp = new BannerParameters(banner, utils);
		
		boolean onlyTitle = bp.isOnlyTitle();
		boolean onlyImage = bp.isOnlyImage();
		
		Log.i(TAG, "getBanner: I have Banner " + banner.getName());

		int txtColInt = Color.parseColor(bp.getTextColor());

		int bgColInt = Color.parseColor(bp.getBackground());;

		String imgRef = banner.getImageRef();

		View v = getLayoutView(banner.getFormatType(), position);
		
		ImageView logo = (ImageView) v.findViewById(R.id.campaign_image_banner);
		String title = "", description = "";
		
		if (imgRef != null && !imgRef.equals("")) {
			logo.setVisibility(View.VISIBLE);
			RequestBuilder d = imgRef.endsWith(".gif") ? glide.asGif().load(imgRef) : glide.load(imgRef);
			d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(logo);
		} else {
			if (banner.getInfotainmentRef() != null && banner.getInfotainmentRef() > 0) {
				Infotainment infotainment = utils.getInfotainmentById(banner.getInfotainmentRef());
				if (infotainment == null) {
					Log.i(TAG, "getPopBanner: Infotainment currently not active!");
					return null;
				}
				imgRef = infotainment.getImageRef();
				title = infotainment.getTitle();
				
				// The infotainment text is used only when the parameter text is empty; a null
				// parameter text would make isEmpty throw.
				if (bp.getText().isEmpty()) description = infotainment.getText();
				
				if (title != null) {
					if (imgRef != null && !imgRef.equals("")) {
						RequestBuilder d = imgRef.endsWith(".gif") ? glide.asGif().load(imgRef) : glide.load(imgRef);
						d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).dontAnimate()).into(logo);
					} else {
						logo.setVisibility(View.GONE);
					}
				}
			} else {
				logo.setVisibility(View.GONE);
			}
		}

		// In this builder, only the RelativeLayout root gets the background colour.
		View bg = (RelativeLayout) v.findViewById(R.id.campaign_rl_banner);
		if (bg != null) bg.setBackgroundColor(bgColInt);
		
		String t = bp.getTitle();
		t = Html.fromHtml(t, Html.FROM_HTML_MODE_LEGACY).toString();
		if (t != null && !t.equals("")) {
			title = t;
		}
		if (!bp.getText().isEmpty()) {
			description = bp.getText();
		}
		((TextView) v.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
		((TextView) v.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
		
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_text_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTypeface(font);
		if (onlyImage) {
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
		} else if (onlyTitle) {
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText("");
		} else {
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
		}
		
		v.setTag(banner.getId());
		
		v.findViewById(R.id.con_cancel_iv).setTag(banner.getId());
	
		return v;
	}
	
	/**
	 * Selects and builds a banner like getBanner, using the position as screen key, but without
	 * buffering, location handling, session, status or presentation checks, and without tracking;
	 * type 4 yields null.
	 */
	private View getPopup(String screenKey, String position, String language, final ViewGroup externalView) {
		Log.i(TAG, "getBanner: screen=" + screenKey + ", position=" + position + ", lang=" + language);
					
		if (Utils.getInstance().getLanguage() != null) {
			language = Utils.getInstance().getLanguage();
		}
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		
		Banner banner = getNextBanner(position);
		if (banner == null) return null;

		BannerParameters bp = new BannerParameters(banner, utils);
		Log.i(TAG, "getBanner: " + banner.getName());
		
		View v = null;
		
		switch (banner.getBannerType()) {
		case 1: // Infotainment
			v = getInfotainmentBanner(externalView, banner, position);
			break;
		case 2: // simple 
			v = getSimpleBanner(externalView, banner, position);
			break;
		case 3: // message
			v = getPopBanner(banner, position);
			break;
		case 4: // AdMob
			Log.i(TAG, "getBanner: not yet implemented");
			break;
		}

		return v;
	}


	private View getSimpleBanner(View externalView, Banner banner, String position) {
		// Builds a banner from its own title, text, colours and image only. For image-only
		// banners, the text view is emptied and both text views are GONE.
		BannerParameters bp = new BannerParameters(banner, utils);
		
		Log.i(TAG, "getBanner: I have Banner " + banner.getName());

		String title = bp.getTitle();
		title = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();

		String description = bp.getText();
		int txtColInt = Color.parseColor(bp.getTextColor());

		int bgColInt = Color.parseColor(bp.getBackground());;

		String imgRef = banner.getImageRef();
		boolean onlyImage = bp.isOnlyImage();

		View v = getLayoutView(onlyImage ? 6 : banner.getFormatType(), position);
		
		ImageView logo = (ImageView) v.findViewById(R.id.campaign_image_banner);

		if (imgRef != null && !imgRef.equals("")) {
			logo.setVisibility(View.VISIBLE);
			boolean isGif = imgRef.endsWith(".gif");
			RequestBuilder d = null;
			if (onlyImage) {
				d = isGif ? glide.asGif().load(imgRef) : glide.load(imgRef);
				d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).dontAnimate()).into(logo);
			} else {
				d = isGif ? glide.asGif().load(imgRef) : glide.load(imgRef);
				d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(logo);
			}
		} else {
			logo.setVisibility(View.GONE);
		}

		View bg = (RelativeLayout) v.findViewById(R.id.campaign_rl_banner);
		if (bg != null) bg.setBackgroundColor(bgColInt);
		bg = (LinearLayout) v.findViewById(R.id.campaign_banner_ll);
		if (bg != null) bg.setBackgroundColor(bgColInt);

		
		((TextView) v.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
		((TextView) v.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
		
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_text_banner)).setTextColor(txtColInt);
		((TextView) v.findViewById(R.id.campaign_title_banner)).setTypeface(font);
		if (onlyImage) {
			((TextView) v.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
			((TextView) v.findViewById(R.id.campaign_text_banner)).setText("");
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
		}
		else {
			v.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
			v.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
		}
		
		v.setTag(banner.getId());
		
		v.findViewById(R.id.con_cancel_iv).setTag(banner.getId());
	
		return v;
	}
	
	/**
	 * Status 3 makes every later getBanner call drop this banner, and the comeback mark is what
	 * checkComeback's cooling period counts from. The tracker event uses code 4. The lookup must
	 * find the banner, or getName throws.
	 */
	private void handleBannerCancel(int tag) {
		Banner banner = utils.getBannerById(tag);
		utils.putStatus(tag, 3);
		OnceTracker.markDone(COMEBACK_PREF + tag);
		if (banner.getName() != null) {
			TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 4, 6, banner.getInfotainmentRef());
		}
	}
	

	/**
	 * Shows the pop banner in a Dialog whose window is transparent, so only the banner layout is
	 * visible. The view's tag must be the banner id Integer set by the builder; a null view makes
	 * this throw, which getBanner ignores.
	 */
	private void handlePopup(View v, Activity app, boolean cancellable) {
		final int tag = (Integer) v.getTag();
		Log.i(TAG, "addPopup tag: " + tag);
		Dialog dialog = new Dialog(app);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// If the view is still attached elsewhere, setContentView fails; the catch tries to detach
		// it from its current parent and sets it again.
		try {
			dialog.setContentView(v);
		} catch (Exception e) {
			Log.i(TAG, "addPopup: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
			if (v.getParent() != null) {
				((Dialog) v.getParent()).dismiss();
				((ViewGroup) v.getParent()).removeView(v);
			}
			dialog.setContentView(v);
		}
		
		dialog.setCancelable(true);
		final Dialog fDialog = dialog;
		// Replacing the content on cancel releases the banner view from this dialog's window.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				Log.i(TAG, "POPUP Dialog onCancel: remove view");
				fDialog.setContentView(new View(ctx));
			}
		});
		
		
		// Tapping the banner runs the click handling, which also hides the view, and then closes
		// the dialog.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickEvent(v, app);
				fDialog.dismiss();
			}
		});
		// The dismiss icon is optional in the layout; it only closes the dialog and leaves the
		// banner's status untouched.
		if (v.findViewById(R.id.con_dismiss_iv) != null) {
			v.findViewById(R.id.con_dismiss_iv).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i(TAG, "onClick: pop-over dismissed");
					fDialog.dismiss();
				}
			});
		}
		
		// The cancel icon is required in the layout. It either marks the banner as cancelled and
		// closes the dialog, or is hidden with its listener removed.
		if (cancellable) {
			v.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);
			
			v.findViewById(R.id.con_cancel_iv).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancelEvent(v);
					fDialog.dismiss();
				}
			});
		} else {
			v.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
			v.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
		}
		
		dialog.show();
	}
	
	private void hideBanner(View externalView) {
		// A null container is ignored.
		if (externalView != null) {
			externalView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Caches the view for the top or bottom slot only when the stack prefix differs from
	 * lastStack; other positions are ignored. The key format is the same as in checkLastView.
	 */
	private void storeLastView(String key, View todelView) {
		String stackName = key.split(":")[0];
		String position = key.split(":")[1];
		
		if (!stackName.split("_")[0].equals(lastStack)) {
			if (position.equals("top")) {
				lastBannerTop = todelView;
			} else if (position.equals("bottom")) {
				lastBannerBottom = todelView;
			}
		}
	}

	private void updateLastLocation() {
		// Throttles refreshes: with the last request at 10:00:00, a call at 10:00:20 does nothing,
		// while one at 10:00:31 requests a new location and restarts the 30 s window.
		if (lastLocUpdate.getTime() < new Date().getTime() - LOC_UPDATE_OFFSET) {
			Log.i(TAG, "updateLastLocation: updating location for banner");
			utils.requestNewLocation();
			lastLocUpdate = new Date();
		}
	}
	
	/**
	 * GET BANNER OR AD
	 * @return <code>View</code> or null, if no view could or should be created / instantiated
	 */
	public View getBanner(String position, String language, final View externalView, int index, int ep, String latlng, boolean cancellable, final Activity app) {
		// Flow: buffer or proceed, settle the language and optional location, pick a banner, clear
		// per-request locations, gate it by session and status, track the impression, build it by
		// banner type, and finally attach it to externalView with click and cancel handlers. Each
		// refusal hides externalView and returns null.
		View res = null;

		Log.i(TAG, "getBanner: position=" + position + ", lang=" + language);
		
		try {
		// An Activity replaces the stored context, so dialogs and started activities use it.
		if (app != null) ctx = app;
		
		updateLastLocation();

		// While buffering, the request is only recorded, the container is hidden, and the
		// container itself is returned instead of a banner view; getBannersFromBuffer replays the
		// request later.
		boolean useBuffer = utils.shouldBufferBanners;
		
		int bufSize = bannerBuffers.size();
		if (useBuffer) bannerBuffers.add(new BannerBuffer(position, language, externalView, index, ep, latlng, cancellable, app));
		if (useBuffer) {
			hideBanner(externalView);
			return externalView;
		}

		// A language set on Utils overrides the argument.
		if (Utils.getInstance().getLanguage() != null) {
			language = Utils.getInstance().getLanguage();
		}
		
		// The latlng string is applied only for the destination or departure types, and it stays
		// set just for the selection below.
		if (ep == CampaignBannerHelper.TRM_LOCATION_TYPE_DESTINATION) {
			utils.setDestinationLocation(latlng);
		}
		if (ep == CampaignBannerHelper.TRM_LOCATION_TYPE_DEPARTURE) {
			utils.setDepartureLocation(latlng);
		}
		
		Banner banner = null;
		// A negative index rotates through the screen's banners; otherwise the index picks one
		// directly.
		if (index < 0) {
			banner = getNextBanner(position);
		} else {
			banner = getNextBanner(position, index);
		}

		// All per-request locations, including those set by the TrmExtParams overload, are reset
		// right after selection so they do not influence the next request.
		utils.setDestinationLocation(null);
		utils.setDepartureLocation(null);
		utils.setJourneyDepartureLocation(null);
		utils.setRouteLocations(null);
		utils.setRouteLatLng(null);
		
		// A pending content-cache update is announced over EventBus whether or not a banner was
		// found.
		if (banner == null) {
			if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
				EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
			}
			hideBanner(externalView);
			return null;
		} else if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
			EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
		}
		Log.i(TAG, "getBanner: " + banner.getName());
		
		// The session check runs before the status switch and records the session mark when it
		// passes.
		boolean passAllowance = checkOncePerSession(banner);
		if (!passAllowance) {
			hideBanner(externalView);
			return null;
		}
		
		Log.i(TAG, "getBanner: status of ("+banner.getName()+"): " + utils.getStatus(banner.getId()));
		// Status 2 (clicked) must pass the comeback rule; its presentation, comeback and session
		// histories are then wiped, and it is checked again as if it were new. Status 0 needs only
		// the presentation rule, and status 3 (cancelled) is dropped. Any other status value skips
		// the checks.
		switch (utils.getStatus(banner.getId())) {
		// clicked: check comeback & either drop OR behave like new
		case 2:
			passAllowance = checkComeback(banner);
			if (!passAllowance) {
				hideBanner(externalView);
				return null;
			}
			
			Log.i(TAG, "getBanner: clearing for (" + banner.getId() + ") " + banner.getName());
			// Wiping the session mark here is why the session check is repeated below; when it
			// passes, it marks the banner again.
			OnceTracker.clearDone(PRESENT_PREF + banner.getId());
			OnceTracker.clearDone(COMEBACK_PREF + banner.getId());
			OnceTracker.clearDone(SESSION_PREF + banner.getId());
			
			// check session again
			passAllowance = checkOncePerSession(banner);
			if (!passAllowance) {
				hideBanner(externalView);
				return null;
			}
			
			// check presentationType: if true: ok
			passAllowance = checkPresentation(banner);
			if (!passAllowance) {
				hideBanner(externalView);
				return null;
			}

			break;
		// new: check presentationType: if false: drop, if true: set presented ; status 0
		case 0:
			passAllowance = checkPresentation(banner);
			if (!passAllowance) {
				hideBanner(externalView);
				return null;
			}
			break;
		// cancelled: drop banner
		case 3:
			hideBanner(externalView);
			return null;
		}

		// Impression tracking (code 1) happens before the view is built, so a banner whose build
		// fails is still tracked.
		TrmTracker.getInstance(ctx).track(TAG, banner.getName(), 1, 6, banner.getInfotainmentRef(), "bannerId==" + banner.getId());

		switch (banner.getBannerType()) {
		case 1: // Infotainment
			res = getInfotainmentBanner(externalView, banner, position);
			break;
		case 2: // simple 
			res = getSimpleBanner(externalView, banner, position);
			break;
		case 3: // message, shown as a dialog
			// Pop banners skip the attachment to externalView and the listener setup below,
			// because handlePopup wires its own.
			res = getPopBanner(banner, position);
			try {
				handlePopup(res, app, cancellable);
			} catch (Exception e) {
				// the popup view is returned even if the dialog could not be shown
			}
			return res;
		case 4: // AdMob
			Log.i(TAG, "getBanner: getting AdMob banner");
			res = getAdMobBanner(banner, position);
			break;
		}
		
		} catch (Exception e) {
			// Any exception during selection or building, such as a missing parameter or a bad
			// colour, ends with null and leaves the container's visibility as it was.
			return null;
		}

		try {
		// A null view here comes from a disabled AdMob flag or an unhandled banner type.
		if (res == null) {
			hideBanner(externalView);
			Log.i(TAG, "addBanner: no banner active");
		} else {
			if (externalView != null) {
				externalView.setVisibility(View.VISIBLE);
			}

			// The container is emptied before adding, so it shows one banner at a time, and the
			// cast requires externalView to be a ViewGroup. If the new view still has a parent,
			// addView fails; the catch detaches the view and adds it again.
			if (res != null && externalView != null) {
				((ViewGroup) externalView).removeAllViews();
				try {
					((ViewGroup) externalView).addView(res);
				} catch (Exception e) {
					Log.i(TAG, "addBanner: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
					if (res.getParent() != null) ((ViewGroup) res.getParent()).removeView(res);
					((ViewGroup) externalView).addView(res);
				}
			}

		// layout for click events
		res.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag on res holds the banner id; a click hides the banner before the click is
				// handled.
				clickEvent(v, app);
			}
		});
		// The cancel icon is optional here: when present, it is shown and wired only for
		// cancellable requests, and otherwise hidden with its listener removed.
		if (cancellable && res.findViewById(R.id.con_cancel_iv) != null) {
			res.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);
			res.findViewById(R.id.con_cancel_iv).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancelEvent(v);
				}
			});
		} else if (res.findViewById(R.id.con_cancel_iv) != null) {
			res.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
			res.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
		}
		}
		} catch (Exception e) {
			// the banner view is returned even if it could not be attached
		}
		
		return res;
	}

	/**
	 * Hides the icon's grandparent, so the layouts must nest the cancel icon two levels below the
	 * view that should disappear. It then records the cancellation for the id tagged on the icon.
	 */
	private void cancelEvent(View v) {
		int tag = (Integer) v.getTag();
		((View) v.getParent().getParent()).setVisibility(View.GONE);
		handleBannerCancel(tag);
	}

	public View getBanner(String position, String language, final ViewGroup chooser, final Activity app) {
		// Convenience form: rotating selection, no location type or latlng, and a cancellable
		// banner.
		View res = getBanner(position, language, chooser, -1, -1, null, true, app);
		
		return res;
	}
	
	public int getBannerCount(String position, String language) {
		try {
			// Counts the banners filtered for this screen; language is not used, and a null list
			// or any other failure counts as 0.
			return utils.getFilteredBannersByScreen(position).size();
		} catch (Exception e) {
			return 0;
		}
	}
	
	public void getBannersFromBuffer() {
		// Replays each buffered request through the matching getBanner overload, chosen by whether
		// it was recorded with TrmExtParams, and then empties the buffer.
		// Utils.shouldBufferBanners must already be false; otherwise each replay would add to the
		// set being iterated. A failing request is logged, and the remaining ones still run.
		int bufSize = bannerBuffers.size();
		if (bannerBuffers != null && !bannerBuffers.isEmpty()) {
			for (BannerBuffer b : bannerBuffers) {
				try {
					if (b.getEp() == null)
						getBanner(b.getPosition(), b.getLang(), b.getExternalView(), b.getIndex(), b.getLocationType(), b.getLatlng(), b.isCancellable(), b.getApp());
					else
						getBanner(b.getPosition(), b.getLang(), b.getExternalView(), b.getIndex(), b.getEp(), b.isCancellable(), b.getApp());
				} catch (Exception e) {
					Log.w(TAG, "getBannersFromBuffer: ", e);
				}
			}
			bannerBuffers.clear();
		}
	}
	
	private long getMillisTimeUnit(String thisX, long amount) {
		return getMillisTimeUnit(thisX, amount, new Date(0));
	}
	
	private long getMillisTimeUnit(String thisX, long amount, Date refDate) {
		// Returns a duration in milliseconds. Fixed units multiply amount; for example, "HOUR"
		// with amount 2 gives 7,200,000. The "THIS_" units ignore amount and return the time
		// elapsed since the start of the current minute, hour, day, week or month, with seconds
		// zeroed but milliseconds kept: at 14:25:40, "THIS_HOUR" yields about 1,540,000. An
		// unknown unit gives 0, and a null unit throws NullPointerException from the string
		// switch.
		Date now = new Date();
		Date d = new Date();
		long refDateTime = 0;
		long refTime = 0;
		if (refDate != null) {
			refDateTime = now.getTime();
			refTime = refDate.getTime();
		}
		else {
			refDateTime = now.getTime();
		}
		Calendar cal = Calendar.getInstance();
		switch (thisX) {
		case "MINUTE":
			return amount * 60 * 1000;
		case "THIS_MINUTE":
			d = new Date();
			break;
		case "SECOND":
			return amount * 1000;
		case "HOUR":
			return amount * 60 * 60 * 1000;
		case "THIS_HOUR":
			d = new Date();
			d.setMinutes(0);
			break;
		case "TODAY":
			d = new Date();
			d.setHours(0);
			d.setMinutes(0);
			break;
		case "DAY":
			return amount * 24 * 60 * 60 * 1000;
		case "THIS_WEEK":
			cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
			d = cal.getTime();
			d.setHours(0);
			d.setMinutes(0);
			break;
		case "WEEK":
			return amount * 7  * 24 * 60 * 60 * 1000;
		case "THIS_MONTH":
			cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
			d = cal.getTime();
			d.setHours(0);
			d.setMinutes(0);
			break;
		case "MONTH":
			return amount * 30 * 24 * 60 * 60 * 1000;
		default:
			return 0;
		}
		d.setSeconds(0);
		
		return refDateTime - d.getTime();
	}
	
	public View getBanner(String position, String language, final View externalView, int index, TrmExtParams ep,
			boolean cancellable, final Activity app) {
		
		// Copies the journey and route locations from ep into Utils, replacing home and work only
		// when present; ep itself must not be null. Non-empty temporary parameters first delete
		// every stored preference prefixed "ext_t_" and are then set as TEMPORARY, while
		// persistent ones are added without any clearing. While buffering, the request is stored
		// with its ep and the hidden container is returned. Otherwise the main overload runs
		// without a location type and clears the journey and route locations once it has chosen
		// the banner.
		utils.setDestinationLocation(utils.stringFromLatlng(ep.getDestination()));
		utils.setDepartureLocation(utils.stringFromLatlng(ep.getBoardLocation()));
		utils.setJourneyDepartureLocation(utils.stringFromLatlng(ep.getJourneyDepartureLocation()));
		utils.setRouteLocations(utils.locListFromLatlngList(ep.getRoutes()));
		utils.setRouteLatLng(ep.getRoutes());
		if (ep.getHomeLocation() != null) utils.setHomeLocation(utils.stringFromLatlng(ep.getHomeLocation()));
		if (ep.getWorkLocation() != null) utils.setWorkLocation(utils.stringFromLatlng(ep.getWorkLocation()));

		if (ep.getExternalTemporaryParameters() != null && ep.getExternalTemporaryParameters().keySet().size() > 0) {
			for (String key : utils.getPrefs().getAll().keySet()) {
				if (key.startsWith("ext_t_")) {
					utils.getPrefs().edit().remove(key).apply();
				}
			}
			for (String key : ep.getExternalTemporaryParameters().keySet()) {
				Trm.getInstance().setExternalSegmentParameter(key, ep.getExternalTemporaryParameters().get(key), Trm.PersistenceMode.TEMPORARY);
			}
		}
		if (ep.getExternalPersistentParameters() != null && ep.getExternalPersistentParameters().keySet().size() > 0) {
			for (String key : ep.getExternalPersistentParameters().keySet()) {
				Trm.getInstance().setExternalSegmentParameter(key, ep.getExternalPersistentParameters().get(key), Trm.PersistenceMode.PERSISTENT);
			}
		}
		
		if (utils.shouldBufferBanners) {
			bannerBuffers.add(new BannerBuffer(position, language, externalView, index, ep, cancellable, app));
			hideBanner(externalView);
			return externalView;
		}
		
		return getBanner(position, language, externalView, index, -1, null, cancellable, app);
	}
	
	public void handleBannerClick(final int bannerId, final Activity activity) {
		
		try {
		// Resolves the banner by id and acts on its click type. AdMob banners return before
		// anything is recorded. For the rest, the id joins clickedBanners and status 2 is stored,
		// so the next getBanner runs the comeback rule, and a click event (code 2) is tracked. Any
		// exception, including a missing banner or activity, silently ends the method and skips
		// the steps after it.
		Banner b = utils.getBannerById(bannerId);
		if (b.getBannerType() == 4) return;
		
		clickedBanners.add(bannerId);

		utils.putStatus(b.getId(), 2);
		
		Log.i(TAG, "handleBannerClick: " + bannerId);
		
		TrmTracker.getInstance(ctx).track(TAG, b.getName(), 2, 6, b.getInfotainmentRef());
		
		// A direct voucher reference shows a dialog leading to the vouchers screen, and a direct
		// POI reference opens its details; both can happen for one banner.
		switch (b.getClickType()) {
		case 0:
			if (b.getDirectVoucherRef() != null) {

				AlertDialog.Builder dialog = utils.getDialogBuilder(
						"Gutschrift erhalten",
						"Sie bekommen eine Gutschrift",
						ctx);
				dialog.setPositiveButton(R.string.trans_loy_vouchers_activity, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(ctx, LoyaltyVouchersActivity.class);
						dialog.cancel();
						ctx.startActivity(intent);
					}
				});
				AlertDialog alert = dialog.create();
				alert.show();

			}
			if (b.getDirectPoiRef() != null) {
				Intent intent = new Intent(ctx, PoiDetailsActivity.class);
				intent.putExtra("poiId", b.getDirectPoiRef());
				ctx.startActivity(intent);
			}
			break;
		case 1:
			// Reference type 0 opens the campaign details with the infotainment as JSON; type 1
			// opens the loyalty campaign details with the loyalty info looked up by the same
			// reference. Other reference types do nothing.
			switch (b.getReferenceType()) {
			case 0:
				Intent intent = new Intent(ctx, CampaignDetailActivity.class);

				Infotainment infotainment = utils.getInfotainmentById(b.getInfotainmentRef());

				String infotainmentString = utils.getGson().toJson(infotainment);
				intent.putExtra("infotainmentData", infotainmentString);

				ctx.startActivity(intent);
				break;
			case 1:
				intent = new Intent(ctx, LoyaltyCampaignDetailsActivity.class);

				LoyaltyCampaignInfo lci = utils.getLciByLcId(b.getInfotainmentRef());

				String lciString = utils.getGson().toJson(lci);
				intent.putExtra("loyaltyData", lciString);

				ctx.startActivity(intent);
				break;
			}

			break;
		case 2:
			// Starts an activity by class name, with an optional action. Without a class name, a
			// fixed default class is used and an action is required; with no action, the case ends
			// before starting anything or tracking. A missing activity is only logged, and the
			// tracking (code 6) still happens.
			String action = utils.getParameterFromConfig2(b.getClickParams(), "action");
			String appClassName = utils.getParameterFromConfig2(b.getClickParams(), "className");

			Intent intent = new Intent();
			if (appClassName != null && !appClassName.equals("")) {
				intent.setClassName(ctx, appClassName);
				if (action != null && !action.equals("")) {
					intent.setAction(action);
				}
			}
			else {
				intent.setClassName(ctx, "de.talnolor.main.TalnolorApp");
				if (action != null && !action.equals("")) {
					intent.setAction(action);
				}
				else break;
			}
			try {
				ctx.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.i(TAG, "handleBannerClick: Activity \""+action+"\" Not Found: Exception");
			}
			
			TrmTracker.getInstance(ctx).track(TAG, b.getName(), 6, 6, b.getInfotainmentRef());
			break;
		case 3:
			// no event if ticketing not enabled by flag
			if (!ctx.getResources().getBoolean(R.bool.setting_trm_has_ticketing)) break;
			// Maps the "screen" parameter to ticketing screen numbers 0 to 5, or to a product or
			// ticket lookup. An empty screen, product or ticket returns from the whole method, so
			// neither the tracking (code 7) nor the comeback mark and event at the end happen.
			// Unknown screen names are still tracked.
			String screen = utils.getParameterFromConfig2(b.getClickParams(), "screen");
			
			if (screen == null || screen.equals("")) return;
			else Log.i(TAG, "handleBannerClick: mobile shop \"" + screen + "\"");
			switch (screen) {
			case "login":
				TrmTicketing.showScreen(activity, 0);
				break;
			case "dashboard":
				TrmTicketing.showScreen(activity, 1);
				break;
			case "info":
				TrmTicketing.showScreen(activity, 2);
				break;
			case "personal":
				TrmTicketing.showScreen(activity, 3);
				break;
			case "product_list":
				TrmTicketing.showScreen(activity, 4);
			break;
			case "ticket_list":
				TrmTicketing.showScreen(activity, 5);
			break;
			case "product":
				String product = utils.getParameterFromConfig2(b.getClickParams(), "product");
				if (product == null || product.equals("")) return;
				TrmTicketing.isPurchaseableProduct(activity, product);
			break;
			case "ticket":
				String ticket = utils.getParameterFromConfig2(b.getClickParams(), "ticket");
				if (ticket == null || ticket.equals("")) return;
				TrmTicketing.showTicket(activity, ticket);
			break;
			}
			
			TrmTracker.getInstance(ctx).track(TAG, b.getName(), 7, 6, b.getInfotainmentRef());
			
			break;
			
		case 4:
			// Both branches build an ACTION_VIEW intent for the parsed URI; for example, "tel:123"
			// takes the non-http branch. If no handler exists for the URI,
			// ActivityNotFoundException is thrown and the outer catch returns before tracking.
			String url = utils.getParameterFromConfig2(b.getClickParams(), "url");
			if (url == null || url.equals("")) break;
			
			Intent i = null;
			if (!url.startsWith("http")) {
				Log.i(TAG, "handleBannerClick: NOT STARTING with http -> parsing URI");
				Uri uri = Uri.parse(url);
				i = new Intent(Intent.ACTION_VIEW, uri);
				Log.i(TAG, "handleBannerClick: STARTING URI intent");
			} else  {
				i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
			}
			ctx.startActivity(i);
			
			TrmTracker.getInstance(ctx).track(TAG, b.getName(), 5, 6, b.getInfotainmentRef());
			
			break;
		case 5:
			// start another app
			if (b.getClickParams() != null) {
				// The click parameters are a JSON object: "android" holds the package, "appName"
				// defaults to "App", and "aAction" and "aExtra" are optional. Extras are split on
				// "##", so "a##b" becomes [a, b]. Invalid JSON throws JSONException and ends the
				// method through the outer catch.
				JSONObject jsonParams = new JSONObject(b.getClickParams());
				String packageName = jsonParams.optString("android", "");
				
				String appId = jsonParams.optString("appName", "App");

				String aExtra = jsonParams.optString("aExtra", null);
				String aAction = jsonParams.optString("aAction", null);

				if (aExtra != null) {
					List<String> extras = Arrays.asList(aExtra.split("##"));
                    utils.startApp(packageName, appId, aAction, extras);
                } else {
					utils.startApp(packageName, appId, aAction);
				}
			
			}
			break;
		default:
			// any other click type opens the infotainment details
			Intent detailIntent = new Intent(ctx, CampaignDetailActivity.class);

			Infotainment detailInfotainment = utils.getInfotainmentById(b.getInfotainmentRef());

			String detailString = utils.getGson().toJson(detailInfotainment);
			detailIntent.putExtra("infotainmentData", detailString);

			ctx.startActivity(detailIntent);
			break;
		}
		// Marking the comeback history at click time starts the cooling period checked by
		// checkComeback.
		OnceTracker.markDone(COMEBACK_PREF + bannerId);
		utils.sendLeEvent(utils.getLe("banner click", 0.0, 2, "" + b.getId()));
		} catch (Exception e) {
			return;
		}
	}
	
	public void onResume() {
		try {
			// Forgets the views remembered by getLayoutView.
			layoutViewsByKey.clear();
		} catch (Exception e) {
			
		}
	}
	
	public void onPause() {
		
	}
	
	private void clickEvent(View v, boolean hideOnClick, Activity app) {
		// The view's tag must be the banner id Integer set by the builders; a missing tag makes
		// the unboxing in the call below throw. Hiding happens before the click is handled.
		final Integer tag = (Integer) v.getTag();
		if (hideOnClick) v.setVisibility(View.GONE);
		
		handleBannerClick(tag, app);
	}
	
	/**
	 * Snapshot of one deferred getBanner call. One constructor keeps TrmExtParams, the other a
	 * location type and latlng, and getBannersFromBuffer tells them apart by whether ep is null.
	 * Fields a constructor does not set keep Java defaults (0 or null). No equals or hashCode is
	 * defined, so each instance is distinct in the HashSet.
	 */
	public class BannerBuffer {
		
		public BannerBuffer(String position, String language, View externalView, int index, TrmExtParams ep,
				boolean cancellable, Activity app) {
			this.position = position;
			this.lang = language;
			this.externalView = externalView;
			this.index = index;
			this.ep = ep;
			this.cancellable = cancellable;
			this.app = app;
		}
		
		public BannerBuffer(String position, String lang, View externalView, int index, int locationType, String latlng,
				boolean cancellable, Activity app) {
			this.position = position;
			this.lang = lang;
			this.externalView = externalView;
			this.index = index;
			this.locationType = locationType;
			this.latlng = latlng;
			this.cancellable = cancellable;
			this.app = app;
		}

		public Activity getApp() {
			return app;
		}

		public TrmExtParams getEp() {
			return ep;
		}

		public View getExternalView() {
			return externalView;
		}

		public int getIndex() {
			return index;
		}

		public String getLang() {
			return lang;
		}

		public String getLatlng() {
			return latlng;
		}

		public int getLocationType() {
			return locationType;
		}

		public String getPosition() {
			return position;
		}

		public boolean isCancellable() {
			return cancellable;
		}

		public void setEp(TrmExtParams ep) {
			this.ep = ep;
		}

		String position;
		String lang;
		View externalView;
		int index;
		int locationType;
		String latlng;
		TrmExtParams ep;
		boolean cancellable;
		Activity app;
	}
}
