/*
 * Supplies SumoNotificationProcessor instances by holding one provider per constructor argument,
 * resolving all five each time get() runs and passing the results to newInstance. create builds
 * the factory from the same five providers, and newInstance lets a caller that already holds the
 * five objects build a processor without any providers.
 */
package com.miroro.sumo.messaging.processors;

import android.content.Context;

import com.miroro.sumo.messaging.composers.SumoNotificationComposer;
import com.miroro.sumo.messaging.composers.SumoNotificationPreComposer;
import com.miroro.sumo.messaging.parsers.SumoRemoteMessageParser;
import com.miroro.sumo.messaging.presenters.SumoNotificationPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SumoNotificationProcessor_Factory implements Factory<SumoNotificationProcessor> {
  /**
   * Each provider is queried only inside get(), so the provider's own scoping decides whether a
   * new processor shares its Context, parser, composers and presenter with earlier ones.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SumoRemoteMessageParser> sumoRemoteMessageParserProvider;

  private final Provider<SumoNotificationComposer> sumoNotificationComposerProvider;

  private final Provider<SumoNotificationPreComposer> sumoNotificationPreComposerProvider;

  private final Provider<SumoNotificationPresenter> sumoNotificationPresenterProvider;

  public SumoNotificationProcessor_Factory(Provider<Context> contextProvider,
      Provider<SumoRemoteMessageParser> sumoRemoteMessageParserProvider,
      Provider<SumoNotificationComposer> sumoNotificationComposerProvider,
      Provider<SumoNotificationPreComposer> sumoNotificationPreComposerProvider,
      Provider<SumoNotificationPresenter> sumoNotificationPresenterProvider) {
    this.contextProvider = contextProvider;
    this.sumoRemoteMessageParserProvider = sumoRemoteMessageParserProvider;
    this.sumoNotificationComposerProvider = sumoNotificationComposerProvider;
    this.sumoNotificationPreComposerProvider = sumoNotificationPreComposerProvider;
    this.sumoNotificationPresenterProvider = sumoNotificationPresenterProvider;
  }

  @Override
  public SumoNotificationProcessor get() {
    // Java evaluates these five get() calls left to right in argument order, so a provider that
    // throws stops the later ones from being resolved and no processor is built.
    return newInstance(contextProvider.get(), sumoRemoteMessageParserProvider.get(), sumoNotificationComposerProvider.get(), sumoNotificationPreComposerProvider.get(), sumoNotificationPresenterProvider.get());
  }

  public static SumoNotificationProcessor_Factory create(Provider<Context> contextProvider,
      Provider<SumoRemoteMessageParser> sumoRemoteMessageParserProvider,
      Provider<SumoNotificationComposer> sumoNotificationComposerProvider,
      Provider<SumoNotificationPreComposer> sumoNotificationPreComposerProvider,
      Provider<SumoNotificationPresenter> sumoNotificationPresenterProvider) {
    return new SumoNotificationProcessor_Factory(contextProvider, sumoRemoteMessageParserProvider, sumoNotificationComposerProvider, sumoNotificationPreComposerProvider, sumoNotificationPresenterProvider);
  }

  /**
   * Argument order must match the SumoNotificationProcessor constructor: context, parser,
   * composer, pre-composer, presenter.
   */
  public static SumoNotificationProcessor newInstance(Context context,
      SumoRemoteMessageParser sumoRemoteMessageParser,
      SumoNotificationComposer sumoNotificationComposer,
      SumoNotificationPreComposer sumoNotificationPreComposer,
      SumoNotificationPresenter sumoNotificationPresenter) {
    return new SumoNotificationProcessor(context, sumoRemoteMessageParser, sumoNotificationComposer, sumoNotificationPreComposer, sumoNotificationPresenter);
  }
}
