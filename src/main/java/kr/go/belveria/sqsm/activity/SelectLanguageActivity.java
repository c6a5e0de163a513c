package kr.go.belveria.sqsm.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.a.LanguageAdapter;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * Shows the language names from R.array.LanguagePack. The matching codes are loaded from
 * R.array.LanguageCode, but only the names go to the adapter.
 */
public class SelectLanguageActivity extends BaseActivity {

    // RecyclerView
    RecyclerView languageList;

    // RecyclerView Adapter
    LanguageAdapter languageAdapter;

    // 언어 팩 리스트
    private ArrayList<String> languages = new ArrayList<>();

    // 언어 코드 리스트
    String[] languageCodes;

    // 선택된 언어 코드
    String selectedLanguage = "";

    // BIND
    @Override
    protected void bind() {
        languageList = findViewById(R.id.rcv_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind() looks up the list view.
        setContentView(R.layout.activity_select_language);

        // BIND
        bind();

        // 언어팩 기본 설정
        String[] langPackList = getResources().getStringArray(R.array.LanguagePack);
        languageCodes = getResources().getStringArray(R.array.LanguageCode);

        // 언어 리스트 할당
        for(int i = 0; i < langPackList.length; i++) {
            // Names are copied in array order, so adapter positions match array indices.
            languages.add(langPackList[i]);
        }

        // SET
        set();
    }

    @Override
    protected void set() {

        // 리니어 레이아웃 설정
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // 리사이클러 뷰 설정
        languageList.setLayoutManager(layoutManager);

        // 어댑터 연결 ( 언어 선택 클릭 이벤트 포함 )
        languageAdapter = new LanguageAdapter(getApplicationContext(), languages, new LanguageItemClickListener(this));
        // The adapter gets the application context, not the activity.
        languageList.setAdapter(languageAdapter);
    }
}
