/*
 * Dialog button listener that finishes the fragment's host activity, whichever button index is
 * clicked.
 */
package ellazo

import android.content.DialogInterface

class FinishActivityClickListener(private val fragment: TariffSearchFragment) : DialogInterface.OnClickListener {
   override fun onClick(di: DialogInterface?, i: Int) {
      val initialValue = TariffSearchFragment.initialValue
      // requireActivity throws if the fragment is not attached.
      fragment.requireActivity().finish()
   }
}
