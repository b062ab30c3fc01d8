/*
 * Marker for fragments that take Serializable parameters; PARAMS is the bundle key that
 * ContentTypes.create stores them under.
 */
package com.brivivel.android.app.ui.navigation;

import java.io.*;

public interface ParametrizedFragment<P extends Serializable> {
	String PARAMS = "params";
}
