/*
 * Runs at the end of an animation on a cover view: it replaces the view's image with a rounded
 * copy of its pending new cover, redraws the view and starts its outgoing animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.meltavex.ntc.fm.widget.CDCover;

public class CoverImageListener implements Animation.AnimationListener {

    final CDCover cover;

    public CoverImageListener(CDCover cover) {
        this.cover = cover;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CDCover.setCoverImage(cover, RoundBitmapMaker.makeRound(cover.getContext(), CDCover.getNewCover(cover)));
        cover.invalidate();
        cover.animateOut(cover.getContext());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
