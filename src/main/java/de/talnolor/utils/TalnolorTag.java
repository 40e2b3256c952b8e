/*
 * Builds a tag node with a name, attributes and ordered contents that are either strings or nested
 * tags, and renders it as markup text through toString. isSupportedTag checks a name against the
 * supported tag list, which holds SIGNET and HIGHLIGHT.
 */
package de.talnolor.utils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TalnolorTag {

	public static final String TAG_SIGNET = "SIGNET";
	public static final String ATTR_BG_COLOR = "BG_COLOR";
	public static final String ATTR_FG_COLOR = "FG_COLOR";
	public static final String ATTR_BORDER_COLOR = "BORDER_COLOR";
	public static final String ATTR_BG_RESOURCE = "BG_RESOURCE";
	public static final String TAG_HIGHLIGHT = "HIGHLIGHT";

	public static final ArrayList<String> supportedTags = new ArrayList<>();

	static {
		supportedTags.add(TAG_SIGNET);
		supportedTags.add(TAG_HIGHLIGHT);

		ArrayList<String> supportedAttributes = new ArrayList<>();
		supportedAttributes.add(ATTR_BG_COLOR);
		supportedAttributes.add(ATTR_FG_COLOR);
		supportedAttributes.add(ATTR_BG_RESOURCE);
		supportedAttributes.add(ATTR_BORDER_COLOR);
	}

	/**
	 * The match is exact and case-sensitive, so "highlight" is not supported.
	 */
	public static boolean isSupportedTag(String tag) {
		return supportedTags.contains(tag);
	}

	public final String tagName;
	public final ArrayList<Object> contents;
	public final HashMap<String, String> attributes;

	public TalnolorTag(String tag) {
		this.tagName = tag;
		this.contents = new ArrayList<>();
		this.attributes = new HashMap<>();
	}

	public TalnolorTag addAttribute(String key, String value) {
		attributes.put(key, value);
		return this;
	}

	/**
	 * Both addContent overloads return this, so calls can be chained.
	 */
	public TalnolorTag addContent(String content) {
		contents.add(content);
		return this;
	}

	public TalnolorTag addContent(TalnolorTag tag) {
		contents.add(tag);
		return this;
	}

	@Override
	public String toString() {

		String attrs = "";
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			// Attributes are written in HashMap iteration order, not in the order they were added.
			attrs = new StringBuilder(attrs).append(String.format(Locale.getDefault(), " %s=\"%s\"", entry.getKey(), entry.getValue())).toString();
		}

		String content = "";
		for (Object obj : contents) {
			// Nested tags render through their own toString, so the whole tree is written
			// recursively.
			content = new StringBuilder(content).append(obj.toString()).toString();
		}

		// Example: new TalnolorTag("SIGNET").addAttribute("BG_COLOR", "5").addContent("S1")
		// renders as <SIGNET BG_COLOR="5">S1</SIGNET>.
		return String.format(Locale.getDefault(), "<%s%s>%s</%s>",
				tagName, attrs, content, tagName);

	}


}
