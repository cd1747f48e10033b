/*
 * Exit confirmation built on the yes/no base that fills the title and message texts and keeps the
 * layout's button labels. A yes click goes to the listener given through setOnClick, and a no
 * click only closes the dialog.
 */
package com.tordavio.app.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tordavio.app.R

class ConfirmExitDialog : BaseYesNoDialogFragment() {

    interface OnYesClick {
        fun onClick()
    }

    private var click: OnYesClick? = null

    override fun onYesClick() {
        click?.onClick()
    }

    override fun onNoClick() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.txtDialogCancelTitle).text =
            getString(R.string.are_u_sure)

        requireView().findViewById<AppCompatTextView>(R.id.txtDialogCancelMessage).text =
            getString(R.string.erase_message)
    }

    fun setOnClick(click: OnYesClick) {
        this.click = click
    }
}
