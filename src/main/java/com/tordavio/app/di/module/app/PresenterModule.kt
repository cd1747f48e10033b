/*
 * Provides three presenters built from an interactor or from ApiService. These bindings are
 * unscoped, so each injection gets a new presenter.
 */
package com.tordavio.app.di.module.app

import com.tordavio.app.interactor.content.IContentInteractor
import com.tordavio.app.interactor.property.IPropertyInteractor
import com.tordavio.app.network.ApiService
import com.tordavio.app.presenters.ContentFragmentPresenter
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter
import dagger.Module
import dagger.Provides

@Module
class PresenterModule {

    @Provides
    fun provideMainActivityPresenter(apiService: ApiService): MainActivityPresenter {
        return MainActivityPresenter(apiService)
    }

    @Provides
    fun providePropertyDetailsFragmentPresenter(propertyInteractor: IPropertyInteractor): PropertyDetailsFragmentPresenter {
        return PropertyDetailsFragmentPresenter(propertyInteractor)
    }

    @Provides
    fun provideContentFragmentPresenter(interactor: IContentInteractor): ContentFragmentPresenter {
        return ContentFragmentPresenter(interactor)
    }
}
