package com.siemens.sdk.flow.trm.data.json.rss;

/**
 * The image of an RSS channel.
 */
public class RssImage {

    String url;
    String title;
    String link;
}
