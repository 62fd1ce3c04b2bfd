/*
 * Runs Bluetooth LE Wi-Fi provisioning for one device. It scans for a device whose name equals
 * target, connects, finds its characteristics, gets AES key material from a remote keys service,
 * unlocks the device, reads its paged network list, sends the chosen network encrypted, and then
 * polls connection and registration status. Control moves as a chain of GATT callbacks, where each
 * read or write result picks the next read or write. Two Runnables on the main-thread Handler do
 * the polling and share one attempts counter. Results reach callers only through networksLiveData
 * and statusLiveData.
 */
package app.provisioning

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import crypto.keys.EncryptionKeysRequest
import de.meldalio.smarthomeb2c.devices.cameras.pairing.network.DLinkEncryptionKeysService
import io.reactivex.disposables.CompositeDisposable
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import logging.LogHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The constructor values feed the steps: target is compared with scanned device names, pin goes
 * into the key request and the unlock hash, bindKey is written to start registration, and endpoint
 * and accessToken address the keys service. Callers call toggleScan first, call sendNetworkConfig
 * only after networksLiveData has delivered a list, and call disconnect at the end.
 */
class WifiProvisioner(
    val context: Context,
    val bindKey: String,
    val pin: String,
    val target: String,
    private val endpoint: String,
    private val accessToken: String
) {

    private val logger = LoggerFactory.getLogger(WifiProvisioner::class.java)
    /**
     * auditLogger records the raw unlock challenge and the key request, while logger takes the
     * general flow messages.
     */
    private val auditLogger = LogHelper.getLogger(WifiProvisioner::class.java)

    /**
     * Milliseconds. The same delay is used both to stop the scan and to report that no device was
     * found.
     */
    private val SCAN_TIMEOUT: Long = 10000

    /**
     * These are assigned only in onServicesDiscovered, matched by UUID. Reading one that the
     * device did not expose throws UninitializedPropertyAccessException.
     */
    private lateinit var unlockCharacteristic: BluetoothGattCharacteristic
    private lateinit var lastActionCharacteristic: BluetoothGattCharacteristic
    private lateinit var apListCharacteristic: BluetoothGattCharacteristic
    private lateinit var wifiSettingsCharacteristic: BluetoothGattCharacteristic
    private lateinit var connectWifiCharacteristic: BluetoothGattCharacteristic
    private lateinit var checkConnectionCharacteristic: BluetoothGattCharacteristic
    private lateinit var startRegistrationCharacteristic: BluetoothGattCharacteristic
    private lateinit var registrationStatusCharacteristic: BluetoothGattCharacteristic
    private lateinit var encryptedMessageCharacteristic: BluetoothGattCharacteristic

    private lateinit var encryptionKeysService: DLinkEncryptionKeysService
    /**
     * Base64 text from the keys service. They are held as CharArray so disconnect can overwrite
     * them in place.
     */
    private lateinit var iv: CharArray
    private lateinit var key: CharArray
    private lateinit var salt: CharArray

    /**
     * Filled page by page in handleApListResponse and reset by startApListRead.
     */
    private lateinit var networksBuffer: StringBuilder
    private var pagesRead = 0

    /**
     * Shared by both polling tasks. It is set to 0 in onCharacteristicWrite just before either
     * task is posted, so only one poll should run at a time.
     */
    private var attempts = 0
    /**
     * Both polling tasks and the two scan timers run on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()

    /**
     * Each run issues a read and then reposts itself after 2000 ms while attempts is below 60. The
     * 61st run still reads, then posts SET_NETWORK_ERROR and stops, so the limit is about 120 s. A
     * successful read result removes the task from the handler before that.
     */
    private inner class ConnectionCheckTask : Runnable {
        override fun run() {
            gatt?.readCharacteristic(checkConnectionCharacteristic)
            val maxRetries = 60
            val delayMs = 2000L
            if (attempts < maxRetries) {
                attempts++
                mainHandler.postDelayed(this, delayMs)
            } else {
                statusData.postValue(PairingStatus.SET_NETWORK_ERROR)
            }
        }
    }
    private val connectionCheckTask = ConnectionCheckTask()

    /**
     * Works the same way as ConnectionCheckTask, with 30 retries of 2000 ms, about 60 s, before
     * REGISTRATION_ERROR.
     */
    private inner class RegistrationPollTask : Runnable {
        override fun run() {
            gatt?.readCharacteristic(registrationStatusCharacteristic)
            val maxRetries = 30
            val delayMs = 2000L
            if (attempts < maxRetries) {
                attempts++
                mainHandler.postDelayed(this, delayMs)
            } else {
                statusData.postValue(PairingStatus.REGISTRATION_ERROR)
            }

        }
    }
    private val registrationPollTask = RegistrationPollTask()

    /**
     * Compared with characteristic.uuid.toString(), which gives lowercase hex. Entries must
     * therefore stay lowercase, and a characteristic whose UUID is not listed here is ignored.
     */
    val characteristicUuids = mapOf(
        "unlock" to "0000a001-0000-1000-8000-00805f9b34fb",
        "apList" to "0000a100-0000-1000-8000-00805f9b34fb",
        "lastAction" to "0000a000-0000-1000-8000-00805f9b34fb",
        "wifiSettings" to "0000a101-0000-1000-8000-00805f9b34fb",
        "connectWifi" to "0000a102-0000-1000-8000-00805f9b34fb",
        "checkConnection" to "0000a103-0000-1000-8000-00805f9b34fb",
        "startRegistration" to "0000a303-0000-1000-8000-00805f9b34fb",
        "registrationStatus" to "0000a304-0000-1000-8000-00805f9b34fb",
        "encryptedMessage" to "0000a400-0000-1000-8000-00805f9b34fb",
    )

    /**
     * These ids go into the "0=<id>;" prefix of encrypted commands and are compared with the code
     * that findCodeInteger reads back from lastAction.
     */
    private val setNetworkCode = 41217 // 0xA101
    private val unlockCode = 40961 // 0xA001

    /**
     * Written with postValue, which works from any thread, as the GATT callbacks require. The
     * public getters below expose them read-only.
     */
    private val networksData = MutableLiveData<List<WifiNetwork>>()
    private val statusData = MutableLiveData<PairingStatus>()

    val networksLiveData: LiveData<List<WifiNetwork>>
        get() = networksData
    val statusLiveData: LiveData<PairingStatus>
        get() = statusData

    /**
     * Both are fetched once at construction. The platform returns no LE scanner while Bluetooth is
     * off, so the adapter must be enabled before this class is created.
     */
    private var bluetoothAdapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private var bluetoothLeScanner: BluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner

    /**
     * Only onScanResult acts. A scan failure is only logged, so the caller learns of it through
     * deviceNotFoundTask, which reports DEVICE_NOT_FOUND after the timeout because gatt is still
     * null.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            logger.debug("onBatchScanResults called")
            logger.debug(results.toString())
        }
        override fun onScanFailed(errorCode: Int) {
            logger.error("Ble scanning failed with error $errorCode.")
        }
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.let {
                it.device?.let { device ->
                    logger.debug("Device found: ${device.name}: ${device.address}")
                    // Exact name match, and the first device that matches wins.
                    if(device.name == target) {
                        bluetoothAdapter.cancelDiscovery()
                        // Assigning gatt here also stops deviceNotFoundTask from reporting.
                        // autoConnect is false, so this is a direct connection attempt.
                        gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {

                            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                                when (newState) {
                                    // 2 is the platform's connected state. Other states are
                                    // ignored, so a link lost from the device side posts no
                                    // status.
                                    2 -> {
                                        this@WifiProvisioner.gatt?.discoverServices()
                                    }
                                }
                            }

                            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                                // The field, not the callback parameter, is checked, so nothing is
                                // mapped after disconnect has cleared it.
                                this@WifiProvisioner.gatt ?: return
                                this@WifiProvisioner.gatt!!.services.forEach { service ->
                                    logger.debug("Service: ${service.uuid}")
                                    service.characteristics.forEach { characteristic ->
                                        logger.debug("Chars: ${characteristic.uuid}")
                                        when (characteristic.uuid.toString()) {
                                            characteristicUuids["unlock"] -> {
                                                unlockCharacteristic = characteristic
                                            }
                                            characteristicUuids["lastAction"] -> {
                                                lastActionCharacteristic = characteristic
                                            }
                                            characteristicUuids["apList"] -> {
                                                apListCharacteristic = characteristic
                                            }
                                            characteristicUuids["wifiSettings"] -> {
                                                wifiSettingsCharacteristic = characteristic
                                            }
                                            characteristicUuids["connectWifi"] -> {
                                                connectWifiCharacteristic = characteristic
                                            }
                                            characteristicUuids["checkConnection"] -> {
                                                checkConnectionCharacteristic = characteristic
                                            }
                                            characteristicUuids["encryptedMessage"] -> {
                                                encryptedMessageCharacteristic = characteristic
                                            }
                                            characteristicUuids["startRegistration"] -> {
                                                startRegistrationCharacteristic = characteristic
                                            }
                                            characteristicUuids["registrationStatus"] -> {
                                                registrationStatusCharacteristic = characteristic
                                            }
                                        }
                                    }
                                }
                                // Starts the chain, and every later step follows from this read.
                                // It throws if the device has no unlock characteristic.
                                this@WifiProvisioner.gatt?.readCharacteristic(unlockCharacteristic)
                            }

                            override fun onCharacteristicRead(
                                gatt: BluetoothGatt?,
                                characteristic: BluetoothGattCharacteristic?,
                                status: Int
                            ) {
                                // The branches compare against the lateinit fields in order. Every
                                // characteristic named before the matching branch must therefore
                                // have been discovered.
                                when (characteristic) {
                                    unlockCharacteristic -> {

                                        val challengeRaw = String(
                                            unlockCharacteristic.value!!,
                                            Charsets.UTF_8
                                        )
                                        val securityMode =
                                            challengeRaw.findModeField()
                                        // On the first read the key material is never initialized,
                                        // so keys are always requested first. The AP list is read
                                        // only on a later read, after a successful unlock, when
                                        // findModeField gives 0.
                                        if (securityMode == null || securityMode != 0 || !::key.isInitialized || !::iv.isInitialized || !::salt.isInitialized)
                                            requestEncryptionKeys(device, pin)
                                        else startApListRead()
                                    }

                                    apListCharacteristic -> {
                                        handleApListResponse()
                                    }

                                    // Result of the last encrypted command, which is read after
                                    // every write to encryptedMessage.
                                    lastActionCharacteristic -> {

                                        val lastActionRaw = characteristic.value
                                        val lastActionAes = String(lastActionRaw, Charsets.UTF_8)

                                        val code = lastActionAes.findCodeInteger()
                                        val ret = lastActionAes.findRateField()

                                        // Set-network success moves on to reading wifiSettings,
                                        // and any nonzero or missing result ends with
                                        // SET_NETWORK_ERROR.
                                        if (code != null && code == setNetworkCode) {
                                            if (ret == null || ret != 0) {
                                                logger.debug("Error setting network")
                                                statusData.postValue(PairingStatus.SET_NETWORK_ERROR)
                                            } else {
                                                this@WifiProvisioner.gatt?.readCharacteristic(wifiSettingsCharacteristic)
                                            }
                                        }

                                        // A successful unlock re-reads the unlock characteristic,
                                        // which then passes the mode check at the unlock branch
                                        // and starts the AP list read.
                                        if (code != null && code == unlockCode) {
                                            if (ret == null || ret != 0) {
                                                logger.debug("Error unlocking")
                                                statusData.postValue(PairingStatus.REGISTRATION_ERROR)
                                            } else {
                                                this@WifiProvisioner.gatt?.readCharacteristic(unlockCharacteristic)
                                            }
                                        }
                                    }

                                    wifiSettingsCharacteristic -> {
                                        val wifiSettingsRaw =
                                            characteristic!!.value
                                        val wifiSettingsAes = String(
                                            wifiSettingsRaw,
                                            Charsets.UTF_8
                                        )
                                        logger.debug(wifiSettingsAes)
                                        // An empty value stops the flow here with no status
                                        // posted. "C=1" is written unencrypted.
                                        if (wifiSettingsAes.length > 0) {
                                            connectWifiCharacteristic.setValue("C=1".toByteArray())
                                            this@WifiProvisioner.gatt?.writeCharacteristic(
                                                connectWifiCharacteristic
                                            )
                                        }
                                    }

                                    checkConnectionCharacteristic -> {
                                        val checkConnectionRaw =
                                            characteristic.value
                                        val connectionAes = String(
                                            checkConnectionRaw,
                                            Charsets.UTF_8
                                        )
                                        logger.debug(connectionAes)
                                        // The value parseSecurityLevel returns decides the
                                        // outcome. Stage 1 means success, a stage above 2 counts
                                        // toward failure, and 0 or 2 let polling continue.
                                        val stage = parseSecurityLevel(connectionAes)
                                        if (stage == 1) {
                                            mainHandler.removeCallbacks(connectionCheckTask)
                                            // The write result starts registrationPollTask in
                                            // onCharacteristicWrite.
                                            startRegistrationCharacteristic.setValue(bindKey.toByteArray())
                                            statusData.postValue(PairingStatus.SET_NETWORK_SUCCESS)
                                            this@WifiProvisioner.gatt?.writeCharacteristic(startRegistrationCharacteristic)
                                        }
                                        if(stage > 2) {
                                            // Keeps polling until the task's 60 retries are used
                                            // up. The return also skips logDefaultValue.
                                            if(attempts < 60) return
                                            mainHandler.removeCallbacks(connectionCheckTask)
                                            logger.debug("Error connection to network")
                                            statusData.postValue(PairingStatus.SET_NETWORK_ERROR)
                                        }
                                    }

                                    registrationStatusCharacteristic -> {
                                        val registrationStatusRaw =
                                            characteristic.value
                                        val registrationAes = String(
                                            registrationStatusRaw,
                                            Charsets.UTF_8
                                        )
                                        logger.debug(registrationAes)

                                        val regEM = registrationAes.findEncryptionField()
                                        val regSC = registrationAes.findSecurityField()

                                        // The registration fails unless findEncryptionField gives
                                        // exactly 0 or 1. A null value also fails.
                                        if ((regEM == null || regEM != 0) && (regEM == null || regEM != 1)) {
                                            mainHandler.removeCallbacks(registrationPollTask)
                                            statusData.postValue(PairingStatus.REGISTRATION_ERROR)
                                            return
                                        }

                                        // Any other value of findSecurityField leaves
                                        // registrationPollTask running until it succeeds or runs
                                        // out of retries.
                                        if (regSC != null && regSC == 11) {
                                            mainHandler.removeCallbacks(registrationPollTask)
                                            statusData.postValue(PairingStatus.PAIRING_SUCCESS)
                                        }
                                    }
                                }
                                // Runs after every branch except those that return early.
                                if (characteristic != null) {
                                    logDefaultValue(characteristic)
                                }
                            }

                            // Only logs. This class never calls setCharacteristicNotification, so
                            // no step depends on changes.
                            override fun onCharacteristicChanged(
                                gatt: BluetoothGatt?,
                                characteristic: BluetoothGattCharacteristic?
                            ) {
                                logger.debug("Char changed: ${characteristic?.uuid}")
                            }

                            override fun onCharacteristicWrite(
                                gatt: BluetoothGatt?,
                                characteristic: BluetoothGattCharacteristic?,
                                status: Int
                            ) {
                                // Each write result decides the next step, in the same way as the
                                // read results.
                                when (characteristic) {
                                    encryptedMessageCharacteristic -> {
                                        // The command's result is read back through lastAction.
                                        this@WifiProvisioner.gatt?.readCharacteristic(
                                            lastActionCharacteristic
                                        )
                                    }

                                    connectWifiCharacteristic -> {
                                        // The counter is reset before posting, so the new task
                                        // gets its full retry budget, and its first read runs at
                                        // once.
                                        attempts = 0
                                        mainHandler.post(connectionCheckTask)
                                    }

                                    startRegistrationCharacteristic -> {
                                        attempts = 0
                                        mainHandler.post(registrationPollTask)
                                    }

                                    // Only writeUnlockCommand writes unlock, from disconnect. It
                                    // closes the callback's own gatt parameter because the field
                                    // has already been set to null.
                                    unlockCharacteristic -> {
                                        gatt?.close()
                                    }
                                }
                            }
                        })
                        // Inside these let lambdas, this is the ScanCallback. Stopping here keeps
                        // a second matching result from opening another connection.
                        bluetoothLeScanner.stopScan(this)
                    }
                }
            }
        }
    }

    private var scanning = false

    /**
     * Reports only if no device was matched before SCAN_TIMEOUT.
     */
    private val deviceNotFoundTask = Runnable {
        if(gatt == null) {
            logger.error("BLE device was not found.")
            statusData.postValue(PairingStatus.DEVICE_NOT_FOUND)
        }
    }

    private var gatt: BluetoothGatt? = null

    private val scanTimeoutTask = Runnable {
        scanning = false
        bluetoothLeScanner.stopScan(scanCallback)
    }

    /**
     * A ScanFilter with nothing set matches every device, so the name check in onScanResult does
     * the filtering. Calling again while scanning cancels both timers and stops the scan.
     */
    fun toggleScan() {
        if(!scanning) {
            mainHandler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT)
            mainHandler.postDelayed(deviceNotFoundTask, SCAN_TIMEOUT)
            scanning = true
            val filters: MutableList<ScanFilter> = mutableListOf()
            filters.add(ScanFilter.Builder().build())
            val settings: ScanSettings = ScanSettings.Builder().build()
            bluetoothLeScanner.startScan(filters, settings, scanCallback)
        } else {
            mainHandler.removeCallbacks(scanTimeoutTask)
            mainHandler.removeCallbacks(deviceNotFoundTask)
            scanning = false
            bluetoothLeScanner.stopScan(scanCallback)
        }
    }

    /**
     * Closes the link, stops all polling and overwrites the key material. Afterwards the disposed
     * CompositeDisposable disposes any subscription added to it at once, so this instance cannot
     * run another key request.
     */
    fun disconnect() {

        logger.debug("Closing connection to BLE device.")

        // If unlock is known, writing "M=1" defers closing to the write callback.
        // writeUnlockCommand closes at once when the write cannot start.
        if(::unlockCharacteristic.isInitialized)
            writeUnlockCommand()
        else gatt?.close()

        gatt = null

        mainHandler.removeCallbacks(deviceNotFoundTask)
        mainHandler.removeCallbacks(connectionCheckTask)
        mainHandler.removeCallbacks(registrationPollTask)

        disposables.clear()
        disposables.dispose()

        // Each array keeps its length but every char becomes '0'.
        if(::iv.isInitialized) for (i in iv.indices) iv[i] = '0'

        if(::key.isInitialized) for (i in key.indices) key[i] = '0'

        if(::salt.isInitialized) for (i in salt.indices) salt[i] = '0'

    }

    /**
     * Needs key material and the encryptedMessage characteristic, which exist once
     * networksLiveData has delivered a list. Name and password pass through encodeValue, while the
     * mode, security and encryption values are inserted as they are.
     */
    fun sendNetworkConfig(network: WifiNetwork, password: String) {

        val name = encodeValue(network.name)

        val mode = network.operationMode

        val security = network.securityType

        val encryption = network.encryptionType

        val key = password.let(::encodeValue)

        val message = "I=$name;M=$mode;S=$security;E=$encryption;K=$key"

        writeEncryptedCommand(setNetworkCode, message)

    }

    /**
     * For example, id 41217 and message "I=x;M=1;S=2;E=3;K=y" become "0=41217;I=x;M=1;S=2;E=3;K=y"
     * before encryption. The result is checked through lastAction after the write callback.
     */
    private fun writeEncryptedCommand(id: Int, message: String) {

        val commandValue = "0=$id;$message"

        val encryptedMessage = encryptAes(commandValue, key, iv, salt)

        encryptedMessageCharacteristic.setValue(encryptedMessage.toByteArray(Charsets.UTF_8))

        gatt?.writeCharacteristic(encryptedMessageCharacteristic)

    }

    private fun encryptAes(message: String, key: CharArray, iv: CharArray, salt: CharArray): String {
        // The decoded IV must be 16 bytes, and the key must be 16, 24 or 32 bytes for AES, or
        // cipher.init throws.
        val ivSpec = IvParameterSpec(Base64.decode(String(iv), Base64.NO_WRAP))
        val keySpec = SecretKeySpec(Base64.decode(String(key), Base64.NO_WRAP), "AES")
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val messageBytes = message.toByteArray(Charsets.UTF_8)
        // The cipher has no padding, so the message is zero-padded to a full block
        val paddingLength = (16 - messageBytes.size % 16) % 16
        // Example: a 37-byte message gives (16 - 5) % 16 = 11, so the padded length is 48. A
        // 32-byte message gives 16 % 16 = 0 and stays 32 bytes.
        val padded = ByteArray(messageBytes.size + paddingLength)
        System.arraycopy(messageBytes, 0, padded, 0, messageBytes.size)
        // The device receives "M=<Base64 ciphertext>;S=<salt>", with the salt sent unencrypted
        // exactly as the service returned it.
        return "M=" + Base64.encodeToString(cipher.doFinal(padded), Base64.NO_WRAP) + ";S=" + String(salt)
    }

    /**
     * Returns the 16-byte MD5 of the UTF-8 input.
     */
    private fun md5Digest(input: String): ByteArray {
        val digest = MessageDigest.getInstance("MD5")
        return digest.digest(input.toByteArray(Charsets.UTF_8))
    }

    /**
     * Logs the text of each characteristic read, after the dispatch in onCharacteristicRead.
     */
    private fun logDefaultValue(characteristic: BluetoothGattCharacteristic?) {
        val value = characteristic?.value
        val text = String(value!!, Charsets.UTF_8)
        logger.debug("Handled default value: $text")
    }

    private fun writeUnlockCommand() {

        unlockCharacteristic.setValue("M=1".toByteArray())

        // Closes right away if the write cannot be started. Otherwise onCharacteristicWrite closes
        // the link.
        if (gatt?.writeCharacteristic(unlockCharacteristic) != true) gatt?.close()

    }

    /**
     * Asks the keys service for material that matches this device's challenge, then sends the
     * unlock command encrypted with that material.
     */
    private fun requestEncryptionKeys(device: BluetoothDevice, pin: String) {

        val challengeRaw = String(unlockCharacteristic.value!!, Charsets.UTF_8)

        auditLogger.debug("Unlock read: $challengeRaw")

        val deviceName = device.name

        logger.debug("device name: $deviceName")

        // parseCode must yield a challenge, and the device must report a name, or the non-null
        // assertions below throw before any request is sent.
        val challenge = parseCode(challengeRaw)

        auditLogger.debug("challenge:$challenge")

        // A new service client is built for each request.
        encryptionKeysService = DLinkEncryptionKeysService.create(endpoint)

        val data = EncryptionKeysRequest.EncryptionData(deviceName!!, pin, challenge!!)
        val request = EncryptionKeysRequest(data)

        auditLogger.debug("D-Link encryption keys service request: $request")

        // The subscription is kept in disposables so disconnect can cancel it.
        encryptionKeysService.getEncryptionKeys(accessToken, request)
            .subscribe({ response ->
                logger.debug("Encryption keys SUCCESS.")
                val result = response.data

                // Each success replaces any earlier key material.
                iv = result.iv.toCharArray()
                key = result.key.toCharArray()
                salt = result.salt.toCharArray()

                // The unlock key is the first 12 bytes of the MD5 over name, PIN and challenge
                val stringToHash: String = deviceName + pin + challenge
                // The 12 bytes taken from the 16-byte digest encode to exactly 16 Base64
                // characters with no '=' padding, since 12 is divisible by 3.
                val unlockKeyHash = md5Digest(stringToHash)
                val unlockKey =
                    Base64.encodeToString(unlockKeyHash.take(12).toByteArray(), Base64.NO_WRAP)

                val unlockCommand = "M=0;K=$unlockKey"

                // The result arrives through the lastAction branch of onCharacteristicRead.
                writeEncryptedCommand(unlockCode, unlockCommand)

            }) { error ->
                logger.error("Error from D-Link encryption keys service: $error")
                // A failed key request ends the flow with REGISTRATION_ERROR.
                statusData.postValue(PairingStatus.REGISTRATION_ERROR)
            }.let(disposables::add)

    }

    /**
     * Resets the page state, so any pages collected so far are discarded.
     */
    private fun startApListRead() {
        pagesRead = 0
        networksBuffer = StringBuilder()
        gatt?.readCharacteristic(apListCharacteristic)
    }

    /**
     * Collects pages of the access-point list from repeated reads. It returns the parsed networks
     * only when the last page arrives and as many pages as pageCount have been read.
     */
    private fun handleApListResponse() {
        val rawMessage = apListCharacteristic.value
        val message = String(rawMessage, Charsets.UTF_8)

        val pageCount = parseNumber(message)
        val currentPage = parsePowerLevel(message)
        val contents = extractSegment(message)

        logger.debug("Total pages: $pageCount")
        logger.debug("Current page: $currentPage")
        logger.debug("Contents: $contents")

        // A pageCount of 0 is read again from scratch, with no retry limit.
        if(pageCount == 0) {
            startApListRead()
            return
        }

        networksBuffer.append(contents)
        pagesRead++

        logger.debug("Total pages read: $pagesRead")

        // Any page before the last asks for the next read.
        if (currentPage < pageCount) {
            gatt?.readCharacteristic(apListCharacteristic)
        }

        if (currentPage == pageCount) {

            // Example: if pageCount is 3 but the first read was page 2, the final page arrives
            // with pagesRead at 2, so the whole list is read again.
            if(pagesRead < pageCount){
                startApListRead()
                return
            }
            val fullAP = networksBuffer.toString()

            // splitParams yields one entry per network, and an empty result is reported as
            // REGISTRATION_ERROR.
            val networks = splitParams(fullAP)

            if(networks.isEmpty()) {
                statusData.postValue(PairingStatus.REGISTRATION_ERROR)
                return
            }

            var networksNames = ""
            for (network in networks) {
                logger.debug("Found network: ${network.findLabelField()}")
                networksNames += network.findLabelField() + "\n"
            }

            // Every entry must give all five fields, or a non-null assertion throws in this
            // callback and no list is posted.
            val networkList = networks.map {
                WifiNetwork(
                    it.findLabelField()!!,
                    it.findPowerField()!!,
                    it.findStrengthField()!!,
                    it.findModeComma()!!,
                    it.findEncryptionComma()!!
                )
            }

            networksData.postValue(networkList)
        }
    }
}
