package unnamed;

import android.os.AsyncTask;

import com.meltavex.ntc.fm.ui.ShareActivity;

/**
 * Sends the share off the UI thread, then hands the server's answer to the screen on the UI
 * thread.
 */
public class ShareSendTask extends AsyncTask<Void, Void, String> {
    final ShareActivity activity;
    private final int songId;
    private final String text;

    public ShareSendTask(ShareActivity activity, int songId, String text) {
        this.activity = activity;
        this.songId = songId;
        this.text = text;
    }

    @Override
    protected String doInBackground(Void... params) {
        return FmApi.shareSong(activity, songId, text, "203.0.113.10");
    }

    @Override
    protected void onPostExecute(String result) {
        activity.onShareSent(result);
    }
}
