/*
 * Turns the provided Retrofit into an ApiInterface implementation, so its calls use that
 * Retrofit's base URL, HTTP client and JSON converter.
 */
package com.cyberex.singpets.di

import com.cyberex.singpets.data.network.ApiInterface
import java.util.Objects
import javax.inject.Provider
import retrofit2.Retrofit

class NetworkModule_ProvideApiInterfaceFactory(
    val retrofitProvider: Provider<Retrofit>
) : Provider<ApiInterface> {

  override fun get(): ApiInterface {
    val retrofit = retrofitProvider.get()
    // Throws NullPointerException with this message if create returns null.
    return Objects.requireNonNull(retrofit.create(ApiInterface::class.java),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
