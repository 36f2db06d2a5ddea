/*
 * Caches one Burner in a companion field that both createBurner overloads return or replace.
 */
package com.miroro.amp.streamsplitterlogger

import android.content.Context
import com.miroro.sumo.wood_pile.WoodPile

class BurnerFactory {

    /**
     * Provides Singleton instances of [Burner]
     */
    fun createBurner(woodPile: WoodPile, firePit: FirePit): Burner{
        return burner ?: Burner(woodPile, firePit).apply { burner = this }
    }

    fun createBurner(context: Context, url: String): Burner {
        // Reuses the cache only on a matching firePit url; else builds a new FirePit, keeps any
        // cached woodPile, and caches the result.
        return burner?.takeIf { it.firePit.url == url } ?: Burner(burner?.woodPile ?: run {val pile = WoodPile.Builder(context).build();
            return@run pile}, run { val pit = FirePit(url) ; return@run pit }).apply { burner = this }
    }

    companion object {
        var burner: Burner? = null
    }

}
