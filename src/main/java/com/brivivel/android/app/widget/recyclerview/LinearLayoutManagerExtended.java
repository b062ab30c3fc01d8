package com.brivivel.android.app.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerExtended extends LinearLayoutManager {

    public LinearLayoutManagerExtended(Context context) {
        super(context);
    }
}
