/*
 * Holds an RSS image's url, title and link as package-private fields.
 */
package com.siemens.sdk.flow.trm.data.json.rss;

public class RssImage {

    String url;
    String title;
    String link;
}
