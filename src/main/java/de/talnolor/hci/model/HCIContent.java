/*
 * Mutable pair of a content string and its content type, both null until set; nothing checks that
 * the string matches the type.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIContent {

    @Element
    private String content;
    @Element
    private HCIContentType type;

    public String getContent() {
        return content;
    }

    public HCIContentType getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(HCIContentType type) {
        this.type = type;
    }

}
