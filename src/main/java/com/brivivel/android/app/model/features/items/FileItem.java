/*
 * A named file attached to an item; Serializable so it can travel inside fragment params.
 */
package com.brivivel.android.app.model.features.items;

import java.io.*;

public class FileItem implements Serializable {
	public String name;
}
