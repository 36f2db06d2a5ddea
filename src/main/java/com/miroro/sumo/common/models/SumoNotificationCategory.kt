/*
 * Validates a notification category on construction, requiring one to three actions, then gives
 * each action an identifier built from the category name and action title.
 */
package com.miroro.sumo.common.models

data class SumoNotificationCategory(
    val name: String,
    val actions: List<SumoNotificationAction>
) {
    init {
        if (actions.isEmpty()) {
            throw IllegalArgumentException("Atleast a single action should be provided")
        }
        if (actions.size > 3) {
            throw IllegalArgumentException("Only three actions are allowed per category")
        }
        //Add the unique identifier to each action within this category
        actions.forEach {
            // This changes the passed action objects in place; for example, category "chat" and
            // title "Reply" give "chat-Reply".
            it.setUniqueIdentifier(name)
        }
    }
}
