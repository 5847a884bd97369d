/*
 * Turns gestures on the chooser into its drag state. A press marks it as touching and not
 * settling, a scroll sets its offset and redraws it, and a tap-up clears touching. Each of these,
 * and a fling, also sets the selected id to the current one.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meltavex.ntc.fm.widget.SliperChooser;

public class SliperGestureListener implements GestureDetector.OnGestureListener {

    final SliperChooser chooser;

    public SliperGestureListener(SliperChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        SliperChooser.setTouching(chooser, true);
        SliperChooser.setSettling(chooser, false);
        SliperChooser.setSelectedId(chooser, chooser.getCurrentId());
        // Returns false, so the detector treats this gesture as unhandled.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        SliperChooser.setSelectedId(chooser, chooser.getCurrentId());
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Offset is the total travel from the first down point, not the per-event distance, e.g. a
        // finger moving from x 120 to x 80 gives -40.
        SliperChooser.setOffset(chooser, e2.getX() - e1.getX());
        chooser.invalidate();
        SliperChooser.setSelectedId(chooser, chooser.getCurrentId());
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        SliperChooser.setTouching(chooser, false);
        SliperChooser.setSelectedId(chooser, chooser.getCurrentId());
        return false;
    }
}
