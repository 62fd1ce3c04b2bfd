/*
 * Serializes into a SOAP envelope whose Body holds a CWMP GetParameterValues element that lists
 * the requested parameter names. The constructor wraps the names in Body and GetParameterValues,
 * so building this one object is the only step before Simple writes it.
 */
package de.meldalio.speedport.requests;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap-env")
@Root(name = "Envelope")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "urn:telekom-de.totr64-2-n", prefix = "cwmp")
})
public class GetParameterValueRequest {


    @Attribute(required = false, name = "soap-enc")
    String soapEnc = "http://schemas.xmlsaop.org/soap/encoding/";
    @Element(required = false, name = "Body")
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap-env")
    Body body;

    // The array is kept as given; for example, the two names from ParameterMap.getDSLInfo() become
    // two entries under ParameterNames.
    public GetParameterValueRequest(String[] parameters) {
        body = new Body(parameters);
    }

    private static class Body {
        @Element(required = false, name = "GetParameterValues")
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        GetParameterValues parameterValues;
        public Body(String[] parameterNames) {
            this.parameterValues = new GetParameterValues(parameterNames);
        }
    }


    private static class GetParameterValues {

        /**
         * Each name is written as its own element named xsd:string inside ParameterNames, in array
         * order.
         */
        @ElementArray(entry = "xsd:string", name = "ParameterNames")
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        public final String[] parameterNames;

        public GetParameterValues(final String[] parameterNames) {
            this.parameterNames = parameterNames;
        }
    }
}
