/*
 * Dialog item listener that posts the Integer in Field1 of the chosen adapter item's Pair to the
 * view model's selectedItem, then closes the dialog; postValue delivers it to observers later on
 * the main thread.
 */
package ellazo;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
	public final ArrayAdapter adapter;

	public final ExternalContent externalContent;

	public DialogItemClickListener(ExternalContent externalContent, ExternalContent.ItemAdapter adapter) {
		this.externalContent = externalContent;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		externalContent.viewModel.selectedItem.postValue(
			(Integer) ((Pair) adapter.getItem(which)).Field1
		);

		dialog.dismiss();
	}
}
