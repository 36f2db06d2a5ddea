/*
 * Builds TagRemoval objects around a TagsRepository taken from a provider. get() looks up the
 * repository each time and hands it to newInstance, which calls the TagRemoval constructor.
 * create() builds the factory from the provider. Each member marks a JaCoCo coverage probe.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.registration_repository.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class TagRemoval_Factory implements Factory<TagRemoval> {
  private static transient boolean[] $jacocoData;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  public TagRemoval_Factory(Provider<TagsRepository> tagsRepositoryProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public TagRemoval get() {
    boolean[] $jacocoInit = $jacocoInit();
    // No instance is cached, so two get() calls give two distinct TagRemoval objects that may
    // still share a repository.
    TagRemoval tagRemoval = newInstance(tagsRepositoryProvider.get());
    $jacocoInit[1] = true;
    return tagRemoval;
  }

  public static TagRemoval_Factory create(Provider<TagsRepository> tagsRepositoryProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    TagRemoval_Factory factory = new TagRemoval_Factory(tagsRepositoryProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static TagRemoval newInstance(TagsRepository tagsRepository) {
    boolean[] $jacocoInit = $jacocoInit();
    TagRemoval tagRemoval = new TagRemoval(tagsRepository);
    $jacocoInit[3] = true;
    return tagRemoval;
  }

  /**
   * Looks up the probe array once and stores it for the rest of the class's members.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = TagRemoval_Factory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(7363594392858373465L, "com/miroro/sumo/sumo2_android_sdk/TagRemoval_Factory", 5);
      TagRemoval_Factory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
