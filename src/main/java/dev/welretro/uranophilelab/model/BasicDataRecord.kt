/*
 * The artist handed to the artist profile screen as JSON: id, name, description and image.
 */
package dev.welretro.uranophilelab.model

data class BasicDataRecord(val id: String?, val name: String?, val description: String?, val image: String?)
