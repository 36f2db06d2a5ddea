/*
 * Config service endpoint for each environment, one URL per constant. Each URL ends in a slash, so
 * a relative path such as a config name resolves below it. LOCAL reaches the development machine
 * from the Android emulator.
 */
package com.miroro.sumo.remoteconfig.model

enum class ConfigServiceEnvironment(val url: String){
         DEV("http://api.configs.dev.example/ccm/config/"),
         STAGE("https://developer.api.stg.example/api-proxy/service/sms/sumo/v1/sumoconfig/ccm/config/"),
         EXT_STAGE("https://developer.api.us.stg.example/api-proxy/service/sms/faassumo/v1/sumoconfig/"),
         EXT_PROD("https://developer.api.example/api-proxy/service/sms/faassumo/v1/sumoconfig/"),
         PROD("https://developer.api.example/api-proxy/service/sms/sumo/v1/sumoconfig/ccm/config/"),
         STAGE_INT("http://api.configs.stg.example/ccm/config/"),
         PROD_INT("http://api.configs.prod.example/ccm/config/"),
         LOCAL("http://10.0.2.2:8080/ccm/config/"),
     }
