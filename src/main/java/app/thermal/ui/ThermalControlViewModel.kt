/*
 * Holds the UI state for a thermal control screen as LiveData: preference flags, freemium and
 * federation status, an upgrade link, news state and whether heating is visible. The init block
 * runs loadState once, which sets the flags and wires heating visibility to two device checks.
 * Those checks re-run on each devicesLoaded emission, querying the device cache and the device
 * API. News data comes from NewsUseCase. restoreNewsState and closeNewsOverview drive the overview
 * flag and the selected news. Views read everything through the getters, which return read-only
 * LiveData.
 */
package app.thermal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi
import de.meldalio.smarthomeb2c.commons.domain.UpgradeToPremiumLinkBuilder
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability
import de.meldalio.smarthomeb2c.news.details.NewsDetails
import app.di.storage.DataCacheHolder
import app.news.NewsUseCase
import app.privacy.PrivacyDocumentInfo
import org.slf4j.LoggerFactory

class ThermalControlViewModel(
    private val featureFlags: FeatureFlags,
    private val preferencesProvider: PreferencesProvider,
    private val devicesLoaded: LiveData<Boolean>,
    private val homeDeviceManager: DeviceApi,
    private val utils: Utils,
    private val freemiumAvailability: FreemiumAvailability,
    private val upgradeToPremiumLinkBuilder: UpgradeToPremiumLinkBuilder,
    private val newsUseCase: NewsUseCase,
    private val customerFederationCache: CustomerFederationCache,
) : ViewModel() {

    private val heatingEnabled = MutableLiveData<Boolean>()
    private val securityEnabled = MutableLiveData<Boolean>()
    private val houseSitterEnabled = MutableLiveData<Boolean>()
    private val heatingVisible = MediatorLiveData<Boolean>()
    private val freemiumAvailable = MutableLiveData<Boolean>()
    private val federationPending = MutableLiveData<Boolean>()
    private val upgradeLink = MutableLiveData<String>()
    private val freemiumCredentials = MutableLiveData<PrivacyDocumentInfo>()
    private val newsOverviewOpen = MutableLiveData<Boolean>()
    private val selectedNews = MutableLiveData<NewsDetails>()

    /**
     * The emitted Boolean is ignored because `this` is the view model, so each devicesLoaded
     * emission re-runs the Smappee check while this LiveData is observed.
     */
    private val smappeeAvailable: LiveData<Boolean> = devicesLoaded.map {
        checkSmappeeAvailable(this)
    }

    /**
     * Like smappeeAvailable, each emission re-runs the thermal control check, ignoring the emitted
     * value.
     */
    private val thermalAvailable: LiveData<Boolean> = devicesLoaded.map {
        checkThermalAvailable(this)
    }

    /**
     * The getters return these read-only views, so only this class can set the values.
     */
    private val heatingEnabledLive: LiveData<Boolean> = heatingEnabled
    private val securityEnabledLive: LiveData<Boolean> = securityEnabled
    private val houseSitterEnabledLive: LiveData<Boolean> = houseSitterEnabled
    private val heatingVisibleLive: LiveData<Boolean> = heatingVisible
    private val freemiumAvailableLive: LiveData<Boolean> = freemiumAvailable
    private val federationPendingLive: LiveData<Boolean> = federationPending
    private val upgradeLinkLive: LiveData<String> = upgradeLink

    private val unreadNewsCount: LiveData<Int> = newsUseCase.unreadNewsCount()
    private val latestNews: LiveData<NewsDetails> = newsUseCase.latestNews()
    private val newsOverviewOpenLive: LiveData<Boolean> = newsOverviewOpen
    private val selectedNewsLive: LiveData<NewsDetails> = selectedNews
    private val freemiumCredentialsLive: LiveData<PrivacyDocumentInfo> = freemiumCredentials

    private val logger = LoggerFactory.getLogger(ThermalControlViewModel::class.java)

    /**
     * Runs once from init. setValue must be called on the main thread, so the view model has to be
     * created there. A preference missing from storage reads as false.
     */
    @SuppressLint("CheckResult")
    private fun loadState() {
        heatingEnabled.setValue(preferencesProvider.getBoolean("pref_show_heating", false))
        securityEnabled.setValue(
            preferencesProvider.getBoolean("pref_security_component_enabled", false),
        )
        houseSitterEnabled.setValue(
            preferencesProvider.getBoolean("pref_house_sitter_enabled", false),
        )
        freemiumAvailable.setValue(freemiumAvailability.isFreemiumEnabled())

        val federatedPossible: Boolean = customerFederationCache.isFederatedPossible
        val accountFederated: Boolean? = customerFederationCache.isAccountFederated
        // Pending only when federation is possible and the account is known not to be federated; a
        // null status counts as not pending.
        federationPending.setValue(federatedPossible && accountFederated == false)

        upgradeLink.setValue(upgradeToPremiumLinkBuilder.build())

        // Either source can switch visibility on, but nothing switches it off. A false emission is
        // ignored, so the value stays unset until a check returns true, and then it stays true.
        // The sources are only observed while heatingVisible has an active observer.
        heatingVisible.addSource(thermalAvailable) { available ->
            if (available) {
                heatingVisible.setValue(available)
            }
        }

        heatingVisible.addSource(smappeeAvailable) { available ->
            if (available) {
                heatingVisible.setValue(available)
            }
        }

        // Missing preferences give an empty reference id and signature, which are still wrapped
        // and published.
        val referenceId = preferencesProvider.getString("pref_freemium_external_reference_id", "")
        val signature = preferencesProvider.getString("pref_freemium_signature", "")
        freemiumCredentials.setValue(PrivacyDocumentInfo(referenceId, signature))

        // Started after the flags are set; the unread count and latest news LiveData were already
        // obtained when the fields were initialized.
        newsUseCase.load()
    }

    private fun hasThermalControl(): Boolean {
        val deviceCache = DataCacheHolder.getInstance(null, utils.sentryHelper).deviceCache
        // Counts cached rows whose device_type equals the THERMAL_CONTROL ordinal, passed as a
        // string selection argument.
        val deviceCount: Int = deviceCache.find(
            arrayOf(DeviceType.THERMAL_CONTROL.ordinal.toString()),
            "device_type=?",
        ).size

        // Requires both a cached thermal control and the Plugwise.enabled flag.
        return deviceCount > 0 && featureFlags.`is`("Plugwise.enabled")
    }

    private fun hasSmappee(): Boolean {
        val devices = homeDeviceManager.listDevices(DeviceType.SMAPPEE_DEVICE)
        return devices.size > 0
    }

    fun getFreemiumCredentials(): LiveData<PrivacyDocumentInfo> {
        return freemiumCredentialsLive
    }

    /**
     * A null bundle or missing keys change nothing, and an absent newsOverview key reads as false.
     * This only ever opens the overview. postValue delivers later on the main thread, so observers
     * see the restored values after the current task.
     */
    fun restoreNewsState(savedState: Bundle?) {
        val newsOpen: Boolean? = savedState?.getBoolean("newsOverview")
        if (newsOpen == true) {
            newsOverviewOpen.postValue(true)
        }

        val details: NewsDetails? = savedState?.getParcelable<NewsDetails>("newsDetails")
        if (details != null) {
            selectedNews.postValue(details)
        }
    }

    fun showNews(newsDetails: NewsDetails) {
        newsUseCase.showNews(newsDetails)
    }

    fun reloadNews() {
        newsUseCase.reload()
    }

    fun closeNewsOverview() {
        newsOverviewOpen.postValue(false)
    }

    fun getUpgradeLink(): LiveData<String> {
        return upgradeLinkLive
    }

    fun getUnreadNewsCount(): LiveData<Int> {
        return unreadNewsCount
    }

    fun getLatestNews(): LiveData<NewsDetails> {
        return latestNews
    }

    /**
     * Reads only the first thermostat, which must be a ThermalControl or the cast throws; its
     * economyTemperature supplies the URL. Every "?" gets a "/results_view" prefix, so "a/b?c=1"
     * becomes "a/b/results_view?c=1". No thermostats or an empty value give "".
     */
    fun getThermalControlUrl(): String {
        val controls: List<DeviceModel?> = homeDeviceManager.thermostats

        if (controls.isNotEmpty()) {
            val control = controls[0] as ThermalControl
            val url = control.economyTemperature
            logger.debug("URL original---->{}<---", url)
            if (!TextUtils.isEmpty(url)) {
                val modifiedURL = url.trim().replace("?", "/results_view?")
                logger.debug("URL---->{}<---", modifiedURL)
                return modifiedURL
            }
        }

        return ""
    }

    fun getSecurityEnabled(): LiveData<Boolean> {
        return securityEnabledLive
    }

    fun getFreemiumAvailable(): LiveData<Boolean> {
        return freemiumAvailableLive
    }

    fun getHeatingEnabled(): LiveData<Boolean> {
        return heatingEnabledLive
    }

    fun getHouseSitterEnabled(): LiveData<Boolean> {
        return houseSitterEnabledLive
    }

    fun getSelectedNews(): LiveData<NewsDetails> {
        return selectedNewsLive
    }

    fun getNewsOverviewOpen(): LiveData<Boolean> {
        return newsOverviewOpenLive
    }

    fun getHeatingVisible(): LiveData<Boolean> {
        return heatingVisibleLive
    }

    fun getThermalAvailable(): LiveData<Boolean> {
        return thermalAvailable
    }

    fun getSmappeeAvailable(): LiveData<Boolean> {
        return smappeeAvailable
    }

    fun getFederationPending(): LiveData<Boolean> {
        return federationPendingLive
    }

    /**
     * Must stay below the property initializers, because Kotlin runs them in declaration order.
     * loadState reads thermalAvailable, smappeeAvailable and the mutable fields, which would still
     * be null if this block came first.
     */
    init {
        loadState()
    }

    /**
     * Gives the map transformations access to the private device checks by taking the view model
     * as an argument.
     */
    companion object {
        fun checkThermalAvailable(viewModel: ThermalControlViewModel): Boolean {
            return viewModel.hasThermalControl()
        }

        fun checkSmappeeAvailable(viewModel: ThermalControlViewModel): Boolean {
            return viewModel.hasSmappee()
        }
    }
}
