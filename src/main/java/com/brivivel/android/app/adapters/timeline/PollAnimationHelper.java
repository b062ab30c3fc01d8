package com.brivivel.android.app.adapters.timeline;

import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionSet;
import android.support.v7.widget.LinearLayoutManager;

public final class PollAnimationHelper {

    private PollAnimationHelper() {
    }

    public static TransitionSet createTransition(LinearLayoutManager layoutManager) {
        return new TransitionSet().addTransition(new ChangeBounds()).addTransition(new Fade());
    }
}
