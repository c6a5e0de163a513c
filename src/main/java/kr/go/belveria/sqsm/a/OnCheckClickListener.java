/*
 * Opens SelfDiagnosisActivity for one self-check entry when its row is tapped, passing the entry's
 * SLFDGNSS_DT value as the "DATE" extra. It reaches the adapter's context through the view holder,
 * and SelfCheckAdapter creates a fresh instance on every bind.
 */
package kr.go.belveria.sqsm.a;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsm.activity.SelfDiagnosisActivity;
import kr.go.belveria.sqsm.data.servicedata.SelfCheckData;

class OnCheckClickListener implements View.OnClickListener {

    final SelfCheckAdapter.CheckViewHolder holder;
    final SelfCheckData data;

    OnCheckClickListener(SelfCheckAdapter.CheckViewHolder holder, SelfCheckData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.context, SelfDiagnosisActivity.class);
        intent.putExtra("DATE",  data.getSLFDGNSS_DT());
        holder.adapter.context.startActivity(intent);
    }
}
