/*
 * Gson target for a JSON envelope shaped like {"ocs": {"meta": {...}, "data": {"apppassword":
 * ...}}}. Gson fills the private fields by their @SerializedName keys. Callers reach the password
 * string through getOcs().getData().getAppPassword(), and any level can be null if its key was
 * absent.
 */
package app.api3;

import com.google.gson.annotations.SerializedName;

public final class OcsResponse {
    @SerializedName("ocs")
    private OcsBody ocs;

    public OcsBody getOcs() {
        return ocs;
    }

    public final class AppPassword {
        @SerializedName("apppassword")
        private String appPassword;

        public String getAppPassword() {
            return appPassword;
        }
    }

    /**
     * Gson fills the meta fields, but they have no getters, so no code outside this class can read
     * status, code, message or paging values.
     */
    public final class OcsMeta {
        @SerializedName("status")
        private String status;

        @SerializedName("statuscode")
        private int statusCode;

        @SerializedName("message")
        private String message;

        @SerializedName("totalitems")
        private String totalItems;

        @SerializedName("itemsperpage")
        private String itemsPerPage;
    }

    public final class OcsBody {
        @SerializedName("meta")
        private OcsMeta meta;

        @SerializedName("data")
        private AppPassword data;

        public AppPassword getData() {
            return data;
        }
    }
}
