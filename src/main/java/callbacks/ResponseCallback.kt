package callbacks

/**
 * Told the outcome of a listing request (AvatarListCallback): the names on success, the failure
 * otherwise.
 */
interface ResponseCallback {
    fun onResponse(response: Result<List<String>>)
}
