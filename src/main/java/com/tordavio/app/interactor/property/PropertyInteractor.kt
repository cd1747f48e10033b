package com.tordavio.app.interactor.property

import com.tordavio.app.network.ApiService

/**
 * Property interactor implementation.
 *
 * @property apiService api service
 */
class PropertyInteractor(private val apiService: ApiService): IPropertyInteractor {}
