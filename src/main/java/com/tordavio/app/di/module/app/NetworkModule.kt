/*
 * Builds the singleton networking stack: an OkHttp client with headers, Stetho and logging
 * interceptors, a Retrofit instance on top of it, and the ApiService made from that Retrofit.
 */
package com.tordavio.app.di.module.app

import api.interceptors.DormsHeadersInterceptor
import com.tordavio.app.BuildConfig
import com.tordavio.app.model.DbManager
import com.tordavio.app.network.ApiService
import com.facebook.stetho.okhttp3.StethoInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun providesOkHttpClient(): OkHttpClient {

        // Connect, write and read timeouts are each 29 seconds, and a failed connection is not
        // retried by OkHttp.
        val builder = OkHttpClient.Builder()
            .connectTimeout(29, TimeUnit.SECONDS)
            .writeTimeout(29, TimeUnit.SECONDS)
            .readTimeout(29, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(DormsHeadersInterceptor(DbManager()))
            .addNetworkInterceptor(StethoInterceptor())

        // request and response bodies are only logged in debug builds
        val logging = HttpLoggingInterceptor()
            .apply {
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }
        // Application interceptors run in the order they are added, so the logger sees the request
        // after DormsHeadersInterceptor has changed it.
        return builder.addInterceptor(logging).build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Both RxJava 2 and RxJava 1 adapters are registered, so ApiService methods may return
        // either library's types; the RxJava 2 factory is tried first. Bodies are converted with
        // Gson, against the base URL in BuildConfig.API_URL.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(BuildConfig.API_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
        fun provideApi(retrofit: Retrofit): ApiService {
        // Retrofit creates the ApiService implementation once, and the same instance is shared by
        // every interactor and presenter.
        return retrofit.create(ApiService::class.java)
    }

}
