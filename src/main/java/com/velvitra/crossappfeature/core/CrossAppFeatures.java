/*
 * Decides whether a feature name is one this app runs itself, by exact, case-sensitive membership
 * in a fixed one-entry list.
 */
package com.velvitra.crossappfeature.core;

import java.util.Arrays;
import java.util.List;

/**
 * The protection features this app runs itself.
 */
public final class CrossAppFeatures {
    private static final List<String> FEATURES = Arrays.asList("antiphishing");

    private CrossAppFeatures() {
    }

    public static boolean isFeatureEnabled(String feature) {
        return FEATURES.contains(feature);
    }
}
