/*
 * When run, shows a short toast with the online_tips string on the activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;

class ToastRunnable implements Runnable
{
	private final Activity activity;
	
	ToastRunnable(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
    {
		Toast.makeText(activity,
    				R.string.online_tips,
                Toast.LENGTH_SHORT)
    				.show();
    }
}
