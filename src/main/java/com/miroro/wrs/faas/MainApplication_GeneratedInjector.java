/*
 * Declares the method that injects dependencies into a MainApplication; SingletonC implements it.
 */
package com.miroro.wrs.faas;

/** @see com.miroro.wrs.faas.MainApplication */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
