/*
 * A Dagger module whose only content is the included BinderModule bindings.
 */
package com.miroro.sumo.fcm;

import dagger.Module;

@Module(
    includes = BinderModule.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiltWrapper_BinderModule {
}
