/*
 * Declares the student account endpoints as a Retrofit interface and builds one shared
 * implementation on first use. Calls go through the shared OkHttp client, so they carry the token
 * headers, and form fields reach the server as JSON; responses are parsed with Gson into
 * Flowables.
 */
package app.error

import com.renterio.study.data.dto.UserInfoDTO
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import com.google.gson.Gson
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

interface SaasServerApi {

    /**
     * Sent as a form body, which PostBodyInterceptor turns into a JSON object before it leaves the
     * client.
     */
    @FormUrlEncoded
    @POST("/saas/mt/student/api/v1/account/login/code/get")
    fun requestLoginCode(
        @Field("accountName") accountName: String,
        @Field("bizType") bizType: Int
    ): Flowable<Any>

    @GET("/saas/mt/student/api/v1/account/info/get")
    fun getAccountInfo(): Flowable<List<UserInfoDTO>>

    /**
     * Retrofit leaves out a null field, so only the given name or grade is sent.
     */
    @POST("/saas/mt/student/api/v1/user/info/update")
    @FormUrlEncoded
    fun updateUserInfo(
            @Field("name") accountName: String?,
            @Field("grade") gradeId: Long?
    ): Flowable<Boolean>

    companion object {

        fun getInstance(): SaasServerApi = instance

        @get:JvmName("instance")
        val instance: SaasServerApi by lazy {

            val scheduler = Schedulers.io()
            val callAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
            // The base URL comes from the study.server system property, with a local default when
            // it is unset.
            val retrofit = Retrofit.Builder()
                    .client(HttpClientHolder.instance)
                    .baseUrl(System.getProperty("study.server", "http://127.0.0.1:18080/"))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxCallAdapterFactory(callAdapterFactory))
                    .build()

            retrofit.create(SaasServerApi::class.java)
        }
    }
}
