/*
 * Holds the icon name, title and subtitle that make up a header.
 */
package app.viewmodel

class HeaderModel constructor(val icon: String, val title: String, val subtitle: String) {
}
