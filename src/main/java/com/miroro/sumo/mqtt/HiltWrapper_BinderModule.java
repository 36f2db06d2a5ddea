/*
 * Declares a Dagger module with no bindings of its own that includes BinderModule, so any
 * component listing this module also receives BinderModule's bindings; its only code records
 * JaCoCo coverage probes.
 */
package com.miroro.sumo.mqtt;

import dagger.Module;

import org.jacoco.agent.rt.internal_8ff85ea.Offline;

@Module(
        includes = BinderModule.class
)
public final class HiltWrapper_BinderModule {
    private static transient boolean[] $jacocoData;

    public HiltWrapper_BinderModule() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-5835116718409225354L, "com/miroro/sumo/mqtt/HiltWrapper_BinderModule", 1);
        $jacocoData = probes;
        return probes;
    }
}
