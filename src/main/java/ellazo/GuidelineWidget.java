/*
 * Models a zero-thickness layout guideline placed at an offset from the parent begin, at an offset
 * from the parent end, or by a percent of the parent end. It owns one anchor that every anchor
 * slot points to, and orientation picks that anchor. applyConstraints sends the active rule to the
 * solver, and resolveGuideline then writes the solved anchor value into x or y.
 */
package ellazo;

import androidx.constraintlayout.core.SolverVariable;

public final class GuidelineWidget extends LayoutWidget {

    /**
     * A value of -1 marks each of these three settings as unset; applyConstraints checks begin
     * first, then end, then percent.
     */
    public float guidePercent = -1;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public LayoutAnchor anchor = topAnchor;
    public int orientation = 0; // 0 = horizontal, 1 = vertical
    /**
     * setMargin sets this flag and applyConstraints clears it once the fixed margin reaches the
     * solver; needsMeasure and needsUpdate report it.
     */
    public boolean dirty;

    public GuidelineWidget() {
        // Replaces the inherited anchors so the widget exposes only its single anchor, the top
        // anchor for the default horizontal orientation.
        anchors.clear();
        anchors.add(anchor);
        int length = anchorSlots.length;
        for (int i = 0; i < length; i++) {
            anchorSlots[i] = anchor;
        }
    }

    @Override
    public LayoutAnchor getAnchor(LayoutAnchor.Side position) {
        // A horizontal guide answers only TOP and BOTTOM and a vertical one only LEFT and RIGHT;
        // any other side gives null.
        switch (position) {
            case LEFT:
            case RIGHT:
                return orientation == 1 ? anchor : null;
            case TOP:
            case BOTTOM:
                return orientation == 0 ? anchor : null;
        }
        return null;
    }

    @Override
    public boolean isSolvable() {
        return true;
    }

    public void setMargin(int margin) {
        // Fixes the anchor to the margin and marks the widget dirty, so the next applyConstraints
        // pins the guide there ahead of the begin, end and percent rules.
        anchor.setFinalValue(margin);
        dirty = true;
    }

    @Override
    public boolean needsMeasure() {
        return dirty;
    }

    @Override
    public boolean needsUpdate() {
        return dirty;
    }

    public void setOrientation(int type) {
        // If the orientation is unchanged the method returns early; otherwise the anchor becomes
        // leftAnchor for vertical or topAnchor for horizontal, and every slot is repointed to it.
        if (orientation == type) {
            return;
        }
        this.orientation = type;
        anchors.clear();
        anchor = orientation == 1 ? leftAnchor : topAnchor;
        anchors.add(anchor);
        int length = anchorSlots.length;
        for (int i = 0; i < length; i++) {
            anchorSlots[i] = anchor;
        }
    }

    @Override
    public void resolveGuideline(LayoutPass layoutPassContext, boolean flag) {
        if (parent == null) {
            return;
        }
        // The solved value becomes x for a vertical guide or y for a horizontal one; for example,
        // a vertical guide solved at 120 gets x 120, width 0 and the parent's height.
        int position = LayoutPass.getValue(anchor);
        if (this.orientation == 1) {
            y = 0;
            x = position;
            setHeight(parent.getHeight());
            setWidth(0);
            return;
        }
        y = position;
        x = 0;
        setWidth(parent.getWidth());
        setHeight(0);
    }

    @Override
    public void applyConstraints(LayoutPass layoutSystem, boolean flag) {
        // The parent must be a LayoutHelper2 or this cast throws; a vertical guide keeps LEFT and
        // RIGHT as begin and end.
        LayoutHelper2 layoutHelper2 = (LayoutHelper2) parent;
        if (layoutHelper2 == null) {
            return;
        }
        LayoutAnchor begin = layoutHelper2.getAnchor(LayoutAnchor.Side.LEFT);
        LayoutAnchor end = layoutHelper2.getAnchor(LayoutAnchor.Side.RIGHT);
        boolean constrainToParent = parent != null && parent.dimensionBehaviors[0] == 2;
        if (orientation == 0) {
            begin = layoutHelper2.getAnchor(LayoutAnchor.Side.TOP);
            end = layoutHelper2.getAnchor(LayoutAnchor.Side.BOTTOM);
            constrainToParent = parent != null && parent.dimensionBehaviors[1] == 2;
        }
        // A pending fixed margin wins: the guide is pinned to the anchor's final value and dirty
        // is cleared, so later passes fall back to the begin, end or percent rules.
        if (dirty && anchor.hasFinalValue) {
            SolverVariable guide = layoutSystem.createVariable(anchor);
            layoutSystem.fixValue(guide, anchor.getFinalValue());
            if (guideBegin != -1) {
                if (constrainToParent) {
                    layoutSystem.addGreaterThan(layoutSystem.createVariable(end), guide, 0, 5);
                }
            } else if (guideEnd != -1 && constrainToParent) {
                SolverVariable parentEnd = layoutSystem.createVariable(end);
                layoutSystem.addGreaterThan(guide, layoutSystem.createVariable(begin), 0, 5);
                layoutSystem.addGreaterThan(parentEnd, guide, 0, 5);
            }
            dirty = false;
        } else if (guideBegin != -1) {
            SolverVariable guide = layoutSystem.createVariable(anchor);
            layoutSystem.addEquality(guide, layoutSystem.createVariable(begin), guideBegin, 8);
            if (constrainToParent) {
                layoutSystem.addGreaterThan(layoutSystem.createVariable(end), guide, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable guide = layoutSystem.createVariable(anchor);
            SolverVariable parentEnd = layoutSystem.createVariable(end);
            // The offset is negated so that guideEnd is measured back from the parent end.
            layoutSystem.addEquality(guide, parentEnd, -guideEnd, 8);
            if (constrainToParent) {
                layoutSystem.addGreaterThan(guide, layoutSystem.createVariable(begin), 0, 5);
                layoutSystem.addGreaterThan(parentEnd, guide, 0, 5);
            }
        } else if (guidePercent != -1.0f) {
            SolverVariable guide = layoutSystem.createVariable(anchor);
            SolverVariable parentEnd = layoutSystem.createVariable(end);
            // Builds a row with coefficient -1 on the guide and guidePercent on the parent end;
            // for a percent of 0.25 the row holds -1 and 0.25.
            LinearRow row = layoutSystem.createRow();
            row.tableau.put(guide, -1.0f);
            row.tableau.put(parentEnd, this.guidePercent);
            layoutSystem.addRow(row);
        }
    }

}
