/*
 * Gives the About screen press feedback. While a finger is down, the view from
 * AboutActivity.getTitleView shows its hover background. On release it goes back to the normal
 * back-button background.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.AboutActivity;

public class AboutTouchListener implements View.OnTouchListener {

	final AboutActivity activity;

	public AboutTouchListener(AboutActivity aboutActivity) {
		this.activity = aboutActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			break;

		case MotionEvent.ACTION_DOWN:

			AboutActivity.getTitleView(AboutTouchListener.this.activity)
					.setBackgroundResource(R.drawable.button_topbar_back_hover);
			break;

		case MotionEvent.ACTION_UP:
			AboutActivity.getTitleView(AboutTouchListener.this.activity)
					.setBackgroundResource(R.drawable.button_topbar_back);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still runs
		// after the background swap.
		return false;
	}
}
