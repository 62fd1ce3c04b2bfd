/*
 * Holds a fixed set of two-part, colon-separated model prefixes that LocalCameraCounter matches
 * exactly against each camera's UID prefix.
 */
package de.meldalio.smarthomeb2c.commons.util

object LocalCameraModels {
    private val cameraModels = arrayOf(
        "dlink-camera:DCS-2670L",
        "dlink-camera:DCS-2330L",
        "dlink-camera:DCS-T8000",
        "dlink-camera:DCS-2530L",
        "dlink-camera:DCS-2132L",
        "bitronvideoCgi:AV70XX",
        "bitronvideo:AV7210_10",
        "bitronvideo:AV7210_11",
        "bitronvideoCgi:AV7025"
    )


    val localCameraModels: Array<String> get() = cameraModels
}
