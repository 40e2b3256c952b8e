/*
 * Holds one RSS channel: its text fields, categories, image and list of items, exposed through
 * getters only. There are no setters, so the package-private fields can be filled only by code in
 * this package or by reflection.
 */
package com.siemens.sdk.flow.trm.data.json.rss;

import java.util.List;

public class RssChannel {

    String title;
    String pubDate;
    String link;
    String description;
    String language;
    String copyright;

    List<String> category;
    RssImage image;
    /**
     * Null until assigned; getItem returns this same list, not a copy, so changes through it alter
     * the channel.
     */
    List<RssItem> item;

    public RssChannel() {
    }

    public List<String> getCategory() {
        return category;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return description;
    }

    public RssImage getImage() {
        return image;
    }

    public List<RssItem> getItem() {
        return item;
    }

    public String getLanguage() {
        return language;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }
}
