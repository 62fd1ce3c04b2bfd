/*
 * Entry screen for basic booking that lets its view model submit a web form and then routes based
 * on the booking events it emits. A login-screen event returns the email to the caller as
 * RESULT_OK. Idle2 opens the login activity through a result launcher, and its result code is
 * handed straight back. A registration event opens the activation flow, either as the result for a
 * caller that was the start screen or as a newly started activity.
 */
package de.meldalio.smarthomeb2c.activation.booking

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import app.injection.ComponentInjection
import de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx
import javax.inject.Inject
import service.factories.BaseActivity

class StartBasicBookingActivity : BaseActivity<StartBasicBookingViewModel>() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory<StartBasicBookingViewModel>

  private var openedFromStartScreen = false
  /**
   * Registered as a field initializer because activity result launchers must be registered before
   * the activity reaches the started state.
   */
  private val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
    handleActivityResult(it)
  }

  private lateinit var viewModel: StartBasicBookingViewModel

  override fun getViewModel(): StartBasicBookingViewModel {
    return viewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ComponentInjection.injectActivity(this)

    // Set up view model
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(StartBasicBookingViewModel::class.java)

    super.onCreate(savedInstanceState)
    // Chooses later in startActivationFlow whether to return the activation intent or start it.
    openedFromStartScreen = intent.getBooleanExtra("openedFromStartScreen", false)

    viewModel.getBookingEvents().observe(this) { event: BookingScreen ->
      handleBookingEvent(event)
    }
    viewModel.submitBooking()
  }

  private fun handleBookingEvent(event: BookingScreen) {
    if (event is BookingScreen.ShowLoginScreen) {
      finishWithEmail(event.email)
    } else if (event is BookingScreen.Idle2) {
      launchLogin()
    } else if (event is BookingScreen.ShowRegistrationScreen) {
      startActivationFlow(event.eupId, event.activationCode)
    }
  }

  /**
   * Only the login's result code is forwarded; any data it returned is dropped.
   */
  private fun handleActivityResult(result: ActivityResult) {
    setResult(result.resultCode)
    finish()
  }

  private fun launchLogin() {
    val loginIntent = Intent(this, TelekomLoginActivity::class.java)
    activityResultLauncher.launch(loginIntent)
  }

  private fun startActivationFlow(eupId: String, activationCode: String) {
    val intent = Intent(this, StartScreenActivityRx::class.java)
    // CLEAR_TOP removes activities above an existing start screen, and REORDER_TO_FRONT brings an
    // existing instance forward instead of creating another.
    intent.addFlags(
      Intent.FLAG_ACTIVITY_CLEAR_TOP
          or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    )

    intent.putExtra("extra_start_gateway_activation", true)
    intent.putExtra("external_user_profile_id", eupId)
    intent.putExtra("activation_code", activationCode)

    // When the start screen opened this screen, it receives the intent as its result and starts
    // the activation flow itself, so the activity is not launched twice.
    if (openedFromStartScreen) {
      setResult(RESULT_OK, intent)
    } else {
      startActivity(intent)
    }
    finish()
  }

  private fun finishWithEmail(email: String) {
    val data = Intent()
    data.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    // The caller reads the email under EXTRA_USERNAME to prefill its login.
    data.putExtra(EXTRA_USERNAME, email)
    setResult(RESULT_OK, data)
    finish()
  }

  companion object {

    const val EXTRA_USERNAME = "username_extra"
  }
}
