/*
 * Opens on the content type and params carried by its starting Intent, which intent() packs under
 * fixed extra keys.
 */
package com.brivivel.android.app.activities;

import android.content.*;
import android.os.*;

import com.brivivel.android.app.ui.navigation.*;

import java.io.*;

public class MainActivity extends BaseActivity {

	public static Intent intent(Context context, ContentTypes type, Serializable params) {
		return new Intent(context, MainActivity.class)
				.putExtra("contentType", type)
				.putExtra(ParametrizedFragment.PARAMS, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only on first creation; after recreation the fragment manager restores the fragment
		// itself, so switching again would add a duplicate.
		if (savedInstanceState == null) {
			switchContent((ContentTypes) getIntent().getSerializableExtra("contentType"),
					getIntent().getSerializableExtra(ParametrizedFragment.PARAMS));
		}
	}
}
