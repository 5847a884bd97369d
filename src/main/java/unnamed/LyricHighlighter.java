/*
 * Restyles the visible rows of a lyric list so that the current line is black at 14 dip and the
 * other rows are grey at 12 dip. For lists longer than ten lines it first scrolls toward the
 * current index. Shorter lists only highlight the third visible child.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meltavex.ntc.fm.widget.LyricView;

public class LyricHighlighter implements Runnable {

    final LyricView view;

    public LyricHighlighter(LyricView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LyricView.getLyrics(view).size() > 10) {
            // Targets two lines past the current one, e.g. current index 7 scrolls row 9 into
            // view.
            view.smoothScrollToPosition(LyricView.currentIndex + 2);
            // Only children 5 down to 1 are restyled; child 0 is never touched. The child at the
            // current line's position is highlighted, and only when its text matches that line.
            for (int i = 5; i > 0; i--) {
                View item = view.getChildAt(i);
                if (item != null) {
                    TextView tv = (TextView) item.findViewById(LyricView.getTextViewResId(view));
                    if (tv != null) {
                        // Both the text and the adapter position must match, so a repeated lyric
                        // line elsewhere on screen stays grey.
                        if (tv.getText().equals(LyricView.getCurrentText(view))
                                && view.getFirstVisiblePosition() + i == LyricView.currentIndex) {
                            tv.setTextColor(Color.BLACK);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        } else {
                            tv.setTextColor(Color.GRAY);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        }
                    }
                }
            }
        } else {
            // Child 2 is styled without checking the current index, and no other child is reset.
            View item = view.getChildAt(2);
            if (item != null) {
                TextView tv = (TextView) item.findViewById(LyricView.getTextViewResId(view));
                if (tv != null) {
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
            }
        }
    }
}
