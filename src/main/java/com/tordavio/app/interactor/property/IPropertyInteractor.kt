package com.tordavio.app.interactor.property

/**
 * Property interactor.
 *
 */
interface IPropertyInteractor {
}
