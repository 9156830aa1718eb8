/*
 * Shows a full-screen splash, then opens MainActivity with a "mood" extra of "on" or "off". If the
 * network check passes, a step is posted to run 3 seconds later. That step sends "off" at once
 * when Constant.VOTING_MOOD equals "0"; otherwise it opens a dialog whose submit button sends "on"
 * and whose cancel button sends "off". With no network the screen shows a message and stays put.
 * The handler and dialog fields are kept so onDestroy can tear both down.
 */
package com.beltenix.mpporiciti.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.helper.Utils;

import java.util.Objects;

public class SplashActivity extends Activity {
    private TextView loadingTv;
    Handler handler;
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android refuses them once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        Utils.GetSystemConfig(getApplicationContext());

        loadingTv =  findViewById(R.id.loadingTv);
        loadingTv.setText("Loading......");

        if (Utils.isNetworkAvailable(this)){
            handler=new Handler();
            handler.postDelayed(() -> {
                // VOTING_MOOD is read only when the delayed step runs, 3 seconds after
                // GetSystemConfig was called. Objects.equals accepts null, and a null value is not
                // "0", so it leads to the dialog.
                if (!Objects.equals(Constant.VOTING_MOOD, "0")) {
                    MoodSelector();

                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("mood", "off");
                    SplashActivity.this.startActivity(intent);
                    // Finishing keeps the splash off the back stack, so Back from MainActivity
                    // does not return here.
                    SplashActivity.this.finish();
                }
            }, 3000);


        }else{
            // No step is posted on this path, so nothing ever leaves this screen on its own.
            loadingTv.setText("No internet...");
        }



    }

    /**
     * Leaving before the delay ends cancels the pending step, and the mood dialog closes with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        // The handler stays null when the network check failed, because it is only created in that
        // branch.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    private void MoodSelector() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_vote, null);
        builder.setView(view);

        TextView submitBtn = view.findViewById(R.id.submit_btn);
        TextView cancelBtn = view.findViewById(R.id.cancel);

        alertDialog = builder.create();
        // A transparent window background lets only the inflated dialog_vote layout draw the
        // dialog's shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        submitBtn.setOnClickListener(view1 -> {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("mood", "on");
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        });

        cancelBtn.setOnClickListener(view12 -> {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("mood", "off");
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        });

        // Because the dialog is not cancelable, Back and outside touches do nothing, and only the
        // two buttons move on to MainActivity.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}
