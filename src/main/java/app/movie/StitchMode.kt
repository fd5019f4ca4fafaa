package app.movie

import kotlin.enums.EnumEntries

/**
 * How the stitch screen lays the images out; id is what the "_mode" extra carries.
 */
enum class StitchMode(@JvmField val id: Int) {
    IMAGE_VERTICAL(0),
    IMAGE_HORIZONTAL(1),
    IMAGE_MOVIE(2);

    companion object {
        @JvmField
        val ENTRIES: EnumEntries<StitchMode> = entries
    }
}
