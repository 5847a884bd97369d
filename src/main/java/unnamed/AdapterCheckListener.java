/*
 * Keeps a FriendsAdapter's checkedItems in step with one row's checkbox: checking stores that row
 * position mapped to true, and unchecking removes the position.
 */
package unnamed;

import android.widget.CompoundButton;

/** 监听CheckBox */
class AdapterCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FriendsAdapter adapter;
	private final int position;

	AdapterCheckListener(final FriendsAdapter adapter, final int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if (isChecked)
			adapter.checkedItems.put(position, true);
		else
			adapter.checkedItems.remove(position);
	}
}
