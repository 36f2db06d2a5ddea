package com.miroro.sumo.wood_pile

/** The type converters WoodPileDatabase names: those of [Converters]. */
typealias ZonedDateTimeConverter = Converters
