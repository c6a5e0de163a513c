/*
 * Self-check screen for symptoms and body temperature, run in one of two modes that set() picks
 * from the "DATE" extra. Without a date it is an entry form: the yes/no toggles, the no-symptom
 * checkbox and the first temperature input get listeners, and the submit button uses
 * SelfDiagnosisSubmitListener. With a date every control is disabled, the temperature text
 * replaces the input row, and the stored record for that date is requested, with the reply going
 * to diagnosisCallback. The listener and callback fields are field initializers holding this
 * activity, so they exist before onCreate calls bind() and then set().
 */
package kr.go.belveria.sqsm.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsm.util.BaseActivity;

public class SelfDiagnosisActivity extends BaseActivity {

    /* 메인 화면 */

    private InputMethodManager inputMethodManager;

    // 증상 없음
    CheckBox notSymptomCheck;

    // 증상 체크 그룹
    RadioGroup tempGroup;
    RadioGroup coughGroup;
    RadioGroup soreThroatGroup;
    RadioGroup dyspneaGroup;

    /**
     * Yes and No for each symptom are ToggleButton pairs inside the RadioGroups above; in entry
     * mode they all share clickListener.
     */
    ToggleButton tempYesButton;
    ToggleButton coughYesButton;
    ToggleButton tempNoButton;
    ToggleButton coughNoButton;
    ToggleButton soreThroatYesButton;
    ToggleButton soreThroatNoButton;
    ToggleButton dyspneaYesButton;
    ToggleButton dyspneaNoButton;

    // ETC
    EditText bodyHeat1Input;
    EditText bodyHeat2Input;
    EditText etcInput;

    /**
     * Shown only in read-only mode, in place of bodyHeatLayout.
     */
    TextView bodyHeatText;

    LinearLayout bodyHeatLayout;
    LinearLayout etcGuideLayout;

    TextView guideText;
    TextView titleText;
    TextView etcGuideText;
    TextView etcGuideLinkText;

    Button submitButton;

    /* 툴바 */

    Toolbar toolbar;

    /* Bind */
    @Override
    protected void bind() {

        // Checkbox
        notSymptomCheck = findViewById(R.id.cb_self_not_symptom);

        // RadioGroup
        tempGroup = findViewById(R.id.rg_diag_temp);
        tempYesButton = findViewById(R.id.rb_diag_tempYes);
        tempNoButton = findViewById(R.id.rb_diag_tempNo);

        coughGroup = findViewById(R.id.rg_diag_cough);
        coughYesButton = findViewById(R.id.rb_diag_coughYes);
        coughNoButton = findViewById(R.id.rb_diag_coughNo);

        soreThroatGroup = findViewById(R.id.rg_diag_sore_throat);
        soreThroatYesButton = findViewById(R.id.rb_diag_sore_throatYes);
        soreThroatNoButton = findViewById(R.id.rb_diag_sore_throatNo);

        dyspneaGroup = findViewById(R.id.rg_diag_dyspnea);
        dyspneaYesButton = findViewById(R.id.rb_diag_DyspneaYes);
        dyspneaNoButton = findViewById(R.id.rb_diag_DyspneaNo);

        // 전송 버튼
        submitButton = findViewById(R.id.bt_diagnosis_submit);

        // 툴 바
        toolbar = findViewById(R.id.toolbar);

        // 체온 및 기타 입력
        bodyHeat1Input = findViewById(R.id.et_diag_bdheat1);
        bodyHeat2Input = findViewById(R.id.et_diag_bdheat2);
        bodyHeatText = findViewById(R.id.tv_diag_bdheat);
        etcInput = findViewById(R.id.et_diag_etc);

        // 레이아웃
        bodyHeatLayout = findViewById(R.id.ll_diag_bdheat);

        // 안내글
        guideText = findViewById(R.id.tv_diagnosis_guide);
        titleText = findViewById(R.id.tv_diagnosis_title);
        etcGuideLayout = findViewById(R.id.ll_diag_etcguide);
        etcGuideText = findViewById(R.id.tv_diag_etcguide);
        etcGuideLinkText = findViewById(R.id.tv_diag_etcguide_link);

        // Keypad 컨트롤 매니저
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /* OnCreate */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before bind(), so findViewById can find the views.
        setContentView(R.layout.activity_self_diagnosis);

        // 연결
        bind();
        // 세팅
        set();
    }

    /* 옵션 메뉴 */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the inflated menu_main items in the action bar.
        return true;
    }

    /* 옵션 메뉴 */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 클릭한 아이템의 id를 얻어서
        switch (item.getItemId()) {
            // 뒤로 가기 아이콘의 id
            case android.R.id.home:
                // The toolbar up arrow closes the screen.
                finish();
                return true;
        }

        // 상위 클래스의 메소드 호출
        return super.onOptionsItemSelected(item);
    }

    /* Set */

    // 건강 상태 데이터
    SelfCheckData selfCheckData;

    @Override
    protected void set() {

        // 자가 진단 데이터 생성
        selfCheckData = new SelfCheckData();

        // Hides the keyboard using the first temperature field's window token as the screen is
        // built.
        inputMethodManager.hideSoftInputFromWindow(bodyHeat1Input.getWindowToken(), 0);

        // 액션 바 설정
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, otherwise getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Activity 명 숨김 설정
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Called after the toolbar is installed as the action bar.
        setNavigationDrawer();

        // 조회 날짜가 없는 경우 : 입력 화면
        if("".equals(getIntent().getStringExtra("DATE")) || getIntent().getStringExtra("DATE") == null) {
            tempYesButton.setOnClickListener(clickListener);
            tempNoButton.setOnClickListener(clickListener);
            coughYesButton.setOnClickListener(clickListener);
            coughNoButton.setOnClickListener(clickListener);
            soreThroatYesButton.setOnClickListener(clickListener);
            soreThroatNoButton.setOnClickListener(clickListener);
            dyspneaYesButton.setOnClickListener(clickListener);
            dyspneaNoButton.setOnClickListener(clickListener);
            notSymptomCheck.setOnClickListener(clickListener);
            submitButton.setVisibility(View.VISIBLE);
            // Only the first temperature field is watched.
            bodyHeat1Input.addTextChangedListener(symptomTextWatcher);
            submitButton.setOnClickListener(new SelfDiagnosisSubmitListener(this));
        }
        else {  // 내역 조회인 경우
            // Read-only mode: from here on, every input is disabled and the submit button is
            // hidden.
            titleText.setText(mContext.getString(R.string.selftcheck_title));
            notSymptomCheck.setEnabled(false);
            tempYesButton.setEnabled(false);
            tempNoButton.setEnabled(false);
            coughYesButton.setEnabled(false);
            coughNoButton.setEnabled(false);
            soreThroatGroup.setEnabled(false);
            soreThroatYesButton.setEnabled(false);
            soreThroatNoButton.setEnabled(false);
            dyspneaGroup.setEnabled(false);
            dyspneaYesButton.setEnabled(false);
            dyspneaNoButton.setEnabled(false);
            etcInput.setEnabled(false);
            etcInput.setBackgroundResource(R.drawable.bg_blue_dash_border);
            bodyHeatText.setVisibility(View.VISIBLE);
            bodyHeatLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            guideText.setVisibility(View.GONE);
            // Sends the stored token and the user's ISLPRSN_SN, with a body that SQSM0010 builds
            // from ISLPRSN_SN, TRMNL_SN and the date. diagnosisCallback is already set, because
            // field initializers run at construction.
            retrofit.getRetrofitData(mApplicationSQSM.getToken(), mApplicationSQSM.getUserData().getISLPRSN_SN(), mRetrofitBody.SQSM0010(mApplicationSQSM.getUserData().getISLPRSN_SN(),
                    mApplicationSQSM.getUserData().getTRMNL_SN(),getIntent().getStringExtra("DATE"))).enqueue(diagnosisCallback);
        }

        // The guide is shown only when the app's local language equals the Korean code.
        if(mApplicationSQSM.getLocalLang().equals(getString(R.string.lang_code_ko))) {
            etcGuideLayout.setVisibility(View.VISIBLE);
            HealthUrlTransformFilter healthUrlTransformFilter = new HealthUrlTransformFilter(this);
            SpannableStringBuilder spanText = new SpannableStringBuilder(etcGuideText.getText());
            // Colors characters 56 to 69 red (the end index 70 is exclusive). The guide text must
            // be at least 70 characters long, or setSpan throws IndexOutOfBoundsException.
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.colorRed)), 56, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            etcGuideText.setText(spanText);
            Pattern pattern = Pattern.compile(getString(R.string.selfDiagnosis_guide_link));
            // Every match of the resource pattern becomes a link. The scheme is "" and there is no
            // match filter, so HealthUrlTransformFilter alone turns the matched text into the URL.
            Linkify.addLinks(etcGuideLinkText, pattern, "", null, healthUrlTransformFilter);
        }
        else {
            // For any other language the whole guide block is hidden.
            etcGuideLayout.setVisibility(View.GONE);
        }
    }

    /* Listener */

    TextWatcher symptomTextWatcher = new SymptomTextWatcher(this);

    /**
     * Receives the record fetched in read-only mode.
     */
    public retrofit2.Callback<RetrofitData> diagnosisCallback = new DiagnosisCallback(this);

    public retrofit2.Callback<RetrofitData> submitCallback = new SelfDiagnosisSubmitCallback(this);

    /**
     * One click listener shared by all eight toggles and the no-symptom checkbox.
     */
    View.OnClickListener clickListener = new SymptomCheckListener(this);
}
