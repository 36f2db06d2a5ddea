/*
 * Builds TagRetrieval objects from a TagsRepository provider. get() resolves the repository on
 * every call and passes it to newInstance, which constructs a new TagRetrieval. create() builds
 * the factory from the provider. Each member sets a JaCoCo coverage probe in an array shared by
 * the class.
 */
package com.miroro.sumo.sumo2_android_sdk;

import com.miroro.sumo.registration_repository.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

public final class TagRetrieval_Factory implements Factory<TagRetrieval> {
  private static transient boolean[] $jacocoData;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  public TagRetrieval_Factory(Provider<TagsRepository> tagsRepositoryProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    $jacocoInit[0] = true;
  }

  @Override
  public TagRetrieval get() {
    boolean[] $jacocoInit = $jacocoInit();
    // The repository is resolved fresh on each call, so a change in the provider's binding reaches
    // each new TagRetrieval.
    TagRetrieval tagRetrieval = newInstance(tagsRepositoryProvider.get());
    $jacocoInit[1] = true;
    return tagRetrieval;
  }

  public static TagRetrieval_Factory create(Provider<TagsRepository> tagsRepositoryProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    TagRetrieval_Factory factory = new TagRetrieval_Factory(tagsRepositoryProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static TagRetrieval newInstance(TagsRepository tagsRepository) {
    boolean[] $jacocoInit = $jacocoInit();
    TagRetrieval tagRetrieval = new TagRetrieval(tagsRepository);
    $jacocoInit[3] = true;
    return tagRetrieval;
  }

  /**
   * Fetches the probe array lazily; indices 0 to 3 are marked by the constructor, get(), create()
   * and newInstance.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = TagRetrieval_Factory.$jacocoData;
    if ($jacocoData == null) {
      $jacocoData = Offline.getProbes(-7583577921015010902L, "com/miroro/sumo/sumo2_android_sdk/TagRetrieval_Factory", 5);
      TagRetrieval_Factory.$jacocoData = $jacocoData;
    }
    return $jacocoData;
  }
}
