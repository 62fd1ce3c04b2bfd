/*
 * Lists the four HTTP verbs: GET, POST, PUT and DELETE.
 */
package app.network5

enum class HttpMethod {
        GET, POST, PUT, DELETE
    }
