/*
 * Resolves child widget sizes for a constraint layout container and groups the container's
 * dependency runs for measuring. applyWidgetConstraints fixes each child's dimension behavior and
 * match mode. It measures what it can straight away through setWidgetBounds, and either marks the
 * child resolved or leaves a pending value. applyResolvedChains later measures the remaining
 * children once their dimension nodes hold resolved values. buildGraph rebuilds widgetRuns,
 * applies every non-root run, and flood-fills the dependency graph into runGroups, which
 * computeMaxRunLength scans for the longest run along one axis. All measuring shares one
 * MeasureParams object and the solverListener measurer.
 */
package ellazo;

import androidx.constraintlayout.core.widgets.analyzer.ChainRun;
import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.RunGroup;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintGraph {
    /**
     * Starts true and is cleared only at the very end of buildGraph, after widgetRuns and
     * runGroups have both been rebuilt.
     */
    public boolean graphDirty = true;
    public boolean measuring = true;
    /**
     * Rebuilt from scratch by buildGraph: the root's two runs first, then each child's runs, then
     * any dimension runs gathered in a set.
     */
    public final ArrayList<WidgetRun> widgetRuns = new ArrayList<>();
    /**
     * Left null by the constructor, while setWidgetBounds casts it to ConstraintLayout.Measurer
     * and calls it, so it must be assigned before any measuring method runs.
     */
    public WidgetMeasure.Measurer solverListener;
    /**
     * One params object is reused for every measure call: setWidgetBounds overwrites its inputs
     * and reads its outputs back before the next call can change them.
     */
    public final WidgetMeasure.MeasureParams measureResult;
    /**
     * Filled by traverseRunGroups during buildGraph and read by computeMaxRunLength, so it
     * reflects the graph as of the last rebuild.
     */
    public final ArrayList<RunGroup> runGroups;
    /**
     * Both container fields hold the same object; layoutContainer is used for grouping and
     * measuring, and rootContainer is used when the run list is built.
     */
    public final LayoutWidgetImpl layoutContainer;
    public final LayoutWidgetImpl rootContainer;

    public ConstraintGraph(LayoutWidgetImpl container) {
        new ArrayList<>();
        solverListener = null;
        measureResult = new WidgetMeasure.MeasureParams();
        runGroups = new ArrayList<>();
        layoutContainer = container;
        rootContainer = container;
    }

    /**
     * Depth-first flood fill. It puts the run that owns dependencyNode into one RunGroup, along
     * with every run reachable through its start and end nodes' dependencies and targets. When
     * parentRunGroup is null it creates a new group and appends it to arrayList. A run that
     * already has a group ends the walk, which stops cycles and keeps each run in a single group.
     * Chain nodes are followed only when groupType is 1 and the run is a ChainRun.
     */
    public final void collectRunGroup(DependencyNode dependencyNode, int groupType, int sourceIndex, ArrayList arrayList, RunGroup parentRunGroup) {
        WidgetRun run = dependencyNode.run;
        if (run.runGroup != null) {
            return;
        }
        LayoutWidget widget = layoutContainer;
        // Stopping at the container's own runs means two children linked only through the
        // container end up in separate groups.
        if (run != widget.horizontalRun && run != widget.verticalRun) {
            if (parentRunGroup == null) {
                parentRunGroup = new RunGroup(run);
                arrayList.add(parentRunGroup);
            }
            // The group is set before recursing, so the early return at the top ends any path that
            // loops back to this run.
            run.runGroup = parentRunGroup;
            parentRunGroup.runs.add(run);
            DependencyNode start = run.start;
            for (Dependency dep1 : (ArrayList<Dependency>) start.dependencies) {
                if (dep1 instanceof DependencyNode) {
                    collectRunGroup((DependencyNode) dep1, groupType, 0, arrayList, parentRunGroup);
                }
            }
            DependencyNode end = run.end;
            for (Dependency dep2 : (ArrayList<Dependency>) end.dependencies) {
                if (dep2 instanceof DependencyNode) {
                    collectRunGroup((DependencyNode) dep2, groupType, 1, arrayList, parentRunGroup);
                }
            }
            if (groupType == 1 && (run instanceof ChainRun)) {
                for (Dependency dep3 : (ArrayList<Dependency>) ((ChainRun) run).chainNode.dependencies) {
                    if (dep3 instanceof DependencyNode) {
                        collectRunGroup((DependencyNode) dep3, groupType, 2, arrayList, parentRunGroup);
                    }
                }
            }
            // Targets are walked as well as dependencies, so a group gathers runs on both sides of
            // each edge.
            for (DependencyNode next1 : (ArrayList<DependencyNode>) start.targets) {
                collectRunGroup(next1, groupType, 0, arrayList, parentRunGroup);
            }
            for (DependencyNode next2 : (ArrayList<DependencyNode>) end.targets) {
                collectRunGroup(next2, groupType, 1, arrayList, parentRunGroup);
            }
            if (groupType == 1 && (run instanceof ChainRun)) {
                for (DependencyNode next3 : (ArrayList<DependencyNode>) ((ChainRun) run).chainNode.targets) {
                    collectRunGroup(next3, groupType, 2, arrayList, parentRunGroup);
                }
            }
        }
    }

    /**
     * First measuring pass over the container's direct children. It adjusts each child's match
     * modes from weights and dimension ratio and copies behavior and match mode onto both runs.
     * When the size follows from the child's own settings or the container's, it measures and
     * resolves the child. Children it cannot settle get a pending width or height, or are left for
     * applyResolvedChains.
     */
    public final void applyWidgetConstraints(LayoutWidgetImpl container) {
        for (LayoutWidget child : container.widgets) {
            int[] dimensionBehaviors = child.dimensionBehaviors;
            int childDimTypeX = dimensionBehaviors[0];
            int childDimTypeY = dimensionBehaviors[1];
            // Children with visibility 8 are marked resolved without being measured.
            if (child.visibility == 8) {
                child.resolved = true;
                continue;
            }
            float horizontalWeight = child.horizontalWeight;
            // A weight below 1 on an axis with behavior 3 switches that axis to match mode 2,
            // which later sizes it as a share of the container.
            if (horizontalWeight < 1.0f && childDimTypeX == 3) {
                child.horizontalMatch = 2;
            }
            float verticalWeight = child.verticalWeight;
            if (verticalWeight < 1.0f && childDimTypeY == 3) {
                child.verticalMatch = 2;
            }
            // With a positive ratio, the behavior-3 axis gets match mode 3 when the other axis is
            // 2 or 1. When both axes are 3, only match modes still at 0 are changed.
            if (child.dimensionRatio > 0.0f) {
                if (childDimTypeX == 3 && (childDimTypeY == 2 || childDimTypeY == 1)) {
                    child.horizontalMatch = 3;
                } else if (childDimTypeY == 3 && (childDimTypeX == 2 || childDimTypeX == 1)) {
                    child.verticalMatch = 3;
                } else if (childDimTypeX == 3 && childDimTypeY == 3) {
                    if (child.horizontalMatch == 0) {
                        child.horizontalMatch = 3;
                    }
                    if (child.verticalMatch == 0) {
                        child.verticalMatch = 3;
                    }
                }
            }
            LayoutAnchor anchor1 = child.leftAnchor;
            LayoutAnchor anchor2 = child.rightAnchor;
            // Match mode 1 needs both side anchors; with either one missing, the axis is handled
            // as behavior 2. Only the local copy changes, and the child's dimensionBehaviors array
            // keeps its value.
            if (childDimTypeX == 3 && child.horizontalMatch == 1 && (anchor2.target == null || anchor1.target == null)) {
                childDimTypeX = 2;
            }
            LayoutAnchor anchor3 = child.bottomAnchor;
            LayoutAnchor anchor4 = child.topAnchor;
            if (childDimTypeY == 3 && child.verticalMatch == 1 && (anchor4.target == null || anchor3.target == null)) {
                childDimTypeY = 2;
            }
            WidgetRun horizontalRun = child.horizontalRun;
            horizontalRun.dimensionBehavior = childDimTypeX;
            // These locals capture the match modes after the adjustments above and drive every
            // branch below.
            int horizontalMatch = child.horizontalMatch;
            horizontalRun.matchMode = horizontalMatch;
            WidgetRun verticalRun = child.verticalRun;
            verticalRun.dimensionBehavior = childDimTypeY;
            int verticalMatch = child.verticalMatch;
            verticalRun.matchMode = verticalMatch;
            // True when at least one axis has a behavior other than 4, 1 or 2. When both axes are
            // among those three, the child is measured directly at the bottom of the loop.
            if (childDimTypeX != 4 && childDimTypeX != 1 && childDimTypeX != 2 || childDimTypeY != 4 && childDimTypeY != 1 && childDimTypeY != 2) {
                int[] containerBehaviors = container.dimensionBehaviors;
                LayoutAnchor[] anchors = child.anchors;
                if (childDimTypeX == 3 && (childDimTypeY == 2 || childDimTypeY == 1)) {
                    if (horizontalMatch == 3) {
                        // With a height of behavior 2, the child is measured once first so that
                        // getHeight returns a measured value.
                        if (childDimTypeY == 2) {
                            setWidgetBounds(child, 2, 0, 2, 0);
                        }
                        int widgetHeight = child.getHeight();
                        // Width is the height times the ratio, rounded: height 40 and ratio 1.5
                        // give (int)(60 + 0.5) = 60.
                        setWidgetBounds(child, 1, (int) (widgetHeight * child.dimensionRatio + 0.5f), 1, widgetHeight);
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.resolved = true;
                        continue;
                    }
                    if (horizontalMatch == 1) {
                        setWidgetBounds(child, 2, 0, childDimTypeY, 0);
                        // Only a pending width is recorded here, and the child stays unresolved.
                        child.horizontalRun.dimension.pendingValue = child.getWidth();
                        continue;
                    }
                    if (horizontalMatch == 2) {
                        int biasAdjustmentX = containerBehaviors[0];
                        // A weighted width is resolved only when the container's horizontal
                        // behavior is 1 or 4; a weight of 0.5 in a 300-wide container gives 150.
                        // Otherwise the child passes through the later checks and stays
                        // unresolved.
                        if (biasAdjustmentX == 1 || biasAdjustmentX == 4) {
                            setWidgetBounds(child, 1, (int) (horizontalWeight * container.getWidth() + 0.5f), childDimTypeY, child.getHeight());
                            child.horizontalRun.dimension.resolve(child.getWidth());
                            child.verticalRun.dimension.resolve(child.getHeight());
                            child.resolved = true;
                            continue;
                        }
                    } else if (anchors[0].target == null || anchors[1].target == null) {
                        setWidgetBounds(child, 2, 0, childDimTypeY, 0);
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.resolved = true;
                        continue;
                    }
                }
                if (childDimTypeY == 3 && (childDimTypeX == 2 || childDimTypeX == 1)) {
                    if (verticalMatch == 3) {
                        if (childDimTypeX == 2) {
                            setWidgetBounds(child, 2, 0, 2, 0);
                        }
                        int widgetWidth = child.getWidth();
                        float ratio = child.dimensionRatio;
                        // A dimensionRatioSide of -1 inverts the ratio, so width 200 with ratio 2
                        // gives height (int)(200 * 0.5 + 0.5) = 100.
                        if (child.dimensionRatioSide == -1) {
                            ratio = 1.0f / ratio;
                        }
                        setWidgetBounds(child, 1, widgetWidth, 1, (int) (widgetWidth * ratio + 0.5f));
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.resolved = true;
                        continue;
                    }
                    if (verticalMatch == 1) {
                        setWidgetBounds(child, childDimTypeX, 0, 2, 0);
                        child.verticalRun.dimension.pendingValue = child.getHeight();
                        continue;
                    }
                    if (verticalMatch == 2) {
                        int biasAdjustmentY = containerBehaviors[1];
                        if (biasAdjustmentY == 1 || biasAdjustmentY == 4) {
                            setWidgetBounds(child, childDimTypeX, child.getWidth(), 1, (int) (verticalWeight * container.getHeight() + 0.5f));
                            child.horizontalRun.dimension.resolve(child.getWidth());
                            child.verticalRun.dimension.resolve(child.getHeight());
                            child.resolved = true;
                            continue;
                        }
                    } else if (anchors[2].target == null || anchors[3].target == null) {
                        setWidgetBounds(child, 2, 0, childDimTypeY, 0);
                        child.horizontalRun.dimension.resolve(child.getWidth());
                        child.verticalRun.dimension.resolve(child.getHeight());
                        child.resolved = true;
                        continue;
                    }
                }
                if (childDimTypeX == 3 && childDimTypeY == 3) {
                    // With both axes at behavior 3 and neither in match mode 1, the child is
                    // resolved only when both axes use weights and both container behaviors are 1.
                    // Every other combination is left for later.
                    if (horizontalMatch != 1 && verticalMatch != 1) {
                        if (verticalMatch == 2 && horizontalMatch == 2 && containerBehaviors[0] == 1 && containerBehaviors[1] == 1) {
                            setWidgetBounds(child, 1, (int) (horizontalWeight * container.getWidth() + 0.5f), 1, (int) (verticalWeight * container.getHeight() + 0.5f));
                            child.horizontalRun.dimension.resolve(child.getWidth());
                            child.verticalRun.dimension.resolve(child.getHeight());
                            child.resolved = true;
                        }
                        continue;
                    }
                    // When either axis is in match mode 1, the child is measured with both
                    // behaviors at 2, and both sizes are kept only as pending values.
                    setWidgetBounds(child, 2, 0, 2, 0);
                    child.horizontalRun.dimension.pendingValue = child.getWidth();
                    child.verticalRun.dimension.pendingValue = child.getHeight();
                }
                // Any child not settled above moves on without being marked resolved.
                continue;
            }
            int widgetWidth = child.getWidth();
            // Behavior 4 takes the container size minus both margins and is then measured as
            // behavior 1: a 400-wide container with margins 8 and 16 gives 376.
            if (childDimTypeX == 4) {
                widgetWidth = container.getWidth() - anchor2.margin - anchor1.margin;
                childDimTypeX = 1;
            }
            int widgetHeight = child.getHeight();
            if (childDimTypeY == 4) {
                widgetHeight = container.getHeight() - anchor4.margin - anchor3.margin;
                childDimTypeY = 1;
            }
            setWidgetBounds(child, childDimTypeX, widgetWidth, childDimTypeY, widgetHeight);
            child.horizontalRun.dimension.resolve(child.getWidth());
            child.verticalRun.dimension.resolve(child.getHeight());
            child.resolved = true;
        }
    }

    /**
     * Rebuilds the run list and run groups from the root container's children. Every run is reset
     * in one pass and applied in a second, so none is applied while another is still unreset. The
     * root's own runs are reset but never applied. Grouping starts from the container's horizontal
     * run as kind 0, then its vertical run as kind 1.
     */
    public final void buildGraph() {
        ArrayList<WidgetRun> runs = widgetRuns;
        runs.clear();
        LayoutWidgetImpl root = rootContainer;
        root.horizontalRun.reset();
        root.verticalRun.reset();
        runs.add(root.horizontalRun);
        runs.add(root.verticalRun);
        HashSet set = null;
        for (LayoutWidget w : root.widgets) {
            // Guidelines contribute only a GuidelineState; their horizontal and vertical runs are
            // not added.
            if (w instanceof GuidelineWidget) {
                runs.add(new GuidelineState(w));
                continue;
            }
            if (w.usesHorizontalDimensionRun()) {
                // The DimensionRun is created once and cached on the widget, so later rebuilds
                // reuse the same object; it takes the place of the widget's horizontal run in the
                // list.
                if (w.horizontalDimensionRun == null) {
                    w.horizontalDimensionRun = new DimensionRun(0, w);
                }
                // The set is created lazily and appended after all other runs, so dimension runs
                // come last, and their order among themselves follows HashSet iteration.
                if (set == null) {
                    set = new HashSet<>();
                }
                set.add(w.horizontalDimensionRun);
            } else {
                runs.add(w.horizontalRun);
            }
            if (w.usesVerticalDimensionRun()) {
                if (w.verticalDimensionRun == null) {
                    w.verticalDimensionRun = new DimensionRun(1, w);
                }
                if (set == null) {
                    set = new HashSet<>();
                }
                set.add(w.verticalDimensionRun);
            } else {
                runs.add(w.verticalRun);
            }
            if (w instanceof CompositeNode) {
                runs.add(new CompositeRun(w));
            }
        }
        if (set != null) {
            runs.addAll(set);
        }
        for (WidgetRun run : runs) {
            run.reset();
        }
        for (WidgetRun run : runs) {
            if (run.widget == root) {
                continue;
            }
            run.apply();
        }
        ArrayList<RunGroup> groupsList = runGroups;
        groupsList.clear();
        LayoutWidget hWidget = layoutContainer;
        traverseRunGroups(hWidget.horizontalRun, 0, groupsList);
        // Kind 1 makes traverseRunGroups cast the run to ChainRun, so the container's vertical run
        // must be one.
        traverseRunGroups(hWidget.verticalRun, 1, groupsList);
        graphDirty = false;
    }

    /**
     * Returns the largest length needed along axis n over all groups from the last buildGraph,
     * measuring each group by its first run; axis 0 uses the container's horizontal run, and any
     * other axis its vertical run. Groups whose first run belongs to another axis count as 0.
     * Because the maximum starts at 0, the result is never negative, and it is narrowed from long
     * to int on return.
     */
    public final int computeMaxRunLength(LayoutWidgetImpl container, int n) {
        ArrayList<RunGroup> runsList = runGroups;
        int size = runsList.size();
        long max = 0L;
        for (int i = 0; i < size; i++) {
            WidgetRun entry = runsList.get(i).firstRun;
            long runLength;
            // A DimensionRun matches by its orientation field; otherwise axis 0 needs a
            // HorizontalRun and any other axis needs a ChainRun.
            if (entry instanceof DimensionRun ? ((DimensionRun) entry).orientation != n : n == 0 ? !(entry instanceof HorizontalRun) : !(entry instanceof ChainRun)) {
                runLength = 0L;
            } else {
                DependencyNode targetB = (n == 0 ? container.horizontalRun : container.verticalRun).start;
                DependencyNode targetA = (n == 0 ? container.horizontalRun : container.verticalRun).end;
                // containsA tells whether the run's start is tied to the container's start, and
                // containsB whether its end is tied to the container's end.
                boolean containsA = entry.start.targets.contains(targetB);
                DependencyNode dstB = entry.end;
                boolean containsB = dstB.targets.contains(targetA);
                long runSize = entry.getRunSize();
                DependencyNode dstA = entry.start;
                // Tied on both sides, the gaps are spread by the bias. With bias 0.5, startGap 20
                // and endGap 30, totalSize is 20/0.5 + 30/0.5 = 100 and startOffset is (long)(50 +
                // 0.5) = 50.
                if (containsA && containsB) {
                    long resultA = RunGroup.resolveStart(dstA, 0L);
                    long resultB = RunGroup.resolveEnd(dstB, 0L);
                    long startGap = resultA - runSize;
                    int endMargin = dstB.margin;
                    // The end margin is added only when the sum stays at or above zero.
                    if (startGap >= -endMargin) {
                        startGap += (long) endMargin;
                    }
                    long endOffset = -resultB - runSize;
                    long startMargin = dstA.margin;
                    long endGap = endOffset - startMargin;
                    // The start margin is taken off a second time only when the result stays at or
                    // above zero.
                    if (endGap >= startMargin) {
                        endGap -= startMargin;
                    }
                    LayoutWidget widget = entry.widget;
                    float bias;
                    if (n == 0) {
                        bias = widget.horizontalBiasPercent;
                    } else if (n == 1) {
                        bias = widget.verticalBiasPercent;
                    } else {
                        // An axis other than 0 or 1 gets bias -1, which makes totalSize 0 below.
                        bias = -1.0f;
                    }
                    float totalSize = bias > 0.0f ? (long) (startGap / (1.0f - bias) + endGap / bias) : 0L;
                    long startOffset = (long) (totalSize * bias + 0.5f);
                    long length = startOffset + runSize + (long) MathHelper.subMulAdd(1.0f, bias, totalSize, 0.5f);
                    runLength = dstA.margin + length - dstB.margin;
                } else if (containsA) {
                    runLength = Math.max(RunGroup.resolveStart(dstA, dstA.margin), dstA.margin + runSize);
                } else if (containsB) {
                    runLength = Math.max(-RunGroup.resolveEnd(dstB, dstB.margin), -dstB.margin + runSize);
                } else {
                    // Tied to neither side: run size plus start margin minus end margin, so 100 +
                    // 8 - (-8) gives 116.
                    long startMargin = dstA.margin;
                    runLength = entry.getRunSize() + startMargin - dstB.margin;
                }
            }
            max = Math.max(max, runLength);
        }
        return (int) max;
    }

    /**
     * Seeds a new group from each dependency of the run's start and end nodes, entering a
     * WidgetRun dependency through its own start or end node. Runs already grouped by an earlier
     * seed are skipped inside collectRunGroup, so each connected part yields one group.
     */
    public final void traverseRunGroups(WidgetRun widgetRun, int sourceKind, ArrayList<RunGroup> runGroups) {
        Iterator iterator = widgetRun.start.dependencies.iterator();
        while (iterator.hasNext()) {
            Object depObj = iterator.next();
            if (depObj instanceof DependencyNode) {
                collectRunGroup((DependencyNode) depObj, sourceKind, 0, runGroups, null);
            } else if (depObj instanceof WidgetRun) {
                collectRunGroup(((WidgetRun) depObj).start, sourceKind, 0, runGroups, null);
            }
        }
        for (Dependency endObj : (ArrayList<Dependency>) widgetRun.end.dependencies) {
            if (endObj instanceof DependencyNode) {
                collectRunGroup((DependencyNode) endObj, sourceKind, 1, runGroups, null);
            } else if (endObj instanceof WidgetRun) {
                collectRunGroup(((WidgetRun) endObj).end, sourceKind, 1, runGroups, null);
            }
        }
        // Kind 1 also walks the chain node's dependencies, which requires widgetRun to be a
        // ChainRun because of the cast.
        if (sourceKind == 1) {
            for (Dependency chainDep : (ArrayList<Dependency>) ((ChainRun) widgetRun).chainNode.dependencies) {
                if (chainDep instanceof DependencyNode) {
                    collectRunGroup((DependencyNode) chainDep, sourceKind, 2, runGroups, null);
                }
            }
        }
    }

    /**
     * Measures one widget with behavior n and size m horizontally and behavior n2 and size m2
     * vertically, then applies the measured width, height and baseline to the widget. Inputs and
     * outputs share measureResult, so the outputs must be read before the next measure call.
     */
    public final void setWidgetBounds(LayoutWidget widget, int n, int m, int n2, int m2) {
        WidgetMeasure.MeasureParams mp = measureResult;
        mp.horizontalBehavior = n;
        mp.verticalBehavior = n2;
        mp.width = m;
        mp.height = m2;
        ((ConstraintLayout.Measurer) solverListener).measure(widget, mp);
        widget.setHorizontalFrame(mp.measuredWidth);
        widget.setVerticalFrame(mp.measuredHeight);
        widget.hasBaseline = mp.measuredHasBaseline;
        // This second assignment overrides the one above, so hasBaseline ends up true only when
        // the measured baseline is positive.
        widget.hasBaseline = (widget.baseline = mp.baseline) > 0;
    }

    /**
     * Second pass over children still unresolved, measuring them once their dimension nodes hold
     * resolved values. When only one axis is resolved, the other axis is measured with behavior 2
     * if it has behavior 2, or behavior 3 in match mode 1. A behavior-3 axis then only gets a
     * pending value, while a behavior-2 axis is resolved and the child marked resolved. A child
     * with neither node resolved is left as it is.
     */
    public final void applyResolvedChains() {
        for (LayoutWidget widget : layoutContainer.widgets) {
            if (widget.resolved) {
                continue;
            }
            int horizontalBehavior = widget.dimensionBehaviors[0];
            int verticalBehavior = widget.dimensionBehaviors[1];
            int horizontalMatch = widget.horizontalMatch;
            int verticalMatch = widget.verticalMatch;
            int recheckH = 0;
            if (horizontalBehavior == 2 || (horizontalBehavior == 3 && horizontalMatch == 1)) {
                recheckH = 1;
            }
            int recheckV = 0;
            if (verticalBehavior == 2 || (verticalBehavior == 3 && verticalMatch == 1)) {
                recheckV = 1;
            }
            DependencyNode horizontalDimension = widget.horizontalRun.dimension;
            boolean horizontalResolved = horizontalDimension.resolved;
            DependencyNode verticalDimension = widget.verticalRun.dimension;
            boolean verticalResolved = verticalDimension.resolved;
            if (horizontalResolved && verticalResolved) {
                // Both axes are known, so the child is measured with behavior 1 at the resolved
                // values.
                setWidgetBounds(widget, 1, horizontalDimension.value, 1, verticalDimension.value);
                widget.resolved = true;
            } else if (horizontalResolved && recheckV != 0) {
                setWidgetBounds(widget, 1, horizontalDimension.value, 2, verticalDimension.value);
                if (verticalBehavior == 3) {
                    widget.verticalRun.dimension.pendingValue = widget.getHeight();
                } else {
                    widget.verticalRun.dimension.resolve(widget.getHeight());
                    widget.resolved = true;
                }
            } else if (verticalResolved && recheckH != 0) {
                setWidgetBounds(widget, 2, horizontalDimension.value, 1, verticalDimension.value);
                if (horizontalBehavior == 3) {
                    widget.horizontalRun.dimension.pendingValue = widget.getWidth();
                } else {
                    widget.horizontalRun.dimension.resolve(widget.getWidth());
                    widget.resolved = true;
                }
            }
            // Only children resolved in this pass reach here, since those resolved earlier were
            // skipped; their vertical baseline node, if present, takes the measured baseline.
            if (widget.resolved) {
                BaselineNode anchor = widget.verticalRun.anchor;
                if (anchor != null) {
                    anchor.resolve(widget.baseline);
                }
            }
        }
    }
}
