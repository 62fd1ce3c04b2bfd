/*
 * Gson maps one application entry, as returned for a gateway, onto this class: its id, install
 * status, software and manufacturer documents, terms and data privacy records, grouped permissions
 * and license end. The status use case reads installStatus. The trigger use case reads the
 * software, terms and privacy document ids to build an install request. Nested types follow the
 * JSON nesting, and a field stays null when its key is absent from the reply.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import com.google.gson.annotations.SerializedName;

public final class ApplicationStatus {

    @SerializedName("applicationId")
    private String applicationId;

    @SerializedName("description")
    private String description;

    @SerializedName("software")
    private Document software;

    @SerializedName("manufacturer")
    private Document manufacturer;

    @SerializedName("installStatus")
    private String installStatus;

    @SerializedName("termsAndConditions")
    private TermsAndConditions termsAndConditions;

    @SerializedName("dataPrivacy")
    private TermsAndConditions dataPrivacy;

    /**
     * Each entry groups several single permission flags under one category, title and description.
     * The array is null when the key is missing.
     */
    @SerializedName("permissions")
    private Permissions[] permissions;

    @SerializedName("licenseValidUntil")
    private String licenseValidUntil;

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * The trigger use case reads getDocument().getId() from this value, just as it does from the
     * terms record.
     */
    TermsAndConditions getDataPrivacy() {
        return dataPrivacy;
    }

    public String getInstallStatus() {
        return installStatus;
    }

    Permissions[] getPermissions() {
        return permissions;
    }

    public Document getSoftware() {
        return software;
    }

    TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public void setSoftware(Document software) {
        this.software = software;
    }

    static final class TermsAndConditions {
        @SerializedName("approved")
        private String approved;
        @SerializedName("document")
        private Document document;
        @SerializedName("contentUrl")
        private String contentUrl;

        Document getDocument() {
            return document;
        }
    }

    /**
     * The name is exposed publicly. getId stays package-private and is read here only when the
     * install request body is built.
     */
    public static final class Document {
        String getId() {
            return id;
        }

        @SerializedName("id")
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @SerializedName("name")
        private String name;
    }

    static final class Permissions {
        @SerializedName("permissions")
        private Permission[] permissions;
        @SerializedName("category")
        private String category;
        @SerializedName("description")
        private String description;
        @SerializedName("title")
        private String title;

        Permission[] getPermissions() {
            return permissions;
        }
    }

    /**
     * Gson maps the JSON key approved onto the boolean isApproved. A missing key leaves it false.
     */
    static final class Permission {
        @SerializedName("approved")
        private boolean isApproved;
        @SerializedName("permission")
        private String permission;

        String getPermission() {
            return permission;
        }

        boolean isApproved() {
            return isApproved;
        }
    }
}
