package com.brivivel.android.app.activities;

import android.content.*;
import android.os.*;

import com.brivivel.android.app.ui.navigation.*;

import java.io.*;

/** The start: shows the screen its intent names. */
public class MainActivity extends BaseActivity {

    private static final String CONTENT_TYPE = "contentType";

    public static Intent intent(Context context, ContentTypes type, Serializable params) {
        return new Intent(context, MainActivity.class)
                .putExtra(CONTENT_TYPE, type)
                .putExtra(ParametrizedFragment.PARAMS, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            switchContent((ContentTypes) getIntent().getSerializableExtra(CONTENT_TYPE),
                    getIntent().getSerializableExtra(ParametrizedFragment.PARAMS));
        }
    }
}
