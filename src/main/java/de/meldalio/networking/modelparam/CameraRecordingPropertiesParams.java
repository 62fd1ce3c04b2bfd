/*
 * Carries fifteen string settings (login, base folder, several endpoints, client ids and secrets,
 * an access token, scope, interface type and recording mode) and turns them into a parameter map.
 * Instances come from builder(): the Builder collects values through chained with-calls, and
 * build() hands it to the private constructor, which copies each value in through the public
 * setters. After building, setters can still change values, and toHashMap() reads whatever is
 * current at call time, leaving out nulls, so the map holds only what was set.
 */
package de.meldalio.networking.modelparam;

import java.util.HashMap;

public class CameraRecordingPropertiesParams {
    /**
     * Every field starts null and stays null until the builder or a setter fills it; a null field
     * is left out of toHashMap().
     */
    private String baseFolder;
    private String endPoint;
    private String interfaceType;
    private String ocsEndPoint;
    private String password;
    private String recordingMode;
    private String restEndpoint;

    private String stratoClientId;
    private String stratoClientSecret;
    private String telekomAccessToken;

    private String telekomClientId;
    private String telekomClientSecret;
    private String telekomScope;
    private String telekomStratoEndpoint;
    private String username;

    /**
     * Starts a fresh, empty Builder, so each chain begins from all-null values and builders share
     * nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getBaseFolder() {
        return this.baseFolder;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public String getInterfaceType() {
        return this.interfaceType;
    }

    public String getOcsEndPoint() {
        return this.ocsEndPoint;
    }

    public String getPassword() {
        return this.password;
    }

    public String getStratoClientId() {
        return this.stratoClientId;
    }

    public String getStratoClientSecret() {
        return this.stratoClientSecret;
    }

    public String getTelekomAccessToken() {
        return this.telekomAccessToken;
    }

    public String getTelekomClientId() {
        return this.telekomClientId;
    }

    public String getTelekomClientSecret() {
        return this.telekomClientSecret;
    }

    public String getTelekomScope() {
        return this.telekomScope;
    }

    public String getTelekomStratoEndpoint() {
        return this.telekomStratoEndpoint;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * The setters store the value as given, with no checks; passing null clears it, which drops
     * its key from later toHashMap() results.
     */
    public void setBaseFolder(String str) {
        this.baseFolder = str;
    }

    public void setEndPoint(String str) {
        this.endPoint = str;
    }

    public void setInterfaceType(String str) {
        this.interfaceType = str;
    }

    public void setOcsEndPoint(String str) {
        this.ocsEndPoint = str;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public void setRecordingMode(String str) {
        this.recordingMode = str;
    }

    public void setRestEndpoint(String str) {
        this.restEndpoint = str;
    }

    public void setStratoClientId(String str) {
        this.stratoClientId = str;
    }

    public void setStratoClientSecret(String str) {
        this.stratoClientSecret = str;
    }

    public void setTelekomAccessToken(String str) {
        this.telekomAccessToken = str;
    }

    public void setTelekomClientId(String str) {
        this.telekomClientId = str;
    }

    public void setTelekomClientSecret(String str) {
        this.telekomClientSecret = str;
    }

    public void setTelekomScope(String str) {
        this.telekomScope = str;
    }

    public void setTelekomStratoEndpoint(String str) {
        this.telekomStratoEndpoint = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    /**
     * Builds a new map on every call, so changing the returned map does not touch this object.
     * Only non-null fields are added, under fixed keys that do not always match the field names.
     * Example: with only username "u" and baseFolder "b" set, the result is {username=u,
     * basefolder=b}; with nothing set it is empty.
     */
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        String str = this.username;
        if (str != null) {
            hashMap.put("username", str);
        }
        String str2 = this.password;
        if (str2 != null) {
            hashMap.put("password", str2);
        }
        // The key is all lower case, "basefolder", unlike the field baseFolder; the map carries
        // only the key.
        String str3 = this.baseFolder;
        if (str3 != null) {
            hashMap.put("basefolder", str3);
        }
        // Likewise endPoint goes out as "endpoint", and next ocsEndPoint as "ocsEndpoint".
        String str4 = this.endPoint;
        if (str4 != null) {
            hashMap.put("endpoint", str4);
        }
        String str5 = this.ocsEndPoint;
        if (str5 != null) {
            hashMap.put("ocsEndpoint", str5);
        }
        String str6 = this.telekomClientId;
        if (str6 != null) {
            hashMap.put("telekomClientId", str6);
        }
        String str7 = this.telekomClientSecret;
        if (str7 != null) {
            hashMap.put("telekomClientSecret", str7);
        }
        String str8 = this.telekomScope;
        if (str8 != null) {
            hashMap.put("telekomScope", str8);
        }
        String str9 = this.telekomStratoEndpoint;
        if (str9 != null) {
            hashMap.put("telekomStratoEndpoint", str9);
        }
        String str10 = this.stratoClientId;
        if (str10 != null) {
            hashMap.put("stratoClientId", str10);
        }
        String str11 = this.stratoClientSecret;
        if (str11 != null) {
            hashMap.put("stratoClientSecret", str11);
        }
        String str12 = this.interfaceType;
        if (str12 != null) {
            hashMap.put("interfaceType", str12);
        }
        String str13 = this.telekomAccessToken;
        if (str13 != null) {
            hashMap.put("telekomAccessToken", str13);
        }
        // recordingMode and restEndpoint have no getters on this class, so this map is the only
        // place their values are read back out.
        String str14 = this.recordingMode;
        if (str14 != null) {
            hashMap.put("recordingMode", str14);
        }
        String str15 = this.restEndpoint;
        if (str15 != null) {
            hashMap.put("restEndpoint", str15);
        }
        return hashMap;
    }

    /**
     * Private, so build() is the only way to create an instance; it copies all fifteen builder
     * values through the setters, and a value never given to the builder arrives as null. Changing
     * the builder afterwards does not reach an object already built.
     */
    private CameraRecordingPropertiesParams(Builder builder) {
        setUsername(Builder.getUsername2(builder));
        setPassword(Builder.getPassword2(builder));
        setBaseFolder(Builder.getBaseFolder2(builder));
        setEndPoint(Builder.getEndPoint2(builder));
        setOcsEndPoint(Builder.getOcsEndPoint2(builder));
        setTelekomClientId(Builder.getTelekomClientId2(builder));
        setTelekomClientSecret(Builder.getTelekomClientSecret2(builder));
        setTelekomScope(Builder.getTelekomScope2(builder));
        setTelekomStratoEndpoint(Builder.getTelekomStratoEndpoint2(builder));
        setStratoClientId(Builder.getStratoClientId2(builder));
        setStratoClientSecret(Builder.getStratoClientSecret2(builder));
        setInterfaceType(Builder.getInterfaceType2(builder));
        setTelekomAccessToken(Builder.getTelekomAccessToken2(builder));
        setRecordingMode(Builder.getRecordingMode(builder));
        setRestEndpoint(Builder.getRestEndpoint(builder));
    }

    /**
     * Each with-call overwrites the earlier value for that field, so the last call wins; the
     * builder stays usable after build().
     */
    public static final class Builder {
        private String baseFolder;
        private String endPoint;
        private String interfaceType;
        private String ocsEndPoint;
        private String password;
        private String recordingMode;
        private String restEndpoint;
        private String stratoClientId;
        private String stratoClientSecret;
        private String telekomAccessToken;
        private String telekomClientId;
        private String telekomClientSecret;
        private String telekomScope;
        private String telekomStratoEndpoint;
        private String username;

        /**
         * Package-level static readers that let the outer constructor pull each value out of a
         * given builder; they return null for values never set.
         */
        static String getBaseFolder2(Builder builder) {
            return builder.baseFolder;
        }

        static String getEndPoint2(Builder builder) {
            return builder.endPoint;
        }

        static String getInterfaceType2(Builder builder) {
            return builder.interfaceType;
        }

        static String getOcsEndPoint2(Builder builder) {
            return builder.ocsEndPoint;
        }

        static String getPassword2(Builder builder) {
            return builder.password;
        }

        static String getRecordingMode(Builder builder) {
            return builder.recordingMode;
        }

        static String getRestEndpoint(Builder builder) {
            return builder.restEndpoint;
        }

        static String getStratoClientId2(Builder builder) {
            return builder.stratoClientId;
        }

        static String getStratoClientSecret2(Builder builder) {
            return builder.stratoClientSecret;
        }

        static String getTelekomAccessToken2(Builder builder) {
            return builder.telekomAccessToken;
        }

        static String getTelekomClientId2(Builder builder) {
            return builder.telekomClientId;
        }

        static String getTelekomClientSecret2(Builder builder) {
            return builder.telekomClientSecret;
        }

        static String getTelekomScope2(Builder builder) {
            return builder.telekomScope;
        }

        static String getTelekomStratoEndpoint2(Builder builder) {
            return builder.telekomStratoEndpoint;
        }

        static String getUsername2(Builder builder) {
            return builder.username;
        }

        /**
         * Returns a new instance on every call and keeps the builder's values, so calling build()
         * twice gives two separate objects with equal contents.
         */
        public CameraRecordingPropertiesParams build() {
            return new CameraRecordingPropertiesParams( this);
        }

        /**
         * Each with-method stores its argument, null included, and returns this same builder so
         * calls can be chained.
         */
        public Builder withBaseFolder(String str) {
            this.baseFolder = str;
            return this;
        }

        public Builder withEndPoint(String str) {
            this.endPoint = str;
            return this;
        }

        public Builder withInterfaceType(String str) {
            this.interfaceType = str;
            return this;
        }

        public Builder withOcsEndPoint(String str) {
            this.ocsEndPoint = str;
            return this;
        }

        public Builder withPassword(String str) {
            this.password = str;
            return this;
        }

        public Builder withRecordingMode(String str) {
            this.recordingMode = str;
            return this;
        }

        /**
         * Spelled withRestEndPoint, but it fills restEndpoint, which toHashMap() sends under
         * "restEndpoint".
         */
        public Builder withRestEndPoint(String str) {
            this.restEndpoint = str;
            return this;
        }

        public Builder withStratoClientId(String str) {
            this.stratoClientId = str;
            return this;
        }

        public Builder withStratoClientSecret(String str) {
            this.stratoClientSecret = str;
            return this;
        }

        public Builder withTelekomAccessToken(String str) {
            this.telekomAccessToken = str;
            return this;
        }

        public Builder withTelekomClientId(String str) {
            this.telekomClientId = str;
            return this;
        }

        public Builder withTelekomClientSecret(String str) {
            this.telekomClientSecret = str;
            return this;
        }

        public Builder withTelekomScope(String str) {
            this.telekomScope = str;
            return this;
        }

        public Builder withTelekomStratoEndpoint(String str) {
            this.telekomStratoEndpoint = str;
            return this;
        }

        public Builder withUsername(String str) {
            this.username = str;
            return this;
        }
    }
}
