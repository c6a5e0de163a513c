package kr.go.belveria.sqsm.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Callback;
import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.a.SelfCheckAdapter;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.SelfCheckData;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * Paged list of the current user's self-check records.
 */
public class DiagnosisListActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    SelfCheckAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    ArrayList<SelfCheckData> selfCheckList = new ArrayList<>();
    SelfCheckData selfCheckData = new SelfCheckData();
    /**
     * The request in onCreate asks for this page, sent as a string; it starts at 1.
     */
    int page = 1;
    int selectedIndex;
    /** Set when a page came back empty: there is nothing more to load. */
    boolean lastPage = false;
    /** Set while a page is asked for, starting with the one onCreate asks for. */
    boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_list);

        bind();
        set();

        // Sent after bind() and set(), so the recycler view and adapter already exist when the
        // response arrives.
        requestPage();
    }

    /** Asks for page `page`; the user's ISLPRSN_SN goes both as a call argument and inside the body. */
    void requestPage() {
        retrofit.getRetrofitData(mApplicationSQSM.getToken(), mApplicationSQSM.getUserData().getISLPRSN_SN(), mRetrofitBody.SQSM0007(mApplicationSQSM.getUserData().getISLPRSN_SN(), String.valueOf(page), mApplicationSQSM.getUserData().getTRMNL_SN())).enqueue(retrofitCallback);
    }

    @Override
    protected void bind() {
        recyclerView = findViewById(R.id.rv_diagnosis_list);
        adapter = new SelfCheckAdapter(mContext, this);
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void set() {
        layoutManager = new LinearLayoutManager(mContext);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setNavigationDrawer();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DiagnosisScrollListener(this));
    }

    public Callback<RetrofitData> retrofitCallback = new DiagnosisRetrofitCallback(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
