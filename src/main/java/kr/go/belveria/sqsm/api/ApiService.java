/*
 * Declares the Retrofit endpoints the app calls. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, and the replies are parsed into the Gson-annotated classes of
 * the data package. Relative paths such as ifcall.do resolve against the base URL the Retrofit
 * instance is built with, while the two address searches give absolute URLs that override it. The
 * POST methods send a prebuilt RequestBody and fix a JSON content type and a closed connection
 * through annotations. The geocoding calls take their key pair as headers on each call.
 */
package kr.go.belveria.sqsm.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kr.go.belveria.sqsm.data.AddressData;
import kr.go.belveria.sqsm.data.GeocodingData;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.ReverseGeocodingData;
import kr.go.belveria.sqsm.data.UserPPData;
import kr.go.belveria.sqsm.data.UsersPPData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;

public interface ApiService {

    /**
     * Login call: the device identifier goes in the sqsmuname header, and the body is sent as
     * given, so the caller must build the JSON RequestBody itself.
     */
    @Headers({"Content-Type: application/json", "Connection: close"})
    @POST("ifcall.do")
    Call<LoginServiceData> getLoginServiceData(@Header("sqsmuname") String uuid, @Body RequestBody plaindata);

    /**
     * Same ifcall.do endpoint as login, but it carries the auth value in the header named as
     * declared here and parses the reply as tokenData.
     */
    @Headers({"Content-Type: application/json", "Connection: close"})
    @POST("ifcall.do")
    Call<tokenData> getTokenData(@Header("Autorization") String auth, @Body RequestBody plaindata);

    /**
     * Sends only the body with no per-call header, and reads the reply through the RES_CD, RES_MSG
     * and RES_DATA fields of LoginServiceData.
     */
    @Headers({"Content-Type: application/json", "Connection: close"})
    @POST("ifcall.do")
    Call<LoginServiceData> postServiceData(@Body RequestBody plaindata);

    /**
     * Needs both the auth header and the sqsmuname header on the same call.
     */
    @Headers({"Content-Type: application/json", "Connection: close"})
    @POST("ifcall.do")
    Call<RetrofitData> getRetrofitData(@Header("Autorization") String auth, @Header("sqsmuname") String uuid, @Body RequestBody plaindata);

    //영문주소
    @GET("https://www.juso.go.kr/addrlink/addrEngApi.do")
    Call<AddressData> searchEnglishAddress(@Query("confmKey")String apiKey,
                                          @Query("currentPage")Integer pageIndex,
                                          @Query("countPerPage")Integer pageNumber,
                                          @Query("keyword") String searchText,
                                          @Query("resultType") String type);

    /**
     * Single-person lookup whose reply nests one passport record.
     */
    @Headers({"Content-Type: application/json", "Connection: close"})
    @POST("get_data_self_info.json")
    Call<UserPPData> getSelfInfo(@Body RequestBody plaindata);

    /**
     * Lookup by auth code whose reply holds a list of passport records.
     */
    @Headers({"Content-Type: application/json", "Connection: close"})
    @POST("get_data_by_authCode.json")
    Call<UsersPPData> getAuthCodeData(@Body RequestBody plaindata);


    /**
     * The address text goes in the query parameter, and both key headers must be passed on every
     * call because no annotation adds them.
     */
    @GET("map-geocode/v2/geocode") //주소
    Call<GeocodingData> geocode( @Header("X-NCP-APIGW-API-KEY-ID") String id,
                                @Header("X-NCP-APIGW-API-KEY") String key,
                               @Query("query") String address);

    //위도 경도
    @GET("map-reversegeocode/v2/gc")
    Call<ReverseGeocodingData> reverseGeocode( @Header("X-NCP-APIGW-API-KEY-ID")String id,
                                               @Header("X-NCP-APIGW-API-KEY") String key,
                                              @Query("coords") String coords,
                                              @Query("orders") String orders,
                                              @Query("output") String output);

    /**
     * Takes the same parameters as the English search on its own absolute URL. Retrofit leaves out
     * any query parameter whose value is null, so null paging values are simply not sent.
     */
    @GET("https://www.juso.go.kr/addrlink/addrLinkApi.do")
    Call<AddressData> searchAddress(@Query("confmKey")String apiKey,
                                          @Query("currentPage")Integer pageIndex,
                                          @Query("countPerPage")Integer pageNumber,
                                          @Query("keyword") String searchText,
                                          @Query("resultType") String type);
}
