package com.miroro.amp.streamsplitterlogger

class LogBodyUtil {
    companion object {
        const val TAG = "tag"
        const val LOGLEVEL = "logLevel"
        const val MESSAGE = "message"
        /**
         * @param tag Example say if your log happens in login screen, give LoginActivity.kt in the class
         * @param msg your logging message
         * @param logLevel Level you want to set
         * @param optional Any other information that you want to provide along with in your log
         */
        fun createLogBody(tag: String, msg: String, logLevel: String, optional: Map<String, Any> = mapOf()): LinkedHashMap<String, Any> {
            if(logLevel.isBlank() || tag.isBlank()) {
                throw IllegalArgumentException("loglevel and tag cannot be blank. loglevel=${logLevel} tag=${tag}")
            }

            if(msg.isBlank() && optional.isEmpty()) {
                throw IllegalArgumentException("At least message or optional cannot be blank. msg=${msg}, optional=${optional}")
            }

            val logBody : LinkedHashMap<String, Any> = linkedMapOf()

            logBody[TAG] = tag
            logBody[LOGLEVEL] = logLevel
            logBody[MESSAGE] = msg
            logBody.putAll(optional)

            return logBody
        }
    }
}
