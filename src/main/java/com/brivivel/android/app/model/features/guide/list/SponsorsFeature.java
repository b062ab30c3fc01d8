package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.Feature;
import com.brivivel.android.app.model.features.items.Sponsor;

import java.util.List;

public class SponsorsFeature extends Feature {

    private List<Sponsor> sponsors;

    public List<Sponsor> sponsors() {
        return sponsors;
    }
}
