/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method becomes a request
 * built from its annotations, and its RxJava Observable emits either the converted response or an
 * error. No request is sent until that Observable is subscribed. The login, captcha, banner,
 * article, service-provider and QR-code calls send no Authorization header. Most other calls do
 * send one, defaulting to whatever MyApp.mToken holds when the call is made, so they only carry a
 * valid token after a login has stored it there. The paged list calls share a pageNumber plus
 * pageSize pattern and return their items wrapped in BaseListBean.
 */
package app.pelnoto.vision.net

import app.pelnoto.vision.application.MyApp
import app.pelnoto.vision.bean.AppointmentUserInfoBean
import app.pelnoto.vision.bean.ArticleItemBean
import app.pelnoto.vision.bean.BannerBean
import app.pelnoto.vision.bean.BaseFileBean
import app.pelnoto.vision.bean.BaseListBean
import app.pelnoto.vision.bean.BookingCourseDetailBean
import app.pelnoto.vision.bean.CaptchaBean
import app.pelnoto.vision.bean.CheckCaptchaCallbackBean
import app.pelnoto.vision.bean.CheckQrResBean
import app.pelnoto.vision.bean.CourseBookInfoBean
import app.pelnoto.vision.bean.CourseDetailByTeacherBean
import app.pelnoto.vision.bean.LoginCallbackBean
import app.pelnoto.vision.bean.MeetingStateBean
import app.pelnoto.vision.bean.ModifyUserInfoBean
import app.pelnoto.vision.bean.MsgItemBean
import app.pelnoto.vision.bean.MyCourseDetailBean
import app.pelnoto.vision.bean.MyCourseItemBean
import app.pelnoto.vision.bean.PayRecordItemBean
import app.pelnoto.vision.bean.PlaceOrderBean
import app.pelnoto.vision.bean.ServiceProviderBean
import app.pelnoto.vision.bean.ShareBean
import app.pelnoto.vision.bean.TeacherCourseItemBean
import app.pelnoto.vision.bean.TeacherInfoBean
import app.pelnoto.vision.bean.TestDetailBean
import app.pelnoto.vision.bean.TestEyesightDataBean
import app.pelnoto.vision.bean.TestItemBean
import app.pelnoto.vision.bean.TestResCallbackBean
import app.pelnoto.vision.bean.UserInfoBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that builds
 * this proxy. Kotlin default arguments are applied at the call site, so a caller that omits token
 * sends the current MyApp.mToken, while passing one explicitly overrides it.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("users/mobileLogin")
    fun captchaLogin(
        @Field("code") code: String,
        @Field("msgId") msgId: String,
        @Field("mobile") mobile: String,
        @Field("providerInvitationId") providerInvitationId: String?=null
    ): Observable<LoginCallbackBean>

    /**
     * Takes the same three fields as captchaLogin but posts them to a different path and decodes a
     * different bean.
     */
    @FormUrlEncoded
    @POST("users/noteCode")
    fun checkCaptcha(
        @Field("code") code: String,
        @Field("msgId") msgId: String,
        @Field("mobile") mobile: String
    ): Observable<CheckCaptchaCallbackBean>

    /**
     * Sent as a GET, so mobile and password are carried in the query string rather than in a body,
     * and no token header is attached.
     */
    @GET("users/phonePassword")
    fun pwdLogin(
        @Query("mobile") mobile: String,
        @Query("password") password: String
    ): Observable<LoginCallbackBean>

    /**
     * Needs no token, so it can run before any login; status is passed through as a plain integer
     * query value.
     */
    @GET("users/sendNote")
    fun sendCaptcha(
        @Query("mobile") mobile: String,
        @Query("status") status: Int
    ): Observable<CaptchaBean>

    /**
     * Returning ResponseBody skips the converter, so the caller gets the raw body and should read
     * or close it to release the connection.
     */
    @GET("users/forgetPassword")
    fun modifyPassword(
        @Query("mobile") mobile: String,
        @Query("password") password: String,
        @Query("againPassword") againPassword: String
    ): Observable<ResponseBody>

    @GET("banners")
    fun getBanner(
        @Query("position")position:String,
    ):Observable<List<BannerBean>>

    /**
     * Unlike modifyPassword, this call posts a form and carries the stored token, so it acts on
     * the signed-in account.
     */
    @FormUrlEncoded
    @POST("users/setPassword")
    fun setPassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("againPassword") againPassword: String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("users/registrationId")
    fun setJPushRegisterId(
        @Field("registrationId") registrationId: String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ResponseBody>

    @GET("users/detail")
    fun getUserInfo(
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<UserInfoBean>

    @GET("users/detailTeacher")
    fun getTeacherInfo(
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<TeacherInfoBean>

    /**
     * The bean is serialized by whichever converter factory the Retrofit instance was built with,
     * and only the fields that converter writes reach the server.
     */
    @PATCH("users/info")
    fun modifyUserInfo(
        @Body userInfoBean: ModifyUserInfoBean,
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<ResponseBody>

    /**
     * pageNumber is supplied by the caller, while pageSize defaults to 10 items per page; this
     * list needs no token.
     */
    @GET("articles")
    fun getArticleList(
        @Query("pageNumber") pageNumber: Int,
        @Query("category") category: String,
        @Query("pageSize") pageSize: Int=10
    ): Observable<BaseListBean<ArticleItemBean>>

    @GET("testings")
    fun getTestList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<BaseListBean<TestItemBean>>

    /**
     * type defaults to 0 when the caller passes nothing.
     */
    @GET("testings/detailRecord")
    fun getShareData(
        @Query("type") type: Int = 0,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ShareBean>

    @GET("testings/detail")
    fun getTestDetail(
        @Query("id") id: Int,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<TestDetailBean>

    /**
     * Each MultipartBody.Part is added exactly as built, with its own name and filename. An empty
     * list gives a body with no parts, which OkHttp's multipart builder rejects, so the Observable
     * then emits an error.
     */
    @Multipart
    @POST("uploadTempFile")
    fun uploadTempFile(
        @Part fileList: List<MultipartBody.Part>,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<BaseFileBean>

    /**
     * Posts the serialized test data as the body and decodes the server's reply into
     * TestResCallbackBean.
     */
    @POST("testings")
    fun addTestData(
        @Body testEyesightDataBean: TestEyesightDataBean,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<TestResCallbackBean>

    /**
     * Sends mobile and userUuid as query values and hands back the raw, unconverted body.
     */
    @GET("authentications/searchCorpDir")
    fun addHwInfo(
        @Query("mobile") mobile: String,
        @Query("userUuid") userUuid: String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ResponseBody>

    @GET("courseCounselors/courseCoach")
    fun getCourseList(
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<CourseBookInfoBean>

    /**
     * namePhone is passed as one query value alongside the course id, and the reply is decoded as
     * a plain list rather than a paged BaseListBean.
     */
    @GET("courseCounselors/reservedUser")
    fun getCourseUserInfo(
        @Query("courseCounselorId") courseCounselorId: Int,
        @Query("namePhone") namePhone: String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<List<AppointmentUserInfoBean>>

    @GET("courseCounselors/detailCourseCounselor")
    fun getCourseDetailByTeacher(
        @Query("courseCounselorId") courseCounselorId: Int,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<CourseDetailByTeacherBean>

    @GET("courseCounselors/detail")
    fun getBookingCourseDetail(
        @Query("courseId") courseId: Int,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<BookingCourseDetailBean>

    /**
     * message and remark default to empty strings rather than null, so both fields are still
     * included in the form.
     */
    @FormUrlEncoded
    @POST("orders")
    fun bookingPlaceOrder(
        @Field("courseCounselorId") courseCounselorId: Int,
        @Field("message") message: String = "",
        @Field("remark") remark: String = "",
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<PlaceOrderBean>

    @FormUrlEncoded
    @POST("orders/cancel")
    fun cancelOrder(
        @Field("orderId") orderId : Int,
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<ResponseBody>

    /**
     * Pages through messages ten at a time by default, using the same paging scheme as the other
     * list calls.
     */
    @GET("userMessages")
    fun getMessageList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int=10,
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<BaseListBean<MsgItemBean>>

    @GET("orders/sellerPageList")
    fun getOrderList(
        @Query("status") status: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int=10,
        @Header("Authorization") token: String = MyApp.mToken
        ):Observable<BaseListBean<PayRecordItemBean>>

    /**
     * amount is a String, so the caller's text is sent as-is with no numeric formatting applied
     * here.
     */
    @FormUrlEncoded
    @POST("orders/pay")
    fun orderPay(
        @Field("orderId") orderId : Int,
        @Field("payType") payType: Int,
        @Field("amount") amount: String,
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<ResponseBody>

    @GET("serviceProviders")
    fun getServiceProviderList(
        @Query("address") address: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int=10
    ): Observable<BaseListBean<ServiceProviderBean>>

    @GET("users/binding")
    fun checkQrCode(
        @Query("qrCode") qrCode:String
    ):Observable<CheckQrResBean>

    /**
     * The reply must be something the configured converter can turn into a Boolean; if it cannot,
     * the Observable emits an error.
     */
    @FormUrlEncoded
    @POST("orders/whetherPayment")
    fun checkPay(
        @Field("orderId") orderId : Int,
        @Field("courseCounselorId") courseCounselorId: Int,
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<Boolean>

    @GET("courseCounselors/myCourseDetail")
    fun getMyCourseDetail(
        @Query("courseCounselorId") courseCounselorId: Int,
        @Header("Authorization") token: String = MyApp.mToken
    ):Observable<MyCourseDetailBean>

    /**
     * courseName goes out even when it is empty, since only null query values are dropped.
     */
    @GET("courseCounselors/allCourse")
    fun getMyCourseList(
        @Query("pageNumber") pageNumber: Int,
        @Query("courseName") courseName: String,
        @Query("pageSize") pageSize: Int=10,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<BaseListBean<MyCourseItemBean>>

    @GET("courseCounselors/historyCourse")
    fun getMyHistoryCourseList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int=10,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<BaseListBean<MyCourseItemBean>>

    /**
     * All four text fields plus courseId are required, non-null form values.
     */
    @FormUrlEncoded
    @POST("meetings")
    fun createMeeting(
        @Field("courseId") courseId: Int,
        @Field("mettingTitle") mettingTitle: String,
        @Field("mettingCode") mettingCode: String,
        @Field("mettingPassword") mettingPassword: String,
        @Field("confChairPwd") confChairPwd: String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ResponseBody>

    /**
     * appointmentId is nullable, and a null value is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("userAppointments/userJoinMeeting")
    fun joinMeeting(
        @Field("appointmentId") appointmentId: Int?,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ResponseBody>

    /**
     * Combines the courseState and courseName filters with paging; pageSize defaults to 10.
     */
    @GET("courseCounselors/courseTeacherList")
    fun getTeacherCourseList(
        @Query("courseState") courseState: Int,
        @Query("courseName") courseName: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int=10,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<BaseListBean<TeacherCourseItemBean>>

    /**
     * Identifies the meeting by both the course id and the meeting code.
     */
    @GET("meetings/whetherFinish")
    fun getMeetingState(
        @Query("courseCounselorId") courseCounselorId:Int,
        @Query("mettingCode") mettingCode:String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<MeetingStateBean>

    /**
     * Ends a meeting through a GET, sending the code and password as query values.
     */
    @GET("meetings/finish")
    fun finishMeeting(
        @Query("mettingCode") mettingCode:String,
        @Query("xPassword") xPassword:String,
        @Header("Authorization") token: String = MyApp.mToken
    ): Observable<ResponseBody>
}
