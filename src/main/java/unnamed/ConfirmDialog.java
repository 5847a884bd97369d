/*
 * Shows the auto-update dialog with its title and two buttons, and passes every click on either
 * button to the DialogClickListener, which tells them apart by the clicked view. Clicks are
 * dropped while no listener has been set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meltavex.ntc.fm.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private Button positiveButton = null;
	private Button negativeButton = null;
	private DialogClickListener listener = null;
	
	
	public ConfirmDialog(final Context context) {
		super(context);
	}
	
	
	/**
	 * Needs the layout from onCreate to be set first, or findViewById finds no buttons to bind.
	 */
	private void bindViews() {
		this.setTitle(R.string.auto_update_fav_songs_title);
		positiveButton = (Button)this.findViewById(R.id.btn_auto_update);
		negativeButton = (Button)this.findViewById(R.id.btn_cancel_update);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}
	
	public void setListener(DialogClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onViewClick(view);
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_autoupdate);
		bindViews();
	}
}
