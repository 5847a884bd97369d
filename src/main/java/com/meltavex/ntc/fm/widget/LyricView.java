/*
 * Shows timed lyric lines in a list, one row per NamedTimeRange name, and follows the line
 * covering the current playback time. bindLyrics fills the rows and resets the tracked index, and
 * setPlaybackTime advances that index and scrolls. startUpdating runs a LyricRoller thread given
 * this view, stopUpdating clears the running flag, and detaching interrupts the thread.
 */
package com.meltavex.ntc.fm.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

import unnamed.LyricAdapter;
import unnamed.LyricHighlighter;
import unnamed.LyricRoller;
import unnamed.NamedTimeRange;

public class LyricView extends ListView {
    private static String TAG = "LyricView";
    private final Handler handler = new Handler();
    private List<NamedTimeRange> lyrics;
    private boolean running = true;
    private int textViewResId;
    private String currentText = "";
    private boolean threadStarted = false;
    private Thread roller;
    private int sixthHeight;
	private List lyricTexts;


    /**
     * Static, so every LyricView shares one index; during playback it only moves forward, and
     * bindLyrics resets it to 1.
     */
    public static int currentIndex = 1;

    public LyricView(final Context context) {
        super(context);

    }


	public LyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}


	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public Runnable updateRunnable = new LyricHighlighter(LyricView.this);



    /**
     * Needs lyrics set by bindLyrics or setLyrics. currentText takes each matching range's name,
     * but the index only advances: with currentIndex 5, a match at 3 updates the text only, while
     * a match at 7 sets the index to 7 and stops the scan.
     */
    private void updateHighlight(final long playbackTime) {
    	for (int i = 0; i < lyrics.size(); i++) {
        	if (lyrics.get(i).contains(playbackTime)) {
    			currentText = lyrics.get(i).getName();
    			if(i>=currentIndex)
    			{
    				currentIndex = i;
        			break;
    			}
    		}
    	}

        // Scrolling waits for lists over 10 lines and keeps the current line two rows down, so
        // index 6 scrolls to position 4.
        if(currentIndex>2&&lyrics.size()>10){
        	this.smoothScrollToPosition(currentIndex-2);
        }

    }



    public static void setPlaybackTime(final LyricView view, final long playbackTime) {
        view.updateHighlight(playbackTime);
    }

    public static List<NamedTimeRange> getLyrics(final LyricView view) {
        return view.lyrics;
    }

    public static int getTextViewResId(final LyricView view) {
        return view.textViewResId;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String getCurrentText(final LyricView view) {
        return view.currentText;
    }

    public static boolean isRunning(final LyricView view) {
        return view.running;
    }

    public static Handler getLyricHandler(final LyricView view) {
        return view.handler;
    }

    public static int getSixthHeight(final LyricView view) {
        return view.sixthHeight;
    }

    /**
     * The roller thread starts at most once per view until the view is detached; later calls only
     * set running back to true.
     */
    public void startUpdating() {
        if (!threadStarted) {
            running = true;
            roller = new Thread(new LyricRoller(this));
            roller.start();
            threadStarted = true;
        }
        running = true;
    }

    public void bindLyrics(final Context context, final int layoutResId, final int textViewResId,
            final List<NamedTimeRange> lyrics) {
        this.lyrics = lyrics;
        this.textViewResId = textViewResId;
        // Starting at 1 means range 0 can set currentText but never becomes currentIndex.
        currentIndex = 1;
        this.lyricTexts = new LinkedList<String>();
        for (NamedTimeRange lyric : lyrics) {
			this.lyricTexts.add(lyric.getName());
		}
        setAdapter(new LyricAdapter(this,context, layoutResId,textViewResId, lyricTexts));
    }

    /**
     * Replaces only the time ranges; the rows keep the names from the last bindLyrics.
     */
    public void setLyrics(final List<NamedTimeRange> lyrics) {
        this.lyrics = lyrics;
    }

    public void stopUpdating() {
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The closed screen's view lets its roller thread end.
        if (roller != null) {
            roller.interrupt();
            // Clearing the flag lets a later startUpdating create a new thread.
            threadStarted = false;
        }
    }

    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Integer division: a 500 px height gives 83.
		sixthHeight = h/6;

	}
}
