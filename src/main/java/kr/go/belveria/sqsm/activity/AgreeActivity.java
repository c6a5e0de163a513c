/*
 * Consent and nationality screen shown before sign-up. A nationality radio choice sets the
 * nationality code, shows the agreement sections and clears every box. The check boxes keep the
 * "all" box in step with the individual ones. The accept button checks the choices in a fixed
 * order and, once all pass, records motion consent and opens the manager-ID dialog. Korean
 * nationality skips the unique-identifier agreement (box 3) everywhere it is checked.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import retrofit2.Callback;
import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.util.BaseActivity;
import kr.go.belveria.sqsm.util.MenuBackKeyListener;
import kr.go.belveria.sqsm.util.MenuDismissClick;

public class AgreeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    AlertDialog dialog;
    RadioGroup nationalGroup;   //국적정보 라디오 그릅
    RadioButton koreaRadio, chinaRadio, etcRadio;   //국적 정보 라디오 버튼
    TextView nationalText;
    CheckBox allCheck, agree1Check, agree2Check, agree3Check,bandCheck;
    LinearLayout accessAgreeLayout, accessNotAgreeLayout, inherentInfoLayout, agreeAllLayout, sensitiveInfoLayout, individualInfoLayout;
    final String covidAppPackage = "com.mohw.corona";
    final String covidAppScheme = "mohwkcdc://kcdc";
    public Callback<LoginServiceData> loginCallback = new LoginCallback2(this);

    /**
     * Empty until a nationality is known; the accept button refuses to go on while it is empty.
     */
    String nationality = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);

        // Countries are fetched only when the cached list is empty, so a second visit reuses what
        // an earlier one loaded.
        if (mApplicationSQSM.getCountryList().size() == 0) {
            mApplicationSQSM.loadCountries();
        }
        bind();
        set();
    }

    @Override
    protected void bind() {
        allCheck = findViewById(R.id.tb_agree_all);
        agree1Check = findViewById(R.id.tb_agree_1);
        agree2Check = findViewById(R.id.tb_agree_2);
        agree3Check = findViewById(R.id.tb_agree_3);
        bandCheck = findViewById(R.id.tb_agree_band);

        accessAgreeLayout = findViewById(R.id.ll_access_user_agree);
        accessNotAgreeLayout = findViewById(R.id.ll_access_user_not_agree);
        agreeAllLayout = findViewById(R.id.ll_agree_all);//전체동의
        individualInfoLayout = findViewById(R.id.ll_individual_info);//개인정보
        sensitiveInfoLayout = findViewById(R.id.ll_sensitive_info);//민감정보
        inherentInfoLayout = findViewById(R.id.ll_inherent_info);   //고유식별정보

        nationalGroup = findViewById(R.id.rg_agree_national);
        koreaRadio = findViewById(R.id.rb_agree_korea);
        chinaRadio = findViewById(R.id.rb_agree_china);
        etcRadio = findViewById(R.id.rb_agree_etc);
        nationalText = findViewById(R.id.tv_agree_national);
    }

    @Override
    protected void set() {
        allCheck.setOnClickListener(this);
        agree1Check.setOnClickListener(this);
        agree2Check.setOnClickListener(this);
        agree3Check.setOnClickListener(this);
        bandCheck.setOnClickListener(this);
        accessAgreeLayout.setOnClickListener(this);
        accessNotAgreeLayout.setOnClickListener(this);

        nationalGroup.setOnCheckedChangeListener(this);
        koreaRadio.setOnClickListener(this);
        chinaRadio.setOnClickListener(this);
        etcRadio.setOnClickListener(this);
        nationalText.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to the close handler; super is not called and false is returned for
                // every key.
                mBackPressCloseHandler.handleBackPress();
                break;
        }
        return false;
    }

    // 하위 동의항목 변경 시 전체동의 체크 갱신
    private void updateAllCheck(boolean checked) {
        // The "all" box is only ever set here, never cleared on this path. Example: boxes 1, 2 and
        // band checked, nationality "CN", box 3 unchecked, so it stays off; with "KR" the same
        // boxes turn it on.
        if (checked) {
            if (agree1Check.isChecked() && agree2Check.isChecked()&& bandCheck.isChecked()) {
                if (isKorea(nationality) || agree3Check.isChecked()) {
                    allCheck.setChecked(true);
                }
            }
        } else {
            // Unchecking any single item drops the "all" box and tells the user consent was
            // withdrawn.
            allCheck.setChecked(false);
            makeToast(mContext.getString(R.string.agree_cancel));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_agree_korea:
            case R.id.rb_agree_china:
            case R.id.rb_agree_etc:
                // These clicks need no work here; the group's onCheckedChanged does the work.
                break;
            case R.id.tv_agree_national:
                showListDialog("country", mApplicationSQSM.getCountryList());
                break;
            case R.id.tb_agree_all:
                boolean allChecked = allCheck.isChecked();
                agree1Check.setChecked(allChecked);
                bandCheck.setChecked(allChecked);
                agree2Check.setChecked(allChecked);
                // For Korea box 3 is hidden and is left as it is; the radio change already cleared
                // it.
                if (!isKorea(nationality)) {
                    agree3Check.setChecked(allChecked);
                }
                if (!allChecked) {
                    makeToast(mContext.getString(R.string.agree_cancel));
                }
                break;
            case R.id.tb_agree_1:
                updateAllCheck(agree1Check.isChecked());
                break;
            case R.id.tb_agree_2:
                updateAllCheck(agree2Check.isChecked());
                break;
            case R.id.tb_agree_3:
                updateAllCheck(agree3Check.isChecked());
                break;
            case R.id.tb_agree_band:
                updateAllCheck(bandCheck.isChecked());
                break;
            case R.id.ll_access_user_agree:
                // Checks run in this order and only the first failing one shows its message.
                // Example: nationality set, boxes 1 and 2 checked, "CN" with box 3 unchecked shows
                // the box-3 message, even if the band box is also unchecked.
                if ("".equals(nationality)) {
                    makeToast(mContext.getString(R.string.not_NLTY_CODE_message));
                } else if (!agree1Check.isChecked()) {
                    makeToast(mContext.getString(R.string.not_agree_1_message));
                } else if (!agree2Check.isChecked()) {
                    makeToast(mContext.getString(R.string.not_agree_2_message));
                } else if (!(isKorea(nationality) || agree3Check.isChecked())) {
                    makeToast(mContext.getString(R.string.not_agree_3_message));
                }else  if (!bandCheck.isChecked()){
                    makeToast(mContext.getString(R.string.agree_cancel));
                } else {
                    // The consent flag is stored before the dialog opens, so it stays set even if
                    // the dialog is closed without a manager ID.
                    mApplicationSQSM.setMotionAgree(true);
                    showManagerCheckDialog();
                }
                break;
            case R.id.ll_access_user_not_agree:
                mBackPressCloseHandler.handleBackPress();
                break;
            default:
                break;
        }
    }

    /**
     * True when the package manager has a launch intent for the package, so a package that is
     * installed but has no launchable activity counts as not installed.
     */
    final boolean isAppInstalled(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        Intent app = pm.getLaunchIntentForPackage(packageName);
        return app != null;
    }

    // 모든 동의항목 해제
    private void uncheckAll(){
        agree1Check.setChecked(false);
        agree2Check.setChecked(false);
        agree3Check.setChecked(false);
        allCheck.setChecked(false);
        bandCheck.setChecked(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every nationality change resets consent: the sections become visible and all boxes,
        // including "all", are cleared. "etc" also clears the code and the country label, so a
        // country must then be picked from the list.
        if (group.getId() == R.id.rg_agree_national) {
            switch (checkedId) {
                case R.id.rb_agree_korea:
                    nationalText.setVisibility(View.GONE);
                    nationality = "KR";
                    inherentInfoLayout.setVisibility(View.GONE);    //고유식별정보 숨김
                    break;
                case R.id.rb_agree_china:
                    nationalText.setVisibility(View.GONE);
                    nationality = "CN";
                    inherentInfoLayout.setVisibility(View.VISIBLE);    //고유식별정보 표출
                    break;
                case R.id.rb_agree_etc:
                    nationalText.setVisibility(View.VISIBLE);
                    nationalText.setText("");
                    nationality = "";
                    inherentInfoLayout.setVisibility(View.VISIBLE); //고유식별정보 표출
                    break;
            }

            agreeAllLayout.setVisibility(View.VISIBLE);
            individualInfoLayout.setVisibility(View.VISIBLE);
            sensitiveInfoLayout.setVisibility(View.VISIBLE);
            bandCheck.setVisibility(View.VISIBLE);
            uncheckAll();
        }
    }

    /**
     * Shows a picker built from a list of maps. The title is set only for the "country" type.
     */
    private void showListDialog(String type, ArrayList<HashMap<String, String>> DataList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_listview, null);

        if (type.equals("country")) {
            builder.setTitle(mContext.getString(R.string.gender_national_ex));
        }
        ListView listView = view.findViewById(R.id.lv_disaster_select);
        ArrayList<String> nameList = new ArrayList<>();

        // Every key of every map becomes a display name, in list order. An empty list gives a
        // picker with no rows.
        for (int i = 0; i < DataList.size(); i++) {
            HashMap<String, String> temp = DataList.get(i);
            Set<String> tempKey = temp.keySet();
            for (String key : tempKey) {
                nameList.add(key);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                mContext,
                android.R.layout.select_dialog_item,
                nameList);
        listView.setAdapter(adapter);

        builder.setNegativeButton(mContext.getString(R.string.cancel), new AgreeDismissListener(this));

        builder.setView(view);

        // The dialog is kept in a field so code outside this method can dismiss it.
        dialog = builder.create();
        listView.setOnItemClickListener(new CountryClickListener(this, type, nameList, DataList, listView));
        dialog.show();
    }

    /**
     * Opens the manager-ID dialog. The check row passes the ID field to the search listener, and
     * the close row dismisses the dialog.
     */
    public void showManagerCheckDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_manager_check, null);
        final EditText managerIDEdit = view.findViewById(R.id.et_manager_id);  //Manager 코드 입력창
        LinearLayout topCloseLayout = view.findViewById(R.id.ll_pin_check);
        LinearLayout bottomCloseLayout = view.findViewById(R.id.ll_pin_close);

        topCloseLayout.setOnClickListener(new ManagerSearchListener(this,managerIDEdit));
        bottomCloseLayout.setOnClickListener(new MenuDismissClick(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        // The dialog cannot be cancelled by touching outside it. Back keys go to the menu key
        // listener instead.
        builder.setCancelable(false);

        builder.setOnKeyListener( new MenuBackKeyListener(this) );

        menuDialog = builder.create();
        // The window exists only after create(), so the background has to be set between create()
        // and show().
        menuDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }
}
