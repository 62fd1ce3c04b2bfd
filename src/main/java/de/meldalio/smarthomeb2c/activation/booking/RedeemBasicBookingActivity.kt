/*
 * Screen that submits a redeemed booking and closes itself with a result for its caller. Injection
 * and the view model are set up before the base class is created, and then the view model's result
 * stream is observed. Extras from the intent feed the hidden form fields before the booking is
 * submitted. A successful redeem returns RESULT_OK, invalid input returns RESULT_CANCELED after a
 * toast, and a failure only shows the toast and keeps the screen open.
 */
package de.meldalio.smarthomeb2c.activation.booking

import activation.redeem.BookingRedeemViewModel
import activation.redeem.RedeemResult
import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.injection.ComponentInjection
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import javax.inject.Inject
import service.factories.BaseActivity

class RedeemBasicBookingActivity : BaseActivity<BookingRedeemViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<BookingRedeemViewModel>

    private lateinit var viewModel: BookingRedeemViewModel

    override fun getViewModel(): BookingRedeemViewModel {
        return viewModel
    }

    private fun cancelWithToast() {
        Toast.makeText(this, ResourceIds2.booking_error_message, Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun showToast() {
        Toast.makeText(this, ResourceIds2.booking_error_message, Toast.LENGTH_LONG).show()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    public override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected factory and viewModel must exist before super.onCreate, since the base
        // class may already call getViewModel during creation.
        ComponentInjection.injectActivity(this)

        // Set up view model
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BookingRedeemViewModel::class.java)


        super.onCreate(savedInstanceState)

        // Observe changes
        viewModel.result.observe(this) { result ->
            if (result is RedeemResult.Redeemed)
                finishWithSuccess()
            else if (result is RedeemResult.Failed)
                showToast()
            else if (result is RedeemResult.InvalidInput)
                cancelWithToast()
        }

        intent?.extras?.let {
            // The string extras are read without null checks, so a missing email or id reaches
            // buildHiddenFields as null.
            it.getString("arg_customer_email").let { email ->
                it.getString("arg_customer_id").let { id ->
                    viewModel.buildHiddenFields(email, id)
                }
            }
        }

        // Submit the booking data
        viewModel.submitBooking()
    }

    companion object
}
