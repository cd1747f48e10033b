/*
 * Loads content by type, preferring the network and falling back to the local store. A network
 * reply becomes a Content, is saved and then returned; any error in that chain, including a failed
 * save, switches to the stored copy.
 */
package com.tordavio.app.interactor.content

import com.tordavio.app.BaseApp
import com.tordavio.app.network.ApiService
import com.tordavio.app.network.model.ContentResponse
import com.tordavio.app.room.model.Content
import com.tordavio.app.room.model.ContentDao

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContentInteractor(private val apiService: ApiService) : IContentInteractor {
    private val dao: ContentDao = BaseApp.getDatabase().contentDao()

    override fun getData(type: String): Single<Content> {
        // The database Single is built here but is subscribed only after the network path fails.
        return getContentFromNetwork(type)
                .onErrorResumeNext(getContentFromDb(type))
                .subscribeOn(Schedulers.io())
    }

    private fun getContentFromNetwork(type: String): Single<Content> {
        return apiService.getContent(category = type)
                .map {
                    Content(type, (it.baseResponse as ContentResponse).title,
                            (it.baseResponse as ContentResponse).content)
                }
                .doOnNext({ dao.saveContent(it) })
                .singleOrError()
    }

    private fun getContentFromDb(type: String): Single<Content> = dao.getContent(type)

}
