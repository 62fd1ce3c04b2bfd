/*
 * Holds the analytics opt-in flag in preferences and mirrors it in a BehaviorSubject seeded from
 * the stored value (false if none is stored), so each subscriber first receives the current value.
 */
package app.dataprivacy

import io.reactivex.subjects.BehaviorSubject
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import io.reactivex.Observable
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers as AppSchedulers

class AnalyticsPreference(private val preferencesProvider: PreferencesProvider) {

    private val KEY = "pref_analytics"

    private val enabledSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(preferencesProvider.getBoolean(KEY, false))

    fun observeEnabled(): Observable<Boolean> {
        return enabledSubject.subscribeOn(AppSchedulers.background())
    }

    fun setEnabled(enabled: Boolean) {
        // Writing first keeps the stored flag in step with what subscribers are told next.
        preferencesProvider.putBoolean(KEY, enabled)
        enabledSubject.onNext(enabled)
    }
}
