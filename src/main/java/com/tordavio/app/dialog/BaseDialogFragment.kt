/*
 * Base dialog that reports its concrete class to analytics on every resume.
 */
package com.tordavio.app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tordavio.app.analytics.Analytics

abstract class BaseDialogFragment : DialogFragment() {

    override fun onResume() {
        super.onResume()
        Analytics.sendView(javaClass)
    }

    fun showSingleInstance(fm: FragmentManager) {
        // The simple class name is the tag, so a second call while a dialog of the same class is
        // attached does nothing.
        if (fm.findFragmentByTag(javaClass.simpleName) != null) {
            return
        }

        show(fm, javaClass.simpleName)
    }
}
