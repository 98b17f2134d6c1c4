/*
 * Shows the offers for a mobile number as a list. The number, operator id and flag arrive in the
 * launching Intent, and the request starts as soon as the screen is created. A non-cancelable
 * progress dialog covers the screen until a callback dismisses it. When the server status is "1",
 * each element of the "records" array is mapped with Gson to ROfferModel and passed to
 * ROfferAdapter, together with the number, flag and operator. Otherwise "records" is expected to
 * be an object whose "msg" is shown as a toast.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.ROfferAdapter;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.ROfferModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOfferActivity extends AppCompatActivity {
    RecyclerView RecyclerViewRoffer;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_offer);

        RecyclerViewRoffer = findViewById(R.id.RecyclerViewRoffer);

        imgback = findViewById(R.id.imgback);
        // Finishes the screen. The request already started is not cancelled here.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Any missing extra comes back as null and is later sent as the text "null" because of the
        // "" + prefix.
        String number = getIntent().getStringExtra("number");
        String opretorid = getIntent().getStringExtra("operatorid");
        getIntent().getStringExtra("image");
        String OprName = getIntent().getStringExtra("flag");
        // Starts loading right away, so the list is filled only once the callback runs.
        Roffer(number, opretorid, OprName);


    }


    //Roffer Method
    public void Roffer(String num, String opr, String flag) {
        // setCancelable(false) blocks back presses, so every callback path below must dismiss this
        // dialog.
        ProgressDialog progressDialog = new ProgressDialog(CheckOfferActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Roffer", "response num :" + num);
        Log.d("Roffer", "response opr :" + opr);
        // Created fresh for each call and filled inside the callback before the adapter receives
        // it.
        List<ROfferModel> rOfferModelList = new ArrayList<>();

        // Sends the saved user key, the number and the operator id. The reply arrives on the
        // callback below.
        GetRetrofitClient.getCLient().Roffer("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + num, "" + opr).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    // Dismissed before any parsing, so the dialog closes even if a later line
                    // throws.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("Roffer", "response isSuccessful :" + String.valueOf(response.body()));
                        JsonObject jsonObject = response.body();

                        // The type of "records" depends on status. It is an array when status is
                        // "1" and an object holding "msg" otherwise.
                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("1")) {

                            JsonArray jsonArray = jsonObject.get("records").getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                Log.d("ApiCalling", " data " + i);
                                JsonObject jsonObject2 = jsonArray.get(i).getAsJsonObject();
                                // Gson maps each record's JSON fields onto ROfferModel by name.
                                // Fields with no matching member are skipped.
                                ROfferModel model = new Gson().fromJson(jsonObject2, ROfferModel.class);
                                rOfferModelList.add(model);
                            }


                            // The adapter also receives the number, flag and operator, in the
                            // order num, flag, opr.
                            ROfferAdapter rOfferAdapter = new ROfferAdapter(CheckOfferActivity.this, rOfferModelList, num, flag, opr);
                            RecyclerViewRoffer.setAdapter(rOfferAdapter);
                            RecyclerViewRoffer.setLayoutManager(new LinearLayoutManager(CheckOfferActivity.this));


                        } else {

                            String msg = jsonObject.get("records").getAsJsonObject().get("msg").getAsString();
                            Toast.makeText(CheckOfferActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                    } else {
                        // For a non-2xx code only a log line is written, so the user sees an empty
                        // list.
                        Log.d("Roffer", "Faild");
                        progressDialog.dismiss();
                    }


                } catch (Exception e) {
                    Log.d("Roffer", "Exception error");
                    // Only the exception path shows a toast. HTTP errors and onFailure just close
                    // the dialog.
                    Toast.makeText(CheckOfferActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("Roffer", "onFailure");
                progressDialog.dismiss();
            }
        });


    }
}
