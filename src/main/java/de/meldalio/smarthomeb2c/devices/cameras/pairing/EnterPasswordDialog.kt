/*
 * Shows a password prompt as an AlertDialog around a text input. The positive button starts
 * disabled, and ButtonEnableWatcher enables it only while the field holds text. Only then is the
 * typed text handed to confirmListener.
 */
package de.meldalio.smarthomeb2c.devices.cameras.pairing

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.TextInputBinding
import com.google.android.material.textfield.TextInputEditText
import resources.R

class EnterPasswordDialog(
    private val title: String,
    private val message: String = "",
    private val confirmListener : (String) -> Unit
): DialogFragment() {

    /**
     * Requires an attached activity, otherwise it throws IllegalStateException; cancel just
     * dismisses without calling the listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)

            val binding = TextInputBinding.inflate(LayoutInflater.from(context))
            val editText: TextInputEditText = binding.editText

            builder.setView(binding.root)
                .setPositiveButton(R.string.i_ok) { _, _ ->
                    if (!editText.text.isNullOrEmpty()) {
                        confirmListener(editText.text.toString())
                    }
                }
                .setNegativeButton(R.string.i_cancel){ _, _ ->
                }
                .setTitle(title)
                .setMessage(message)

            val dialog = builder.create()

            // getButton only returns the button once the dialog has been shown, so disabling it
            // and attaching the watcher happen here rather than on the builder.
            dialog.setOnShowListener {
                val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.isEnabled = false // Initially disabled

                val buttonEnableWatcher = ButtonEnableWatcher(button)
                editText.addTextChangedListener(buttonEnableWatcher)
            }

            dialog

        } ?: throw IllegalStateException("Activity cannot be null")
    }



    class ButtonEnableWatcher(private val button: Button) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * For example, typing one character enables OK, and deleting it disables OK again.
         */
        override fun afterTextChanged(s: Editable?) {
            // Enable the button only if the text is not empty
            button.isEnabled = !TextUtils.isEmpty(s)
        }
    }
}
