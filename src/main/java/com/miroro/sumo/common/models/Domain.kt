package com.miroro.sumo.common.models

enum class Domain {
    HOMEOFFICE,
    CANDIDATE,
    DC,
    STOREORCLUB
}
