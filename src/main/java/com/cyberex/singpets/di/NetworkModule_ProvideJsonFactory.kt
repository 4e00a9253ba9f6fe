/*
 * Builds Json from Json.Default plus JsonConfigAction; InstanceHolder shares one factory, but each
 * get() returns a new Json.
 */
package com.cyberex.singpets.di

import javax.inject.Provider
import kotlinx.serialization.json.Json

class NetworkModule_ProvideJsonFactory : Provider<Json> {

  override fun get(): Json {
    return Json(Json.Default, JsonConfigAction)
  }

  object InstanceHolder {
    val INSTANCE = NetworkModule_ProvideJsonFactory()
  }
}
