/*
 * Maps SelectionControl onto a ConnectionSelection by switching its state between the active and
 * inactive sources, gating open and close on their error codes.
 */
package ellazo

class SelectionAdapter(private val selection: ConnectionSelection) : SelectionControl
{
  override fun isActive() : Boolean
  {
    return selection.state == selection.activeSource
  }

  override fun setActive(active: Boolean)
  {
    selection.state = if (active) selection.activeSource else selection.inactiveSource
  }

  override fun canOpen(rp: TalnolorRequest) : Boolean
  {
    return selection.activeSource.error().code === ConnectionError.ErrorCode.NONE
  }

  override fun canClose(rp: TalnolorRequest) : Boolean
  {
    // Closing requires an error on the inactive source while the active source reports ErrorCode
    // NONE.
    return selection.inactiveSource.error().hasError() && selection.activeSource.error().code === ConnectionError.ErrorCode.NONE
  }
}
