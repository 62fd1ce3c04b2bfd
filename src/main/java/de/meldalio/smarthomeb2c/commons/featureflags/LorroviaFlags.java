package de.meldalio.smarthomeb2c.commons.featureflags;

public interface LorroviaFlags {

	/**
	 * Key whose value is the Lorrovia form id.
	 */
	String LORROVIA_FORM_ID = "Lorrovia.form_id";
}
