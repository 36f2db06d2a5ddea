/*
 * Abstract base for pooled items; the constructor keeps neither argument.
 */
package com.talbemex.dms.imported.pool;

public abstract class Block {
    public Block(int blockSize, int blockCount) {}
}
