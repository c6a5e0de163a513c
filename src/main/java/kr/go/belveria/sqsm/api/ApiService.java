package kr.go.belveria.sqsm.api;

import f.N;

import h.b_2;
import h.b.a_2;
import h.b.e_2;
import h.b.h_2;
import h.b.i;
import h.b.l;
import h.b.q;

import kr.go.belveria.sqsm.data.AddressData;
import kr.go.belveria.sqsm.data.GeocodingData;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.ReverseGeocodingData;
import kr.go.belveria.sqsm.data.UserPPData;
import kr.go.belveria.sqsm.data.UsersPPData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;

/**
 * Endpoints for the app's own server, the address search service and the geocoding service. Header
 * names and query keys are sent exactly as spelled here, so changing a spelling changes what the
 * server receives.
 */
public interface ApiService {

    /**
     * The first four methods all send a JSON body to the same "ifcall.do" path. Only their headers
     * and response types differ.
     */
    @i({"Content-Type: application/json", "Connection: close"})
    @l("ifcall.do")
    b_2<LoginServiceData> getLoginServiceData(@h_2("sqsmuname") String uuid, @a_2 N plaindata);

    @i({"Content-Type: application/json", "Connection: close"})
    @l("ifcall.do")
    b_2<tokenData> getTokenData(@h_2("Autorization") String auth, @a_2 N plaindata);

    @i({"Content-Type: application/json", "Connection: close"})
    @l("ifcall.do")
    b_2<LoginServiceData> postServiceData(@a_2 N plaindata);

    /**
     * This is the only call that sends both the "Autorization" and "sqsmuname" headers.
     */
    @i({"Content-Type: application/json", "Connection: close"})
    @l("ifcall.do")
    b_2<RetrofitData> getRetrofitData(@h_2("Autorization") String auth, @h_2("sqsmuname") String uuid, @a_2 N plaindata);

    //영문주소
    @e_2("http://www.juso.go.kr/addrlink/addrEngApi.do")
    b_2<AddressData> searchEnglishAddress(@q("confmKey")String apiKey,
                                          @q("currentPage")Integer pageIndex,
                                          @q("countPerPage")Integer pageNumber,
                                          @q("keyword") String searchText,
                                          @q("resultType") String type);

    @i({"Content-Type: application/json", "Connection: close"})
    @l("get_data_self_info.json")
    b_2<UserPPData> getSelfInfo(@a_2 N plaindata);

    @i({"Content-Type: application/json", "Connection: close"})
    @l("get_data_by_authCode.json")
    b_2<UsersPPData> getAuthCodeData(@a_2 N plaindata);


    /**
     * The id and key headers go out on every call. The query carries the raw address text.
     */
    @e_2("map-geocode/v2/geocode") //주소
    b_2<GeocodingData> geocode( @h_2("X-NCP-APIGW-API-KEY-ID") String id,
                                @h_2("X-NCP-APIGW-API-KEY") String key,
                               @q("query") String address);

    //위도 경도
    @e_2("map-reversegeocode/v2/gc")
    b_2<ReverseGeocodingData> reverseGeocode( @h_2("X-NCP-APIGW-API-KEY-ID")String id,
                                               @h_2("X-NCP-APIGW-API-KEY") String key,
                                              @q("coords") String coords,
                                              @q("orders") String orders,
                                              @q("output") String output);

    /**
     * This path is a full address, so it does not depend on any base address. pageNumber is sent
     * as countPerPage, the number of results per page, not a page index. The English search above
     * has the same parameter layout.
     */
    @e_2("http://www.juso.go.kr/addrlink/addrLinkApi.do")
    b_2<AddressData> searchAddress(@q("confmKey")String apiKey,
                                          @q("currentPage")Integer pageIndex,
                                          @q("countPerPage")Integer pageNumber,
                                          @q("keyword") String searchText,
                                          @q("resultType") String type);
}
