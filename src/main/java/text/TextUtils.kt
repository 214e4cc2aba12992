package text

import java.text.Normalizer

/**
 * Text helper of the duplicate-entry scan.
 */
object TextUtils {

    /** The text in compatibility form with accents dropped and outer blanks trimmed. */
    @JvmStatic
    fun normalize(text: String): String {
        return Normalizer.normalize(text, Normalizer.Form.NFKD)
            .replace(Regex("\\p{M}+"), "")
            .trim()
    }
}
