/*
 * Hands blocks between a producer side and a consumer side through two queues. The constructor
 * fills the free queue with capacity blocks from the factory. The Releaser borrows a free block
 * and publishes it to the ready queue. The Taker removes it from ready and gives it back to free.
 * reclaimAll moves every block still waiting in ready back to free.
 */
package com.talbemex.dms.imported.pool;

import java.util.concurrent.LinkedBlockingQueue;

public class ObjectPool {

    private final LinkedBlockingQueue<Block> free = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Block> ready = new LinkedBlockingQueue<>();
    private final Releaser releaser = new Releaser();
    private final Taker taker = new Taker();
    private final int capacity;

    public ObjectPool(int capacity, ItemFactory factory) {
        this.capacity = capacity;
        for (int i = 0; i < capacity; i++) {
            free.add(factory.create());
        }
    }

    public Releaser getReleaser() {
        return releaser;
    }

    public Taker getTaker() {
        return taker;
    }

    public void reclaimAll() {
        ready.drainTo(free);
    }

    public class Releaser {

        /**
         * Does not wait: poll returns null when no free block remains, so callers must handle
         * null.
         */
        public Block borrow() {
            return free.poll();
        }

        public void publish(Block block) {
            ready.add(block);
        }
    }

    public class Taker {

        /**
         * Blocks the calling thread until a Releaser publishes a block.
         */
        public Block take() throws InterruptedException {
            return ready.take();
        }

        public Block peek() {
            return ready.peek();
        }

        public void giveBack(Block block) {
            free.add(block);
        }
    }
}
