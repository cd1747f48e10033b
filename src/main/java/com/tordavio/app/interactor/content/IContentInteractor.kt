/*
 * Defines loading one content entry for a given type string.
 */
package com.tordavio.app.interactor.content

import com.tordavio.app.room.model.Content

import io.reactivex.Single

interface IContentInteractor {
    fun getData(type: String): Single<Content>
}
