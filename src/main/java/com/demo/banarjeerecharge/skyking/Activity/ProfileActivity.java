/*
 * Shows the stored user's profile as returned by the server. onCreate binds six text views and the
 * back button, then calls showProfile. showProfile sends the stored user's KEY. On a 2xx response
 * it writes NAME, ID, RCHBAL, DMRBAL, MOBILE and DSGN from the first "server" object into those
 * views. Non-2xx responses, parse errors and network failures are only logged, so the views keep
 * their layout text.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    TextView txtProfileName, txtProfileId, txtProfileBal, txtProfileDmr, txtProfileMobile, txtProfileDegination;
    ImageView imgback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        txtProfileName = findViewById(R.id.txtProfileName);
        txtProfileId = findViewById(R.id.txtProfileId);
        txtProfileBal = findViewById(R.id.txtProfileBal);
        txtProfileDmr = findViewById(R.id.txtProfileDmr);
        txtProfileMobile = findViewById(R.id.txtProfileMobile);
        txtProfileDegination = findViewById(R.id.txtProfileDegination);
        imgback = findViewById(R.id.imgback);


        // Called after every view is bound, because the callback writes into these fields.
        showProfile();


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void showProfile() {
        // The KEY is read from the stored user before the request is built and is sent as is.
        String key = SharePreMAnager.getInstance(this).getUser().getKEY();
        Log.d("showProfileStatus", "showProfile function call");


        Call<JsonObject> call = GetRetrofitClient.getCLient().getProfileData(key);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit on Android delivers these callbacks on the main thread, which is why
                // the text views can be set directly here.
                try {
                    if (response.isSuccessful()) {
                        Log.d("showProfileStatus", "showProfile function call isSuccessful");


                        // Parsing and setting the values to text fields
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        // Fields are set in order inside one try. If DMRBAL were missing, for
                        // example, name, ID and recharge balance would already show, while mobile
                        // and designation would stay unchanged.
                        txtProfileName.setText(jsonObject.get("NAME").getAsString());
                        txtProfileId.setText(jsonObject.get("ID").getAsString());
                        txtProfileBal.setText(jsonObject.get("RCHBAL").getAsString());
                        txtProfileDmr.setText(jsonObject.get("DMRBAL").getAsString());
                        txtProfileMobile.setText(jsonObject.get("MOBILE").getAsString());
                        txtProfileDegination.setText(jsonObject.get("DSGN").getAsString());


                    } else {
                        Log.d("showProfileStatus", "showProfile function call is not success");
                    }
                } catch (Exception e) {
                    Log.d("showProfileStatus", "showProfile function call Exception " + e.getMessage());
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only logs, so the screen shows no message and the views keep
                // their layout text.
                Log.d("showProfileStatus", "OnFailure ");
            }
        });
    }
}
