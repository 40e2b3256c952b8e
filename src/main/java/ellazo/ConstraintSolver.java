/*
 * Places layout widgets by pushing coordinates outward along anchor links. solveHorizontal and
 * solveVertical start from a widget whose anchors already carry coordinates and walk the anchors
 * that point at its edges. Each still-unresolved dependent gets a frame: offset by its margin when
 * held on one side, centred by bias when held on both (centerBetween*), or stretched across the
 * span when its behaviour is 3 (align*Chain). Each placed widget is solved in turn, so placement
 * spreads depth-first, and needsSolving decides when a widget is measured first through
 * LayoutWidgetImpl.measureWidget. The horizontalSolved and verticalSolved flags make later calls
 * on a finished widget return at once.
 */
package ellazo;

import ellazo.WidgetMeasure.MeasureParams;
import ellazo.WidgetMeasure.Measurer;

import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintSolver {
    public static final MeasureParams EMPTY_OPTIONS = new MeasureParams();

    /**
     * Decides whether a widget should be measured before it is placed. An axis qualifies when its
     * behaviour is 1 or 2, or when the widget reports that axis fixed. It also qualifies when the
     * behaviour is 3 with match mode 0, no ratio and constraints on that axis, or with match mode
     * 1 and isMatched for the current size.
     */
    public static boolean needsSolving(LayoutWidget widget) {
        LayoutWidgetImpl parent;
        int firstHorizontalBehaviour = widget.dimensionBehaviours[0];
        int firstVerticalBehaviour = widget.dimensionBehaviours[1];
        LayoutWidget firstParent = widget.parent;
        if (firstParent == null) {
            parent = null;
        } else {
            parent = (LayoutWidgetImpl) firstParent;
        }

        int parentHorizontalBehaviour = 0;
        int parentVerticalBehaviour = 0;
        if (parent != null) {
            parentHorizontalBehaviour = parent.dimensionBehaviours[0];
        }
        if (parent != null) {
            parentVerticalBehaviour = parent.dimensionBehaviours[1];
        }

        boolean horizontallySolvable = firstHorizontalBehaviour == 1 || widget.isHorizontallyFixed() || firstHorizontalBehaviour == 2 || (firstHorizontalBehaviour == 3 && widget.horizontalMatchMode == 0 && widget.dimensionRatio == 0.0f && widget.isConstrained(0)) || (firstHorizontalBehaviour == 3 && widget.horizontalMatchMode == 1 && widget.isMatched(0, widget.width()));
        boolean verticallySolvable = firstVerticalBehaviour == 1 || widget.isVerticallyFixed() || firstVerticalBehaviour == 2 || (firstVerticalBehaviour == 3 && widget.verticalMatchMode == 0 && widget.dimensionRatio == 0.0f && widget.isConstrained(1)) || (firstVerticalBehaviour == 3 && widget.verticalMatchMode == 1 && widget.isMatched(1, widget.height()));
        // With a positive dimensionRatio one qualifying axis is enough; otherwise both must
        // qualify. Example: horizontal behaviour 1 and vertical behaviour 3 with match mode 2 (not
        // vertically fixed) gives true only when dimensionRatio is above 0.
        if (widget.dimensionRatio > 0.0f && (horizontallySolvable || verticallySolvable)) {
            return true;
        }
        return horizontallySolvable && verticallySolvable;
    }

    /**
     * Gives horizontal frames to every widget reachable from this widget's left and right edge
     * dependents, recursing depth-first. Depth grows by one per level.
     */
    public static void solveHorizontal(int depth, LayoutWidget widget, Measurer measurer, boolean success) {
        // The flag is set only after both dependent sets have been walked.
        if (widget.horizontalSolved) {
            return;
        }
        // A widget that is not a LayoutWidgetImpl but is already resolved is measured first when
        // needsSolving allows. This happens before any dependents are offset from its edges.
        if (!(widget instanceof LayoutWidgetImpl) && widget.isResolved() && needsSolving(widget)) {
            LayoutWidgetImpl.measureWidget(widget, measurer, new MeasureParams());
        }
        LayoutAnchor left = widget.getAnchor(LayoutAnchor.Side.LEFT);
        LayoutAnchor right = widget.getAnchor(LayoutAnchor.Side.RIGHT);
        // Both edge coordinates are read once up front. Left-edge dependents are positioned from
        // leftCoord, and right-edge dependents from rightCoord.
        int leftCoord = left.getCoordinate();
        int rightCoord = right.getCoordinate();
        HashSet<LayoutAnchor> leftDependents = left.dependents;
        // Only a resolved left anchor propagates; an unresolved anchor or a null dependent set
        // skips the whole loop.
        if (leftDependents != null && left.resolved) {
            for (LayoutAnchor dependent : leftDependents) {
                LayoutWidget dependentWidget = dependent.owner;
                int nextDepth = depth + 1;
                // A dependent is measured the same way before placement when it is already
                // resolved and needsSolving holds.
                boolean needsSolving = needsSolving(dependentWidget);
                if (dependentWidget.isResolved() && needsSolving) {
                    LayoutWidgetImpl.measureWidget(dependentWidget, measurer, new MeasureParams());
                }
                LayoutAnchor anchorLeft = dependentWidget.leftAnchor;
                LayoutAnchor anchorRight = dependentWidget.rightAnchor;
                // isDependent is true when the dependent's opposite side also targets a resolved
                // anchor, so the widget is held on both sides.
                boolean isDependent = false;
                if (dependent == anchorLeft) {
                    LayoutAnchor rightTarget = anchorRight.target;
                    isDependent = rightTarget != null && rightTarget.resolved;
                } else if (dependent == anchorRight) {
                    LayoutAnchor leftTarget = anchorLeft.target;
                    isDependent = leftTarget != null && leftTarget.resolved;
                }
                // A behaviour-3 dependent that needsSolving rejected is stretched by
                // alignHorizontalChain. This needs non-negative min and max widths, visibility 8
                // or (match mode 0 with no ratio), no rigidity, no barrier, and a hold on both
                // sides. Otherwise it is left untouched here.
                if (dependentWidget.dimensionBehaviours[0] == 3 && !needsSolving) {
                    if (dependentWidget.dimensionBehaviours[0] == 3 && dependentWidget.maxWidth >= 0 && dependentWidget.minWidth >= 0 && (dependentWidget.visibility == 8 || (dependentWidget.horizontalMatchMode == 0 && dependentWidget.dimensionRatio == 0.0f)) && !dependentWidget.isHorizontallyRigid() && !dependentWidget.hasBarrier && isDependent && !dependentWidget.isHorizontallyRigid()) {
                        alignHorizontalChain(nextDepth, widget, measurer, dependentWidget, success);
                    }
                } else if (!dependentWidget.isResolved()) {
                    if (dependent == anchorLeft && anchorRight.target == null) {
                        // Held by its left side only, its left edge sits margin to the right of
                        // this edge. Example: leftCoord 100, margin 8, width 50 gives frame
                        // 108..158.
                        int start = anchorLeft.getMargin() + leftCoord;
                        dependentWidget.setHorizontalFrame(start, dependentWidget.width() + start);
                        solveHorizontal(nextDepth, dependentWidget, measurer, success);
                    } else if (dependent == anchorRight && anchorLeft.target == null) {
                        // Held by its right side only, its right edge sits margin to the left of
                        // this edge. Example: leftCoord 100, margin 8, width 50 gives frame
                        // 42..92.
                        int end = leftCoord - anchorRight.getMargin();
                        dependentWidget.setHorizontalFrame(end - dependentWidget.width(), end);
                        solveHorizontal(nextDepth, dependentWidget, measurer, success);
                    } else if (isDependent && !dependentWidget.isHorizontallyRigid()) {
                        centerBetweenHorizontal(nextDepth, dependentWidget, measurer, success);
                    }
                }
            }
        }
        // For a GuidelineWidget the walk stops here: right-edge dependents are not visited and
        // horizontalSolved is not set.
        if (widget instanceof GuidelineWidget) {
            return;
        }
        HashSet<LayoutAnchor> rightDependents = right.dependents;
        // Right-edge dependents follow the same rules as the left loop, with rightCoord as the
        // reference. The branch test below is written inverted but picks the same cases.
        if (rightDependents != null && right.resolved) {
            for (LayoutAnchor dependent : rightDependents) {
                LayoutWidget dependentWidget = dependent.owner;
                int nextDepth = depth + 1;
                boolean needsSolving = needsSolving(dependentWidget);
                if (dependentWidget.isResolved() && needsSolving) {
                    LayoutWidgetImpl.measureWidget(dependentWidget, measurer, new MeasureParams());
                }
                LayoutAnchor anchorLeft = dependentWidget.leftAnchor;
                LayoutAnchor anchorRight = dependentWidget.rightAnchor;
                boolean isDependent = false;
                if (dependent == anchorLeft) {
                    LayoutAnchor rightTarget = anchorRight.target;
                    isDependent = rightTarget != null && rightTarget.resolved;
                } else if (dependent == anchorRight) {
                    LayoutAnchor leftTarget = anchorLeft.target;
                    isDependent = leftTarget != null && leftTarget.resolved;
                }
                if (dependentWidget.dimensionBehaviours[0] != 3 || needsSolving) {
                    if (dependentWidget.isResolved()) {
                        continue;
                    } else if (dependent == anchorLeft && anchorRight.target == null) {
                        // Example: rightCoord 300, margin 12, width 40 gives frame 312..352.
                        int start = anchorLeft.getMargin() + rightCoord;
                        dependentWidget.setHorizontalFrame(start, dependentWidget.width() + start);
                        solveHorizontal(nextDepth, dependentWidget, measurer, success);
                    } else if (dependent == anchorRight && anchorLeft.target == null) {
                        int end = rightCoord - anchorRight.getMargin();
                        dependentWidget.setHorizontalFrame(end - dependentWidget.width(), end);
                        solveHorizontal(nextDepth, dependentWidget, measurer, success);
                    } else if (isDependent && !dependentWidget.isHorizontallyRigid()) {
                        centerBetweenHorizontal(nextDepth, dependentWidget, measurer, success);
                    }
                } else {
                    if (dependentWidget.dimensionBehaviours[0] == 3 && dependentWidget.maxWidth >= 0 && dependentWidget.minWidth >= 0 && (dependentWidget.visibility == 8 || (dependentWidget.horizontalMatchMode == 0 && dependentWidget.dimensionRatio == 0.0f))) {
                        if (!dependentWidget.isHorizontallyRigid() && !dependentWidget.hasBarrier && isDependent && !dependentWidget.isHorizontallyRigid()) {
                            alignHorizontalChain(nextDepth, widget, measurer, dependentWidget, success);
                        }
                    }
                }
            }
        }
        // Once marked, later calls for this widget return at the first check.
        widget.horizontalSolved = true;
    }

    /**
     * Places a widget held on both sides between its two target coordinates, inset by its margins,
     * and splits the free space by horizontalBias. It then continues solving from the placed
     * widget.
     */
    public static void centerBetweenHorizontal(int depth, LayoutWidget widget, Measurer measurer, boolean success) {
        float biasH = widget.horizontalBias;
        LayoutAnchor anchorLeft = widget.leftAnchor;
        int leftCoordinate = anchorLeft.target.getCoordinate();
        LayoutAnchor anchorRight = widget.rightAnchor;
        int rightCoordinate = anchorRight.target.getCoordinate();
        int leftWithMargin = anchorLeft.getMargin() + leftCoordinate;
        int rightWithMargin = rightCoordinate - anchorRight.getMargin();
        // When the targets coincide, both margins are dropped and the bias is forced to 0.5.
        // Example: both targets at 100, width 40 gives available -40, leftPos (int)(-20) = -20,
        // frame 80..120.
        if (leftCoordinate == rightCoordinate) {
            leftWithMargin = leftCoordinate;
            rightWithMargin = rightCoordinate;
            biasH = 0.5f;
        }
        int width = widget.width();
        int availableSpace = (rightWithMargin - leftWithMargin) - width;
        int deltaLeft = rightWithMargin;
        // An inverted span, where the left inset lies past the right inset, is measured from the
        // other end.
        if (leftWithMargin > rightWithMargin) {
            availableSpace = (leftWithMargin - rightWithMargin) - width;
        }
        int leftPos = 0;
        // Positive free space is rounded half up; zero or negative space is truncated toward zero.
        // Example: insets 10 and 190, width 60, bias 0.5 gives space 120, leftPos 60, frame
        // 70..130.
        if (availableSpace > 0) {
            leftPos = (int) ((biasH * availableSpace) + 0.5f);
        } else {
            leftPos = (int) (availableSpace * biasH);
        }
        // deltaLeft holds rightWithMargin. In the inverted case both edges are measured leftward
        // from leftWithMargin, so the frame's start exceeds its end.
        int leftTarget = leftWithMargin > deltaLeft ? leftWithMargin - leftPos : leftWithMargin + leftPos;
        int rightTarget = leftWithMargin > deltaLeft ? leftTarget - width : leftTarget + width;
        widget.setHorizontalFrame(leftTarget, rightTarget);
        solveHorizontal(depth + 1, widget, measurer, success);
    }

    /**
     * Stretches a behaviour-3 child across the span between its two targets, inset by margins. It
     * sizes the child by match mode, clamps to min and max width, then offsets by bias within any
     * space left. widget is the one whose edge the child hangs on and supplies the reference width
     * for match mode 2.
     */
    public static void alignHorizontalChain(int depth, LayoutWidget widget, Measurer measurer, LayoutWidget child, boolean success) {
        float biasH = child.horizontalBias;
        LayoutAnchor anchorLeft = child.leftAnchor;
        int leftChildStartCoordinate = anchorLeft.target.getCoordinate();
        int leftChildStartCoordinateAndMargin = anchorLeft.getMargin() + leftChildStartCoordinate;
        LayoutAnchor anchorRight = child.rightAnchor;
        int rightChildEndCoordinateAndMargin = anchorRight.target.getCoordinate();
        int rightChildEndCoordinateMinusMargin = rightChildEndCoordinateAndMargin - anchorRight.getMargin();
        // An inverted span leaves the child unplaced and unsolved.
        if (rightChildEndCoordinateMinusMargin < leftChildStartCoordinateAndMargin) {
            return;
        }
        int width = child.width();
        // A visibility-8 child keeps its current width and skips clamping.
        if (child.visibility != 8) {
            int matchMode = child.horizontalMatchMode;
            // Match mode 2 takes horizontalBias times half the reference width. The reference is
            // widget itself when it is a LayoutWidgetImpl, otherwise widget's parent. Example:
            // bias 0.5 and reference 400 give width 100.
            if (matchMode == 2) {
                int parentWidth;
                if (widget instanceof LayoutWidgetImpl) {
                    parentWidth = widget.width();
                } else {
                    parentWidth = widget.parent.width();
                }
                width = (int) (child.horizontalBias * 0.5f * parentWidth);
            } else if (matchMode == 0) {
                width = (rightChildEndCoordinateMinusMargin - leftChildStartCoordinateAndMargin) - 0;
            }
            // minWidth is applied first and maxWidth only when positive, so a maxWidth of 0 sets
            // no upper limit.
            width = Math.max(child.minWidth, width);
            int maxWidth = child.maxWidth;
            if (maxWidth > 0) {
                width = Math.min(maxWidth, width);
            }
        }
        // Leftover space is split by bias, adding 0.5 before truncation. Example: span 10..190,
        // maxWidth 100, bias 0.5 gives width 100, offset (int)40.5 = 40, frame 50..150.
        int leftChildStart = leftChildStartCoordinateAndMargin + ((int) ((biasH * ((rightChildEndCoordinateMinusMargin - leftChildStartCoordinateAndMargin) - width)) + 0.5f));
        int rightChildEndVisual = leftChildStart + width;
        child.setHorizontalFrame(leftChildStart, rightChildEndVisual);
        solveHorizontal(depth + 1, child, measurer, success);
    }

    /**
     * Vertical counterpart of centerBetweenHorizontal, using verticalBias and height with the same
     * rules for coinciding targets, inversion and rounding. It takes no success flag and recurses
     * through solveVertical.
     */
    public static void centerBetweenVertical(int depth, LayoutWidget widget, Measurer measurer) {
        float biasV = widget.verticalBias;
        LayoutAnchor anchorTop = widget.topAnchor;
        int topCoordinate = anchorTop.target.getCoordinate();
        LayoutAnchor anchorBottom = widget.bottomAnchor;
        int bottomCoordinate = anchorBottom.target.getCoordinate();
        int topWithMargin = anchorTop.getMargin() + topCoordinate;
        int bottomWithMargin = bottomCoordinate - anchorBottom.getMargin();
        if (topCoordinate == bottomCoordinate) {
            topWithMargin = topCoordinate;
            bottomWithMargin = bottomCoordinate;
            biasV = 0.5f;
        }

        int height = widget.height();
        int availableSpace = (bottomWithMargin - topWithMargin) - height;
        int deltaTop = bottomWithMargin;
        if (topWithMargin > bottomWithMargin) {
            availableSpace = (topWithMargin - bottomWithMargin) - height;
        }
        int topPos = 0;
        if (availableSpace > 0) {
            topPos = (int) ((biasV * availableSpace) + 0.5f);
        } else {
            topPos = (int) (availableSpace * biasV);
        }

        // The normal frame is computed first and replaced for an inverted span, where the widget
        // extends upward from topWithMargin. Example: insets 20 and 220, height 50, bias 0.2 gives
        // space 150, topPos (int)30.5 = 30, frame 50..100.
        int topTarget = topWithMargin + topPos;
        int bottomTarget = topTarget + height;
        if (topWithMargin > deltaTop) {
            topTarget = topWithMargin - topPos;
            bottomTarget = topTarget - height;
        }
        widget.setVerticalFrame(topTarget, bottomTarget);
        solveVertical(depth + 1, widget, measurer);
    }

    /**
     * Vertical counterpart of alignHorizontalChain. It fills the span between the top and bottom
     * targets by verticalMatchMode, clamps to minHeight and to maxHeight when positive, and
     * offsets by verticalBias.
     */
    public static void alignVerticalChain(int depth, LayoutWidget widget, Measurer measurer, LayoutWidget child) {
        float biasV = child.verticalBias;
        LayoutAnchor anchorTop = child.topAnchor;
        int topChildStartCoordinate = anchorTop.target.getCoordinate();
        int topChildStartCoordinateAndMargin = anchorTop.getMargin() + topChildStartCoordinate;
        LayoutAnchor anchorBottom = child.bottomAnchor;
        int bottomChildEndCoordinateAndMargin = anchorBottom.target.getCoordinate();
        int bottomChildEndCoordinateMinusMargin = bottomChildEndCoordinateAndMargin - anchorBottom.getMargin();
        if (bottomChildEndCoordinateMinusMargin < topChildStartCoordinateAndMargin) {
            return;
        }

        int height = child.height();
        if (child.visibility != 8) {
            int matchMode = child.verticalMatchMode;
            if (matchMode == 2) {
                int parentHeight;
                if (widget instanceof LayoutWidgetImpl) {
                    parentHeight = widget.height();
                } else {
                    parentHeight = widget.parent.height();
                }
                // Example: biasV 0.5 and reference height 800 give height 200.
                height = (int) (biasV * 0.5f * parentHeight);
            } else if (matchMode == 0) {
                height = (bottomChildEndCoordinateMinusMargin - topChildStartCoordinateAndMargin) - 0;
            }

            height = Math.max(child.minHeight, height);
            int maxHeight = child.maxHeight;
            if (maxHeight > 0) {
                height = Math.min(maxHeight, height);
            }
        }

        int topChildStart = topChildStartCoordinateAndMargin + ((int) ((biasV * ((bottomChildEndCoordinateMinusMargin - topChildStartCoordinateAndMargin) - height)) + 0.5f));
        int bottomChildEndVisual = topChildStart + height;
        child.setVerticalFrame(topChildStart, bottomChildEndVisual);
        solveVertical(depth + 1, child, measurer);
    }

    /**
     * Vertical counterpart of solveHorizontal over top and bottom dependents, followed by a third
     * pass over baseline dependents; it takes no success flag.
     */
    public static void solveVertical(int depth, LayoutWidget widget, Measurer measurer) {
        if (widget.verticalSolved) {
            return;
        }
        if (!(widget instanceof LayoutWidgetImpl) && widget.isResolved() && needsSolving(widget)) {
            LayoutWidgetImpl.measureWidget(widget, measurer, new MeasureParams());
        }
        LayoutAnchor top = widget.getAnchor(LayoutAnchor.Side.TOP);
        LayoutAnchor bottom = widget.getAnchor(LayoutAnchor.Side.BOTTOM);
        int topCoordinate = top.getCoordinate();
        int bottomCoordinate = bottom.getCoordinate();
        HashSet<LayoutAnchor> topDependents = top.dependents;
        if (topDependents != null && top.resolved) {
            Iterator<LayoutAnchor> topIterator = topDependents.iterator();
            while (topIterator.hasNext()) {
                LayoutAnchor dependent = topIterator.next();
                LayoutWidget dependentWidget = dependent.owner;
                int nextDepth = depth + 1;
                boolean needsSolving = needsSolving(dependentWidget);
                if (dependentWidget.isResolved() && needsSolving) {
                    LayoutWidgetImpl.measureWidget(dependentWidget, measurer, new MeasureParams());
                }

                LayoutAnchor anchorTop = dependentWidget.topAnchor;
                LayoutAnchor anchorBottom = dependentWidget.bottomAnchor;

                // Plays the role of isDependent: true when the dependent's opposite vertical side
                // also targets a resolved anchor.
                boolean dependentHasDoubleAnchors = false;
                if (dependent == anchorTop) {
                    LayoutAnchor bottomTarget = anchorBottom.target;
                    if (bottomTarget != null && bottomTarget.resolved) {
                        dependentHasDoubleAnchors = true;
                    }
                } else if (dependent == anchorBottom) {
                    LayoutAnchor topTarget = anchorTop.target;
                    if (topTarget != null && topTarget.resolved) {
                        dependentHasDoubleAnchors = true;
                    }
                }

                if (dependentWidget.dimensionBehaviours[1] == 3 && !needsSolving) {
                    if (dependentWidget.dimensionBehaviours[1] == 3 && dependentWidget.maxHeight >= 0 && dependentWidget.minHeight >= 0 && (dependentWidget.visibility == 8 || (dependentWidget.verticalMatchMode == 0 && dependentWidget.dimensionRatio == 0.0f)) && !dependentWidget.isVerticallyRigid() && !dependentWidget.hasBarrier && dependentHasDoubleAnchors && !dependentWidget.isVerticallyRigid()) {
                        alignVerticalChain(nextDepth, widget, measurer, dependentWidget);
                    }
                } else if (!dependentWidget.isResolved()) {
                    if (dependent == anchorTop && anchorBottom.target == null) {
                        // Held by its top only, the dependent's top sits margin below this
                        // widget's top. Example: topCoordinate 40, margin 4, height 30 gives frame
                        // 44..74.
                        int start = anchorTop.getMargin() + topCoordinate;
                        dependentWidget.setVerticalFrame(start, dependentWidget.height() + start);
                        solveVertical(nextDepth, dependentWidget, measurer);
                    } else if (dependent == anchorBottom && anchorTop.target == null) {
                        // Held by its bottom only, the dependent's bottom sits margin above this
                        // widget's top, so it ends up above this widget.
                        int end = topCoordinate - anchorBottom.getMargin();
                        dependentWidget.setVerticalFrame(end - dependentWidget.height(), end);
                        solveVertical(nextDepth, dependentWidget, measurer);
                    } else if (dependentHasDoubleAnchors && !dependentWidget.isVerticallyRigid()) {
                        centerBetweenVertical(nextDepth, dependentWidget, measurer);
                    }
                }
            }
        }
        // For a GuidelineWidget the walk stops here: bottom and baseline dependents are skipped
        // and verticalSolved stays unset.
        if (widget instanceof GuidelineWidget) {
            return;
        }
        HashSet<LayoutAnchor> bottomDependents = bottom.dependents;
        if (bottomDependents != null && bottom.resolved) {
            Iterator<LayoutAnchor> bottomIterator = bottomDependents.iterator();
            while (bottomIterator.hasNext()) {
                LayoutAnchor dependent = bottomIterator.next();
                LayoutWidget dependentWidget = dependent.owner;
                int nextDepth = depth + 1;
                boolean needsSolving = needsSolving(dependentWidget);
                if (dependentWidget.isResolved() && needsSolving) {
                    LayoutWidgetImpl.measureWidget(dependentWidget, measurer, new MeasureParams());
                }

                LayoutAnchor anchorTop = dependentWidget.topAnchor;
                LayoutAnchor anchorBottom = dependentWidget.bottomAnchor;

                boolean dependentHasDoubleAnchors = false;
                if (dependent == anchorTop) {
                    LayoutAnchor bottomTarget = anchorBottom.target;
                    if (bottomTarget != null && bottomTarget.resolved) {
                        dependentHasDoubleAnchors = true;
                    }
                } else if (dependent == anchorBottom) {
                    LayoutAnchor topTarget = anchorTop.target;
                    if (topTarget != null && topTarget.resolved) {
                        dependentHasDoubleAnchors = true;
                    }
                }

                if (dependentWidget.dimensionBehaviours[1] == 3 && !needsSolving) {
                    if (dependentWidget.dimensionBehaviours[1] == 3 && dependentWidget.maxHeight >= 0 && dependentWidget.minHeight >= 0 && (dependentWidget.visibility == 8 || dependentWidget.verticalMatchMode == 0 && dependentWidget.dimensionRatio == 0.0f)) {
                        if (!dependentWidget.isVerticallyRigid() && !dependentWidget.hasBarrier && dependentHasDoubleAnchors && !dependentWidget.isVerticallyRigid()) {
                            alignVerticalChain(nextDepth, widget, measurer, dependentWidget);
                        }
                    }
                } else if (!dependentWidget.isResolved()) {
                    // Written in negated form. The else branch handles a dependent held by its top
                    // alone; the first branch handles the bottom-only and two-sided cases.
                    if (dependent != anchorTop || anchorBottom.target != null) {
                        if (dependent == anchorBottom && anchorTop.target == null) {
                            int end = bottomCoordinate - anchorBottom.getMargin();
                            dependentWidget.setVerticalFrame(end - dependentWidget.height(), end);
                            solveVertical(nextDepth, dependentWidget, measurer);
                        } else if (dependentHasDoubleAnchors && !dependentWidget.isVerticallyRigid()) {
                            centerBetweenVertical(nextDepth, dependentWidget, measurer);
                        }
                    } else {
                        // Example: bottomCoordinate 200, margin 8, height 30 gives frame 208..238.
                        int start = anchorTop.getMargin() + bottomCoordinate;
                        dependentWidget.setVerticalFrame(start, dependentWidget.height() + start);
                        solveVertical(nextDepth, dependentWidget, measurer);
                    }
                }
            }
        }

        // Baseline dependents are walked last, and only when this widget's baseline anchor is
        // resolved.
        LayoutAnchor baseline = widget.getAnchor(LayoutAnchor.Side.BASELINE);
        HashSet<LayoutAnchor> baselineDependents = baseline.dependents;
        if (baselineDependents != null && baseline.resolved) {
            int baselineCoordinate = baseline.getCoordinate();
            Iterator<LayoutAnchor> baselineIterator = baselineDependents.iterator();
            while (baselineIterator.hasNext()) {
                LayoutAnchor dependent = baselineIterator.next();
                LayoutWidget dependentWidget = dependent.owner;
                int nextDepth = depth + 1;
                boolean needsSolving = needsSolving(dependentWidget);
                if (dependentWidget.isResolved() && needsSolving) {
                    LayoutWidgetImpl.measureWidget(dependentWidget, measurer, new MeasureParams());
                }

                // Skips dependents that are already resolved, and behaviour-3 dependents that
                // needsSolving rejected.
                if ((dependentWidget.dimensionBehaviours[1] == 3 && !needsSolving) || dependentWidget.isResolved()) {
                    continue;
                }

                LayoutAnchor baselineAnchor = dependentWidget.baselineAnchor;
                // Only a dependent's own baselineAnchor is handled here; other anchors in this set
                // are ignored.
                if (dependent == baselineAnchor) {
                    int baselinePosition = dependent.getMargin() + baselineCoordinate;
                    if (dependentWidget.hasBaseline) {
                        // place the widget so that its baseline lands on the anchored position
                        int newTop = baselinePosition - dependentWidget.baselineDistance;
                        // Example: baseline coordinate 300, margin 0, baselineDistance 20,
                        // frameHeight 50 gives top 280, bottom 330, baseline 300.
                        int newBottom = dependentWidget.frameHeight + newTop;
                        // The top, bottom and baseline anchors are set directly instead of through
                        // setVerticalFrame, and baselineResolved records it.
                        dependentWidget.baselineTop = newTop;
                        dependentWidget.topAnchor.setCoordinate(newTop);
                        dependentWidget.bottomAnchor.setCoordinate(newBottom);
                        baselineAnchor.setCoordinate(baselinePosition);
                        dependentWidget.baselineResolved = true;
                    }
                    // The recursion runs even when hasBaseline is false, in which case no
                    // coordinates were set for the dependent.
                    solveVertical(nextDepth, dependentWidget, measurer);
                }
            }
        }
        // Once marked, later calls for this widget return at the first check.
        widget.verticalSolved = true;
    }
}
