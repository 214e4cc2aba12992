package util.pool

/**
 * Fixed-capacity LIFO stack of reusable instances.
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) {
    private val pool: Array<Any?>
    private var size = 0


    init {
        if (maxPoolSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        pool = arrayOfNulls(maxPoolSize)
    }


    /**
     * Returns the next item from the pool if the pool is not empty
     */
    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        return if (size > 0) {
            // The most recently released instance comes out first. Its slot is cleared so the pool
            // drops the reference.
            val instance = pool[--size] as T
            pool[size] = null
            instance
        }else{
            null
        }
    }

    /**
     * Releases the item back to the pool.
     * Returns true if the release was successful and
     * returns false if the pool is full
     */
    open fun release(instance: T): Boolean {
        // Checks by identity with a linear scan, so one instance can never be handed out twice.
        if ((0 until size).any { pool[it] === instance }) throw IllegalStateException("Already in the pool!")
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

}
