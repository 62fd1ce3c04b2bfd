/*
 * Keys for the NewCX feature set, covering dark mode, voice control, remote config visibility,
 * in-app cards and news picker, data privacy links, version and checksums, and one more enablement
 * flag.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface NewCXFlags {
	/**
	 * The key prefix here is NewCx while the others use NewCX, so the key strings differ in case.
	 */
	String DARK_MODE_ENABLED = "NewCx.darkMode.enabled";
	String VOICE_CONTROL_ENABLED = "NewCX.voice.enabled";
	String REMOTE_CONFIG_VISIBILITY = "NewCX.remoteConfig.visible";
	String MOENGAGE_CARDS_ENABLED = "NewCX.moengage.cardsEnabled";
	String MOENGAGE_NEWS_PICKER_ENABLED = "NewCX.moengage.newsPicker";
	String REMOTE_DATA_PRIVACY_URL_DE = "NewCX.remoteDataPrivacy.url.de";
	String REMOTE_DATA_PRIVACY_URL_EN = "NewCX.remoteDataPrivacy.url.en";
	String REMOTE_DATA_PRIVACY_VERSION = "NewCX.remoteDataPrivacy.version";
	String OFFILNE_DATA_PRIVACY_CHECKSUM_DE = "NewCX.offlineDataPrivacy.checksum.de";
	String OFFILNE_DATA_PRIVACY_CHECKSUM_EN = "NewCX.offlineDataPrivacy.checksum.en";
	String SPS4_PLUS_ENABLED = "NewCX.sps4plus.enabled";
}
