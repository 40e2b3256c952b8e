/*
 * A node in a tree of option UI definitions, shown inline, in a frame or on a subscreen, with
 * INLINE as the default. Its children may be elements or further groups, so the activity check
 * recurses through the whole tree.
 */
package de.talnolor.data.request.options.ui;

import ellazo.AlternateNames;
import ellazo.TalnolorRequest;

import java.util.ArrayList;
import java.util.List;

public class OptionUiGroup extends OptionUiDefinition {
    public enum GroupType {
        INLINE,
        FRAME,
        SUBSCREEN
    }

    @AlternateNames("gui")
    private GroupType groupType = GroupType.INLINE;
    private String trackingKey;
    private boolean hideOptionDescription;
    private boolean addDividers;
    private String url;
    /**
     * Starts as an empty list, so isActive works before setChildren is called. setChildren
     * replaces the list itself, so it must not be given null, because isActive iterates over it.
     */
    private List<OptionUiDefinition> children = new ArrayList<>();

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public boolean isHideOptionDescription() {
        return hideOptionDescription;
    }

    public boolean isAddDividers() {
        return addDividers;
    }

    public String getUrl() {
        return url;
    }

    public List<OptionUiDefinition> getChildren() {
        return children;
    }

    public void setChildren(List<OptionUiDefinition> children) {
        this.children = children;
    }

    @Override
    public Type getType() {
        return Type.GROUP;
    }

    @Override
    public boolean isActive(TalnolorRequest request) {
        // Returns true at the first active descendant, searching depth first, and an empty group
        // is never active. For example, a group holding an inactive element and a subgroup with
        // one active element returns true through the subgroup.
        for (OptionUiDefinition child : children) {
            if (child.isActive(request)) {
                return true;
            }
        }

        return false;
    }
}
