/*
 * Plugs the GZip encoder into client compression under the name gzip.
 */
package io.ktor.client.plugins.compression

import io.ktor.util.Encoder
import io.ktor.util.GZip

internal object GZipEncoder : ContentEncoder, Encoder by GZip {
    override val name: String get() = "gzip"
}
