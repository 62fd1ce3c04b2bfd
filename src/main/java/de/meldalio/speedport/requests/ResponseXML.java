/*
 * Deserializes a SOAP response envelope. Body exposes Fault, GetParameterValuesResponse and
 * SetParameterValuesResponse as optional fields, and any that is absent from the XML stays null,
 * so a caller checks which one is set. For a get reply, createMap turns the ParameterList into a
 * name-to-value map; for a set reply, status holds the returned Status text.
 */
package de.meldalio.speedport.requests;

import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/encoding/", prefix = "SOAP-ENC"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "SOAP-ENV"),
        @Namespace(reference = "urn:telekom-de:totr64-2-n", prefix = "u"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi")
})
public class ResponseXML {
    public ResponseXML() {
    }


    // Body is required, so an envelope without it fails to parse.
    @Element(name="Body")
    public Body body;

    @Root(strict = false)
    public static class Body {
        @Element(name="Fault", required = false)
        public Fault fault;

        @Element(name="GetParameterValuesResponse", required = false)
        public GetParameterValuesResponse getParameterValuesResponse;

        @Element(name="SetParameterValuesResponse", required = false)
        public SetParameterValueResponse setParameterValueResponse;

        public Body(){

        }

        public Body(@Element(name="GetParameterValuesResponse", required = false)
                            GetParameterValuesResponse getParameterValuesResponse,
                    @Element(name="Fault", required = false)Fault fault,
                    @Element(name="SetParameterValuesResponse", required = false)
                            SetParameterValueResponse setParameterValueResponse)
        {
            this.getParameterValuesResponse = getParameterValuesResponse;
            this.fault=fault;
            this.setParameterValueResponse = setParameterValueResponse;
        }

    }

    public static class Fault {

        /**
         * Reads the Fault element found under the first detail child, which supplies the nested
         * code and string through FaultDetail.
         */
        @Element(name = "Fault")
        @Path(value = "detail[1]")
        public FaultDetail detail;

        /**
         * Accepts either capitalization of the element, so a FaultString or a faultstring element
         * both parse.
         */
        @ElementUnion({
                @Element(name = "FaultString"),
                @Element(name = "faultstring")
        })
        public String faultstring;

        @SuppressWarnings("unused")
        @ElementUnion({
                @Element(name = "FaultCode"),
                @Element(name = "faultcode")
        })
        private String faultcode;
    }

    @Root(strict = false)
    public static class FaultDetail {

        @Element(name = "FaultString")
        public String faultString;
        @Element(name = "FaultCode")
        public String faultCode;

    }

    public static class GetParameterValuesResponse {

        @ElementList(name = "ParameterList")
        public List<ParameterValueStruct> parameterList;

        public GetParameterValuesResponse(){}

        public GetParameterValuesResponse(@ElementList(name = "ParameterList") final List<ParameterValueStruct> parameterList) {
            this.parameterList = parameterList;
        }

        /**
         * parameterList must be non-null here, or the size call throws; an empty list gives an
         * empty map. If a name repeats, the later value replaces the earlier one, and an entry
         * without a Value maps to null.
         */
        public HashMap<String, String> createMap() {

            // The list length only sets the initial capacity; for example, 13 entries get a
            // capacity of 16 with a threshold of 12, so the map still resizes once while filling.
            final HashMap<String, String> valueMap = new HashMap<>(this.parameterList.size());
            for (final ParameterValueStruct parameterValue : this.parameterList) {
                valueMap.put(parameterValue.name, parameterValue.value);
            }
            return valueMap;
        }
    }

    public static class ParameterValueStruct {
        @Element(name = "Name")
        public String name;
        /**
         * Value is optional, so a missing Value element leaves value null.
         */
        @Element(name = "Value", required = false)
        public String value;

        public ParameterValueStruct(){}

        public ParameterValueStruct(@Element(name = "Name") final String name, @Element(name = "Value") final String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class SetParameterValueResponse {
        /**
         * Status is optional and stays null when the reply omits it.
         */
        @Element(name="Status", required = false)
        public String status;

        public SetParameterValueResponse(@Element(name = "Status") final String status){
            this.status = status;
        }

        public SetParameterValueResponse(){
        }
    }
}
