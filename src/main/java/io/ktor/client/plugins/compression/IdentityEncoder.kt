/*
 * Registers the pass-through Identity encoder under the name identity.
 */
package io.ktor.client.plugins.compression

import io.ktor.util.Encoder
import io.ktor.util.Identity

internal object IdentityEncoder : ContentEncoder, Encoder by Identity {
    override val name: String get() = "identity"
}
