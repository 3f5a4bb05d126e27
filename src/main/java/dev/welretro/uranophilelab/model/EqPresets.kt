/*
 * The equalizer presets: each has an id, a name and one gain in dB per band.
 */
package dev.welretro.uranophilelab.model

class EqPreset(val id: Int, val name: String?, val gains: FloatArray)

object EqPresets {
    @JvmField
    val presets = listOf(
        EqPreset(0, "Flat", floatArrayOf(0f, 0f, 0f, 0f, 0f)),
        EqPreset(1, "Bass Boost", floatArrayOf(6f, 4f, 0f, 0f, 0f)),
        EqPreset(2, "Vocal", floatArrayOf(-2f, 0f, 4f, 3f, 0f)),
        EqPreset(3, "Treble Boost", floatArrayOf(0f, 0f, 0f, 4f, 6f)),
    )

    @JvmStatic
    fun getPresetById(id: Int): EqPreset? = presets.firstOrNull { it.id == id }
}
