/*
 * Shows one profile passed in through intent extras and lets the user call, text or email it, like
 * or dislike it, read and post comments, and send edits, with ads around these actions. onCreate
 * binds views through initView, fills them through initIntent, then asks the server for like
 * counts and comments. Each server action builds a string map with a flag key plus profile_id,
 * type and deviceid, and sends it through ApiConfig.RequestToVolley. Each callback parses a JSON
 * reply that carries an error flag. The id, type and deviceid fields must be set before any
 * request is built, so the ANDROID_ID lookup and initIntent run before the first request. When
 * ADS_TYPE is "3", the edit entry goes through a Unity rewarded ad; otherwise it shows an
 * interstitial and opens the edit dialog directly.
 */
package com.beltenix.mpporiciti.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.adapter.CommentAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.helper.CircleImageView;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.CommentList;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the Unity initialization listener, so both initialize calls
 * report to onInitializationComplete and onInitializationFailed below.
 */
public class ProfileDetailsActivity extends AppCompatActivity implements IUnityAdsInitializationListener {
    
    private LinearLayout calllayout, smslayout, likelayout, emaillayout, dislikelayout,editlayout;
    private TextView nameholder, seatholder, teamholder, areaholder, possitionholder, occupationholder,educationholder,perm_addsholder,present_addsholder, voteholder, dislike_text, like_text;
    /**
     * Profile values copied from the extras in initIntent. They prefill the edit dialog, and id,
     * type and deviceid go into every request map.
     */
    private String name, seat, team, area, possition, occupation,education,present_adds,perm_adds, email,mobile,tot_voter,vote,id, image,type,deviceid;
    public CircleImageView imageholder;
    public RecyclerView recyclerView;
    /**
     * Taken from the AppController singleton and passed to imageholder.setImageUrl when the
     * profile has an image address.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ImageView call_image, like_image, sms_image, dislike_image, email_image;
    /**
     * Static, so all instances share one list. Each successful comment load replaces it with a new
     * list rather than appending to it.
     */
    public static ArrayList<CommentList> commentList;
    /**
     * Holds the dialog last built by ReportDialog, so its cancel button and the EditProfile
     * callback can dismiss it.
     */
    AlertDialog alertDialog;
    EditText edit_comment;
    public Activity activity;
    Button comment_button;
    private CardView commentlayout, area_layout, occupation_layout,education_layout,perm_adds_layout,present_adds_layout,vote_layout;
    /**
     * Passed as the test-mode argument to both UnityAds.initialize calls.
     */
    Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        //ADS
        if (Constant.ADS_TYPE.equals("3"))
        {
            // Runs only when ADS_TYPE is "3". It initializes with the application context;
            // RewardsAdsUnityLoads then checks the same condition and initializes again with the
            // activity as context.
            UnityAds.initialize(getApplicationContext(), Constant.UNITY_GAME_ID,testMode,this);
            RewardsAdsUnityLoads();
        }

        //ADS END
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // initView must run before initIntent, because initIntent writes into the holders that
        // initView looks up.
        initView();
        // Sets id and type, which getLikeCount and getCommentList below put into their request
        // maps.
        initIntent();
        //ADS
        Utils.showBannerAds(ProfileDetailsActivity.this);
        Utils.displayInterstitial(ProfileDetailsActivity.this);
        Utils.loadAd(ProfileDetailsActivity.this);
        // Counts and comments are requested once here. Later refreshes come only from the
        // callbacks in likeButtonPressed and AddComment.
        getLikeCount();
        getCommentList();
        // These views are found here rather than in initView. The like and dislike views and
        // recyclerView are the ones the getLikeCount and getCommentList callbacks write to.
        likelayout = findViewById(R.id.like_layout);
        editlayout = findViewById(R.id.editlayout);
        like_image = findViewById(R.id.like_image);
        like_text = findViewById(R.id.like_text);
        dislikelayout = findViewById(R.id.dislikelayout);
        dislike_image = findViewById(R.id.dislike_image);
        dislike_text = findViewById(R.id.dislike_text);
        recyclerView = findViewById(R.id.recyclerComent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // A like status of "1" marks a like and "2" a dislike. Both go through the same request
        // and refresh the counts on success.
        likelayout.setOnClickListener(view -> likeButtonPressed("1"));

        dislikelayout.setOnClickListener(view -> likeButtonPressed("2"));

        //Comment
        edit_comment = findViewById(R.id.commentaddid);
        comment_button = findViewById(R.id.commentbutton);
        comment_button.setOnClickListener(view -> {
            // Only an empty box is refused with an inline error. Text of spaces alone passes,
            // because isEmpty is the only check.
            if (!edit_comment.getText().toString().isEmpty()) {
                AddComment(edit_comment.getText().toString());
                // The error is cleared as soon as the request is sent; the text itself is cleared
                // only in AddComment's success callback.
                edit_comment.setError(null);

                //ADS
                Utils.displayInterstitial(ProfileDetailsActivity.this);

            } else {
                edit_comment.setError("Please fill and submit!");
            }
        });

        // With ADS_TYPE "3", the dialog opens only after a completed rewarded ad, through
        // showListener. Otherwise an interstitial is requested and the dialog opens at once.
        editlayout.setOnClickListener(view -> {
            //ADS
            if (Constant.ADS_TYPE.equals("3"))
            {
                DisplayRewardedAd();
            }
            else
            {
                Utils.displayInterstitial(ProfileDetailsActivity.this);
                ReportDialog();
            }
        });
    }

    //ADS
    public void RewardsAdsUnityLoads()
    {
        if (Constant.ADS_TYPE.equals("3"))
        {
            UnityAds.initialize(ProfileDetailsActivity.this, Constant.UNITY_GAME_ID,testMode,ProfileDetailsActivity.this);
        }
    }

    @Override
    public void onInitializationComplete() {
        // Enables the edit entry once Unity is ready. For ADS_TYPE "3" it then loads an
        // interstitial, which loadListener shows as soon as it loads.
        editlayout.setEnabled(true);
        if (Constant.ADS_TYPE.equals("3"))
        {
            DisplayInterstitialAd();
        }

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

    }

    public void DisplayRewardedAd()
    {
        // Shares loadListener with DisplayInterstitialAd, so both placements go through the same
        // onUnityAdsAdLoaded handler, which shows the placement that loaded.
        UnityAds.load(Constant.UNITY_REWARDS_ID, loadListener);
    }
    /**
     * Shows any placement as soon as it loads, using showListener for the outcome. A failed load
     * does nothing, so on the rewarded path the dialog then never opens for that tap.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(ProfileDetailsActivity.this, placementId, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

        }
    };


    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // A failed show re-enables the edit entry but does not open the dialog.
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            editlayout.setEnabled(true);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Only a COMPLETED rewarded ad opens the edit dialog. The interstitial, or a skipped or
            // unknown finish, just enables the edit entry again.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED) && placementId.equals(Constant.UNITY_REWARDS_ID)) {
                ReportDialog();
            }
            // Runs after every finish, completed or not, so the edit entry is usable again.
            editlayout.setEnabled(true);
        }
    };

    /**
     * Starts loading the banner, then attaches it to the given layout.
     */
    public void LoadBannerAd(BannerView BannerAdView, LinearLayout bannerAdLayout)
    {
        BannerAdView.load();
        bannerAdLayout.addView(BannerAdView);
    }

    //ADS
    public void DisplayInterstitialAd()
    {
        UnityAds.load(Constant.UNITY_INTERSTITIAL_ID, loadListener);
    }

    //ADS END

    public void ReportDialog() {
        // Builds a new dialog on each call, prefilled from the activity fields. Those fields hold
        // the intent values, so edits sent earlier do not show up when the dialog is reopened.
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileDetailsActivity.this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_edit_profile, null);
        builder.setView(dialogView);
        TextView submit_btn = dialogView.findViewById(R.id.submit_btn);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        EditText edit_name = dialogView.findViewById(R.id.edit_name);
        EditText edit_seat = dialogView.findViewById(R.id.edit_seat);
        EditText edit_area = dialogView.findViewById(R.id.edit_area);
        EditText edit_team = dialogView.findViewById(R.id.edit_team);
        EditText edit_posn = dialogView.findViewById(R.id.edit_posn);
        EditText edit_occupation = dialogView.findViewById(R.id.edit_occupation);
        EditText edit_mobile = dialogView.findViewById(R.id.edit_mobile);
        EditText edit_email = dialogView.findViewById(R.id.edit_email);
        EditText edit_present_adds = dialogView.findViewById(R.id.edit_present_adds);
        EditText edit_perm_adds = dialogView.findViewById(R.id.edit_perm_adds);
        EditText edit_education = dialogView.findViewById(R.id.edit_education);
        LinearLayout seatly = dialogView.findViewById(R.id.seatlytid);

        edit_name.setText(name);
        edit_seat.setText(seat);
        edit_area.setText(area);
        edit_team.setText(team);
        edit_posn.setText(possition);
        edit_occupation.setText(occupation);
        edit_mobile.setText(mobile);
        edit_email.setText(email);
        edit_present_adds.setText(present_adds);
        edit_perm_adds.setText(perm_adds);
        edit_education.setText(education);

       // Objects.equals also copes with a null type. For type "0" the seat row is hidden, but
       // edit_seat still holds the prefilled value and is still sent.
       if(Objects.equals(type, "0"))
       {
           seatly.setVisibility(View.GONE);
       }

        alertDialog = builder.create();
        // Clears the dialog window's own background so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        submit_btn.setOnClickListener(view -> {
            // Only the name is required; every other field may go out as an empty string.
            if (!edit_name.getText().toString().isEmpty()) {
                edit_name.setError(null);
                EditProfile(
                        edit_name.getText().toString(),
                        edit_seat.getText().toString(),
                        edit_area.getText().toString(),
                        edit_team.getText().toString(),
                        edit_posn.getText().toString(),
                        edit_occupation.getText().toString(),
                        edit_mobile.getText().toString(),
                        edit_email.getText().toString(),
                        edit_present_adds.getText().toString(),
                        edit_perm_adds.getText().toString(),
                        edit_education.getText().toString()
                );
            } else {
                edit_name.setError("Please fill all the data and submit!");
            }
        });
        cancel.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Sends the edited values in one request keyed by edit_profile, along with the profile id and
     * this device's id.
     */
    public void EditProfile(String edit_name,String edit_seat,String edit_area, String edit_team, String edit_posn, String edit_occupation,
                                    String edit_mobile, String edit_email, String edit_present_adds, String edit_perm_adds, String edit_education) {
        Map<String, String> map = new HashMap<>();
        map.put("edit_profile", "1");
        map.put("profile_id", id);
        map.put("deviceid", deviceid);
        map.put("edit_name", edit_name);
        map.put("edit_seat",edit_seat);
        map.put("edit_area",edit_area);
        map.put("edit_team", edit_team);
        map.put("edit_posn", edit_posn);
        map.put("edit_occupation", edit_occupation);
        map.put("edit_mobile", edit_mobile);
        map.put("edit_email",edit_email);
        map.put("edit_present_adds", edit_present_adds);
        map.put("edit_perm_adds", edit_perm_adds);
        // The type comes from the intent, not from the dialog, so the user cannot change it.
        map.put("edit_type", type);
        map.put("edit_education", edit_education);

        // If result is false nothing happens, and a reply that is not valid JSON only prints a
        // stack trace. In both cases the dialog stays open.
        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String msg = jsonObject.getString("message");
                    if (!error) {
                        // Only success closes the dialog. On an error reply it stays open with the
                        // typed values, and the server message is shown in both cases.
                        alertDialog.dismiss();
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    private void initIntent() {
        // Without extras nothing is filled in, and every profile field stays null.
        Bundle getData = getIntent().getExtras();
        if (getData != null) {
            id = getData.getString("ID_KEY");
            name = getData.getString("Name_KEY");
            image = getData.getString("Image_KEY");
            education = getData.getString("Education_KEY");
            email = getData.getString("Email_KEY");
            mobile = getData.getString("Mobile_KEY");
            occupation = getData.getString("Occupation_KEY");
            perm_adds = getData.getString("PermAdds_KEY");
            present_adds = getData.getString("PresentAdds_KEY");
            possition = getData.getString("Possition_KEY");
            seat = getData.getString("Seat_KEY");
            team = getData.getString("Team_KEY");
            type = getData.getString("Type_KEY");
            area = getData.getString("Area_KEY");
            tot_voter = getData.getString("Tot_Voter_KEY");
            vote = getData.getString("Vote_KEY");


            // Each value is treated as missing when it is the literal text "null" or empty. For
            // example, name "" hides nameholder, while a real name is shown in it.
            if (!name.equals("null") && !name.equals("")) {
                nameholder.setText(name);
            } else {
                nameholder.setVisibility(View.GONE);
            }
            // Without an image address, the circle image falls back to the home logo resource.
            if (!image.equals("null") && !image.equals("")) {
                imageholder.setImageUrl(image, imageLoader);
            } else {
                imageholder.setDefaultImageResId(R.drawable.ic_homelogo);
            }

            if (!seat.equals("null") && !seat.equals("")) {
                seatholder.setText(seat);
            } else {
                seatholder.setVisibility(View.GONE);
            }
            if (!team.equals("null") && !team.equals("")) {
                teamholder.setText(team);
            } else {
                teamholder.setVisibility(View.GONE);
            }
            if (!area.equals("null") && !area.equals("")) {
                areaholder.setText(area);
            } else {
                // For area, occupation, education, both addresses and vote, the whole card is
                // hidden. For name, seat, team and position only the TextView is hidden.
                area_layout.setVisibility(View.GONE);
            }
            if (!possition.equals("null") && !possition.equals("")) {
                possitionholder.setText(possition);
            } else {
                possitionholder.setVisibility(View.GONE);
            }
            if (!occupation.equals("null") && !occupation.equals("")) {
                occupationholder.setText(occupation);
            } else {
                occupation_layout.setVisibility(View.GONE);
            }
            if (!education.equals("null") && !education.equals("")) {
                educationholder.setText(education);
            } else {
                education_layout.setVisibility(View.GONE);
            }
            if (!present_adds.equals("null") && !present_adds.equals("")) {
                present_addsholder.setText(present_adds);
            } else {
                present_adds_layout.setVisibility(View.GONE);
            }
            if (!perm_adds.equals("null") && !perm_adds.equals("")) {
                perm_addsholder.setText(perm_adds);
            } else {
                perm_adds_layout.setVisibility(View.GONE);
            }
            if (!email.equals("null") && !email.equals("")) {
                // The email action is wired only when an address exists. Otherwise the icon
                // changes to the block drawable and a tap does nothing.
                emaillayout.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    // The mailto: URI has no recipient, so the address travels in EXTRA_EMAIL. A
                    // missing mail app is caught and ignored.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ignored) {
                    }
                });
            } else {
                email_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_block));
            }

            if (!vote.equals("null") && !vote.equals("")) {
                // The label is fixed text, then tot_voter, a separator, more fixed text, then
                // vote. Only vote is checked, so tot_voter goes in as it stands.
                voteholder.setText("\u09ae\u09c7\u09be\u099f \u09ad\u09cb\u099f\u09be\u09b0\u0983 " + tot_voter + "// \u09aa\u09cd\u09b0\u09be\u09aa\u09cd\u09a4 \u09ad\u09cb\u099f\u0983 " + vote);
            }
            else
            {
                vote_layout.setVisibility(View.GONE);
            }

            if (!mobile.equals("null") && !mobile.equals("")) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                calllayout.setOnClickListener(view -> {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:" + mobile));
                    startActivity(i);
                });
                // The SMS intent catches ActivityNotFoundException so a device without a messaging
                // app just ignores the tap.
                smslayout.setOnClickListener(view -> {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("sms:" + mobile));
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                });
            } else {
                // Without a number, both call and SMS icons switch to the block drawable and no
                // listeners are set.
                call_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_block));
                sms_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_block));
            }

            // The toolbar is set up only inside the extras branch, after the profile fields are
            // filled.
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (name != null) {
                toolbar.setTitle(name);
            }

            // getSupportActionBar returns the toolbar only because setSupportActionBar ran first.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The up arrow behaves like the system back action.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    private void initView() {
        // Inflates the profile layout and caches the holders that initIntent fills in.
        setContentView(R.layout.activity_profile);
        nameholder = findViewById(R.id.nameholder);
        seatholder = findViewById(R.id.seatholder);
        teamholder = findViewById(R.id.teamholder);
        areaholder = findViewById(R.id.areaholder);
        possitionholder = findViewById(R.id.posnholder);
        occupationholder = findViewById(R.id.occupationholder);
        educationholder = findViewById(R.id.educationholder);
        present_addsholder = findViewById(R.id.prensent_addsholder);
        perm_addsholder = findViewById(R.id.prem_addsholder);
        voteholder = findViewById(R.id.voteholder);
        imageholder = findViewById(R.id.imageholder);
        calllayout = findViewById(R.id.calllayout);
        smslayout = findViewById(R.id.smslayout);
        emaillayout = findViewById(R.id.emaillayout);
        commentlayout = findViewById(R.id.commentlayout);
        area_layout = findViewById(R.id.arealayout);
        occupation_layout = findViewById(R.id.occupationlayout);
        education_layout = findViewById(R.id.educationlayout);
        present_adds_layout = findViewById(R.id.presentaddslayout);
        perm_adds_layout = findViewById(R.id.permaddslayout);
        vote_layout = findViewById(R.id.votelayout);
        call_image = findViewById(R.id.callimageid);
        sms_image = findViewById(R.id.smsimageid);
        email_image = findViewById(R.id.emailimageid);
    }

    /**
     * Sends one like or dislike for this device. On success it asks the server for fresh counts
     * instead of changing them locally.
     */
    private void likeButtonPressed(String like_status) {
        Map<String, String> map = new HashMap<>();
        map.put("like_button_pressed", "1");
        map.put("profile_id", id);
        map.put("type", type);
        map.put("deviceid", deviceid);
        map.put("like_status", like_status);

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String msg = jsonObject.getString("message");
                    if (!error) {
                        // Refetching keeps the counts and both icons matching the server's record
                        // for this device.
                        getLikeCount();
                    } else {
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    /**
     * Fetches the totals and this device's like and dislike status for the profile.
     */
    private void getLikeCount() {
        Map<String, String> map = new HashMap<>();
        map.put("get_like_count", "1");
        map.put("profile_id", id);
        map.put("type", type);
        map.put("deviceid", deviceid);

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    // All four fields are read before the error flag is checked. A reply missing
                    // any of them throws JSONException and skips the update, even when error is
                    // false.
                    Integer like_status = jsonObject.getInt("like_status");
                    Integer dislike_status = jsonObject.getInt("dislike_status");
                    String total_like = jsonObject.getString("total_like");
                    String total_dislike = jsonObject.getString("total_dislike");

                    if (!error) {
                        like_text.setText(total_like);
                        dislike_text.setText(total_dislike);
                        // A status of 0 selects the filled icon and any other value the outline
                        // one. For example, like_status 0 and dislike_status 1 give a filled like
                        // and an outline dislike.
                        if (like_status == 0) {
                            like_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_fill));
                        } else {
                            like_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                        }
                        if (dislike_status == 0) {
                            dislike_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_dislike_fill));
                        } else {
                            dislike_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_dislike));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

    /**
     * Loads all comments for this profile and shows them in the recycler inside commentlayout.
     */
    private void getCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("get_comments", "1");
        map.put("profile_id", id);
        map.put("type", type);
        map.put("deviceid", deviceid);

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    // A new list is made before parsing. If parsing fails partway, the static list
                    // keeps the items read so far, but no adapter is set.
                    commentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean(Constant.ERROR)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CommentList list = new CommentList();
                            JSONObject temp = jsonArray.getJSONObject(i);
                            list.setMessage(temp.getString("message"));
                            list.setDevice_id(temp.getString("device_id"));
                            commentList.add(list);
                        }
                        // Each load builds a new adapter over the new list rather than updating
                        // the old one.
                        CommentAdapter commentAdapter = new CommentAdapter(this, commentList);
                        commentlayout.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(commentAdapter);
                    } else {
                        // An error flag from the server hides the comment card.
                        commentlayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Posts one comment with this device's id. On success it reloads the whole list.
     */
    public void AddComment(String comment_msg) {
        Map<String, String> map = new HashMap<>();
        map.put("add_comments", "1");
        map.put("profile_id", id);
        map.put("type", type);
        map.put("deviceid", deviceid);
        map.put("message", comment_msg);

        ApiConfig.RequestToVolley((result, response) -> {
            if (result) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String msg = jsonObject.getString("message");
                    if (!error) {
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                        // The list is reloaded from the server, so the new comment appears only if
                        // the server returns it.
                        getCommentList();
                        // The box is emptied only after the server accepts the comment, so a
                        // failed post keeps the typed text.
                        edit_comment.getText().clear();


                        //ADS
                        Utils.displayInterstitial(ProfileDetailsActivity.this);

                    } else {
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, map);
    }

}
