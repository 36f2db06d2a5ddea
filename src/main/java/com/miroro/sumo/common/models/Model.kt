/*
 * Full HTTPS URLs for the profile API in each environment, with NOT_SET_URL left empty. Unlike the
 * hosts in DefaultCCMConfigs, these include the scheme.
 */
package com.miroro.sumo.common.models

internal const val PROD_URL: String = "https://developer.api.company.example/api-proxy/service/sms/sumo/v1/nextgen/graphql"
internal const val EXT_PROD_URL: String = "https://developer.api.company.example/api-proxy/service/sms/sumo/v1/nextgen/graphql"
internal const val STAGE_URL: String = "https://developer.api.stg.company.example/api-proxy/service/sms/sumo/v1/nextgen/graphql"
internal const val EXT_STAGE_URL: String = "https://developer.api.us.stg.company.example/api-proxy/service/sms/faassumo/v1/profileapi"
internal const val DEV_URL: String = "https://developer.api.dev.company.example/api-proxy/service/sms/sumo/v1/nextgen/graphql"
internal const val NOT_SET_URL: String = ""
