/*
 * Shows the access-code screen from its layout; intent(context) builds the explicit Intent that
 * opens it.
 */
package com.brivivel.android.app.activities;

import android.content.*;
import android.os.*;

import com.brivivel.android.app.*;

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
