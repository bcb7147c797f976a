/*
 * Animates an ImageView's drawable level so that a level-based drawable steps through its frames.
 * startLevelAnimation drives the imageLevel property from 1 to levelSize + 1 with the configured
 * duration, repeat count and listener. The overridden setImageLevel receives each value, ignoring
 * repeats and anything above maxLevel. The size, maximum, duration and repeat count must therefore
 * be set before the animation starts.
 */
package com.allalix.hfs.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LevelImageView extends ImageView {
    private int currentLevel;
    /**
     * Stays 0 until setMaxImageLevel is called, and while it is 0 every positive level is ignored
     * by setImageLevel.
     */
    private int maxLevel;
    private int levelSize;
    private int animationRepeatCount;
    private int animationDuration;

    private ObjectAnimator animator;
    private Animator.AnimatorListener animatorListener;

    public LevelImageView(Context context) {
        this(context, null);
    }

    public LevelImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setImageLevel(int level) {
        // Skips repeated values from the animator so the drawable level is only pushed on an
        // actual change; levels above maxLevel are dropped and currentLevel stays as it was.
        if (level == currentLevel) {
            return;
        }
        if (level > maxLevel) {
            return;
        }
        super.setImageLevel(level);
        currentLevel = level;
    }

    /**
     * Reports the last level accepted by setImageLevel, which the animator can read as the
     * imageLevel property.
     */
    public int getImageLevel() {
        return currentLevel;
    }

    public void setMaxImageLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setImageLevelSize(int levelSize) {
        this.levelSize = levelSize;
    }

    public void setAnimationRepeatCount(int animationRepeatCount) {
        this.animationRepeatCount = animationRepeatCount;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }


    public void startLevelAnimation() {
        // The "imageLevel" property resolves to setImageLevel, so e.g. levelSize 5 animates values
        // 1 to 6, and 6 only takes effect if maxLevel is at least 6.
        animator = ObjectAnimator.ofInt(this, "imageLevel", 1, levelSize + 1);
        animator.setDuration(animationDuration);
        animator.setRepeatCount(animationRepeatCount);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public void stopLevelAnimation() {
        // Cancels only a running animator; calling this before startLevelAnimation or after the
        // animator has ended does nothing.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }


}
