/*
 * Each call returns a new Navigator built around the stored fragment.
 */
package ellazo

class RequestBuilderProvider(val source : BaseFragment ) : () -> Any
{
	override fun invoke(): Any
	{
		return Navigator((source))
	}
}
