/*
 * Runs when an animation on a cover view ends. It resets the view's rotation to zero and builds a
 * 40 ms linear rotation from 0 to 3 degrees about the view's centre. The spin is restarted only
 * when the view's tag is true.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.meltavex.ntc.fm.widget.CDCover;

public class CoverResetListener implements Animation.AnimationListener {

    final CDCover cover;

    public CoverResetListener(CDCover cover) {
        this.cover = cover;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        cover.startRotation = 0;
        // Each step turns 3 degrees, so the first step after a reset runs from 0 to 3.
        cover.rotation = cover.startRotation + 3.0f;
        cover.rotateAnimation = new RotateAnimation(
                cover.startRotation,
                cover.rotation,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        cover.rotateAnimation.setDuration(40);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        cover.rotateAnimation.setInterpolator(linearInterpolator);
        // The tag must hold a Boolean; when it is true, the spin restarts and the tag is set to
        // true again.
        if ((Boolean)cover.getTag()) {
            cover.startSpin();
            cover.setTag(Boolean.valueOf(true));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
