/*
 * Hosts one BaseAppFragment at a time in the window's content view and gives that fragment the
 * first chance to handle Back.
 */
package com.brivivel.android.app.activities;

import android.support.v4.app.*;
import android.support.v7.app.*;

import com.brivivel.android.app.fragments.base.*;
import com.brivivel.android.app.ui.navigation.*;

import java.io.*;

public class BaseActivity extends AppCompatActivity {

	public void switchContent(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment);
		// The first fragment, and any fragment that starts in modal mode, skips the back stack.
		// The cast means only BaseAppFragment instances may be passed in.
		if (currentFragment() != null && !((BaseAppFragment) fragment).startInModalMode()) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	public void switchContent(ContentTypes type, Serializable params) {
		switchContent(type.create(params));
	}

	private BaseAppFragment currentFragment() {
		return (BaseAppFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Override
	public void onBackPressed() {
		// A fragment returns true to consume Back; otherwise the activity's default handling runs.
		if (currentFragment() == null || !currentFragment().onBackPressed()) {
			super.onBackPressed();
		}
	}
}
