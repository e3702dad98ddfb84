/*
 * Shows a centered, non-cancelable dialog where the user picks one of four service host names and
 * starts a DomainPinger, whose text output is appended to a log view. The constructor builds the
 * view and the host spinner, and onClick handles the start and exit buttons and owns the single
 * pinger.
 */
package com.amap.api.col.navi;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.navi.R;

import java.util.ArrayList;
import java.util.List;

import app.navi.lbs.ViewInflater;

public final class NetworkDiagnosisDialog extends Dialog implements android.view.View.OnClickListener{
    /**
     * Receives text from the pinger callback; text is only appended, never cleared.
     */
    public TextView networkInfoView;  //显示日志的文本框
    /**
     * Stays null until the first start; once set it is never reset, so it blocks further starts.
     */
    public DomainPinger pinger;
    public Spinner domainSpinner; //域名列表
    public NetworkDiagnosisDialog(Context context) {
        super(context, R.style.amap_navi_dialog_theme);
        View mBaseView = ViewInflater.inflate(context, R.layout.amap_navi_custom_dialog, null);
        setContentView(mBaseView);

        // The window gravity is changed after setContentView so the dialog appears centered.
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        networkInfoView = mBaseView.findViewById(R.id.network_Info);
        domainSpinner = mBaseView.findViewById(R.id.spDwon);
        TextView startView = mBaseView.findViewById(R.id.start);
        TextView cancel = mBaseView.findViewById(R.id.exit);
        cancel.setOnClickListener(this);
        startView.setOnClickListener(this);

        //下拉选择列表
        List<String> domainList = new ArrayList<String>();   //域名列表
        domainList.add("tsapi.amap.com");
        domainList.add("restsdk.amap.com");
        domainList.add("dualstack-tsapi.amap.com");
        domainList.add("dualstack-restsdk.amap.com");
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, domainList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        domainSpinner.setAdapter(mAdapter);
        // The back key cannot dismiss the dialog, so the exit button is the path that stops the
        // pinger.
        setCancelable(false);
    }

    @Override
    public final void onClick(android.view.View view) {
        if (R.id.exit == view.getId()) { //退出按钮
            this.cancel();
            // The null check covers pressing exit before start was ever pressed.
            if (pinger != null)  pinger.stop();
        } else if (R.id.start == view.getId()) { //开始按钮
            // A second start press is ignored while a pinger exists.
            if (pinger != null) return;
            pinger = new DomainPinger(getContext(), new DomainPinger.ResultCallback() {
                @Override
                public final void onResult(String text) {
                    networkInfoView.append(text);
                }
            });
            // The adapter list is never empty, so the spinner has a selection by default.
            String domainName = domainSpinner.getSelectedItem().toString();
            pinger.start(domainName);
        }
    }

}
