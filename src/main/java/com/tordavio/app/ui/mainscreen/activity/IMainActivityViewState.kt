/*
 * Relays each main-screen call from the presenter to every attached view while passing it through
 * Moxy's command queue. Every method follows one order: wrap the call in a command, hand it to
 * beforeApply, return early when no view is attached, call the same method on each attached view,
 * then hand the command to afterApply. Each command pairs a method name with SkipStrategy, which
 * keeps nothing in the queue, so a call made while no view is attached is dropped and a view that
 * attaches later is not sent it.
 */
package com.tordavio.app.ui.mainscreen.activity

import androidx.fragment.app.Fragment

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * mViews holds the currently attached views and mViewCommands the queue whose strategies decide
 * what is replayed when a view attaches.
 */
open class `IMainActivityView$$State` : MvpViewState<IMainActivityView>(), IMainActivityView {

  override fun showFragment(fragment: Fragment) {
    val command = ShowFragmentCommand(fragment)
    // beforeApply runs ahead of the view check so the strategy sees the command even with no view
    // attached.
    mViewCommands.beforeApply(command)
    // Leaving here also skips afterApply, so the strategy only sees the completion step when at
    // least one view received the call.
    if (hasNotView()) return
    // With several attached views each receives the same Fragment instance.
    for (view in mViews) {
      view.showFragment(fragment)
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowFragmentCommand internal constructor(val fragment: Fragment) : ViewCommand<IMainActivityView>("showFragment", SkipStrategy::class.java) {
    /**
     * apply is the path the queue uses to replay a stored command onto a view.
     */
    override fun apply(mvpView: IMainActivityView) {
      mvpView.showFragment(fragment)
    }
  }

  /**
   * Same wrap, check, dispatch and complete order as showFragment, carrying the chosen fragment
   * instead.
   */
  override fun setDesiredFragment(desiredFragment: Fragment) {
    val command = SetDesiredFragmentCommand(desiredFragment)
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.setDesiredFragment(desiredFragment)
    }
    mViewCommands.afterApply(command)
  }

  inner class SetDesiredFragmentCommand internal constructor(val desiredFragment: Fragment) : ViewCommand<IMainActivityView>("setDesiredFragment", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.setDesiredFragment(desiredFragment)
    }
  }

  /**
   * Takes no argument, so its command carries no data.
   */
  override fun openDesiredFragment() {
    val command = OpenDesiredFragmentCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.openDesiredFragment()
    }
    mViewCommands.afterApply(command)
  }

  inner class OpenDesiredFragmentCommand internal constructor() : ViewCommand<IMainActivityView>("openDesiredFragment", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.openDesiredFragment()
    }
  }

  /**
   * Same flow; dropped without effect when no view is attached.
   */
  override fun closeChooserFragment() {
    val command = CloseChooserFragmentCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.closeChooserFragment()
    }
    mViewCommands.afterApply(command)
  }

  inner class CloseChooserFragmentCommand internal constructor() : ViewCommand<IMainActivityView>("closeChooserFragment", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.closeChooserFragment()
    }
  }

  /**
   * The nullable flag is passed through untouched, null included, to each view.
   */
  override fun updateNavigationItems(isUserLogged : Boolean?) {
    val command = UpdateNavigationItemsCommand(isUserLogged)
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.updateNavigationItems(isUserLogged)
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Holds the flag, null included, for apply.
   */
  inner class UpdateNavigationItemsCommand internal constructor(val isUserLogged : Boolean?) : ViewCommand<IMainActivityView>("updateNavigationItems", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.updateNavigationItems(isUserLogged)
    }
  }

  /**
   * Pops on every attached view; with none attached no pop happens later.
   */
  override fun popBackStack() {
    val command = PopBackStackCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.popBackStack()
    }
    mViewCommands.afterApply(command)
  }

  inner class PopBackStackCommand internal constructor() : ViewCommand<IMainActivityView>("popBackStack", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.popBackStack()
    }
  }

  /**
   * A restart requested while no view is attached is lost, since SkipStrategy queues nothing for
   * the next attach.
   */
  override fun runRestart() {
    val command = RunRestartCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.runRestart()
    }
    mViewCommands.afterApply(command)
  }

  inner class RunRestartCommand internal constructor() : ViewCommand<IMainActivityView>("runRestart", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.runRestart()
    }
  }

  /**
   * Same flow as the other argument-free commands.
   */
  override fun restoreToolbar() {
    val command = RestoreToolbarCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.restoreToolbar()
    }
    mViewCommands.afterApply(command)
  }

  inner class RestoreToolbarCommand internal constructor() : ViewCommand<IMainActivityView>("restoreToolbar", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.restoreToolbar()
    }
  }

  /**
   * Dispatched like the other argument-free commands.
   */
  override fun openExploreFragment() {
    val command = OpenExploreFragmentCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.openExploreFragment()
    }
    mViewCommands.afterApply(command)
  }

  inner class OpenExploreFragmentCommand internal constructor() : ViewCommand<IMainActivityView>("openExploreFragment", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.openExploreFragment()
    }
  }

  /**
   * Returns nothing, so the presenter gets no result back from the views.
   */
  override fun updateCurrentFragmentClass() {
    val command = UpdateCurrentFragmentClassCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.updateCurrentFragmentClass()
    }
    mViewCommands.afterApply(command)
  }

  inner class UpdateCurrentFragmentClassCommand internal constructor() : ViewCommand<IMainActivityView>("updateCurrentFragmentClass", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.updateCurrentFragmentClass()
    }
  }

  /**
   * An update prompt issued while detached is never shown later, as the skipped command is not
   * queued.
   */
  override fun showUpdateApplicationDialog() {
    val command = ShowUpdateApplicationDialogCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.showUpdateApplicationDialog()
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowUpdateApplicationDialogCommand internal constructor() : ViewCommand<IMainActivityView>("showUpdateApplicationDialog", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.showUpdateApplicationDialog()
    }
  }

  /**
   * Dispatched to every attached view; with several views each would carry out the call.
   */
  override fun showGooglePlayPage() {
    val command = ShowGooglePlayPageCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.showGooglePlayPage()
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowGooglePlayPageCommand internal constructor() : ViewCommand<IMainActivityView>("showGooglePlayPage", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.showGooglePlayPage()
    }
  }

  /**
   * showLogin and showLogout each use their own command name, so the queue can tell them apart.
   */
  override fun showLogin() {
    val command = ShowLoginCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.showLogin()
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowLoginCommand internal constructor() : ViewCommand<IMainActivityView>("showLogin", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.showLogin()
    }
  }

  /**
   * Dropped like the others when no view is attached.
   */
  override fun showLogout() {
    val command = ShowLogoutCommand()
    mViewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in mViews) {
      view.showLogout()
    }
    mViewCommands.afterApply(command)
  }

  /**
   * The command name passed to ViewCommand matches the view method it calls.
   */
  inner class ShowLogoutCommand internal constructor() : ViewCommand<IMainActivityView>("showLogout", SkipStrategy::class.java) {
    override fun apply(mvpView: IMainActivityView) {
      mvpView.showLogout()
    }
  }
}
