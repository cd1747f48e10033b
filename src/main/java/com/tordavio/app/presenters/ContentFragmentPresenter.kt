/*
 * Loads content of a given type from the interactor and routes the loading indicator, the result
 * or an error to the view state.
 */
package com.tordavio.app.presenters

import com.tordavio.app.interactor.content.IContentInteractor
import com.tordavio.app.ui.BasePresenter
import com.tordavio.app.views.ContentFragmentView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class ContentFragmentPresenter(private val interactor: IContentInteractor) :
    BasePresenter<ContentFragmentView>() {

    fun getContent(type: String) {
        // doOnSubscribe sits below observeOn, so showLoading runs on the thread that calls
        // getContent. doAfterTerminate runs on the main thread after showContent or showError, so
        // the indicator always hides last, on success and on failure.
        interactor.getData(type)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribe({
                viewState.showContent(it)
            }, {
                viewState.showError()
            })
            .addTo(disposableSubscriptions)
    }
}
