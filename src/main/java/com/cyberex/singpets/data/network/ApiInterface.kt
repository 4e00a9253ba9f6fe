package com.cyberex.singpets.data.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiInterface {
    /**
     * Relative to the Retrofit base URL, which the content_base_url setting names.
     */
    @GET("json")
    suspend fun getLocation(): IpApiResponse

    // Using this annotation makes the endpoint entirely dynamic.
    // The passed url could either be relative or absolute
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
