/*
 * Function object that returns the logical negation of its Boolean argument.
 */
package ellazo

public object NegateBoolean : Function1<Boolean, Boolean>{
  public override fun invoke(boolean: Boolean): Boolean = !boolean
}
