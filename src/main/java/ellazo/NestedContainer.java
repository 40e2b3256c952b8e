/*
 * Layout widget that holds child widgets; reset and solver variable resets are passed down to the
 * children, and notifyChildren walks the tree of nested containers.
 */
package ellazo;

import java.util.ArrayList;

public class NestedContainer extends LayoutWidget {
    public ArrayList<LayoutWidget> childViews = new ArrayList<>();

    @Override // ellazo.LayoutWidget
    public void reset() {
        this.childViews.clear();
        super.reset();
    }

    @Override // ellazo.LayoutWidget
    public final void resetSolverVariables(SolverVariableCache solverVariableCache) {
        super.resetSolverVariables(solverVariableCache);
        // The children are reset with the same cache after the container's own variables.
        int size = this.childViews.size();
        for (int i = 0; i < size; i++) {
            this.childViews.get(i).resetSolverVariables(solverVariableCache);
        }
    }

    public void notifyChildren() {
        ArrayList<LayoutWidget> arrayList = this.childViews;
        // childViews is public and not final, so it may have been set to null.
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget layoutWidget = this.childViews.get(i);
            // Only nested containers are descended into; plain child widgets are left alone.
            if (layoutWidget instanceof NestedContainer) {
                ((NestedContainer) layoutWidget).notifyChildren();
            }
        }
    }
}
