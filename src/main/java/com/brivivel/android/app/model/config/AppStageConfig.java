package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.Feature;

import java.util.List;
import java.util.stream.Collectors;

public class AppStageConfig {

    public Data data;

    public static class Data {

        public List<Feature> features;

        public <F extends Feature> List<F> getFeaturesByClass(Class<F> featureClass) {
            return features.stream().filter(featureClass::isInstance).map(featureClass::cast).collect(Collectors.toList());
        }

        public Feature getFeatureById(String id) {
            return features.stream().filter(feature -> feature.id().equals(id)).findFirst().orElse(null);
        }
    }
}
