package com.cyberex.singpets.di

import kotlinx.serialization.json.JsonBuilder

// Json setup that tolerates response fields the models don't declare
internal object JsonConfigAction : Function1<JsonBuilder, Unit> {
  override fun invoke(builder: JsonBuilder) {
    // Without this, any extra field in a response makes decoding fail.
    builder.ignoreUnknownKeys = true
  }
}
