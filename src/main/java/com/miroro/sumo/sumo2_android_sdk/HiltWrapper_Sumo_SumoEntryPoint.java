/*
 * Exposes Sumo.SumoEntryPoint under its own type and adds no members.
 */
package com.miroro.sumo.sumo2_android_sdk;

public interface HiltWrapper_Sumo_SumoEntryPoint extends Sumo.SumoEntryPoint {
}
