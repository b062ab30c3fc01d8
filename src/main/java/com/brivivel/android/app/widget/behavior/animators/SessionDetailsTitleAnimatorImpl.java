package com.brivivel.android.app.widget.behavior.animators;

import android.view.View;

import com.brivivel.android.app.model.features.items.Session;

public class SessionDetailsTitleAnimatorImpl extends DefaultDetailsTitleAnimatorImpl {

    public SessionDetailsTitleAnimatorImpl(View view, Session session, String title) {
        super(view, session, title);
    }
}
