/*
 * Fetches the emotion list with FmApi.fetchUbbStatus and stores it on the ShareActivity. It then
 * downloads each image in turn into a map keyed by emotion id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.meltavex.ntc.fm.bean.EmotionInfo;
import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the emotion list and its images off the UI thread.
 */
public class EmotionLoadTask extends AsyncTask<Void, Void, Void> {

    final ShareActivity activity;

    public EmotionLoadTask(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    protected Void doInBackground(Void... paramsList) {
        ArrayList<EmotionInfo> emotionList = FmApi.fetchUbbStatus(activity);
        ShareActivity.setEmotionList(activity, emotionList);
        // A new empty map replaces the shared one on each run, before the downloads fill it.
        ShareActivity.setEmotionBitmaps(new HashMap());
        // A null list leaves the map empty; when an id repeats, the bitmap downloaded last is
        // kept.
        if (ShareActivity.getEmotionList(activity) != null)
        {
            EmotionInfo info = null;
            Iterator iterList = ShareActivity.getEmotionList(activity).iterator();
            while (iterList.hasNext())
            {
                info = (EmotionInfo)iterList.next();
                Bitmap bmp = ImageUtils.readBitmapFromUrl(info.url);
                ShareActivity.getEmotionBitmaps().put(Integer.valueOf(info.id), bmp);
            }
        }
        return null;
    }

}
