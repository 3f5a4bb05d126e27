/*
 * Plugs the Deflate encoder into client compression under the name deflate.
 */
package io.ktor.client.plugins.compression

import io.ktor.util.Deflate
import io.ktor.util.Encoder

internal object DeflateEncoder : ContentEncoder, Encoder by Deflate {
    override val name: String get() = "deflate"
}
