/*
 * Turns a Banner's parameter strings into display settings: background, text colour, the onlyImage
 * and onlyTitle flags, and a title and text chosen by language. The constructor parses at once, so
 * the getters reflect the banner as it was when this object was built. Utils supplies both the
 * config-string parser and the current language used by getTitle and getText.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import com.siemens.sdk.flow.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BannerParameters {
    Banner banner;
    String background;
    String textColor;

    Map<String, String> titleMap = new HashMap<String, String>();

    Map<String, String> textMap = new HashMap<String, String>();

    /**
     * These single-language strings start empty and are filled only on the bannerParams path; the
     * JSON path leaves them empty and fills titleMap and textMap instead.
     */
    String title = "";
    String text = "";

    boolean onlyImage = false;

    boolean onlyTitle = false;


    Utils utils;

    public BannerParameters(Banner banner, Utils utils) {
        this.banner = banner;
        this.utils = utils;
        // Fills this instance in place; the reference it returns is not used.
        createBannerParameters(this.banner, this);
    }

    private BannerParameters createBannerParameters(Banner banner, BannerParameters bannerParameters) {
        // A null or empty bannerParameters selects the config-string path; anything else is
        // treated as JSON.
        if (banner.getBannerParameters() == null || banner.getBannerParameters().isEmpty()) {
            //parse from the bannerParams config string
            bannerParameters.setBackground(utils.getParameterFromConfig2(banner.getBannerParams(), "background", "#ffffff"));
            bannerParameters.setTextColor(utils.getParameterFromConfig2(banner.getBannerParams(), "textColor", "#000000"));
            // Only the exact value "1" turns a flag on; "true" or a missing key leaves it false.
            bannerParameters.setOnlyImage(utils.getParameterFromConfig2(banner.getBannerParams(), "onlyImage", "0").equals("1"));
            bannerParameters.setOnlyTitle(utils.getParameterFromConfig2(banner.getBannerParams(), "onlyTitle", "0").equals("1"));

            // The current empty value is passed as the default, so a missing key leaves title as
            // "".
            bannerParameters.title = utils.getParameterFromConfig2(banner.getBannerParams(), "title", bannerParameters.title) ;
            bannerParameters.text = utils.getParameterFromConfig2(banner.getBannerParams(), "text", bannerParameters.text) ;
        } else {
            //parse from the bannerParameters JSON
            try {
                JSONObject jsonObject = new JSONObject(banner.getBannerParameters());
                bannerParameters.setBackground(jsonObject.optString("background", "#ffffff"));
                bannerParameters.setTextColor(jsonObject.optString("textColor", "#000000"));
                bannerParameters.setOnlyImage(jsonObject.optBoolean("onlyImage", false));
                bannerParameters.setOnlyTitle(jsonObject.optBoolean("onlyTitle", false));

                // A missing or non-object title is treated as an empty object, so titleMap just
                // stays empty.
                JSONObject titleJsonObject = jsonObject.optJSONObject("title");
                if (titleJsonObject == null) {
                    titleJsonObject = new JSONObject();
                }
                Iterator<String> titleIterator = titleJsonObject.keys();
                while (titleIterator.hasNext()) {
                    String key = titleIterator.next();
                    // Keys are later matched against utils.getLanguage();
                    // {"en":"Sale","de":"Angebot"} puts two entries in the map.
                    bannerParameters.titleMap.put(key, titleJsonObject.getString(key));
                }

                JSONObject textJsonObject = jsonObject.optJSONObject("text");
                if (textJsonObject == null) {
                    textJsonObject = new JSONObject();
                }
                Iterator<String> textIterator = textJsonObject.keys();
                while (textIterator.hasNext()) {
                    String key = textIterator.next();
                    bannerParameters.textMap.put(key, textJsonObject.getString(key));
                }
            } catch (Exception e) {
                // If parsing fails, whatever was set before the failure is kept, including map
                // entries, and only colours that are still null get their defaults; JSON that
                // cannot be read at all ends with both defaults.
                if (bannerParameters.getBackground() == null) {
                    bannerParameters.setBackground("#ffffff");
                }
                if (bannerParameters.getTextColor() == null) {
                    bannerParameters.setTextColor("#000000");
                }
            }
        }

        return bannerParameters;
    }

    public String getBackground() {
        return background;
    }

    /**
     * Return text as per selected language.
     */
    public String getText() {
        // With textMap {"de":"Hallo"}, language "de" returns "Hallo"; any other language falls
        // back to text, which is "" on the JSON path.
        String localText = textMap.get(utils.getLanguage());
        return localText != null ? localText : text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        // Same lookup as getText: the map entry for the current language wins, otherwise the plain
        // title field is returned.
        String title = titleMap.get(utils.getLanguage());
        return title != null ? title : this.title;
    }

    public boolean isOnlyImage() {
        return onlyImage;
    }

    public boolean isOnlyTitle() {
        return onlyTitle;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setOnlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
    }

    public void setOnlyTitle(boolean onlyTitle) {
        this.onlyTitle = onlyTitle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
