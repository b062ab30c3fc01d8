package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.data.Identifiable;

import java.io.Serializable;

public class Item implements Identifiable, Serializable {

    public String id;
    public String featureId;

    @Override
    public String getId() {
        return id;
    }
}
