package callbacks

/**
 * Listeners of the app's own API requests.
 */
object ApiRequests {
    /**
     * Told once per request: the data on success, the failure otherwise (LeaderboardSync,
     * LeaderboardCallback).
     */
    interface ResultListener<T> {
        fun onResult(wrapper: Result<T>)
    }
}
