/*
 * Groups two generic pools with a solver variable array that starts with 32 slots, all null.
 */
package ellazo;

import androidx.constraintlayout.core.SolverVariable;

public final class SolverVariableCache
{
    public final GenericPool primaryPool;
    public final GenericPool secondaryPool;
    public SolverVariable[] variables;

    public SolverVariableCache()
    {
        primaryPool = new GenericPool();
        secondaryPool = new GenericPool();
        variables = new SolverVariable[32];
    }
}
