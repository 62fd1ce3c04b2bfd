/*
 * Request verbs whose constant names are sent as the HTTP method strings.
 */
package de.meldalio.smarthome.gwcomm.rest;

public enum HTTPMethod {
    GET, POST, PUT, DELETE
}
