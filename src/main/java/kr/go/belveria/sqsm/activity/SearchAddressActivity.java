/*
 * Address search screen: the user types a query, picks Korean or English, and a paged address API
 * is queried through retrofit, with both search calls replying to listCallback.
 * onSearchListResponse parses the "juso" rows and appends them to the adapter for display.
 * onEnrollSearchResponse picks one row and, when the screen was opened with classname
 * "EnrollmentActivity", returns it as a LocationData result and closes. The page number and the
 * adapter's list are shared state: results only ever append, so resetSearch clears both before a
 * new query. bind() must run before set(), because set() attaches listeners and the adapter to the
 * views that bind() finds.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.a.SearchAddressAdapter;
import kr.go.belveria.sqsm.data.AddressData;
import kr.go.belveria.sqsm.data.servicedata.LocationData;
import kr.go.belveria.sqsm.data.servicedata.SearchAddrData;
import kr.go.belveria.sqsm.util.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * retrofit, TAG and mContext are not declared here and come from BaseActivity. The listener,
 * TextWatcher and callback fields are field initializers, so they already exist when onCreate
 * calls set() to register them.
 */
public class SearchAddressActivity extends BaseActivity {

    /* 메인 화면 */

    private InputMethodManager inputMethodManager;          // Keypad 컨트롤을 위한 매니저

    Button koreanButton;                                    // 언어 선택 한국어 버튼 ( 기본값 )
    Button englishButton;                                   // 언어 선택 영어 버튼

    EditText searchInput;                             // 검색어 입력창
    TextView guideText;                                     // 검색 페이지 가이드 텍스트
    ImageButton clearButton;                                // 검색어 초기화 버튼
    ImageButton searchButton;                               // 검색어 조회 버튼

    private RecyclerView resultList;                        // 검색 결과 RecyclerView
    SearchAddressAdapter adapter;
    String lastQuery = "";
    /** confmKey of the Korean address search. */
    static final String KOREAN_KEY = "U01TX0FVVEgyMDIwMTIwODExMTkxNzExMDUxNjg=";
    /**
     * This activity itself, captured at construction; used for toasts and for the adapter.
     */
    private Context context = SearchAddressActivity.this;

    /* 변수 */

    int page = 1;                           // 페이지 번호
    /**
     * onSearchListResponse compares against exactly "korean", so any other value is handled as
     * English and keeps korAddr.
     */
    String language = "korean";                   // 선택 언어
    /**
     * Filled from the "classname" extra; only the value "EnrollmentActivity" makes
     * onEnrollSearchResponse return a result.
     */
    public String className = "";
    Intent intent;
    /**
     * Road address part 1 that onEnrollSearchResponse compares each row against; its loop stops at
     * the first row whose roadAddrPart1 differs.
     */
    String enrollRoadAddr = "";

    /* 툴바 */

    Toolbar toolbar;

    /* Bind */
    @Override
    protected void bind() {
        // 툴 바
        toolbar = findViewById(R.id.toolbar);
        // 검색 리스트
        resultList = findViewById(R.id.rv_searchResult);
        // 버튼
        clearButton = findViewById(R.id.bt_clearQuery);
        searchButton = findViewById(R.id.bt_search);
        koreanButton = findViewById(R.id.bt_choiceKorean);
        englishButton = findViewById(R.id.bt_choiceEnglish);
        // 입력창
        searchInput = findViewById(R.id.et_searchBar);
        // 안내 텍스트
        guideText = findViewById(R.id.tv_searchGuide);
        // Keypad 컨트롤 매니저
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /* OnCreate */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind(), since findViewById only finds views of the inflated layout.
        setContentView(R.layout.activity_search_address);

        // Pan 설정
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 연결
        bind();
        // 세팅
        set();

        className = getIntent().getStringExtra("classname");
        // "".equals(null) is false, so a missing extra also reaches setText, which then shows an
        // empty field. Because set() has already run, this setText also fires the registered
        // TextWatcher.
        if(!"".equals(getIntent().getStringExtra(getString(R.string.searchAddr)))) {
            searchInput.setText(getIntent().getStringExtra(getString(R.string.searchAddr)));
        }
    }

    /* 옵션 메뉴 Listener */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 클릭한 아이템의 id를 얻어서
        switch (item.getItemId()) {
            // 뒤로 가기 아이콘의 id
            case android.R.id.home:
                // The toolbar up arrow closes the screen without setting a result.
                finish();
                return true;
        }

        // 상위 클래스의 메소드 호출
        return super.onOptionsItemSelected(item);
    }

    /* Set */

    @Override
    protected void set() {

        // 버튼 설정
        clearButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        koreanButton.setOnClickListener(clickListener);
        englishButton.setOnClickListener(clickListener);

        // 검색 창 설정
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        // RecyclerView 설정
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Adds a 5 px gap above every row, on top of the vertical divider.
        resultList.addItemDecoration(new TopSpacingDecoration(5));

        // 액션 바 설정
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, so reversing
        // these steps would give a null action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Activity 명 숨김 설정
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // 어댑터 연결 ( 리스트 클릭 이벤트 포함 )
        adapter = new SearchAddressAdapter(context, new SearchAddressItemListener(this));
        // The item listener holds this activity, so row clicks can act on the screen.
        resultList.setAdapter(adapter);
    }

    /* Listener */

    // 검색어 리스너
    TextWatcher textWatcher = new SearchAddressTextWatcher(this);

    // EditText Input Listener : Keypad 조작 이벤트
    private TextView.OnEditorActionListener editorActionListener = new SearchAddressEditorListener(this);

    // Button Listener : 버튼 클릭 이벤트
    private View.OnClickListener clickListener = new SearchAddressClickListener(this);

    /* 조회 서비스 함수 ( page init ) */

    // 국문 주소 검색
    final void searchAddress(String searchQuery) {
        // 키패드 내림
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        // Requests page `page` with 10 results per page as json. The reply goes to listCallback,
        // not enrollCallback. Call resetSearch first for a new query so paging starts again at 1.
        retrofit.searchAddress(KOREAN_KEY, page, 10, searchQuery, "json").enqueue(listCallback);
    }

    // 새로운 조회 전 초기화 작업
    final void resetSearch() {
        // 페이지 번호 1
        page = 1;
        // 기존 리스트 삭제
        adapter.getAddresses().clear();
        // 화면갱신
        adapter.notifyDataSetChanged();
    }

    // 영문 주소 검색
    final void searchAddressEnglish(String searchQuery) {
        // 키패드 내림
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        retrofit.searchEnglishAddress("U01TX0FVVEgyMDIwMTIwODExMTc1MzExMDUxNjY=", page, 10, searchQuery, "json").enqueue(listCallback);
    }

    // 응답 체크
    final boolean checkRetrofitState(retrofit2.Response<AddressData> response) {
        // 응답 체크
        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
            // True only when all three hold: HTTP success, a body, and non-null results. Otherwise
            // a network-error toast is shown and false is returned.
            return true;
        }
        Toast.makeText(context, R.string.network_error_message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /* 주소 검색 콜백 함수 : 주소검색 API의 응답 값 처리 */

    // 주소 검색 응답 콜백
    public retrofit2.Callback<AddressData> listCallback = new SearchAddressResultCallback(this);

    // 응답 분류
    public void onEnrollSearchResponse(retrofit2.Call<AddressData> call, retrofit2.Response<AddressData> response) {
        try {

            // Results are turned back into text and reparsed. A null results value becomes the
            // text "null", which is not a JSONObject, so parsing throws and the catch below is
            // reached.
            JSONObject mainObject = new JSONObject(String.valueOf(response.body().getResults()));
            // "common" carries errorCode and errorMessage. Code "0" means success and leads to the
            // "juso" row array; any other code shows errorMessage as a toast.
            JSONObject common = mainObject.getJSONObject("common");   //결과 메세지 관련 항목이 담긴 객체

            // 에러가 아닌 경우
            if (common.get("errorCode").equals("0")) {

                // 검색 결과 목록
                JSONArray address = mainObject.getJSONArray("juso");

                // 검색항목이 0인 경우는 검색 결과 없음 토스트
                if (address.length() == 0) {
                    guideText.setVisibility(View.INVISIBLE);

                    // Both branches show the same none_result message, whether the first page or a
                    // later page came back empty.
                    if (page == 1) {
                        Toast.makeText(context, R.string.none_result, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.none_result), Toast.LENGTH_SHORT).show();
                    }

                    // Returning here means no row is picked and no result is set.
                    return;
                }

                Log.e(TAG, "검색 전 아이템 갯수 : " + adapter.getItemCount());
                // The loop always replaces this object, since an empty array already returned
                // above.
                SearchAddrData TEMP = new SearchAddrData();

                // 검색 결과 조회
                for (int i = 0; i < address.length(); i++) {
                    // 결과 객체 얻기
                    JSONObject tmp = address.getJSONObject(i);
                    Log.i("TEST", tmp.toString());

                    // Parsing
                    SearchAddrData item = new SearchAddrData();
                    // zipNo, roadAddr and jibunAddr are required: a missing key throws
                    // JSONException and aborts the whole parse. The optional fields below fall
                    // back to "".
                    item.setZoneCode((String) tmp.get("zipNo"));
                    item.setRoadAddr((String) tmp.get("roadAddr"));
                    item.setJibunAddr((String) tmp.get("jibunAddr"));

                    // isNull is true both for an absent key and for a JSON null, so either case
                    // yields "".
                    item.setSiNm(!tmp.isNull("siNm") ? (String) tmp.get("siNm") : "");
                    item.setSggNm(!tmp.isNull("sggNm") ? (String) tmp.get("sggNm") : "");
                    item.setEmdNm(!tmp.isNull("emdNm") ? (String) tmp.get("emdNm") : "");
                    item.setLiNm(!tmp.isNull("liNm") ? (String) tmp.get("liNm") : "");

                    item.setRn(!tmp.isNull("rn") ? (String) tmp.get("rn") : "");
                    item.setBdNm(!tmp.isNull("bdNm") ? (String) tmp.get("bdNm") : "");

                    item.setBuldMnnm(!tmp.isNull("buldMnnm") ? (String) tmp.get("buldMnnm") : "");
                    item.setBuldSlno(!tmp.isNull("buldSlno") ? (String) tmp.get("buldSlno") : "");

                    item.setRoadAddrPart1(!tmp.isNull("roadAddrPart1") ? (String) tmp.get("roadAddrPart1") : "");
                    item.setRoadAddrPart2(!tmp.isNull("roadAddrPart2") ? (String) tmp.get("roadAddrPart2") : "");
                    item.setKorAddr(!tmp.isNull("korAddr") ? (String) tmp.get("korAddr") : "");

                    // TEMP ends as the first row whose roadAddrPart1 differs from enrollRoadAddr,
                    // or as the last row when all rows match. Example: with rows A, A, B and
                    // enrollRoadAddr A, the loop stops at B.
                    TEMP = item;
                    // 도로명 주소가 다른 항목에서 중단
                    if (!enrollRoadAddr.equals(item.getRoadAddrPart1())) {
                        break;
                    }
                }
                // 등록 화면에서 호출된 경우 결과 반환
                if("EnrollmentActivity".equals(className)) {
                    LocationData locationData = new LocationData();
                    locationData.setISLLC_CTPRVN(TEMP.getSiNm());
                    locationData.setISLLC_SIGNGU(TEMP.getSggNm());
                    locationData.setISLLC_RN(TEMP.getRn());
                    // A sub number is appended only when it is present and not "0". Example: main
                    // "12" with sub "3" gives "12-3"; sub "0" or "" gives "12".
                    if(!(TEMP.getBuldSlno() == null || "".equals(TEMP.getBuldSlno()) || "0".equals((TEMP.getBuldSlno())))) {
                        String str = TEMP.getBuldMnnm() + "-" + TEMP.getBuldSlno();
                        locationData.setISLLC_BULD_NO(str);
                    } else {
                        locationData.setISLLC_BULD_NO(TEMP.getBuldMnnm());
                    }
                    locationData.setISLLC_ETC_ADRES(TEMP.getRoadAddrPart2());
                    // Province, district, road name and building number joined by single spaces,
                    // so the result ends with a value such as "12-3".
                    locationData.setNEW_ADDR(locationData.getISLLC_CTPRVN() + " " + locationData.getISLLC_SIGNGU() + " " + locationData.getISLLC_RN() + " " + locationData.getISLLC_BULD_NO());

                    // The LocationData is returned under the key "address" with RESULT_OK, and
                    // then the screen closes.
                    intent.putExtra("address", locationData);
                    ((SearchAddressActivity)(mContext)).setResult(RESULT_OK, intent);
                    ((SearchAddressActivity)(mContext)).finish();
                }

            } else {    // 주소 API 상에서 Error 발생한 경우
                guideText.setVisibility(View.INVISIBLE);
                // The API's own error message is shown as is.
                Toast.makeText(context, (String) common.get("errorMessage"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A JSON error is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    /* 주소 검색 콜백 함수 : 주소검색 API의 응답 값 처리 */

    // 주소 검색 응답 콜백
    public retrofit2.Callback<AddressData> enrollCallback = new SearchAddressResponseCallback(this);

    // 응답 분류
    public void onSearchListResponse(retrofit2.Response<AddressData> response) {
        try {

            // Same reparse as in onEnrollSearchResponse: a null results value ends in the catch.
            JSONObject mainObject = new JSONObject(String.valueOf(response.body().getResults()));
            JSONObject common = mainObject.getJSONObject("common");

            // 에러가 아닌 경우
            if (common.get("errorCode").equals("0")) {

                // 검색 결과 목록
                JSONArray address = mainObject.getJSONArray("juso");

                // 검색항목이 0인 경우는 검색 결과 없음 토스트
                if (address.length() == 0) {
                    guideText.setVisibility(View.INVISIBLE);

                    if (page == 1) {
                        Toast.makeText(context, R.string.none_result, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.none_result), Toast.LENGTH_SHORT).show();
                    }

                    return;
                }

                // Rows are appended without clearing the list, so resetSearch must run before a
                // new query to keep results from mixing.
                Log.e(TAG, "검색 전 아이템 갯수 : " + adapter.getItemCount());

                // 검색 결과 조회
                for (int i = 0; i < address.length(); i++) {
                    // 결과 객체 얻기
                    JSONObject tmp = address.getJSONObject(i);
                    Log.i("TEST", tmp.toString());

                    // Parsing
                    SearchAddrData item = new SearchAddrData();
                    item.setZoneCode((String) tmp.get("zipNo"));
                    item.setRoadAddr((String) tmp.get("roadAddr"));
                    item.setJibunAddr((String) tmp.get("jibunAddr"));

                    item.setSiNm(!tmp.isNull("siNm") ? (String) tmp.get("siNm") : "");
                    item.setSggNm(!tmp.isNull("sggNm") ? (String) tmp.get("sggNm") : "");
                    item.setEmdNm(!tmp.isNull("emdNm") ? (String) tmp.get("emdNm") : "");
                    item.setLiNm(!tmp.isNull("liNm") ? (String) tmp.get("liNm") : "");

                    item.setRn(!tmp.isNull("rn") ? (String) tmp.get("rn") : "");
                    item.setBdNm(!tmp.isNull("bdNm") ? (String) tmp.get("bdNm") : "");

                    item.setBuldMnnm(!tmp.isNull("buldMnnm") ? (String) tmp.get("buldMnnm") : "");
                    item.setBuldSlno(!tmp.isNull("buldSlno") ? (String) tmp.get("buldSlno") : "");

                    item.setRoadAddrPart1(!tmp.isNull("roadAddrPart1") ? (String) tmp.get("roadAddrPart1") : "");
                    item.setRoadAddrPart2(!tmp.isNull("roadAddrPart2") ? (String) tmp.get("roadAddrPart2") : "");

                    // 영문 선택 시에만 한글 주소 저장
                    if ( language.equals("korean")) {
                        // korAddr is kept only when the language is not "korean". For English, a
                        // row without korAddr throws JSONException, which ends the loop in the
                        // catch.
                        item.setKorAddr("");
                    } else {
                        item.setKorAddr((String) tmp.get("korAddr"));
                    }

                    // 리스트에 추가
                    adapter.addAddress(item);
                }

                // RecyclerView 갱신
                adapter.notifyDataSetChanged();

                Log.e(TAG, "검색 갯수 length : " + address.length());
                // Comparing these two counts shows how many rows this page added.
                Log.e(TAG, "검색 후 아이템 갯수 : " + adapter.getItemCount());

            } else {    // 주소 API 상에서 Error 발생한 경우
                guideText.setVisibility(View.INVISIBLE);
                // Any non-zero errorCode hides the guide text and shows the server's message.
                Toast.makeText(context, (String) common.get("errorMessage"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* Custom ItemDecoration : 항목 상단 간격 */

    public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel value, because item offsets are given in pixels.
         */
        private final int spacing;

        public TopSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the top offset is set; the other sides keep what super set.
            outRect.top = spacing;
        }
    }
}
