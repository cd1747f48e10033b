/*
 * Delete confirmation built on the yes/no base that relabels the title and the OK button. A yes
 * click goes to the listener given through setOnClick, and a no click only closes the dialog.
 */
package com.tordavio.app.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import com.tordavio.app.R

class ConfirmDeleteDialog : BaseYesNoDialogFragment() {

    interface OnYesClick {
        fun onClick()
    }

    /**
     * Null until setOnClick runs, and while null a yes click just dismisses.
     */
    private var click: OnYesClick? = null

    override fun onYesClick() {
        click?.onClick()
    }

    override fun onNoClick() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.txtDialogCancelTitle).text =
            getString(R.string.are_u_sure)

        requireView().findViewById<Button>(R.id.btnOk).text = getString(R.string.delete)
    }

    fun setOnClick(click: OnYesClick) {
        this.click = click
    }
}
