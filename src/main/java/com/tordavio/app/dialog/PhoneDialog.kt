/*
 * Dialog offering to dial a stored phone number, which travels in the arguments and appears in the
 * message through a format string. A yes click opens the dialer with a tel: URI. The title is
 * hidden, and the OK button is shown only when some app handles ACTION_DIAL.
 */
package com.tordavio.app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import com.tordavio.app.R

class PhoneDialog : BaseYesNoDialogFragment() {

    companion object {
        fun newInstance(number: String): PhoneDialog {
            val dialog = PhoneDialog()
            // Kept in the arguments, so a recreated dialog still has the number.
            dialog.arguments = Bundle().apply { putString("phone_number", number) }
            return dialog
        }

    }

    private val phoneNumber: String
        get() = arguments?.getString("phone_number") ?: ""

    /**
     * Built once per instance, and its data is filled in only at click time.
     */
    private val intent = Intent(Intent.ACTION_DIAL)

    override fun onYesClick() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still starts
        // the call.
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
        dismiss()
    }

    override fun onNoClick() {
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.txtDialogCancelTitle).visibility =
            View.GONE

        requireView().findViewById<AppCompatTextView>(R.id.txtDialogCancelMessage).text =
            context?.getString(R.string.property_phone_number)?.format(phoneNumber)
                ?: phoneNumber

        val dialIntent = Intent(Intent.ACTION_DIAL)
        if (dialIntent.resolveActivity(requireContext().packageManager) != null) {
            requireView().findViewById<Button>(R.id.btnOk).text = "Call"
            requireView().findViewById<Button>(R.id.btnOk).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btnOk).visibility = View.GONE
        }
    }
}
