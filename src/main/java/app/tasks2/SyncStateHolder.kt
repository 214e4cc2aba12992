package app.tasks2

/**
 * Sync state handed to a post-update SyncRunnable, which makes the pending state the current one.
 */
class SyncStateHolder(var current: Any? = null, var pending: Any? = null)
