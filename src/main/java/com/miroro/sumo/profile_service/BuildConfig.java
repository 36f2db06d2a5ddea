package com.miroro.sumo.profile_service;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  private static  transient boolean[] $jacocoData;
  public static final String LIBRARY_PACKAGE_NAME = "com.miroro.sumo.profile_service";
  public static final boolean DEBUG;
  static {
    boolean[] probes = $jacocoInit();
    DEBUG = Boolean.parseBoolean("true");
    probes[1] = true;
  }
  public static final String VERSION_NAME = "2.2.0-beta.3-release";
  public static final int VERSION_CODE = 14;
  public static final String BUILD_TYPE = "release";

  public BuildConfig() {
    boolean[] probes = $jacocoInit();
    probes[0] = true;
  }

  private static boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes == null) {
      probes = Offline.getProbes(16188849095717573L, "com/miroro/sumo/profile_service/BuildConfig", 2);
      $jacocoData = probes;
    }
    return probes;
  }
}
