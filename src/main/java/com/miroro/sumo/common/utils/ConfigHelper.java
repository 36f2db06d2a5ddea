/*
 * Builds a RemoteConfigClient from the current SDK options. It passes the consumer id and auth
 * token and maps the configured SumoEnvironment onto the config service's environment.
 */
package com.miroro.sumo.common.utils;

import android.content.Context;

import com.miroro.sumo.common.models.SumoEnvironment;
import com.miroro.sumo.common.models.SumoOptionsFactory;
import com.miroro.sumo.remoteconfig.RemoteConfigClient;
import com.miroro.sumo.remoteconfig.model.ConfigServiceEnvironment;

import java.util.Collections;

public class ConfigHelper {

    public static RemoteConfigClient getRemoteConfigClient(Context context) {

        ConfigServiceEnvironment env = getConfigServiceEnvironment();
        // The client asks for a single config name and has autoRefetch turned off.
        return new RemoteConfigClient.Builder(
                context,
                SumoOptionsFactory.Companion.getSumoOptions().getConsumerId(),
                SumoOptionsFactory.Companion.getSumoOptions().getAuthToken(),
                Collections.singletonList("CentralizedSDKConfig"))
                .autoRefetch(false)
                .environment(env)
                .build();
    }

    public static ConfigServiceEnvironment getConfigServiceEnvironment() {

        SumoEnvironment env = SumoOptionsFactory.Companion.getSumoOptions().getEnv();

        // The checks use ==, so a null env drops through to the final else. For example, EXTSTAGE
        // maps to EXT_STAGE, and any unlisted or null value falls back to STAGE.
        if (env == SumoEnvironment.PROD) {
            return ConfigServiceEnvironment.PROD;
        } else if (env == SumoEnvironment.EXTPROD) {
            return ConfigServiceEnvironment.EXT_PROD;
        } else if (env == SumoEnvironment.STAGE) {
            return ConfigServiceEnvironment.STAGE;
        } else if (env == SumoEnvironment.EXTSTAGE) {
            return ConfigServiceEnvironment.EXT_STAGE;
        } else if (env == SumoEnvironment.DEV) {
            return ConfigServiceEnvironment.DEV;
        } else {
            return ConfigServiceEnvironment.STAGE;
        }
    }
}
