/*
 * Mutable holder for three distinguished-name fields, created empty and filled through setters, or
 * filled all at once by the constructor. Two instances are equal when all three fields match,
 * nulls included. hashCode uses the same three fields, so an instance works as a map or set key as
 * long as it is not changed while stored.
 */
package com.bradero.client.types;

import java.util.Objects;

/** The parts of a certificate's distinguished name that the client reads: serial number, organization and common name. */
public class CertificateDn {

    private String serialNumber;
    private String organization;
    private String cn;

    public CertificateDn() {
    }

    public CertificateDn(String serialNumber, String organization, String cn) {
        this.serialNumber = serialNumber;
        this.organization = organization;
        this.cn = cn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also admits subclasses, so a subclass instance with the same three
        // fields compares equal.
        if (!(o instanceof CertificateDn)) {
            return false;
        }
        CertificateDn other = (CertificateDn) o;
        // Objects.equals treats two null fields as equal, so two instances made with the empty
        // constructor are equal.
        return Objects.equals(serialNumber, other.serialNumber) && Objects.equals(organization, other.organization)
                && Objects.equals(cn, other.cn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serialNumber, organization, cn);
    }

    @Override
    public String toString() {
        return "CertificateDn{serialNumber=" + serialNumber + ", organization=" + organization + ", cn=" + cn + '}';
    }
}
