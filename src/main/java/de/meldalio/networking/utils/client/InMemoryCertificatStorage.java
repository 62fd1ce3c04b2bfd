/*
 * Keeps certificates in memory only, in a HashMap keyed by CertificateDn, to back the certificate
 * storage interface. Bytes are held boxed as Byte[] and converted on the way in and out, so the
 * stored array is never the caller's array and each load hands out a fresh one. Storing under an
 * existing dn replaces its entry.
 */
package de.meldalio.networking.utils.client;

import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.types.CertificateDn;

import java.util.HashMap;
import java.util.Map;

public class InMemoryCertificatStorage implements PersistentCertificateStorage {

	/**
	 * Lookups depend on CertificateDn's equals and hashCode, since HashMap uses them to match
	 * keys.
	 */
	private final Map<CertificateDn, Byte[]> storage;
	
	public InMemoryCertificatStorage() {
		this.storage = new HashMap<>();
	}
	
	/**
	 * Unboxes one element at a time; elements only come from toByteObjectArry, so none are null.
	 */
	private byte[] toByteArray(Byte[] byteObjectArray) {
		int byteArrayLenght = byteObjectArray.length;
		byte[] bytePrimitiveArray = new byte[byteArrayLenght];
				
		for (int i = 0; i < byteArrayLenght; i++) {
			bytePrimitiveArray[i] = byteObjectArray[i];
		}
		return bytePrimitiveArray;
	}
	
	/**
	 * Copies into a new boxed array, so later changes to the caller's array do not reach the
	 * stored certificate.
	 */
	private Byte[] toByteObjectArry(byte[] byteArray) {
		int byteArrayLenght = byteArray.length;
		Byte[] byteObjectArray = new Byte[byteArrayLenght];
		
		for (int i = 0; i < byteArrayLenght; i++) {
			byteObjectArray[i] = byteArray[i];
		}
		
		return byteObjectArray;
	}
	
	@Override
	public void deleteAll() {
		this.storage.clear();
	}

	@Override
	public void deleteCertificate(CertificateDn dn) {
		this.storage.remove(dn);

	}

	@Override
	public byte[] loadCertificate(CertificateDn dn) {
		// A missing dn yields null here, so loading an unknown certificate returns null.
		Byte[] loadedCertificateAsByteObjectArrray = this.storage.get(dn);
		if (loadedCertificateAsByteObjectArrray == null) {
			return null;
		}
		// Returns a new primitive array on each call, so changing it leaves the stored bytes
		// unchanged.
		return this.toByteArray(loadedCertificateAsByteObjectArrray);
	}

	@Override
	public void storeCertificate(CertificateDn dn, byte[] certificate) {
		// A null certificate fails at its length read in toByteObjectArry before anything is
		// stored.
		this.storage.put(dn, this.toByteObjectArry(certificate));
	}
}
