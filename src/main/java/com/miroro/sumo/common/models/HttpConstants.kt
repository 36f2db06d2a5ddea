package com.miroro.sumo.common.models

enum class HttpConstants(val value: Long) {
    HTTP_REQUEST_TIMEOUT(30_000L)
}
