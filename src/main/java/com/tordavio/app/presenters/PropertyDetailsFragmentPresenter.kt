package com.tordavio.app.presenters

import com.tordavio.app.interactor.property.IPropertyInteractor
import com.tordavio.app.ui.BasePresenter

/**
 * Presenter with no view type of its own and no behaviour.
 */
class PropertyDetailsFragmentPresenter(
    private val propertyInteractor: IPropertyInteractor
) : BasePresenter<Any>()
