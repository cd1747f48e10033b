/*
 * Base for two-button dialogs that inflates the shared dialog_cancel_base layout, routes btnCancel
 * to onNoClick and btnOk to onYesClick, and dismisses after either callback. Subclasses change the
 * texts in their own onViewCreated after calling super, because the views exist only from then.
 */
package com.tordavio.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.tordavio.app.R

abstract class BaseYesNoDialogFragment : BaseDialogFragment() {

    abstract fun onYesClick()

    abstract fun onNoClick()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_cancel_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            onNoClick()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnOk).setOnClickListener {
            onYesClick()
            dismiss()
        }
    }
}
