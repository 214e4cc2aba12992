package text

/**
 * Sort keys for the category lists: the first [length] characters of [name], without leading or
 * trailing blanks (the tie-break after the full lowercased name).
 */
object SearchHelper {
    @JvmStatic
    fun normalizedPrefix(length: Int, name: String): String = name.trim().take(length)
}
