package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.Feature;

import java.util.List;

public class MapFeature extends Feature {
    public List<String> pins;
}
