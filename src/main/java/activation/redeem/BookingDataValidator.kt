package activation.redeem

import android.util.Patterns

/** Checks the customer data that a basic booking is redeemed with. */
class BookingDataValidator {
    /** An e-mail address in the form Android's address pattern accepts. */
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A customer number: digits only. */
    fun isValidCustomerId(customerId: String?): Boolean =
        !customerId.isNullOrEmpty() && customerId.all { it.isDigit() }
}
