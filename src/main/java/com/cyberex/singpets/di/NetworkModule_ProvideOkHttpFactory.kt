/*
 * Builds an OkHttpClient with one logging interceptor. create() returns the single factory held in
 * InstanceHolder, while each get() builds a new client.
 */
package com.cyberex.singpets.di

import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetworkModule_ProvideOkHttpFactory : Provider<OkHttpClient> {

  override fun get(): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    // BODY level logs request and response lines, headers and full bodies.
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

    val client = OkHttpClient.Builder()
      .addInterceptor(loggingInterceptor)
      .build()

    return client
  }

  object InstanceHolder {
    val INSTANCE = NetworkModule_ProvideOkHttpFactory()
  }

  companion object {
    @JvmStatic
    fun create(): NetworkModule_ProvideOkHttpFactory = InstanceHolder.INSTANCE
  }
}
