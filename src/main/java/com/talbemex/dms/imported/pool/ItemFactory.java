/*
 * Supplies new Block instances; ObjectPool calls create once per capacity slot.
 */
package com.talbemex.dms.imported.pool;

public interface ItemFactory {
    Block create();
}
