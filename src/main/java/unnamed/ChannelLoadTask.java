/*
 * Loads channel lists off the UI thread and binds them to ChannelActivity's two grids. The mode
 * picks which halves are loaded: 0 loads both. 1 builds the favorite list from FmApi.getRadioList
 * for the public grid. 2 builds the channel list from FmApi.getPersonRadios for the user grid.
 * onPreExecute shows the spinners, doInBackground fills the shared static lists through
 * loadChannels, and onPostExecute hides the spinners and attaches fresh ChannelAdapters.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.ui.ChannelActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelLoadTask extends AsyncTask {
    final ChannelActivity activity;
    int mode;

    public ChannelLoadTask(ChannelActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Runs on the background thread and only builds lists. It returns null, and every view is
     * touched later in showChannels.
     */
    protected Void loadChannels(Void ... params) {
        HashMap map;
        if(this.mode == 0 || this.mode == 1) {
            ArrayList list = FmApi.getRadioList(this.activity);
            // A null result keeps the previously loaded list, which is then rebuilt into entries
            // again.
            if(list != null) {
                ChannelActivity.setLoadedUserChannels(this.activity, list);
            }

            // The favorites get a new list on every load, so entries never pile up across loads.
            ChannelActivity.setFavoriteSongs(new ArrayList());
            if(ChannelActivity.getLoadedUserChannels(this.activity) != null) {
                for (RadioInfo favoriteSong : (ArrayList<RadioInfo>)ChannelActivity.getLoadedUserChannels(this.activity)) {
                    // "fm_icon" and "fm_bean" both hold the RadioInfo itself. The flags mark the
                    // entry as not editable but open to public add and delete.
                    map = new HashMap();
                    map.put("fm_icon", favoriteSong);
                    map.put("fm_name", favoriteSong.name);
                    map.put("fm_editable", false);
                    map.put("fm_public_delete", true);
                    map.put("fm_public_add", true);
                    map.put("fm_bean", favoriteSong);
                    ChannelActivity.getFavoriteSongs().add(map);
                }
            }
        }

        if(this.mode == 0 || this.mode == 2) {
            // The result is stored even when it is null. In that case the loop adds nothing past
            // the two fixed entries.
            ChannelActivity.setLoadedPublicChannels(this.activity, FmApi.getPersonRadios(this.activity));
            ChannelActivity.setChannelList(new ArrayList());
            map = new HashMap();
            Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cover_fm_personal);
            map.put("fm_icon", new BitmapDrawable(bitmap));
            map.put("fm_name", this.activity.getString(R.string.private_fm_name));
            map.put("fm_editable", false);
            ChannelActivity.getChannelList().add(map);
            HashMap map1 = new HashMap();
            Bitmap bitmap1 = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cover_fm_fav);
            map1.put("fm_icon", new BitmapDrawable(bitmap1));
            map1.put("fm_name", this.activity.getString(R.string.fav_fm_name));
            map1.put("fm_editable", false);
            ChannelActivity.getChannelList().add(map1);
            if(ChannelActivity.getLoadedPublicChannels(this.activity) != null) {
                for (RadioInfo channel : (ArrayList<RadioInfo>)ChannelActivity.getLoadedPublicChannels(this.activity)) {
                    // A loaded channel whose name equals either fixed entry's name is skipped, so
                    // each of those names appears only once.
                    if (!channel.name.equals(this.activity.getString(R.string.private_fm_name)) && !channel.name.equals(this.activity.getString(R.string.fav_fm_name))) {
                        HashMap channelMap = new HashMap();
                        // The truncated name is written back into the RadioInfo, so the bean
                        // stored under "fm_bean" carries the shortened name too.
                        channel.name = DeviceUtils.truncate(channel.name, 4);
                        channelMap.put("fm_name", channel.name);
                        channelMap.put("fm_id", channel.id);
                        channelMap.put("fm_bean", channel);
                        channelMap.put("fm_editable", true);
                        // Here "fm_icon" holds a RadioInfo rather than a drawable, so that key
                        // carries either type across the list.
                        channelMap.put("fm_icon", channel);
                        ChannelActivity.getChannelList().add(channelMap);
                    }
                }
            }

            // Called only in modes 0 and 2, after the channel list is complete.
            ChannelActivity.triggerAddDefaultChannel(this.activity);
        }

        return null;
    }

    /**
     * Runs on the UI thread after loadChannels. Each half builds a new ChannelAdapter over the
     * list just filled and swaps it into its grid.
     */
    protected void showChannels(Void result) {
        if(this.mode == 0 || this.mode == 1) {
            ChannelActivity.getPublicProgressBar(this.activity).setVisibility(View.GONE);
            ChannelActivity.setPublicChannelAdapter(new ChannelAdapter(this.activity, this.activity, ChannelActivity.getFavoriteSongs()));
            ChannelActivity.getPublicChannelGrid(this.activity).setAdapter(ChannelActivity.getPublicChannelAdapter());
        }

        if(this.mode == 0 || this.mode == 2) {
            ChannelActivity.getUserProgressBar(this.activity).setVisibility(View.GONE);
            ChannelActivity.setUserChannelAdapter(new ChannelAdapter(this.activity, this.activity, ChannelActivity.getChannelList()));
            ChannelActivity.getUserChannelGrid(this.activity).setAdapter(ChannelActivity.getUserChannelAdapter());
        }
    }

    protected Object doInBackground(Object ... params) {
        return this.loadChannels((Void[])params);
    }

    /**
     * Cancelling hides the spinners this mode showed and leaves the grids and lists as they are.
     */
    protected void onCancelled() {
        if(this.mode == 0 || this.mode == 1) {
            ChannelActivity.getPublicProgressBar(this.activity).setVisibility(View.GONE);
        }

        if(this.mode == 0 || this.mode == 2) {
            ChannelActivity.getUserProgressBar(this.activity).setVisibility(View.GONE);
        }

    }

    protected void onPostExecute(Object result) {
        this.showChannels((Void)result);
    }

    /**
     * Shows the spinners for the halves this mode loads, and empties the old user lists.
     */
    protected void onPreExecute() {
        if(this.mode == 0 || this.mode == 1) {
            ChannelActivity.getPublicProgressBar(this.activity).setVisibility(View.VISIBLE);
        }

        if(this.mode == 0 || this.mode == 2) {
            ChannelActivity.getUserProgressBar(this.activity).setVisibility(View.VISIBLE);
            // The old lists are emptied in place here, on the UI thread, before new ones are
            // stored, so anything still holding the old list sees it empty; the user grid's
            // adapter, which may hold it, is told.
            if(ChannelActivity.getLoadedPublicChannels(this.activity) != null && ChannelActivity.getLoadedPublicChannels(this.activity).size() > 0) {
                ChannelActivity.getLoadedPublicChannels(this.activity).clear();
            }

            if(ChannelActivity.getChannelList() != null && ChannelActivity.getChannelList().size() > 0) {
                ChannelActivity.getChannelList().clear();
                if(ChannelActivity.getUserChannelAdapter() != null) {
                    ChannelActivity.getUserChannelAdapter().notifyDataSetChanged();
                }
            }
        }

    }
}
