/*
 * Shows a form for adding one person's profile and posts it to the server through
 * ApiConfig.RequestToVolley. Whichever intent extra is non-null, checked in the order union,
 * upazila, female-member union, district, picks the mode: the toolbar title, the position text,
 * which inputs are visible and which submit method the button calls. Union-based modes send the
 * typed ward number as "union", while the upazila and district modes send the spinner's selection
 * instead. onCreate always starts both GetUnionList and GetUpazilaList; each one replaces
 * unionList and the spinner's adapter, so the spinner ends up showing whichever reply is handled
 * last. The three submit methods differ only in their add_profile code and id key: a success reply
 * shows the message and leaves the screen, and an error reply shows the message and calls
 * Utils.displayInterstitial.
 */
package com.beltenix.mpporiciti.activity;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProfileActivity extends AppCompatActivity {
    public Activity activity;
    public Toolbar toolbar;
    /**
     * The id and title fields hold intent extras read in onCreate and stay null when an extra is
     * absent; deviceid is the ANDROID_ID sent as device_id with every submission.
     */
    public String unioin_id,unioin_title,upazila_id,upazila_title,funioin_id,district_id,district_title,deviceid;
    Spinner spinnerUnion;
    ArrayAdapter<String> unionAdapter;
    /**
     * Each list response swaps in a new list, so this initial empty list is only used before the
     * first reply.
     */
    ArrayList<String> unionList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_profile);
        this.toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read once per onCreate; String.valueOf later turns a null value into the text "null".
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        EditText addName = findViewById(R.id.addName);
        TextView addPossition = findViewById(R.id.addPossition);
        EditText addTeam = findViewById(R.id.addTeam);
        EditText addUnion = findViewById(R.id.addUnion);
        EditText addEmail = findViewById(R.id.addEmail);
        EditText addMobile = findViewById(R.id.addMobile);
        TextView submitbtn = findViewById(R.id.submitbtn);
        TextView warningid = findViewById(R.id.warningid);
        spinnerUnion = findViewById(R.id.spinnerUnion);

        // Compared with "1" only to choose between the two Utils ad loaders.
        if (Constant.IN_APP_MODE.equals("1")){
            Utils.LoadNativeAds(this);
        }else {
            Utils.LoadNativeAd(this);
        }


        unioin_id =getIntent().getStringExtra("UNION_ID");
        funioin_id =getIntent().getStringExtra("FUNION_ID");
        unioin_title =getIntent().getStringExtra("UNION_TITLE");
        upazila_id =getIntent().getStringExtra("UPAZILA_ID");
        upazila_title =getIntent().getStringExtra("UPAZILA_TITLE");
        district_id =getIntent().getStringExtra("DISTRICT_ID");
        district_title =getIntent().getStringExtra("DISTRICT_TITLE");
        // The else-if order means UNION_ID wins over every other extra; if none of the four ids is
        // present, no click listener is set and the submit button does nothing.
        if(unioin_id != null){

            Objects.requireNonNull(getSupportActionBar()).setTitle(unioin_title);
            // The position shown here is read back from addPossition on submit and sent as
            // "possition".
            addPossition.setText(R.string.members);
            addUnion.setHint("ওয়ার্ড নম্বর");
            // The spinner is hidden because in this mode the ward is typed into addUnion.
            spinnerUnion.setVisibility(View.GONE);

            warningid.setText(unioin_title+" এর ইউপি মেম্বার এর ডাটা যোগ করার জন্য এখানে তথ্য পূরন করুন।");

            submitbtn.setOnClickListener(view -> {
                // Only the first empty field gets an error and the request is not sent; email and
                // mobile may be left empty.
                if (addName.getText().toString().isEmpty()) {
                    addName.setError("Please fill all the data and submit!");
                }else if (addTeam.getText().toString().isEmpty()) {
                    addTeam.setError("Please fill all the data and submit!");
                }
                else if (addUnion.getText().toString().isEmpty()) {
                    addUnion.setError("Please fill all the data and submit!");
                }
                else {
                    AddProfileDatawithUnion(addName.getText().toString(),addPossition.getText().toString(),
                            addTeam.getText().toString(),addUnion.getText().toString(),
                            addEmail.getText().toString(),addMobile.getText().toString(),
                            String.valueOf(unioin_id),String.valueOf(deviceid));
                }
            });
        }
        else if (upazila_id != null){

            Objects.requireNonNull(getSupportActionBar()).setTitle(upazila_title);
            addPossition.setText(R.string.upchairman);
            // The typed ward field is hidden because this mode takes its union from the spinner.
            addUnion.setVisibility(View.GONE);

            warningid.setText(upazila_title+" এর শুধু মাত্র ইউপি চেয়ারম্যান এর ডাটা যোগ করার জন্য এখানে তথ্য পূরন করুন।");

            submitbtn.setOnClickListener(view -> {
                if (addName.getText().toString().isEmpty()) {
                    addName.setError("Please fill all the data and submit!");
                }
                else if (addTeam.getText().toString().isEmpty()) {
                    addTeam.setError("Please fill all the data and submit!");
                }
                else if (spinnerUnion.getSelectedItem() == null) {
                    Toast.makeText(AddProfileActivity.this,"Please fill all the data and submit!",Toast.LENGTH_LONG).show();
                }
                else {
                    // The union sent here is the spinner's current selection, once a list
                    // request has filled the spinner.
                    AddProfileDatawithUpazila(addName.getText().toString(),addPossition.getText().toString(),
                            addTeam.getText().toString(),spinnerUnion.getSelectedItem().toString(),
                            addEmail.getText().toString(),addMobile.getText().toString(),
                            String.valueOf(upazila_id),String.valueOf(deviceid));
                }
            });
        }else if (funioin_id != null){

            // This mode also titles itself from the UNION_TITLE extra.
            Objects.requireNonNull(getSupportActionBar()).setTitle(unioin_title);
            addPossition.setText(R.string.fmembers);
            addUnion.setHint("ওয়ার্ড নম্বর");
            spinnerUnion.setVisibility(View.GONE);

            warningid.setText(unioin_title+" এর ইউপি মহিলা মেম্বার এর ডাটা যোগ করার জন্য এখানে তথ্য পূরন করুন।");

            submitbtn.setOnClickListener(view -> {
                if (addName.getText().toString().isEmpty()) {
                    addName.setError("Please fill all the data and submit!");
                }else if (addTeam.getText().toString().isEmpty()) {
                    addTeam.setError("Please fill all the data and submit!");
                }
                else if (addUnion.getText().toString().isEmpty()) {
                    addUnion.setError("Please fill all the data and submit!");
                }
                else {
                    // The female-member mode reuses the union endpoint, sending FUNION_ID as
                    // union_id; only the position text tells it apart from the plain union mode.
                    AddProfileDatawithUnion(addName.getText().toString(),addPossition.getText().toString(),
                            addTeam.getText().toString(),addUnion.getText().toString(),
                            addEmail.getText().toString(),addMobile.getText().toString(),
                            String.valueOf(funioin_id),String.valueOf(deviceid));
                }
            });
        }
        else if (district_id != null){

            Objects.requireNonNull(getSupportActionBar()).setTitle(district_title);
            addPossition.setText(R.string.upzchairman);
            // As in upazila mode, the typed field is hidden and the spinner supplies the value.
            addUnion.setVisibility(View.GONE);

            warningid.setText(district_title+" এর শুধু মাত্র উপজেলা চেয়ারম্যান এর ডাটা যোগ করার জন্য এখানে তথ্য পূরন করুন।");

            submitbtn.setOnClickListener(view -> {
                if (addName.getText().toString().isEmpty()) {
                    addName.setError("Please fill all the data and submit!");
                }
                else if (addTeam.getText().toString().isEmpty()) {
                    addTeam.setError("Please fill all the data and submit!");
                }
                else if (spinnerUnion.getSelectedItem() == null) {
                    Toast.makeText(AddProfileActivity.this,"Please fill all the data and submit!",Toast.LENGTH_LONG).show();
                }
                else {
                    // The spinner selection is sent under the "union" key here as well, with
                    // district_id as the id.
                    AddProfileDatawithDistrict(addName.getText().toString(),addPossition.getText().toString(),
                            addTeam.getText().toString(),spinnerUnion.getSelectedItem().toString(),
                            addEmail.getText().toString(),addMobile.getText().toString(),
                            String.valueOf(district_id),String.valueOf(deviceid));
                }
            });
        }
        // Both requests run in every mode; GetUnionList sends upazila_id and GetUpazilaList sends
        // district_id, and either of them may be null.
        GetUnionList();
        GetUpazilaList();

    }

    /**
     * Posts the form with add_profile "3" and the id under district_id; the reply is handled the
     * same way as in the other two submit methods.
     */
    public void AddProfileDatawithDistrict(String name, String posssition, String team, String union, String email, String mobile, String id, String deviceid ){
        Map<String, String> params = new HashMap<>();
        params.put("add_profile", "3");
        params.put("district_id", id);
        params.put("possition", posssition);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("team", team);
        params.put("union", union);
        params.put("email", email);
        params.put("device_id",deviceid );


        // When result is false the callback does nothing, so the form stays open with no message.
        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply missing "error" or "message" throws JSONException; it is caught
                    // below, only a stack trace is printed and nothing is shown.
                    boolean error = jsonObject.getBoolean("error");
                    String msg = jsonObject.getString("message");
                    if(!error){
                        Toast.makeText(AddProfileActivity.this,msg,Toast.LENGTH_LONG).show();
                        // Leaves the form only after a successful reply, returning to the screen
                        // that opened it.
                        onBackPressed();
                    }else {
                        Toast.makeText(AddProfileActivity.this,msg,Toast.LENGTH_LONG).show();
                        // The interstitial is shown only on an error reply, after the toast.
                        Utils.displayInterstitial(this);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
    /**
     * Same request shape with add_profile "1" and the id under upazila_id.
     */
    public void AddProfileDatawithUpazila(String name, String posssition, String team, String union, String email, String mobile, String id, String deviceid ){
        Map<String, String> params = new HashMap<>();
        params.put("add_profile", "1");
        params.put("upazila_id", id);
        params.put("possition", posssition);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("team", team);
        params.put("union", union);
        params.put("email", email);
        params.put("device_id",deviceid );


        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String msg = jsonObject.getString("message");
                    if(!error){
                        Toast.makeText(AddProfileActivity.this,msg,Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }else {
                        Toast.makeText(AddProfileActivity.this,msg,Toast.LENGTH_LONG).show();
                        Utils.displayInterstitial(this);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
    /**
     * Same request shape with add_profile "2" and the id under union_id; it serves both the union
     * and female-member modes.
     */
    public void AddProfileDatawithUnion(String name, String posssition, String team, String union, String email, String mobile, String id, String deviceid ){
        Map<String, String> params = new HashMap<>();
        params.put("add_profile", "2");
        params.put("union_id", id);
        params.put("possition", posssition);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("team", team);
        params.put("union", union);
        params.put("email", email);
        params.put("device_id",deviceid );


        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String msg = jsonObject.getString("message");
                    if(!error){
                        Toast.makeText(AddProfileActivity.this,msg,Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }else {
                        Toast.makeText(AddProfileActivity.this,msg,Toast.LENGTH_LONG).show();
                        Utils.displayInterstitial(this);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests the unions of upazila_id and puts their union_name values into the spinner.
     */
    public void GetUnionList(){
        Map<String, String> params = new HashMap<>();
        params.put("get_union", "1");
        params.put("upazila_id", upazila_id);

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    // A fresh list is created on every reply, so items from an earlier reply are
                    // dropped.
                    unionList = new ArrayList<>();
                    JSONObject dataObj = new JSONObject(response);
                    boolean error = dataObj.getBoolean(Constant.ERROR);
                    if (!error) {
                        JSONArray jsonArray = dataObj.getJSONArray(Constant.DATA);
                            // With an empty array no adapter is set here, so the spinner keeps
                            // whatever adapter it already had.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);


                                 // optString gives an empty string when union_name is missing, so
                                 // a blank entry is still added.
                                 String union_name = object.optString("union_name");

                                 unionList.add(union_name);

                                 // The adapter is rebuilt for every item; after the loop the
                                 // spinner holds every name from the reply, in server order.
                                 unionAdapter = new ArrayAdapter<>(AddProfileActivity.this, android.R.layout.simple_spinner_item, unionList);
                                 unionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                 spinnerUnion.setAdapter(unionAdapter);

                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Requests the upazilas of district_id and fills the same spinner, so its reply competes with
     * GetUnionList's.
     */
    public void GetUpazilaList() {
        Map<String, String> params = new HashMap<>();
        params.put("get_upazila", "1");
        params.put("district_id", district_id);

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    // Shares unionList with GetUnionList; whichever reply is handled last decides
                    // the spinner's items.
                    unionList = new ArrayList<>();
                    JSONObject dataObj = new JSONObject(response);
                    boolean error = dataObj.getBoolean(Constant.ERROR);
                    if (!error) {
                        JSONArray jsonArray = dataObj.getJSONArray(Constant.DATA);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // A missing upazila_name gives an empty string, so a blank entry is
                            // still added.
                            String upozilaName = object.optString("upazila_name");
                            unionList.add(upozilaName);

                            unionAdapter = new ArrayAdapter<>(AddProfileActivity.this, android.R.layout.simple_spinner_item, unionList);
                            unionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerUnion.setAdapter(unionAdapter);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
