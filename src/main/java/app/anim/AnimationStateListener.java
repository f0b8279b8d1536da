/*
 * Animator listener that keeps two public flags, running and cancelled, so subclasses and callers
 * can ask isActive() whether an animation is under way and was not cancelled.
 */
package app.anim;

import android.animation.Animator;

import androidx.annotation.CallSuper;

/**
 * 动画状态变更监听器
 */
public abstract class AnimationStateListener implements Animator.AnimatorListener {

    public boolean running = false;
    public boolean cancelled = false;

    @Override
    @CallSuper
    public void onAnimationStart(Animator animation) {
        running = true;
        cancelled = false;
    }

    /**
     * This method is final so running is always cleared. Subclasses hook onAnimationFinished
     * instead, which runs while running is still true.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        onAnimationFinished(animation);
        running = false;
    }

    @Override
    @CallSuper
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationFinished(Animator animation){

    }

    public boolean isActive(){
        return running && !cancelled;
    }
}
