/*
 * Binds each interactor interface to a concrete class built on the shared ApiService. None of
 * these bindings are scoped, so each request creates a new interactor.
 */
package com.tordavio.app.di.module.app

import com.tordavio.app.interactor.content.ContentInteractor
import com.tordavio.app.interactor.content.IContentInteractor
import com.tordavio.app.interactor.property.IPropertyInteractor
import com.tordavio.app.interactor.property.PropertyInteractor
import com.tordavio.app.interactor.reviews.IReviewsInteractor
import com.tordavio.app.interactor.reviews.ReviewsInteractor
import com.tordavio.app.network.ApiService
import dagger.Module
import dagger.Provides

@Module
class InteractorModule {
    @Provides
    fun providePropertyInteractor(apiService: ApiService): IPropertyInteractor {
        return PropertyInteractor(apiService)
    }

    @Provides
    fun provideContentInteractor(apiService: ApiService): IContentInteractor {
        return ContentInteractor(apiService)
    }

    @Provides
    fun provideReviewsInteractor(apiService: ApiService): IReviewsInteractor {
        return ReviewsInteractor(apiService)
    }
}
