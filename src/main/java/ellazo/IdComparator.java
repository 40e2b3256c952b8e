/*
 * Orders solver variables by ascending id. GoalSystem uses it when it re-sorts its variables.
 */
package ellazo;

import androidx.constraintlayout.core.SolverVariable;
import java.util.Comparator;

public final class IdComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        SolverVariable a = (SolverVariable) o1;
        SolverVariable b = (SolverVariable) o2;
        return a.id - b.id;
    }
}
