package callbacks

/**
 * Told the outcome of a file download: file name to Base64 content on success, the failure
 * otherwise (the resource save callbacks).
 */
interface FileResponseCallback {
    fun onResponse(response: Result<Map<String, String>>)
}
