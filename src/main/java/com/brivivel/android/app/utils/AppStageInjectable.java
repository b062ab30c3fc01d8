/*
 * Contract for objects that receive their dependencies from an AppStageComponent through
 * injectMembers.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.*;

public interface AppStageInjectable {
	void injectMembers(AppStageComponent component);
}
