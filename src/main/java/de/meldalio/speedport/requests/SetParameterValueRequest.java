/*
 * Serializes a map of parameter names to new values into a SOAP envelope that holds a CWMP
 * SetParameterValues element. The constructor copies the map's entries into an array of
 * ParameterValueStruct, each written with a Name and a Value, next to a ParameterKey element. The
 * array is filled once in the constructor and is final.
 */
package de.meldalio.speedport.requests;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap-env")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "urn:telekom-de.totr64-2-n", prefix = "cwmp")
})
public class SetParameterValueRequest {

    @Attribute(required = false, name = "soap-enc")
    String soapEnc =  "http://schemas.xmlsaop.org/soap/encoding/";
    @Element(required = false, name = "Body")
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap-env")
    Body body;

    // Only the map's entries at construction time are copied, so later changes to the map do not
    // reach the request.
    public SetParameterValueRequest(final HashMap<String, String> propertyMap){
        this.body = new Body(propertyMap);
    }

    private static class Body{

        @Element(required = false, name = "SetParameterValues")
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        SetParameterValues parameterValues;

        public Body(final HashMap<String, String> propertyMap){
            this.parameterValues = new SetParameterValues(propertyMap);
        }
    }

    private static class SetParameterValues{

        @Element(required = false, name = "ParameterKey", type = String.class )
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        public final String parameterWKey ;

        /**
         * Each array element is written as a ParameterValueStruct entry inside ParameterList.
         */
        @ElementArray(entry = "ParameterValueStruct", name = "ParameterList")
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        public final ParameterValueStruct[] parameterList;

        /**
         * Sizes the array from updates.size() and fills it in entrySet order, which for a HashMap
         * is not insertion order; an empty map yields an empty ParameterList. With A mapped to 1
         * and B to 2, the array holds two structs in whichever order the map iterates.
         */
        public SetParameterValues(final Map<String, String> updates) {
            this.parameterWKey = "";
            final ParameterValueStruct[] pValuesList = new ParameterValueStruct[updates.size()];
            int i = 0;

            for(Map.Entry<String, String> entry : updates.entrySet()) {
                pValuesList[i] = new ParameterValueStruct(entry.getKey(), entry.getValue());
                i++;
            }
            this.parameterList = pValuesList;
        }
    }


    // A private struct used only for writing; its fields are final and are set only by the
    // constructor.
    @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
    private static class ParameterValueStruct {

        @Element(name = "Name")
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        public final String name;

        @Element(required = false, name = "Value", type = String.class)
        @Namespace(reference = "urn:dslforum-org:cwmp-1-0", prefix = "cwmp")
        public final String value;

        public ParameterValueStruct(@Element(name = "Name") final String name, @Element(name = "Value") final String value) {
            this.name = name;
            this.value = value;
        }
    }
}
