/*
 * Fills the channel screen with starting content. The user grid gets three fixed entries
 * (personal, favorite and add-friend), each a drawable and a name string. The public grid gets an
 * empty list. Entries are maps keyed "fm_icon" and "fm_name", the same keys ChannelLoadTask uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.ChannelActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelDefaultsThread extends Thread {
    final ChannelActivity activity;

    public ChannelDefaultsThread(ChannelActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cover_fm_personal);
        map.put("fm_icon", new BitmapDrawable(bitmap));
        map.put("fm_name", this.activity.getString(R.string.private_fm_name));
        list.add(map);
        // Each entry gets a fresh map, because reusing one would leave every list slot pointing at
        // the same data.
        map = new HashMap();
        bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cover_fm_fav);
        map.put("fm_icon", new BitmapDrawable(bitmap));
        map.put("fm_name", this.activity.getString(R.string.fav_fm_name));
        list.add(map);
        map = new HashMap();
        bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.addfriend);
        map.put("fm_icon", new BitmapDrawable(bitmap));
        map.put("fm_name", this.activity.getString(R.string.add_friend_fm_name));
        list.add(map);
        // The new adapters replace the ones stored in ChannelActivity. setAdapter changes views,
        // which Android allows only on the UI thread, so run has to execute there.
        ChannelActivity.setUserChannelAdapter(new ChannelAdapter(this.activity, this.activity, list));
        ChannelActivity.getUserChannelGrid(this.activity).setAdapter(ChannelActivity.getUserChannelAdapter());
        list = new ArrayList();
        ChannelActivity.setPublicChannelAdapter(new ChannelAdapter(this.activity, this.activity, list));
        ChannelActivity.getPublicChannelGrid(this.activity).setAdapter(ChannelActivity.getPublicChannelAdapter());
    }
}
