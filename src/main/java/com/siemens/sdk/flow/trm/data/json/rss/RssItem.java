package com.siemens.sdk.flow.trm.data.json.rss;

/**
 * One item of an RSS channel. Filled from the feed by Gson, so it has getters only.
 */
public class RssItem {

    int id;
    String title;
    String link;
    String description;
    String pubDate;
    RssEnclosure enclosure;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public RssEnclosure getEnclosure() {
        return enclosure;
    }

    public static class RssEnclosure {
        String url;
        String type;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
