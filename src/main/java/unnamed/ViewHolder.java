/*
 * Holds the views of one friend row built by FriendsAdapter.getView so that the row and its
 * listeners can reach them.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	final FriendsAdapter adapter;
	TextView nameText;
	ImageView avatar;
	Button inviteButton;
	CheckBox checkBox;
	TextView header;

	ViewHolder(final FriendsAdapter adapter) {

		this.adapter = adapter;
	}
}
