/*
 * Declares the callback pair through which gateway requests report either a parsed reply or an
 * error.
 */
package de.meldalio.speedport;

import de.meldalio.speedport.requests.ResponseXML;

public interface ISpeedportStatusReader {
    interface ITR64v2Handler {
        void success(ResponseXML response);

        void error(SpeedportError error);
    }
}
