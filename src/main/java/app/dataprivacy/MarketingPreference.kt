/*
 * Keeps the marketing opt-in flag in preferences and republishes it through a BehaviorSubject
 * seeded from the stored value (false when absent), so each new subscriber gets the latest value
 * first.
 */
package app.dataprivacy

import io.reactivex.subjects.BehaviorSubject
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import io.reactivex.Observable
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers as AppSchedulers

class MarketingPreference(private val preferencesProvider: PreferencesProvider) {

    private val KEY = "marketing_preference"

    private val enabledSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(preferencesProvider.getBoolean(KEY, false))

    fun observeEnabled(): Observable<Boolean> {
        return enabledSubject.subscribeOn(AppSchedulers.background())
    }

    fun setEnabled(enabled: Boolean) {
        // The preference is written before the emission, so the stored flag and the pushed value
        // stay in step.
        preferencesProvider.putBoolean(KEY, enabled)
        enabledSubject.onNext(enabled)
    }
}
