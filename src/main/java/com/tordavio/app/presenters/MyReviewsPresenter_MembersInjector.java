/*
 * Sets a MyReviewsPresenter's reviews interactor by writing its package-visible field directly.
 */
package com.tordavio.app.presenters;

import com.tordavio.app.interactor.reviews.IReviewsInteractor;

public final class MyReviewsPresenter_MembersInjector {

    public static void injectInteractor(MyReviewsPresenter instance, IReviewsInteractor interactor) {
        instance.interactor = interactor;
    }
}
