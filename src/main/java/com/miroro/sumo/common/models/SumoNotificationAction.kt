package com.miroro.sumo.common.models

data class SumoNotificationAction(
    var title: String,
    var foreground: Boolean = true,
    var intentAction: String = "", //not required if foreground = true
    var intentType: SumoNotificationActionIntentType? = null //not required if foreground = true
) {
    var uniqueIdentifier: String = "" //Added by library. SDK consumers shouldn't add this
        private set

    init {
        if (foreground == false) {
            if (intentAction.length <= 0) {
                throw IllegalArgumentException("Intent Action is required if foreground set to false")
            }
            if (intentType == null) {
                throw IllegalArgumentException("Intent Type is required if foreground set to false")
            }
        }
    }

    internal fun setUniqueIdentifier(categoryName: String) {
        uniqueIdentifier = "$categoryName-$title"
    }
}
