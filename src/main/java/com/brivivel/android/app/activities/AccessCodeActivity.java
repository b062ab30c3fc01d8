package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.R;

public class AccessCodeActivity extends BaseActivity {

    public static Intent intent(Context context) {
        return new Intent(context, AccessCodeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_code);
    }
}
