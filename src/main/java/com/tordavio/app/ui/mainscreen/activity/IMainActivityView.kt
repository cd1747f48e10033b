/*
 * Declares the commands a presenter sends to the main screen, none returning a value: fragments
 * and back stack, navigation items by a nullable login flag, toolbar, restart, update prompt,
 * store page, login and logout.
 */
package com.tordavio.app.ui.mainscreen.activity

import androidx.fragment.app.Fragment

import com.arellomobile.mvp.MvpView

/**
 * Main activity view handling actions from presenter
 */
interface IMainActivityView : MvpView {
  fun showFragment(fragment: Fragment)
  fun setDesiredFragment(desiredFragment: Fragment)
  fun openDesiredFragment()
  fun closeChooserFragment()
  fun updateNavigationItems(isUserLogged : Boolean?)
  fun popBackStack()
  fun restoreToolbar()
  fun runRestart()
  fun openExploreFragment()
  fun updateCurrentFragmentClass()
  fun showUpdateApplicationDialog()
  fun showGooglePlayPage()
  fun showLogin()
  fun showLogout()
}
