/*
 * QA flag keys for the full version, tracker, HTTP logging, webview debugging and the profile
 * switcher.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface QAFlags {

	String FULL_VERSION = "QA.full_version";
	String TRACKER = "QA.tracker";
	String LOG_HTTP = "QA.http.logging";
	String WEBVIEW_DEBUGGING = "QA.webview.debugging";
	String PROFILE_SWITCHER = "QA.profile_switcher";
}
