package com.brivivel.android.app.widget.behavior;

import android.support.design.widget.AppBarLayout;

import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;

public final class AnimatableAppBarBehavior {

    private AnimatableAppBarBehavior() {
    }

    public static void updateTitleAnimator(AppBarLayout appBar, DefaultDetailsTitleAnimatorImpl animator) {
        appBar.addOnOffsetChangedListener(animator);
    }
}
