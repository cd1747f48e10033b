/*
 * Base presenter that collects RxJava 1 subscriptions and RxJava 2 disposables and clears both
 * when the presenter is destroyed, before the parent teardown runs.
 */
package com.tordavio.app.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView

import io.reactivex.disposables.CompositeDisposable

import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class BasePresenter<View : MvpView> : MvpPresenter<View>() {

  private val subscriptionsContainer = CompositeSubscription()
  val disposableSubscriptions = CompositeDisposable()

  protected fun holdSubscriptionUntilDestroy(subscription: Subscription) {
    subscriptionsContainer.add(subscription)
  }

  override fun onDestroy() {
    // clear, unlike unsubscribe, leaves both containers usable for later additions.
    subscriptionsContainer.clear()
    disposableSubscriptions.clear()
    super.onDestroy()
  }
}
