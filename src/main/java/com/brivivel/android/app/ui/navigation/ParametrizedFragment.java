package com.brivivel.android.app.ui.navigation;

import java.io.*;

/** A screen whose arguments carry its params under PARAMS. */
public interface ParametrizedFragment<P extends Serializable> {
    String PARAMS = "params";
}
