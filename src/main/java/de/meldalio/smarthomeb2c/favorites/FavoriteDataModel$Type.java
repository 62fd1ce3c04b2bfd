/*
 * Two kinds of favorite entry: a device or a scene.
 */
package de.meldalio.smarthomeb2c.favorites;

enum FavoriteDataModel$Type {
    DEVICE, SCENE
}
