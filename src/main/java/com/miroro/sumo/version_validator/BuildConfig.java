package com.miroro.sumo.version_validator;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    private static transient /* synthetic */ boolean[] $jacocoData;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.miroro.sumo.version_validator";
    public static final String VERSION_NAME = "2.2.0-release";
    public static final int VERSION_CODE = 14;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
    }

    public BuildConfig() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] $jacocoDatathe = $jacocoData;
        if ($jacocoDatathe != null) {
            return $jacocoDatathe;
        }
        boolean[] probes = Offline.getProbes(-7111134838325272860L, "com/miroro/sumo/version_validator/BuildConfig", 2);
        $jacocoData = probes;
        return probes;
    }
}
