/*
 * Builds TagAddition objects from a single TagsRepository provider. get() looks up the repository
 * on each call and passes it to newInstance, which constructs a new TagAddition. create() builds
 * the factory from the provider. Each member sets a JaCoCo coverage probe.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.registration_repository.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class TagAddition_Factory implements Factory<TagAddition> {
  private static transient boolean[] $jacocoData;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  public TagAddition_Factory(Provider<TagsRepository> tagsRepositoryProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public TagAddition get() {
    boolean[] $jacocoInit = $jacocoInit();
    // Whether tag objects share one TagsRepository depends on how the provider is bound; this
    // factory only forwards what it gets.
    TagAddition tagAddition = newInstance(tagsRepositoryProvider.get());
    $jacocoInit[1] = true;
    return tagAddition;
  }

  public static TagAddition_Factory create(Provider<TagsRepository> tagsRepositoryProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    TagAddition_Factory factory = new TagAddition_Factory(tagsRepositoryProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static TagAddition newInstance(TagsRepository tagsRepository) {
    boolean[] $jacocoInit = $jacocoInit();
    TagAddition tagAddition = new TagAddition(tagsRepository);
    $jacocoInit[3] = true;
    return tagAddition;
  }

  /**
   * Fetches the class's probe array on first use and keeps it in the static field after that.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = TagAddition_Factory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(-1250395111495262108L, "com/miroro/sumo/sumo2_android_sdk/TagAddition_Factory", 5);
      TagAddition_Factory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
