/*
 * Goal row for a constraint solver, keeping its variables sorted by ascending id. Each variable
 * carries nine goal strengths, and index 8 decides comparisons first. updateFromRow folds a solved
 * row into the goal by scaling the pivot's strengths into each variable of that row, and pickPivot
 * then chooses the next variable. addVariable and removeVariable keep the id order and each
 * variable's inGoal flag in step. cursor is a scratch holder that several methods share.
 */
package ellazo;

import androidx.constraintlayout.core.SolverVariable;
import java.util.Arrays;

public final class GoalSystem extends LinearRow {

    /**
     * Both arrays start with 128 slots and grow when addVariable runs out of room. sortBuffer is
     * scratch space for re-sorting.
     */
    public SolverVariable[] variables = new SolverVariable[128];
    public SolverVariable[] sortBuffer = new SolverVariable[128];

    public int size = 0;

    public final Cursor2 cursor = new Cursor2();

    public GoalSystem(SolverVariableCache solverVariableCache) {
        super(solverVariableCache);
    }

    @Override
    public final SolverVariable pickPivot(boolean[] excludePivotMap) {
        // Picks the non-excluded variable whose strength vector is smallest, compared from index 8
        // downwards, and returns null if none qualifies. The first candidate must be negative at
        // its highest non-zero index. Example: A, with only index 1 at -2, qualifies. B, with
        // index 8 at -0.5, then replaces A because -0.5 is below A's 0 at index 8.
        int index = -1;
        for (int i = 0; i < size; i++) {
            var variable = variables[i];
            if (excludePivotMap[variable.id]) {
                continue;
            }
            cursor.variable = variable;
            if (index == -1) {
                // the first candidate is taken when its highest non-zero strength is negative
                boolean isSmaller = false;
                for (int k = 8; k >= 0; k--) {
                    float valAt = cursor.variable.goalStrengths[k];
                    if (valAt > 0f) {
                        break;
                    } else if (valAt < 0f) {
                        isSmaller = true;
                        break;
                    }
                }
                if (isSmaller) {
                    index = i;
                }
            } else {
                SolverVariable v = variables[index];
                boolean isSmaller = false;
                for (int k = 8; k >= 0; k--) {
                    float valAt = v.goalStrengths[k];
                    float current = cursor.variable.goalStrengths[k];
                    if (current == valAt) {
                        continue;
                    }
                    // Any candidate smaller than a negative best is itself negative, so no sign
                    // check is needed here.
                    isSmaller = current < valAt;
                    break;
                }
                if (isSmaller) {
                    index = i;
                }
            }
        }
        return index == -1 ? null : variables[index];
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final void updateFromRow(LayoutPass layoutPass, LinearRow linearRow, boolean flag) {

        SolverVariable pivot = linearRow.pivotVariable;
        if (pivot == null) {
            return;
        }

        Tableau2 tableau = linearRow.tableau;
        int size = tableau.getSize();
        for (int i = 0; i < size; i++) {
            var variable = tableau.getVariableAt(i);
            var value = tableau.getValueAt(i);
            cursor.variable = variable;
            boolean done;
            if (variable.inGoal) {
                // already part of the goal: add the pivot's strengths

                done = true;
                // Adds the pivot's strength times the row value to each slot, and slots under
                // 0.0001 in magnitude snap to zero. If all nine slots end up zero, the variable
                // leaves the goal. For example, index 3 at -1 plus pivot 2 times 0.5 gives 0.
                for (int k = 0; k < 9; k++) {
                    cursor.variable.goalStrengths[k] = cursor.variable.goalStrengths[k] + pivot.goalStrengths[k] * value;
                    if (Math.abs(cursor.variable.goalStrengths[k]) < 0.0001f) {
                        cursor.variable.goalStrengths[k] = 0f;
                    } else {
                        done = false;
                    }
                }

                if (done) {
                    removeVariable(cursor.variable);
                }
                // Reset so that the shared add step below is skipped for variables already in the
                // goal.
                done = false;

            } else {

                // A new variable takes the pivot's strengths scaled by the row value and is then
                // always added, even when every slot came out zero.
                done = true;
                for (int k = 0; k < 9; k++) {
                    var pivotVal = pivot.goalStrengths[k];
                    if (pivotVal != 0f) {
                        var entry = pivotVal * value;
                        if (Math.abs(entry) < 0.0001f) {
                            entry = 0f;
                        }
                        cursor.variable.goalStrengths[k] = entry;
                    } else {
                        cursor.variable.goalStrengths[k] = 0f;
                    }
                }
            }

            if (done) {
                addVariable(variable);
            }

            constant += linearRow.constant * value;
        }

        // The pivot is dropped last, after its strengths have been spread to the row's variables.
        removeVariable(pivot);
    }

    public final void addVariable(SolverVariable solverVariable) {
        if (this.size + 1 > this.variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }

        this.variables[size] = solverVariable;
        size++;
        // Re-sorts only when the new id is smaller than the previous last one. Appending a larger
        // id already keeps the order.
        if (size > 1 && variables[size - 2].id > solverVariable.id) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }
            Arrays.sort(sortBuffer, 0, size, new IdComparator());
            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }
        }
        solverVariable.inGoal = true;
        solverVariable.addToRow(this);
    }

    public final void removeVariable(SolverVariable solverVariable) {
        // Shifting the tail left keeps the id order. A variable that is not in the array is
        // ignored.
        for (int i = 0; i < size; i++) {
            if (variables[i] == solverVariable) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                solverVariable.inGoal = false;
                return;
            }
        }
    }


    @Override
    public final String toString() {
        String result = " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            var v = variables[i];
            cursor.variable = v;
            result += cursor + " ";
        }
        return result;
    }

    public final class Cursor2 {

        public SolverVariable variable;

        @Override
        public final String toString() {
            String str = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    str += variable.goalStrengths[i] + " ";
                }
            }
            str += "] " + variable;
            return str;

        }

    }

}
