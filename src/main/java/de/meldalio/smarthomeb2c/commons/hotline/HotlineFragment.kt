/*
 * Builds the service hotline screen from its layout once the view exists. The toolbar gets back
 * navigation and a title, and one item text has its last 20 characters set in bold. The hotline
 * number inside another text view becomes a tappable span. Devices with telephony also show a call
 * button that opens the dialer with the number filled in. The span's handlers have empty bodies,
 * so tapping the number only clears the selection and redraws the view.
 */
package de.meldalio.smarthomeb2c.commons.hotline

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.meldalio.smarthomeb2c.R
import databinding.HotlineFragmentBinding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HotlineFragment : Fragment(R.layout.hotline_fragment) {

    private val logger: Logger = LoggerFactory.getLogger(HotlineFragment::class.java)

    companion object {

        fun create(): HotlineFragment {
            return HotlineFragment()
        }
    }

    private fun startDialIntent() {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only fills in the dialer and does not place the call. If no app handles
            // it, the failure is logged at debug level and nothing else happens.
            intent.data = Uri.parse("tel:0800 555 0100")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.debug("Cannot dial hotline.", e)
        }
    }

    private fun setupToolbar(binding: HotlineFragmentBinding) {
        binding.toolbarBinding.run {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            title.text = getString(R.string.service_hotline_title)
        }
    }

    private fun setupCallButtons(binding: HotlineFragmentBinding) {
        setupItemText(binding)
        // The call button appears only on devices that report telephony. Otherwise it keeps
        // whatever visibility the layout gives it.
        if (!requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            binding.tvDialNumber.linkifyNumber("0800 555 0100", ::onNoTelephoneClick)
        } else {
            binding.btnCallNow.visibility = View.VISIBLE
            binding.btnCallNow.onClick { startDialIntent() }
            binding.tvDialNumber.linkifyNumber("0800 555 0100", ::onDialNumberClick)
        }
    }

    private fun onNoTelephoneClick(view: View) {
        //NO-op
    }

    private fun onDialNumberClick(view: View) {
        //NO-op
    }

    private fun TextView.linkifyNumber(
        parseNumber: String, onClickCallback: View.OnClickListener
    ) {
        val spannableString = SpannableString(text)
        val spanClickable: ClickableSpan = ClickableNumberSpan(parseNumber to onClickCallback)
        // The text must contain parseNumber. For "Call 0800 555 0100 now", start is 5 and end is 5
        // + 13 = 18. If the number is missing, indexOf gives -1 and setSpan rejects the negative
        // start.
        val numberStart = text.toString().indexOf(parseNumber)
        val numberEnd = numberStart + parseNumber.length
        spannableString.setSpan(spanClickable, numberStart, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the number would not react.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private fun setupItemText(binding: HotlineFragmentBinding) {
        val item3 = getString(R.string.service_hotline_item3)
        val b3: Spannable = SpannableStringBuilder(item3)
        // The bold range is the last 20 characters, so a 50-character string is bold from 30 to
        // 50. A string shorter than 20 gives a negative start, which setSpan rejects.
        b3.setSpan(StyleSpan(Typeface.BOLD), item3.length - 20, item3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvItem3.text = b3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = HotlineFragmentBinding.bind(view)
        setupToolbar(binding)
        setupCallButtons(binding)
    }
}
