/*
 * Chains short rotation steps into a continuous spin. Each time a step ends, it builds the next
 * 3-degree, 40 ms linear rotation, starting where the last step stopped. It starts that step
 * unless the cover is paused.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.meltavex.ntc.fm.widget.CDCover;

public class CoverSpinListener implements Animation.AnimationListener {

    final CDCover cover;

    public CoverSpinListener(CDCover cover) {
        this.cover = cover;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Wraps at a full turn: after the step that ends at 360 the next runs from 0 to 3;
        // otherwise it continues, e.g. from 357 to 360.
        cover.startRotation = (cover.rotation == 360) ? 0 : cover.rotation;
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
        if (!CDCover.isPaused(cover)) {
            cover.startSpin();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
