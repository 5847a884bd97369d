/*
 * Binds row data for ChannelAdapter; true means the view was set here, and false leaves it to
 * SimpleAdapter's default binding. The icon takes either a rounded Drawable or an image loaded for
 * a RadioInfo, whose id is stored as the public fid. The delete and add markers read that stored
 * fid, and the adapter's key order binds fm_icon first for each row.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.ui.ChannelActivity;

class ChannelViewBinder implements SimpleAdapter.ViewBinder {

	final ChannelAdapter adapter;

	ChannelViewBinder(ChannelAdapter channelAdapter) {
		this.adapter = channelAdapter;
	}

	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		// Null data returns false and goes to SimpleAdapter's own handling.
		boolean result = true;
		if (data != null)
			switch (view.getId()) {
			// fm_name and any unlisted id return false, so SimpleAdapter sets them itself.
			default:
				result = false;
				break;

			case R.id.fm_icon:
				if (data == null)
					break;
				if ((data instanceof Drawable)) {
					Bitmap bitmap = ImageUtils.toRoundedCorners(ImageUtils.drawableToBitmap((Drawable) data), 5.0F);
					
					((ImageView) view).setImageBitmap(bitmap);
					break;
				}
				if ((data instanceof RadioInfo)) {
					RadioInfo radioInfo = (RadioInfo) data;
					int fid = radioInfo.id;
					// Stores this row's id before loading the image; the two marker cases below
					// read it back to look up the enabled flag.
					FmApi.setPublicFid(this.adapter.activity,fid);
					FmApi.loadRadioImage(this.adapter.activity, (ImageView)view, radioInfo);
				}
				break;
			case R.id.fm_editable:
				if (((Boolean) data).booleanValue()
						&& ChannelActivity.isEditMode(adapter.activity)) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				break;
			case R.id.fm_public_delete:
				// Delete shows only when the data is true, edit mode is on and the fid is enabled.
				// Add mirrors this on a disabled fid, so in edit mode exactly one of the two shows
				// for a row whose data is true.
				boolean empty = ((Boolean) data).booleanValue();
				int fid = FmApi.getPublicFid(this.adapter.activity);
				boolean status = FmApi.isFmEnabled(this.adapter.activity, String.valueOf(fid));
				if (empty
						&& ChannelActivity.isEditMode(this.adapter.activity)
						&& status) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				break;


			case R.id.fm_public_add:
				boolean empty2 = ((Boolean) data).booleanValue();
				int fid2 = FmApi.getPublicFid(this.adapter.activity);
				boolean status2 = FmApi.isFmEnabled(this.adapter.activity, String.valueOf(fid2));
				if (empty2 && ChannelActivity.isEditMode(this.adapter.activity) && !status2)
					view.setVisibility(View.VISIBLE);
				else
					view.setVisibility(View.GONE);
				break;
			}
		else
			result= false;
		return result;
	}
}
