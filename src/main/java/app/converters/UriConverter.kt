package app.converters

import android.net.Uri

/**
 * Stores a photo Uri as its string form.
 */
class UriConverter {
    fun fromUri(uri: Uri?): String? = uri?.toString()

    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }
}
