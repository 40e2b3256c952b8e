/*
 * Describes a callable function and adds queries for its external, infix, inline, operator and
 * suspend modifiers.
 */
package ellazo;

public interface FunctionInfo<R> extends CallableInfo<R>, FunctionBase2<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
