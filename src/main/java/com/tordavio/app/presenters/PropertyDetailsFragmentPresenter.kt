package com.tordavio.app.presenters

import com.tordavio.app.interactor.property.IPropertyInteractor
import com.tordavio.app.ui.BasePresenter
import com.tordavio.app.views.PropertyDetailsFragmentView

/**
 * Presenter with no behaviour.
 */
class PropertyDetailsFragmentPresenter(
    private val propertyInteractor: IPropertyInteractor
) : BasePresenter<PropertyDetailsFragmentView>()
