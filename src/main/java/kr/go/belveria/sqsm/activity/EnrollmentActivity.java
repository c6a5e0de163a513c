/*
 * Runs the user registration screen: it fills an InputUserData with the person's details and
 * quarantine location, validates them, and posts them to the server. onCreate first routes away
 * users who already have a token or have no userInfo, then calls bind() to look up views and set()
 * to attach listeners and choose the default address mode. The login id drives the flow: when it
 * equals the login_id_corona resource, the form is prefilled from a passport lookup and the
 * address is entered through province/city/district pickers; any other login picks the location on
 * a map. Region pickers, passport lookups and registration all run as enqueued retrofit calls
 * whose callback objects receive this activity, and they write back through showCodesFromJson,
 * selectCodeFromJson, fillFromPassport and checkRetrofitState.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.InfoDataFromPassport;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.data.UserPPData;
import kr.go.belveria.sqsm.data.UsersPPData;
import kr.go.belveria.sqsm.data.servicedata.InputUserData;
import kr.go.belveria.sqsm.data.servicedata.LocationData;
import kr.go.belveria.sqsm.util.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 사용자 등록 class
 */
public class EnrollmentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Accepts an optional leading '+' and then 0 to 15 digits with nothing else. "+821012345678"
     * matches, "010-1234-5678" fails on the hyphens, and an empty string also matches, so
     * emptiness has to be checked separately.
     */
    Pattern phonePattern = Pattern.compile("^\\+?[0-9]{0,15}$");
    /**
     * Starts false and is set true by tapping the quarantine-address label, or inside
     * submitEnrollment for any login other than login_id_corona. Registration is only posted while
     * it is true.
     */
    boolean forceCoronaMode = false;
    /**
     * These two values are sent with every passport lookup built by api_psprnbr, both from
     * onCreate and from loadPassportFromIntent.
     */
    final String queryType = "A";
    final String VERSION_INFO = "4.0.5";
    /************************************
     *
     * 생성
     *
     ************************************/
    InputUserData inputData = new InputUserData();

    /************************************
     *
     * 멤버 - 인스턴스
     *
     ************************************/
    TextView titleText;
    EditText
            nameEdit,
            telEdit,
            passportEdit,
            emerTelEdit;
    TextView
            birthText,
            motionStartText,
            motionStartTimeText,
            motionEndText,
            motionEndTimeText,
            locationText,
            chinaSungText,
            wpsSearchText,
            bandSearchText,
            nationalText,
            chinaSungLabel,
            telLabel,
            passportLabel,
            emerTelLabel,
            locationLabel;
    EditText
            addrDetailEdit;
    Button
            addLocationButton,
            registButton,
            sidoButton,
            sigunguButton,
            dongButton,
            liButton,
            bandSearchButton,
            wpsSearchButton,
            findAddressButton;
    LinearLayout
            locationLayout;
    RadioButton
            manRadio, womanRadio,
            addrRadio, mapRadio,
            selfIsolationRadio,
            selfEscapeRadio;

    /**
     * Separate request codes let onActivityResult tell a picked map/search location (1000) from a
     * plain searched address string (100).
     */
    private final int locationRequestCode = 1000;
    private final int addressRequestCode = 100;
    /************************************
     *
     * 멤버 - 나중에 생성, 해제
     *
     ************************************/
    Toolbar toolbar;
    private InputMethodManager inputMethodManager;
    AlertDialog dialog;
    /**
     * Holds the last LocationData returned under locationRequestCode. It is passed back to the map
     * activity so the map can reopen at the earlier choice, and it stays null until a location has
     * been returned.
     */
    LocationData location;

    /************************************
     *
     * 초기화
     *
     ************************************/
    /**
     * 멤버 인스턴스 값
     */
    @Override
    protected void bind() {
        // 타이틀 텍스트
        titleText = findViewById(R.id.tv_toolbar_title);
        //사용자 이름
        nameEdit = findViewById(R.id.et_enroll_name);
        //사용자의 성별 / 남
        manRadio = findViewById(R.id.rb_enroll_man);
        //사용자의 성별 / 여
        womanRadio = findViewById(R.id.rb_enroll_woman);
        //사용자 연락처
        telEdit = findViewById(R.id.et_enroll_tel);
        //비상 연락처
        emerTelEdit = findViewById(R.id.et_enroll_emerTel);
        //생년 월일
        birthText = findViewById(R.id.tv_birth);
        //지도에서 찾기
        addLocationButton = findViewById(R.id.bt_add_enroll_location);
        //등록
        registButton = findViewById(R.id.bt_enroll_regist);
        //위치표시
        locationText = findViewById(R.id.et_enroll_location);
        // 국가
        nationalText = findViewById(R.id.tv_enroll_national);
        //toolbar
        toolbar = findViewById(R.id.toolbar);
        //도.시 버튼
        sidoButton = findViewById(R.id.bt_sido);
        //시.구 버튼
        sigunguButton = findViewById(R.id.bt_sigungu);
        //구.읍 버튼
        dongButton = findViewById(R.id.bt_dong);
        //li 버튼
        liButton = findViewById(R.id.bt_li);
        //주소지 선택 라디오버튼
        addrRadio = findViewById(R.id.rb_addr);
        //지도 선택 라디오버튼
        mapRadio = findViewById(R.id.rb_map);
        //격리방법 - 자가격리
        selfIsolationRadio = findViewById(R.id.rb_self_isolation);
        selfEscapeRadio = findViewById(R.id.rb_self_escape);
        //밴드 검색 텍스트
        bandSearchText = findViewById(R.id.tv_band_search);
        //이동시작시간
        motionStartText = findViewById(R.id.tv_motion_start);
        //이동시작시간
        motionStartTimeText = findViewById(R.id.tv_motion_startTime);
        //이동종료시간
        motionEndText = findViewById(R.id.tv_motion_end);
        //이동종료시간
        motionEndTimeText = findViewById(R.id.tv_motion_endTime);
        //wps 검색
        wpsSearchButton = findViewById(R.id.bt_wps_search);
        //wps 검색 텍스트
        wpsSearchText = findViewById(R.id.tv_wps_search);
        //중국 성 체크
        chinaSungLabel = findViewById(R.id.tv_china_sung);
        //중국 성 텍스트
        chinaSungText = findViewById(R.id.et_china_sung);
        //여권 번호 텍스트
        passportLabel = findViewById(R.id.tv_pass_port);
        //여권 번호
        passportEdit = findViewById(R.id.et_pass_port);
        //사용자 연락처
        telLabel = findViewById(R.id.tv_enroll_tel);
        //비상 연락처
        emerTelLabel = findViewById(R.id.tv_enroll_emerTel);
        //밴드 검색 버튼
        bandSearchButton = findViewById(R.id.bt_band_search);
        //주소찾기 버튼
        findAddressButton = findViewById(R.id.bt_findAddress);
        //상세주소
        addrDetailEdit = findViewById(R.id.et_enroll_addr_detail);
        //주소지 체크
        locationLabel = findViewById(R.id.tv_enroll_location);
        //위치 레이아웃
        locationLayout = findViewById(R.id.ll_enroll_location);
        // 키보드 이백트 세팅
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Set by fillFromPassport once passport data arrives. submitEnrollment then skips the check
     * for an empty location text in address mode.
     */
    boolean passportLoaded = false;

    /************************************
     *
     * Activity 결과 처리
     *
     ************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes read their result from the same "address" extra. For
        // addressRequestCode it is a String; for locationRequestCode it is a serialized
        // LocationData.
        switch (requestCode) {
            //SearchAddressActivity
            case addressRequestCode:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String address = data.getStringExtra("address");
                        // An empty string leaves the existing location text in place. A null
                        // string is not equal to "" and is passed to setText.
                        if (!"".equals(address)) {
                            locationText.setText(address);
                        }
                    }
                }
                break;
            case locationRequestCode:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Only locationRequestCode results carry coordinates, so this is the only
                        // path that fills ISLLC_XCNTS/YDNTS, which submitEnrollment requires in
                        // map mode.
                        location = (LocationData) data.getSerializableExtra("address");
                        // The label prefers the new-style address and falls back to the old one.
                        // If both are null it shows a retry message, but the coordinates and
                        // address parts below are still copied.
                        if (location.getNEW_ADDR() != null) {
                            locationText.setText(location.getNEW_ADDR());
                        } else if (location.getOLD_ADDR() != null) {
                            locationText.setText(location.getOLD_ADDR());
                        } else {
                            locationText.setText(mContext.getString(R.string.not_address_please_retry));
                        }
                        // 위도, 경도
                        inputData.setISLLC_XCNTS(location.getISLLC_XCNTS());
                        inputData.setISLLC_YDNTS(location.getISLLC_YDNTS());
                        // 시, 도
                        inputData.setISLLC_CTPRVN(location.getISLLC_CTPRVN());
                        // 구, 시
                        inputData.setISLLC_SIGNGU(location.getISLLC_SIGNGU());
                        // 읍, 동
                        inputData.setISLLC_DONG(location.getISLLC_DONG());
                        // li
                        inputData.setISLLC_LI(location.getISLLC_LI());
                        // 번지
                        inputData.setISLLC_LNBR(location.getISLLC_LNBR());
                        // 도로명
                        inputData.setISLLC_RN(location.getISLLC_RN());
                        // 건물번호
                        inputData.setISLLC_BULD_NO(location.getISLLC_BULD_NO());
                        // 기타주소
                        inputData.setISLLC_ETC_ADRES(location.getISLLC_ETC_ADRES());
                        // The detail field is only overwritten when the result has a non-empty
                        // extra address, so anything the user already typed survives a location
                        // without one.
                        if (location.getISLLC_ETC_ADRES() != null && !"".equals(location.getISLLC_ETC_ADRES())) {
                            addrDetailEdit.setText(location.getISLLC_ETC_ADRES());
                        }
                    }
                }
                break;
        }
    }

    /**
     * EnrollmentActivity 클래스 onClick 이벤트.
     */
    @Override
    public void onClick(View v) {
        // Only the add-location branch fills this. It breaks out early with a message that is
        // shown after the switch.
        String toastMsg = "";
        switch (v.getId()) {

            /*
             * 등록
             */
            case R.id.bt_enroll_regist:
                submitEnrollment();
                break;

            /*
             * 국내주소 체크
             */
            case R.id.rb_addr:               // 수동 입력 버튼 클릭 시
                // Manual address mode shows the region pickers and hides the map controls. It
                // clears the coordinates so an earlier map pick is not submitted alongside the
                // region codes.
                sidoButton.setVisibility(View.VISIBLE);
                sigunguButton.setVisibility(View.VISIBLE);
                dongButton.setVisibility(View.VISIBLE);
                addLocationButton.setVisibility(View.GONE);
                locationText.setVisibility(View.GONE);
                locationText.setText("");
                inputData.setISLLC_XCNTS("");
                inputData.setISLLC_YDNTS("");
                addrDetailEdit.setText("");
                break;

            /*
             * 국내주소 체크 - 지도로 등록
             */
            case R.id.rb_map:                // 지도 입력 버튼 클릭 시
                sidoButton.setVisibility(View.GONE);
                sigunguButton.setVisibility(View.GONE);
                dongButton.setVisibility(View.GONE);
                addLocationButton.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.VISIBLE);
                // Map mode drops all three region codes and their button labels, so the
                // address-mode checks in submitEnrollment cannot be satisfied by stale codes.
                resetRegion(1);
                addrDetailEdit.setText("");
                break;

            case R.id.rb_enroll_man:         // 성별(남자) 클릭 시
                // The gender code is only stored when a radio is tapped; a passport prefill sets
                // it in fillFromPassport instead. submitEnrollment rejects the form while it is
                // still empty.
                inputData.setSEXDSTN_CODE("00101");
                break;

            case R.id.rb_enroll_woman:       // 성별(여자) 클릭 시
                inputData.setSEXDSTN_CODE("00102");
                break;

            case R.id.et_china_sung:         // 성(Chinese character) Selecting Button 클릭 시
                // The SQSMC007 list arrives in chinaSungCallback and is presumably turned into a
                // picker through showCodesFromJson.
                retrofit2.Call<LoginServiceData> chinaSungListCall = retrofit.postServiceData(mRetrofitBody.SQSMC007());
                chinaSungListCall.enqueue(chinaSungCallback);
                break;

            case R.id.tv_birth:
                showBirthdayPicker();
                break;

            /*
             * 도, 시 코드 받기
             */
            case R.id.bt_sido:
                // Selecting a new province invalidates everything below it, so level 1 clears all
                // three region codes before the list is requested.
                resetRegion(1);
                retrofit2.Call<LoginServiceData> sidoCall = retrofit.postServiceData(mRetrofitBody.SQSMC009());
                sidoCall.enqueue(sidoCallback);
                break;

            /*
             * 시, 구 코드 받기
             */
            case R.id.bt_sigungu:
                // The city/county list is fetched for the chosen province code. Level 2 keeps that
                // province but clears the city and district.
                if (!"".equals(inputData.getISLPRSN_CTPRVN_CODE())) {
                    resetRegion(2);
                    retrofit2.Call<LoginServiceData> sigunguCall = retrofit.postServiceData(mRetrofitBody.SQSMC010(inputData.getISLPRSN_CTPRVN_CODE()));
                    sigunguCall.enqueue(sigunguCallback);
                } else {
                    makeToast(mContext.getString(R.string.sido_not_message));
                }
                break;

            /*
             * 구, 읍 코드 받기
             */
            case R.id.bt_dong:
                // The district list needs both parent codes, so each missing one gets its own
                // message. Level 3 clears only the district before requesting SQSMC011.
                if ("".equals(inputData.getISLPRSN_CTPRVN_CODE())) {
                    makeToast(mContext.getString(R.string.sido_not_message));
                } else if ("".equals(inputData.getISLPRSN_SIGNGU_CODE())) {
                    makeToast(mContext.getString(R.string.sigungu_not_message));
                } else {
                    resetRegion(3);
                    retrofit2.Call<LoginServiceData> dongCall = retrofit.postServiceData(mRetrofitBody.SQSMC011(inputData.getISLPRSN_CTPRVN_CODE(), inputData.getISLPRSN_SIGNGU_CODE()));
                    dongCall.enqueue(dongCallback);
                }
                break;

            /*
             * 지도 -> 등록
             */
            case R.id.bt_add_enroll_location:

                //자가격리 증후군 계정 - 주소 검색
                if (this.getString(R.string.login_id_corona).equals(jsonNullCheck(mApplicationSQSM.userInfo, this.getString(R.string.login_id)))) {
                    //주소지를 검색
                    Intent findAddressIntent = new Intent(mContext, SearchAddressActivity.class);

                    //시,구를 입력하지 않앗을 경우 처리
                    if (sidoButton == null || "".equals(sidoButton.getText().toString())) {
                        // Leaving the switch here skips startActivityForResult; the message is
                        // shown by the check at the end of onClick.
                        toastMsg = mContext.getString(R.string.sido_not_message);
                        break;
                    } else if (sigunguButton == null || "".equals(sigunguButton.getText().toString())) {
                        toastMsg = mContext.getString(R.string.sigungu_not_message);
                        break;
                    } else {
                        //시 ,구
                        findAddressIntent.putExtra(this.getString(R.string.searchAddr), sidoButton.getText().toString() + " " + sigunguButton.getText().toString());
                        //호출한 클래스명
                        findAddressIntent.putExtra("classname", "EnrollmentActivity");
                    }
                    // For login_id_corona, address search is seeded with the province and city
                    // labels, e.g. "A B", and its LocationData result returns through
                    // locationRequestCode.
                    startActivityForResult(
                            findAddressIntent, locationRequestCode
                    );
                }
                //그 외 - 지도에서 선택
                else {
                    // Other logins pick a point on the map. The isUser flag is false here, and the
                    // previous location is passed along when one exists.
                    Intent intent = new Intent(mContext, NaverMapActivity.class);
                    intent.putExtra("isUser", false);
                    if (location != null) {
                        intent.putExtra("location", location);
                    }
                    startActivityForResult(intent, locationRequestCode);
                }
                break;

            case R.id.bt_findAddress:
                Intent addressIntent = new Intent(mContext, SearchAddressActivity.class);
                // The search is seeded with the current location text, or else with the three
                // region labels joined by spaces. Its plain string result comes back under
                // addressRequestCode.
                addressIntent.putExtra("classname", InputAddrDetailActivity.class.getSimpleName());
                if (!"".equals(locationText.getText().toString())) {
                    addressIntent.putExtra(this.getString(R.string.searchAddr), locationText.getText().toString());
                } else {
                    addressIntent.putExtra(this.getString(R.string.searchAddr), sidoButton.getText() + " " + sigunguButton.getText() + " " + dongButton.getText());
                }
                startActivityForResult(
                        addressIntent,
                        addressRequestCode
                );
                break;

            /**
             * 비상 연락처 텍스트 뷰 클릭
             */
            case R.id.tv_enroll_emerTel:
                Log.i(TAG, "비상연락망 텍스트 뷰 버튼");
                // Only the login_id_corona account reacts: the label gains a trailing period and
                // the location label is enabled, which lets its click set forceCoronaMode.
                if (this.getString(R.string.login_id_corona).equals(jsonNullCheck(mApplicationSQSM.userInfo, this.getString(R.string.login_id)))) {
                    emerTelLabel.setText(mContext.getString(R.string.emergency_phone) + ".");
                    locationLabel.setEnabled(true);
                }
                break;

            /**
             * 자가격리지 주소 텍스트 뷰 클릭
             */
            case R.id.tv_enroll_location:
                Log.i(TAG, "자가격리 주소 텍스트 뷰 버튼");
                // This tap is what lets a login_id_corona account actually post a registration,
                // because submitEnrollment only sends when forceCoronaMode is true.
                forceCoronaMode = true;
                locationLabel.setText(mContext.getString(R.string.quarantine_addr) + ".");
                break;
        }

        if (!"".equals(toastMsg)) {
            makeToast(toastMsg);
        }
    }

    /**
     * 도/시, 구/시, 동/읍, li
     *
     * @param level : 1 => 시 / 도 삭제
     *              2 => 구 / 시 삭제
     *              3 => 동 / 읍 삭제
     */
    private void resetRegion(int level) {
        // Levels cascade downward, and the district is always cleared. For example, level 2 clears
        // the district and city/county and keeps the province; level 1 clears all three. Both the
        // button labels and the codes in inputData are reset.
        dongButton.setText("");
        inputData.setISLPRSN_DONG_CODE("");
        if (level < 3) {
            sigunguButton.setText("");
            inputData.setISLPRSN_SIGNGU_CODE("");
        }
        if (level < 2) {
            sidoButton.setText("");
            inputData.setISLPRSN_CTPRVN_CODE("");
        }
    }

    /************************************
     *
     * 클래스 생성 혹은 소멸
     *
     ************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment);

        // 임시 저장 된 정보가 있다면...
        if (mApplicationSQSM.getToken() != null && !"".equals(mApplicationSQSM.getToken())) {
            // 다음 화면으로 이동
            Handler handler = new Handler();
            // A delay of 0 still defers the runnable until after onCreate returns, so the toast
            // and the jump to IntroActivity happen once creation is complete. bind() and set() are
            // never called on this path.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    makeToast(EnrollmentActivity.this.mContext.getString(R.string.duplicate_message));
                    EnrollmentActivity.this.startActivity(new Intent(EnrollmentActivity.this.mContext, IntroActivity.class));
                    // finishAffinity is only called on API 18 and above; on older versions this
                    // activity stays in the back stack.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        ActivityCompat.finishAffinity(EnrollmentActivity.this);
                    }
                }
            }, 0);
        } else {

            /**
             * 사용자 정보가 없을 경우 인트로 화면으로 돌아가기.
             */
            if (mApplicationSQSM.userInfo == null) {
                Intent moveIntroIntent = new Intent(this, IntroActivity.class);
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    if (this.getIntent().getData().getHost() != null) {
                        if ("sqsm".equals(this.getIntent().getData().getHost())) {
                            if (this.getIntent().getData().getScheme() != null) {
                                if ("safekoreasqsm"
                                        .equals(this.getIntent().getData().getScheme())) {
                                    String passNum = this.getIntent().getData().getQueryParameter(this.getString(R.string.passport_num));
                                    if (!"".equals(passNum) && passNum != null) {
                                        mApplicationSQSM.passportNumber = passNum;
                                    }
                                }
                            }
                        }
                    }

                }
                // The intent carries no extras; the passport number travels through
                // mApplicationSQSM.passportNumber.
                startActivity(moveIntroIntent);
                finish();
            }

            /**
             * 사용자 정보가 있을 경우~!
             */
            else {
                // 기본 국가 정보
                inputData.setNLTY_CODE(
                        jsonNullCheck(
                                mApplicationSQSM.userInfo, this.getString(R.string.national_kr)
                        )
                );

                // 국가 리스트
                mApplicationSQSM.loadCountries();

                // 인스턴스 값 설정
                bind();

                // 이벤트 리스너 부여
                set();

                // 이스터에그
                if (this.getString(R.string.login_id_corona).equals(jsonNullCheck(mApplicationSQSM.userInfo, this.getString(R.string.login_id)))) { // 자가격리증후군

                    //저장된 여권번호가 없으면 인텐트에서 확인
                    if ("".equals(mApplicationSQSM.passportNumber)) {
                        loadPassportFromIntent();
                    } else { // 여권번호가 있어도
                        // With a stored passport number the lookup starts at once, without a
                        // progress indicator, and its result reaches fillFromPassport through
                        // passportCallback.
                        Log.e(TAG, "여권번호 : " + mApplicationSQSM.passportNumber);
                        retrofit2.Call<UserPPData> usersPpCall = ppApi.getSelfInfo(mRetrofitBody.api_psprnbr(mApplicationSQSM.passportNumber, queryType, VERSION_INFO));
                        usersPpCall.enqueue(passportCallback);
                    }

                } else {
                    // Address search by string is only offered to the login_id_corona account.
                    findAddressButton.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 백버튼 이벤트 세팅
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 뒤로가기 버튼 클릭
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses go to the shared handler. Every key, including back, is then reported
            // as unhandled by returning false.
            mBackPressCloseHandler.handleBackPress();
        }
        return false;
    }

    /**
     * 멤버 인스턴스 값
     */
    @Override
    protected void set() {
        // Must run after bind(), since every field used here is a view looked up there. It also
        // relies on inputData's nationality code, which onCreate sets before calling it.
        titleText.setText(mContext.getString(R.string.enrollment));

        /**
         * 이벤트 부여
         */
        addLocationButton.setOnClickListener(this);
        addLocationButton.setText(mContext.getString(R.string.add_location));

        birthText.setOnClickListener(this);
        chinaSungText.setOnClickListener(this);
        registButton.setOnClickListener(this);
        manRadio.setOnClickListener(this);
        womanRadio.setOnClickListener(this);
        sidoButton.setOnClickListener(this);
        sigunguButton.setOnClickListener(this);
        dongButton.setOnClickListener(this);
        liButton.setOnClickListener(this);
        // The login id and manager number from userInfo are copied into inputData here, so every
        // registration request carries them.
        inputData.setCRTFC_NO(jsonNullCheck(mApplicationSQSM.userInfo, getString(R.string.login_id)));
        inputData.setECSHG_MNGR_SN(jsonNullCheck(mApplicationSQSM.userInfo, getString(R.string.mngr_sn)));
        addrRadio.setOnClickListener(this);
        mapRadio.setOnClickListener(this);
        selfIsolationRadio.setOnClickListener(this);
        selfEscapeRadio.setOnClickListener(this);
        findAddressButton.setOnClickListener(this);
        emerTelLabel.setOnClickListener(this);
        locationLabel.setOnClickListener(this);
        // The band, WPS and movement-time views are always hidden on this screen.
        this.bandSearchButton.setVisibility(View.GONE);
        this.bandSearchText.setVisibility(View.GONE);
        motionStartText.setVisibility(View.GONE);
        motionStartTimeText.setVisibility(View.GONE);
        motionEndText.setVisibility(View.GONE);
        motionEndTimeText.setVisibility(View.GONE);
        this.wpsSearchButton.setVisibility(View.GONE);
        this.wpsSearchText.setVisibility(View.GONE);

        //자가격리
        selfEscapeRadio.setChecked(true);

        // If the device number is missing or shorter than 10 characters, the tel field is made
        // editable with a border. Otherwise it is prefilled, and the pattern check in
        // submitEnrollment only runs when the field is enabled.
        if (this.getPhoneNumber() == null || "".equals(this.getPhoneNumber()) || this.getPhoneNumber().length() < 10) {
            telEdit.setBackgroundResource(R.drawable.edittext_border);
            telEdit.setEnabled(true);
        } else {
            telEdit.setText(this.getPhoneNumber());
        }

        /************************************
         *
         * 퍼블리셔
         *
         ************************************/

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        /*
        키보드 초기화
         */
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        /*
        국적 표시
         */
        for (int i = 0; i < mApplicationSQSM.getCountryCodeList().size(); i++) {
            // Each list entry maps country code to display name. The first entry that has the
            // user's code supplies the label, and if none matches the label is left unchanged.
            if (mApplicationSQSM.getCountryCodeList().get(i)
                    .get(inputData.getNLTY_CODE()) != null) {
                nationalText.setText(mApplicationSQSM.getCountryCodeList().get(i)
                        .get(inputData.getNLTY_CODE()));
                break;
            }
        }
        /*
        사용자의 국적이 대한민국 일 경우
         */
        if (isKorea(inputData.getNLTY_CODE())) {
            // Korean nationals see no passport field, and submitEnrollment skips the passport
            // check for them.
            chinaSungLabel.setVisibility(View.GONE);
            chinaSungText.setVisibility(View.GONE);
            passportLabel.setVisibility(View.GONE);
            passportEdit.setVisibility(View.GONE);
        }
        /*
        사용자의 국적이 대한민국이 아닌경우
         */
        else {
            //사용자의 국적이 중국일 경우
            if ("CN".equals(inputData.getNLTY_CODE())) {
                chinaSungLabel.setVisibility(View.GONE);
                chinaSungText.setVisibility(View.GONE);
                passportLabel.setVisibility(View.VISIBLE);
                passportEdit.setVisibility(View.VISIBLE);
            }
            //사용자의 국적이 중국이 아닌경우
            else {

                chinaSungLabel.setVisibility(View.GONE);
                chinaSungText.setVisibility(View.GONE);
                passportLabel.setVisibility(View.VISIBLE);
                passportEdit.setVisibility(View.VISIBLE);
            }

        }

        /*
        자가 격리자의 기본은 주소로 등록을 선호
         */
        if (this.getString(R.string.login_id_corona).equals(jsonNullCheck(mApplicationSQSM.userInfo, this.getString(R.string.login_id)))) {
            // login_id_corona defaults to address mode with the province and city pickers shown
            // and the district picker hidden, and the coordinates cleared.
            addrRadio.setChecked(true);
            sidoButton.setVisibility(View.VISIBLE);
            sigunguButton.setVisibility(View.VISIBLE);
            dongButton.setVisibility(View.GONE);
            locationText.setText("");
            inputData.setISLLC_XCNTS("");
            inputData.setISLLC_YDNTS("");
        }
        /*
        일반 사용자의 기본은 지도로 등록을 선호
         */
        else {
            // Other logins default to map mode with no region codes set.
            mapRadio.setChecked(true);
            sidoButton.setVisibility(View.GONE);
            sigunguButton.setVisibility(View.GONE);
            dongButton.setVisibility(View.GONE);
            resetRegion(1);
        }
    }

    /**
     * @param Type  선택박스 종류 구분자
     * @param codes name = code 를 담은 목록
     * 네트워크 요청후 선택박스 팝업을 생성
     */
    public void showSelectDialog(String Type, ArrayList<HashMap<String, String>> codes) {

        // Builds a one-column picker from codes. Each HashMap is expected to map display name to
        // code, as showCodesFromJson builds it.
        AlertDialog.Builder dlg_builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = getLayoutInflater();
        View innerView = inflater.inflate(R.layout.dialog_listview, null);

        // The type string picks the title: sqsmc0007 for the Chinese surname, sqsmc0009 for
        // province, sqsmc0010 for city/county and sqsmc0011 for district. Any other type leaves
        // the dialog without a title.
        if (Type.equals("sqsmc0007")) {
            dlg_builder.setTitle(mContext.getString(R.string.china_sung_select));
        } else if (Type.equals("sqsmc0009")) {
            dlg_builder.setTitle(mContext.getString(R.string.sido_select));
        } else if (Type.equals("sqsmc0010")) {
            dlg_builder.setTitle(mContext.getString(R.string.sigungu_select));
        } else if (Type.equals("sqsmc0011")) {
            dlg_builder.setTitle(mContext.getString(R.string.dong_select));
        }

        final ListView myListView = innerView.findViewById(R.id.lv_disaster_select);
        //조회 결과의 name만 받는 String 배열
        ArrayList<String> Name = new ArrayList<>();

        // Every key of every map becomes a row, in list order. With one entry per map, row i lines
        // up with codes.get(i).
        for (int j = 0; j < codes.size(); j++) {
            for (String key : codes.get(j).keySet()) {
                Name.add(key);
            }
        }

        //Code_NM Set
        myListView.setAdapter(
                new ArrayAdapter<String>(
                        mContext, android.R.layout.select_dialog_item, Name
                )
        );

        // The dialog is kept in a field, and the item listener receives the type, the row names
        // and the original maps to resolve the tapped row.
        dlg_builder.setNegativeButton(mContext.getString(R.string.cancel), new EnrollmentDismissListener(this));

        dlg_builder.setView(innerView);

        dialog = dlg_builder.create();

        myListView.setOnItemClickListener(new EnrollmentItemClickListener(this, Type, Name, codes, myListView));

        dialog.show();
    }

    /**
     * @param type  선택박스 종류 구분자
     * @param codes code = name 을 담은 목록
     * @param value 선택할 코드
     *              설명 : 코드에 해당하는 이름을 찾아 표시하고 코드를 저장, 찾으면 true 반환
     */
    public boolean selectItem(String type, ArrayList<HashMap<String, String>> codes, String value) {
        // Works on code-to-name maps, the reverse of showSelectDialog's name-to-code maps. A null
        // or empty value returns false without touching any view.
        boolean result = false;
        if (value == null || "".equals(value)) {

        } else {
            // The first map with a non-empty name for the code wins. For example, codes
            // [{"11":"A"},{"26":"B"}] with value "26" label the button "B", store "26" and return
            // true.
            for (HashMap<String, String> code : codes) {
                String sDesc = code.get(value);
                if (sDesc != null && !"".equals(sDesc)) {
                    if (type.equals("sqsmc0007")) {
                        chinaSungText.setText(sDesc);
                        inputData.setCHINA_ORGIN_CASTLE_CODE(value);
                    } else if (type.equals("sqsmc0009")) {
                        sidoButton.setText(sDesc);
                        inputData.setISLPRSN_CTPRVN_CODE(value);
                    } else if (type.equals("sqsmc0010")) {
                        sigunguButton.setText(sDesc);
                        inputData.setISLPRSN_SIGNGU_CODE(value);
                    } else if (type.equals("sqsmc0011")) {
                        dongButton.setText(sDesc);
                        inputData.setISLPRSN_DONG_CODE(value);
                    }
                    result = true;
                    break;
                }
            }
        }

        return result;
    }


    /************************************
     *
     * 통신
     * > Retrofit 정의
     *
     ************************************/

    /**
     * 사용자 등록
     *
     * crtfc_no ( 로그인 아이디 )
     * ecshg_mngr_sn ( 관리자번호 )
     */
    private void submitEnrollment() {
        // Checks run in a fixed order, and only the first failure is reported as a single toast.
        // The request is only built when every check passes.
        String toastMsg = "";
        if ("".equals(nameEdit.getText().toString())) {
            toastMsg = mContext.getString(R.string.not_name_message);
        } else if ("".equals(inputData.getBRTHDY())) {
            toastMsg = mContext.getString(R.string.not_birthday_message);
        } else if ("".equals(inputData.getSEXDSTN_CODE())) {
            toastMsg = mContext.getString(R.string.not_sex_message);
        } else if (!isKorea(inputData.getNLTY_CODE())
                && "".equals(passportEdit.getText().toString())
                && (passportEdit.getVisibility() == View.VISIBLE)) {
            // The passport is required only for non-Korean users and only while its field is
            // visible.
            toastMsg = mContext.getString(R.string.not_PASSPORT_message);
        } else if ("".equals(telEdit.getText().toString())) {
            toastMsg = mContext.getString(R.string.not_TEL_message);
        } else if ((telEdit.isEnabled()) && !phonePattern.matcher(telEdit.getText().toString()).find()) {
            // The pattern is applied only when the tel field is editable, so a prefilled device
            // number is taken as it is.
            toastMsg = mContext.getString(R.string.wrong_TEL_message);
        } else if ("".equals(emerTelEdit.getText().toString())) {
            toastMsg = mContext.getString(R.string.not_EMER_TEL_message);
        }
        /**
         * 연락처가 바이트 단위로 10 미만일 경우
         */
        else if (emerTelEdit.getText().toString().getBytes().length < 10) {
            // This counts bytes in the default charset rather than characters. For digits these
            // are equal: "0101234567" (10) passes, "01012345" (8) is rejected.
            toastMsg = mContext.getString(R.string.PHONE_NUMBER_MAXSIMUM);
        }
        /**
         * 연락처의 유효성 체크
         */
        else if (!phonePattern.matcher(emerTelEdit.getText().toString()).find()) {
            toastMsg = mContext.getString(R.string.wrong_EMER_TEL_message);
        }
        /**
         * 지도로 등록했을때 위,경도 기입 유무 체크
         */
        else if (mapRadio.isChecked()
                && ("".equals(inputData.getISLLC_XCNTS())
                || ("".equals(inputData.getISLLC_YDNTS())))) {
            // Map mode needs both coordinates, and they are only set by a locationRequestCode
            // result.
            toastMsg = mContext.getString(R.string.not_search_location_message);
        }
        /**
         * 격리지 주소지 입력 확인
         */
        else if (addrRadio.isChecked()
                && "".equals(inputData.getISLPRSN_CTPRVN_CODE())) {
            // Address mode needs at least province and city/county codes; a district code is not
            // required here.
            toastMsg = mContext.getString(R.string.sido_not_message);
        } else if (addrRadio.isChecked()
                && "".equals(inputData.getISLPRSN_SIGNGU_CODE())) {
            toastMsg = mContext.getString(R.string.sigungu_not_message);
        }
        /**
         * 여권 정보를 받지 않은 경우, 주소로 등록했을때 위치 입력 확인
         */
        else if (!passportLoaded
                && addrRadio.isChecked()
                && "".equals(locationText
                .getText()
                .toString()
                .replaceAll(" ", ""))) {
            // Spaces are stripped before the emptiness test, so a text made only of spaces counts
            // as empty. This check is skipped once passport data has been loaded.
            toastMsg = mContext.getString(R.string.not_search_location_message);
        }
        /**
         * 자가격리, 자가이탈 선택 안한경우
         */
        else if (!(selfIsolationRadio.isChecked())
                && !(selfEscapeRadio.isChecked())) {
            toastMsg = mContext.getString(R.string.function_not_message);
        }
        /**
         * 실제 등록
         */
        else {

            /**
             * 이스터에그 -> 자가격리 증후군
             */
            if (!this.getString(R.string.login_id_corona).equals(jsonNullCheck(mApplicationSQSM.userInfo, this.getString(R.string.login_id)))) {
                // Any login other than login_id_corona always registers. login_id_corona registers
                // only after its location label has been tapped.
                forceCoronaMode = true;
            }

            if (forceCoronaMode) {
                // The two branches differ only in LC_TRNSMIS_USE_AT: "Y" when the escape option is
                // checked, "N" otherwise.
                if (selfEscapeRadio.isChecked()) { // 자가격리 이탈로 등록시 등록
                    inputData.setISLPRSN_NM(nameEdit.getText().toString());

                    inputData.setPSPRNBR(passportEdit.getText().toString());
                    inputData.setEMGNC_TELNO(emerTelEdit.getText().toString());
                    inputData.setTELNO(telEdit.getText().toString());
                    inputData.setISLLC_ETC_ADRES(addrDetailEdit.getText().toString());
                    // Free-text fields are copied from the views only now, so edits made after a
                    // passport prefill override the prefilled values.
                    inputData.setLC_TRNSMIS_USE_AT("Y");

                    //등록하기
                    retrofit2.Call<LoginServiceData> registCall = retrofit.postServiceData(mRetrofitBody.SQSM0012(inputData, addrRadio.isChecked()));
                    // SQSM0012 receives the address-mode flag alongside inputData. registCallback
                    // handles the response.
                    registCall.enqueue(registCallback);
                } else {

                    inputData.setISLPRSN_NM(nameEdit.getText().toString());

                    inputData.setPSPRNBR(passportEdit.getText().toString());
                    inputData.setEMGNC_TELNO(emerTelEdit.getText().toString());
                    inputData.setTELNO(telEdit.getText().toString());
                    inputData.setISLLC_ETC_ADRES(addrDetailEdit.getText().toString());
                    inputData.setLC_TRNSMIS_USE_AT("N");

                    //등록하기
                    retrofit2.Call<LoginServiceData> registCall = retrofit.postServiceData(mRetrofitBody.SQSM0012(inputData, addrRadio.isChecked()));
                    registCall.enqueue(registCallback);
                }

            }

            /**
             * 이스터에그 -> 자가격리 매니저
             */
            else {
                // login_id_corona without forceCoronaMode gets a message instead of a request.
                toastMsg = mContext.getString(R.string.enrollment_corona_manager_easteregg);
            }

        }
        // Only the validation failures and the branch above leave a message; a sent request does
        // not.
        if (!"".equals(toastMsg)) {
            makeToast(toastMsg);
        }

    }

    /**
     * 사용자 등록 성공시
     */
    public retrofit2.Callback<LoginServiceData> registCallback = new EnrollmentLoginCallback(this);

    /**
     * 생년 월일입력
     */
    private void showBirthdayPicker() {
        // The picker opens on the date already shown, or on 1970-01-01 when nothing has been
        // chosen or the text fails to parse.
        String birthStr = birthText.getText().toString();

        int year = 1970, month = 1, day = 1;
        if ("".equals(birthStr)) {

        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = formatter.parse(birthStr);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                year = cal.get(Calendar.YEAR);
                // Calendar months are zero-based, so one is added here and subtracted again below.
                // "1985-03-07" gives month 3 here and 2 passed to the dialog.
                month = cal.get(Calendar.MONTH) + 1;
                day = cal.get(Calendar.DATE);
            } catch (ParseException e) {
                Log.e(TAG, "date format exception");
            }

        }
        // The chosen date is handled by EnrollmentBirthDateListener, which is given this activity.
        DatePickerDialog dialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                new EnrollmentBirthDateListener(this), year, month - 1, day
        );
        // Hiding the calendar view leaves only the spinner pickers of the Holo dialog theme.
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * @param res (RES_CD) => 100 : 성공 / 그외 :실패
     *            실패한 경우 Toast 메시지 표시
     *            <p>
     *            성공 여부와 상관 없이, 모든 Activity에 리턴 응답 전 공통으로 처리되는 부분.
     */
    final boolean checkRetrofitState(retrofit2.Response<LoginServiceData> res) {

        // Returns true only for an HTTP success whose body has a res_cd of "100". Each failure
        // shows one toast: a non-success HTTP status, a missing body or code, or a code other than
        // "100".
        String toastMsg;

        if (res.isSuccessful()) {

            if (res.body() != null &&
                    res.body().getRes_cd() != null) {

                if (res.body().getRes_cd().equals("100")) {
                    return true;
                } else {
                    toastMsg = mContext.getString(R.string.fail_data_message);
                }

            } else {
                toastMsg = mContext.getString(R.string.network_error_message);
            }

        } else {
            toastMsg = mContext.getString(R.string.not_data_message);
        }

        makeToast(toastMsg);

        return false;
    }

    int pendingCount = 0;

    /**
     * 도/시
     */
    public retrofit2.Callback<LoginServiceData> sidoCallback = new EnrollmentNoticeCallback(this);
    /**
     * 시/구
     */
    public retrofit2.Callback<LoginServiceData> sigunguCallback = new EnrollmentCode0010Callback(this);
    /**
     * 구/읍
     */
    public retrofit2.Callback<LoginServiceData> dongCallback = new EnrollmentCode0011Callback(this);

    /**
     * 리
     */
    public retrofit2.Callback<LoginServiceData> liCallback = new EnrollmentCode0012Callback(this);

    /**
     * Picker callbacks are created with the activity, so they can only use its members once
     * onCreate has bound the views.
     */
    public retrofit2.Callback<LoginServiceData> chinaSungCallback = new EnrollmentStatusCallback(this);
    final int mode = 2;

    /**
     * Builds name-to-code maps from a JSON array string and opens the picker for the given type.
     * Entries with an empty code are dropped, and a malformed array produces a toast instead of a
     * dialog.
     */
    void showCodesFromJson(String type, String result) {
        try {
            JSONArray j_list = new JSONArray(result);

            ArrayList<HashMap<String, String>> codes = new ArrayList<>();
            for (int i = 0; i < j_list.length(); i++) {

                JSONObject json = (JSONObject) j_list.get(i);
                String codeNm = jsonNullCheck(json, this.getString(R.string.code_nm));
                String codeDc = jsonNullCheck(json, this.getString(R.string.code));

                if (!"".equals(codeDc)) {
                    HashMap<String, String> code = new HashMap<>();
                    // The key is the display name so the picker can list names directly. Two
                    // entries with the same name stay separate because each gets its own map.
                    code.put(codeNm, codeDc);
                    codes.add(code);
                }


            }
            showSelectDialog(type, codes);
        } catch (JSONException e) {
            Log.e(TAG, type + " JSON ERROR - " + e);
            makeToast(mContext.getString(R.string.fail_data_message));
        }
    }

    /**
     * 여권 번호를 이용한 정보
     */
    public retrofit2.Callback<UserPPData> passportCallback = new PassportInfoCallback(this);
    /**
     * 여권 번호를 이용한 정보
     */
    public retrofit2.Callback<UsersPPData> usersPassportCallback = new PassportInfosCallback(this);

    /**
     * Null data shows a toast and changes nothing. Otherwise it fills the name, birthday, gender,
     * passport, phone numbers, detail address and the three region codes into both the views and
     * inputData.
     */
    void fillFromPassport(InfoDataFromPassport data) {


        if (data != null) {
            passportLoaded = true;
        } else {
            makeToast(mContext.getString(R.string.not_data_message));
            return;
        }

        //사용자명
        String name = data.getNm();
        inputData.setISLPRSN_NM(name);
        nameEdit.setText(name);

        //생년 월일
        String birth = formatBirthday(data.getBrthdy());
        // inputData keeps the raw yyyyMMdd value, while the label shows the dashed form, e.g.
        // "19850307" becomes "1985-03-07".
        inputData.setBRTHDY(data.getBrthdy());
        birthText.setText(birth == null ? "" : birth);

        /**
         * 성별
         * 00101 - 남, 00102 - 여
         */
        String sex = data.getSexdstn();
        inputData.setSEXDSTN_CODE(sex);

        // Codes other than "00101" and "00102" are still stored but leave both radios unchanged.
        if (sex.equals("00101")) {
            manRadio.setChecked(true);
            womanRadio.setChecked(false);
        } else if (sex.equals("00102")) {
            manRadio.setChecked(false);
            womanRadio.setChecked(true);
        }
        //여권 번호
        if (passportEdit.getVisibility() == View.VISIBLE) {
            // The passport is only kept when its field is shown, which for this screen means a
            // non-Korean nationality.
            String psprnbr = data.getPsprnbr();
            inputData.setPSPRNBR(
                    psprnbr
            );
            passportEdit.setText(psprnbr);
        } else {
            inputData.setPSPRNBR(
                    null
            );
            passportEdit.setText("");
        }
        //사용자 전화번호
        String telno = data.getTelno2();
        inputData.setTELNO(
                telno
        );
        telEdit.setText(telno);

        //비상 연락망
        String nokTelno = data.getNokTelno();
        inputData.setEMGNC_TELNO(
                nokTelno
        );
        emerTelEdit.setText(nokTelno);

        //자가격리 주소
        String rsAddr1 = (data.getEmd() == null ? "" : data.getEmd());
        String rsAddr2 = (data.getRsAddr() == null ? "" : data.getRsAddr());
        // The two parts are joined with a space only when the first part is non-empty: "A" and "B"
        // give "A B", while "" and "B" give "B".
        String rsAddr = rsAddr1;
        if (rsAddr1.length() > 0) {
            rsAddr += (" " + rsAddr2);
        } else {
            rsAddr = rsAddr2;
        }
        addrDetailEdit.setText(rsAddr);

        //시,도
        String sidoCode = data.getBupdCode1();
        inputData.setISLPRSN_CTPRVN_CODE(sidoCode);

        //시,군
        String sigunguCode = data.getBupdCode2();
        inputData.setISLPRSN_SIGNGU_CODE(sigunguCode);

        //구,동
        String dongCode = data.getBupdCode3();
        inputData.setISLPRSN_DONG_CODE(dongCode);

        /*
        받은 코드에 해당하는 시/도 이름을 찾기 위해 시/도 코드 목록 요청
         */
        retrofit2.Call<LoginServiceData> usersPassportCall = retrofit.postServiceData(mRetrofitBody.SQSMC009());
        // The region codes arrive without names, so the province list is fetched to label the
        // buttons. passportSidoCallback presumably resolves it through selectCodeFromJson, and
        // passportSigunguCallback continues one level down.
        usersPassportCall.enqueue(passportSidoCallback);
    }

    public retrofit2.Callback<LoginServiceData> passportSidoCallback = new ProvinceRefreshCallback(this);

    /**
     * 여권 정보의 시/군 코드 선택
     */
    public retrofit2.Callback<LoginServiceData> passportSigunguCallback = new EnrollmentRegionCallback(this);

    /**
     * Mirrors showCodesFromJson but builds code-to-name maps and selects value instead of opening
     * a dialog. It returns false when the code is not found or the JSON cannot be parsed.
     */
    boolean selectCodeFromJson(String type, String result, String value) {
        boolean selectOk = false;
        try {
            JSONArray j_list = new JSONArray(result);

            ArrayList<HashMap<String, String>> codes = new ArrayList<>();
            for (int i = 0; i < j_list.length(); i++) {

                JSONObject json = (JSONObject) j_list.get(i);
                String codeNm = jsonNullCheck(json, this.getString(R.string.code_nm));
                String codeDc = jsonNullCheck(json, this.getString(R.string.code));
                if (!"".equals(codeDc)) {
                    HashMap<String, String> code = new HashMap<>();
                    code.put(codeDc, codeNm);
                    codes.add(code);
                }
            }
            // A JSON error shows a toast and leaves selectOk false, so a caller cannot tell a
            // parse failure from a missing code.
            selectOk = selectItem(type, codes, value);

        } catch (JSONException e) {
            Log.e(TAG, type + " JSON ERROR - " + e);
            makeToast(mContext.getString(R.string.fail_data_message));
        }
        return selectOk;
    }

    /**
     * Converts yyyyMMdd into yyyy-MM-dd. Null input gives "", and unparseable input is logged and
     * also gives "".
     */
    private String formatBirthday(String brthdy) {
        if (brthdy == null) {
            return "";
        }
        String formatedBirthday = "";

        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            formatedBirthday = targetFormat.format(sourceFormat.parse(brthdy));
        } catch (ParseException ex) {
            Log.e(TAG, "ParseException : " + ex.getMessage());
            ex.printStackTrace();
        }
        return formatedBirthday;
    }

    public retrofit2.Callback<LoginServiceData> findSidoCallback = new FindSidoCallback(this);

    public retrofit2.Callback<LoginServiceData> findSigunguCallback = new FindSigunguCallback(this);

    public retrofit2.Callback<LoginServiceData> findDongCallback = new FindDongCallback(this);

    private void loadPassportFromIntent() {
        Intent initRecieverIntent = getIntent();
        boolean isPass = true;
        String passNum = "";
        // isPass stays true only for an ACTION_VIEW intent whose host is "sqsm", whose scheme is
        // "safekoreasqsm" and whose passport_num query parameter is non-empty. Every other case
        // falls through to manual entry.
        if (Intent.ACTION_VIEW.equals(
                initRecieverIntent.getAction()
        )) {
            if (initRecieverIntent.getData().getHost() != null) {
                if ("sqsm".equals(
                        initRecieverIntent.getData().getHost()
                )) {
                    if (initRecieverIntent.getData().getScheme() != null) {
                        if ("safekoreasqsm".equals(
                                initRecieverIntent.getData().getScheme()
                        )) {
                            Log.i(TAG, "여권번호 쿼리 : "
                                    + initRecieverIntent.getData().getQueryParameter(
                                    getString(R.string.passport_num)
                            ));
                            Log.i(TAG, "인텐트 데이터 : "
                                    + initRecieverIntent.getData());

                            passNum = initRecieverIntent.getData().getQueryParameter(
                                    getString(R.string.passport_num)
                            );
                            if (passNum == null || "".equals(passNum)) {
                                isPass = false;
                            }

                        } else {
                            isPass = false;
                        }
                    } else {
                        isPass = false;
                    }
                } else {
                    isPass = false;
                }
            } else {
                isPass = false;
            }
        } else {
            isPass = false;
        }

        if (isPass) {

            // A progress indicator is started before the lookup, and the result goes to
            // fillFromPassport through passportCallback. Without a usable link, a dialog asks for
            // the number and its lookup reports to usersPassportCallback.
            startProgress("");
            retrofit2.Call<UserPPData> ppCall = ppApi.getSelfInfo(mRetrofitBody.api_psprnbr(passNum, queryType, VERSION_INFO));
            ppCall.enqueue(passportCallback);
        } else {
            // 여권번호 입력 다이얼로그
            showDE(getApplicationContext(), R.string.dial_pp, usersPassportCallback);
        }
    }

}
