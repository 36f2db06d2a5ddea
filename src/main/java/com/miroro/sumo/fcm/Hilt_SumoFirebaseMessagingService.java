/*
 * Base class that lazily creates a ServiceComponentManager and uses its component to inject
 * SumoFirebaseMessagingService's fields once, in onCreate.
 */
package com.miroro.sumo.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base class that injects SumoFirebaseMessagingService through its Hilt component.
 */
public abstract class Hilt_SumoFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this class.
   */
  Hilt_SumoFirebaseMessagingService() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field creates the manager at most once and lets every
    // thread see it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag stops a second injection. The cast assumes this object really is a
    // SumoFirebaseMessagingService.
    if (!injected) {
      injected = true;
      ((SumoFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectSumoFirebaseMessagingService(UnsafeCasts.<SumoFirebaseMessagingService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so dependencies are in place before the messaging
    // service starts.
    inject();
    super.onCreate();
  }
}
