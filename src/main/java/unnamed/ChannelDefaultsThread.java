package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.ntc.fm.ui.ChannelActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelDefaultsThread extends Thread {
    final ChannelActivity activity;

    public ChannelDefaultsThread(ChannelActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds three fixed entries in this order for the user grid. These carry only icon and name,
     * with no bean, id or editable flag. The public grid gets an empty list.
     */
    public void run() {
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), 2130837563);
        map.put("fm_icon", new BitmapDrawable(bitmap));
        map.put("fm_name", this.activity.getString(2131099722));
        list.add(map);
        map = new HashMap();
        bitmap = BitmapFactory.decodeResource(this.activity.getResources(), 2130837562);
        map.put("fm_icon", new BitmapDrawable(bitmap));
        map.put("fm_name", this.activity.getString(2131099723));
        list.add(map);
        map = new HashMap();
        bitmap = BitmapFactory.decodeResource(this.activity.getResources(), 2130837507);
        map.put("fm_icon", new BitmapDrawable(bitmap));
        map.put("fm_name", this.activity.getString(2131099724));
        list.add(map);
        ChannelActivity.setUserChannelAdapter(new ChannelAdapter(this.activity, this.activity, list));
        ChannelActivity.getUserChannelGrid(this.activity).setAdapter(ChannelActivity.getUserChannelAdapter());
        list = new ArrayList();
        ChannelActivity.setPublicChannelAdapter(new ChannelAdapter(this.activity, this.activity, list));
        ChannelActivity.getPublicChannelGrid(this.activity).setAdapter(ChannelActivity.getPublicChannelAdapter());
    }
}
