/*
 * Exposes SumoAppObserver.SumoEntryPoint under its own type and adds no members.
 */
package com.miroro.sumo.sumo2_android_sdk;

public interface HiltWrapper_SumoAppObserver_SumoEntryPoint extends SumoAppObserver.SumoEntryPoint {
}
