package ellazo;

import androidx.constraintlayout.core.SolverVariable;
import java.util.ArrayList;

/**
 * Represents a row of the {@link LayoutPass} system.
 * A row is composed of a head (initially, the basic variable of the row)
 * and a set of pairs (variable, value) linking the row to different
 * variables.
 */
public class LinearRow implements LayoutPass.Row {

    /**
     * A null head is shown as 0 by toString and is part of isEmpty.
     */
    public SolverVariable pivotVariable = null;

    public float constant = 0;
    public final ArrayList<SolverVariable> columns = new ArrayList<SolverVariable>();
    public boolean isSolved = false;

    public Tableau tableau;

    public LinearRow() {
    }

    @Override
    public SolverVariable pickPivot(boolean[] avoid) {
        return findPivotCandidate(avoid, null);
    }

    /**
     * Adds two new error variables to the row, with the values 1 and -1.
     *
     * @param system the system this row belongs to
     * @param i      passed to the system when creating each error variable
     */
    public final void addSingleError(LayoutPass system, int i) {
        // Adds two error variables from the same i, with coefficients 1 and -1.
        tableau.setValue(system.createErrorVariable(i), 1);
        tableau.setValue(system.createErrorVariable(i), -1);
    }

    /**
     * Sets the values of the three variables depending on the sign of a,
     * and the constant of the row to the absolute value of a if it isn't 0.
     *
     * @param variableA first variable of the row
     * @param variableB second variable of the row
     * @param variableC third variable of the row
     * @param a         factor giving the sign and the constant
     */
    public final void addPositiveConstraint(
            SolverVariable variableA,
            SolverVariable variableB,
            SolverVariable variableC,
            int a
    ) {
        // The constant becomes |a| and the signs flip for negative a, e.g. a = -5 gives constant 5
        // and A +1, B -1, C -1. a = 0 leaves the constant unchanged.
        boolean negative = false;
        if (a != 0) {
            if (a < 0) {
                a *= -1;
                negative = true;
            }
            constant = a;
        }

        if (!negative) {
            tableau.setValue(variableA, -1);
            tableau.setValue(variableB, 1);
            tableau.setValue(variableC, 1);
        } else {
            tableau.setValue(variableA, 1);
            tableau.setValue(variableB, -1);
            tableau.setValue(variableC, -1);
        }
    }

    /**
     * Sets the values of the three variables depending on the sign of a,
     * and the constant of the row to the absolute value of a if it isn't 0.
     *
     * @param variableA first variable of the row
     * @param variableB second variable of the row
     * @param variableC third variable of the row
     * @param a         factor giving the sign and the constant
     */
    public final void addNegativeConstraint(
            SolverVariable variableA,
            SolverVariable variableB,
            SolverVariable variableC,
            int a
    ) {
        boolean negative = false;
        if (a != 0) {
            if (a < 0) {
                a *= -1;
                negative = true;
            }
            constant = a;
        }

        // Same as addPositiveConstraint except for C's sign: A -1, B +1, C -1, all flipped for
        // negative a.
        if (!negative) {
            tableau.setValue(variableA, -1);
            tableau.setValue(variableB, 1);
            tableau.setValue(variableC, -1);
        } else {
            tableau.setValue(variableA, 1);
            tableau.setValue(variableB, -1);
            tableau.setValue(variableC, 1);
        }
    }

    public boolean isEmpty() {
        return pivotVariable == null && constant == 0 && tableau.getSize() == 0;
    }

    /**
     * Returns the variable of type 3 or 4 with the smallest negative value,
     * skipping restricted candidates and the excluded variable.
     */
    public final SolverVariable findPivotCandidate(boolean[] restrictedCandidates, SolverVariable exclude) {
        // Only negative values of type 3 or 4 qualify. Starting at 0 means null when none does,
        // and strict < keeps the first of equal values.
        float minValue = 0;
        SolverVariable pivotCandidate = null;
        int length = this.tableau.getSize();
        for (int i = 0; i < length; i++) {
            float amount = this.tableau.getValueAt(i);

            if (amount < 0) {
                SolverVariable v = this.tableau.getVariableAt(i);
                // restrictedCandidates is indexed by v.e.
                if (restrictedCandidates != null && restrictedCandidates[v.e]) continue;
                if (v == exclude) continue;
                if (v.o == 3 || v.o == 4) {
                    if (amount < minValue) {
                        minValue = amount;
                        pivotCandidate = v;
                    }
                }
            }
        }
        return pivotCandidate;
    }

    public final void setPivot(SolverVariable variable) {
        // A previous head goes back into the row with value -1, and its f is reset to -1.
        if (pivotVariable != null) {
            tableau.setValue(this.pivotVariable, -1);
            this.pivotVariable.f = -1;
            pivotVariable = null;
        }
        // Worked example: if addVariable returns -2, amount is 2 and a constant of 6 becomes 3. An
        // amount of 1 needs no scaling.
        float amount = tableau.addVariable(variable, true) * -1.0f;
        pivotVariable = variable;
        if (amount == 1) {
            return;
        }
        constant /= amount;
        tableau.scaleRow(amount);
    }

    /**
     * Update the constant of the row according to the value of the variable.
     */
    public final void updateFromVariable(LayoutPass system, SolverVariable variable, boolean removeFromDefinition) {
        // No-op for null or when i is false. Example: h = 4 with column value 0.5 adds 2 to the
        // constant.
        if (variable == null || !variable.i) {
            return;
        }
        final float amount = tableau.getColumnValue(variable);
        constant += (variable.h * amount);
        tableau.addVariable(variable, removeFromDefinition);
        if (removeFromDefinition) {
            variable.d(this);
        }
        // A row with no variables left is solved, and the system is told through rowSolved.
        if (tableau.getSize() == 0) {
            isSolved = true;
            system.rowSolved = true;
        }
    }

    public void updateFromRow(LayoutPass system, LinearRow eq, boolean removeFromDefinition) {
        // When removeFromDefinition is true, eq must have a pivot. Only a row with its own pivot
        // can become solved here.
        final float amount = tableau.addRowValue(eq, removeFromDefinition);
        constant += (eq.constant * amount);
        if (removeFromDefinition) {
            eq.pivotVariable.d(this);
        }
        if (pivotVariable != null && tableau.getSize() == 0) {
            isSolved = true;
            system.rowSolved = true;
        }
    }

    @Override
    public String toString() {
        // Example output "x = 3.0 + 2.0 y - z"; an empty row prints "0 = 0.0".
        String s = (pivotVariable == null) ? "" + 0 : "" + pivotVariable;
        s += " = ";
        boolean addedvar = false;
        if (constant != 0) {
            s += constant;
            addedvar = true;
        }
        int count = this.tableau.getSize();

        for (int i = 0; i < count; i++) {
            final SolverVariable v = this.tableau.getVariableAt(i);
            if (v != null) {
                float amount = this.tableau.getValueAt(i);
                if (amount == 0) {
                    continue;
                }
                String name = v.toString();
                if (!addedvar) {
                    // first
                    if (amount < 0) {
                        s += "- ";
                        amount *= -1;
                    }
                } else {
                    if (amount > 0) {
                        s += " + ";
                    } else {
                        s += " - ";
                        amount *= -1;
                    }
                }
                if (amount == 1) {
                    s += name;
                } else {
                    s += amount + " " + name;
                }
                addedvar = true;
            }
        }

        if (!addedvar) {
            s += "0.0";
        }

        return s;
    }

    public interface Tableau {

        void clear();

        boolean containsVariable(SolverVariable variable);

        float getColumnValue(SolverVariable v);

        SolverVariable getVariableAt(int index);

        float getValueAt(int index);

        void setValue(SolverVariable v, float value);

        int getSize();

        void reset();

        void addVariableWithValue(SolverVariable v, float value, boolean removeFromDefinition);

        float addVariable(SolverVariable v, boolean removeFromDefinition);

        float addRowValue(LinearRow eq, boolean removeFromDefinition);

        void scaleRow(float v);
    }

    /**
     * The no-arg constructor leaves tableau null; it must be set before any method that reads it.
     */
    public LinearRow(SolverVariableCache cache) {
        tableau = new RowValues(this, cache);
    }
}
