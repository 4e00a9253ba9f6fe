/*
 * Assembles Retrofit: the base URL comes from the content_base_url string resource, requests go
 * through the provided OkHttpClient, and bodies convert through Json.
 */
package com.cyberex.singpets.di

import android.app.Application
import com.cyberex.singpets.R
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import javax.inject.Provider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class NetworkModule_ProvideRetrofitFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
    val appProvider: Provider<Application>,
) : Provider<Retrofit> {

  /**
   * This is not a constructor parameter, so the Json setup can't be swapped by injection.
   */
  val jsonProvider: Provider<Json> = NetworkModule_ProvideJsonFactory.InstanceHolder.INSTANCE

  override fun get(): Retrofit {
    val okHttpClient = okHttpClientProvider.get()
    val json = jsonProvider.get()
    // Retrofit rejects a base URL whose path lacks a trailing slash, so content_base_url must end
    // with '/'.
    return Retrofit.Builder()
      .baseUrl(appProvider.get().getString(R.string.content_base_url))
      .client(okHttpClient)
      .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
      .build()
  }
}
