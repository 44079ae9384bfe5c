/*
 * Builds one shared Retrofit client and hands out API services made from it. Requests go through
 * an OkHttp client that carries TokenAuthInterceptor. Results are adapted by
 * NetworkResultCallAdapterFactory, and bodies pass through a converter factory that picks TikXml
 * or Gson by annotation. Object properties initialize top to bottom, so BASE_URL and httpClient
 * must stay above retrofitInstanceKt.
 */
package com.lorriza.android.api

import com.lorriza.android.utils.AnnotatedConverterFactory
import com.lorriza.android.utils.customRetrofit.NetworkResultCallAdapterFactory
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstanceKt {

    /**
     * Address of the API server, shared with the Java RetrofitInstance and AlternateRetrofitInstance.
     * The system property lorriza.api.url points it elsewhere (the backend stand-in on this machine).
     */
    @JvmField
    val BASE_URL: String = System.getProperty("lorriza.api.url") ?: "https://api.schoolapp.example"

    private val loggingInterceptor = HttpLoggingInterceptor()
        .apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(TokenAuthInterceptor())
        .build()

    val retrofitInstanceKt: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(httpClient)
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .addConverterFactory(
            AnnotatedConverterFactory.Builder()
                .add(
                    AnnotatedConverterFactory.Xml::class.java,
                    TikXmlConverterFactory.create(
                        TikXml.Builder().exceptionOnUnreadXml(false).build()
                    )
                )
                .add(AnnotatedConverterFactory.Json::class.java, GsonConverterFactory.create())
                .build()
        )
        .build()

    /**
     * Each service proxy is built on first access and then reused. lazy without a mode argument is
     * synchronized, so concurrent first calls build only one proxy.
     */
    val gamificationService: GamificationService by lazy { retrofitInstanceKt.create(GamificationService::class.java) }
    val schoolFeaturesService: SchoolFeaturesService by lazy { retrofitInstanceKt.create(SchoolFeaturesService::class.java) }
    val schoolService: SchoolService by lazy { retrofitInstanceKt.create(SchoolService::class.java) }
    val individualTeacherService: IndividualTeacherService by lazy { retrofitInstanceKt.create(IndividualTeacherService::class.java) }
    val personalInformationService: PersonalInformationService by lazy { retrofitInstanceKt.create(PersonalInformationService::class.java) }
    val userService: UserService by lazy { retrofitInstanceKt.create(UserService::class.java) }
}
