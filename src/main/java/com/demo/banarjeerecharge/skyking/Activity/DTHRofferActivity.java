/*
 * Shows offers for a DTH customer id, reusing the offer model and list adapter from the mobile
 * offer screen. The customer id, operator id and flag come from the launching Intent, and the
 * DTHOffer request is sent right away with the saved user key. A non-cancelable progress dialog
 * stays up until a callback dismisses it. When status is "1", each entry of the "records" array is
 * converted with Gson and listed. Otherwise the "msg" inside the "records" object is shown as a
 * toast, and other failures are only logged.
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

public class DTHRofferActivity extends AppCompatActivity {
    ImageView imgback;
    RecyclerView DTHRofferRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthroffer);

        imgback = findViewById(R.id.imgback);

        DTHRofferRecyclerView = findViewById(R.id.DTHRofferRecyclerView);

        // Closes the screen. The started request is not cancelled.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Missing extras are null and would reach the server as the text "null" through the "" +
        // prefix.
        String number = getIntent().getStringExtra("customerid");
        String operator = getIntent().getStringExtra("operatorid");
        String flag = getIntent().getStringExtra("flag");

        // Debug output only. The second tag differs from the first, so filtering by "DTHRoffer"
        // alone does not show both lines.
        Log.d("DTHRoffer", "Showid :" + number);
        Log.d("DTHRofferDTHRoffer", "Shownumber :" + operator);


        DTHRoffer(number, operator, flag);
    }


    //DTHRoffer Method
    public void DTHRoffer(String num, String opr, String flag) {
        // setCancelable(false) means the user cannot dismiss it, so each callback branch calls
        // dismiss.
        ProgressDialog progressDialog = new ProgressDialog(DTHRofferActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("DTHRoffer", "response num :" + num);
        Log.d("DTHRoffer", "response opr :" + opr);
        // Created per call and filled in the callback before being given to the adapter.
        List<ROfferModel> rOfferModelList = new ArrayList<>();
        GetRetrofitClient.getCLient().DTHOffer("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + num, "" + opr).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Dismissed before parsing, so a later exception cannot leave the dialog open.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("Roffer", "response isSuccessful :" + String.valueOf(response.body()));
                        JsonObject jsonObject = response.body();
                        // As on the mobile offer screen, "records" is an array when status is "1"
                        // and an object carrying "msg" in any other case.
                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("1")) {

                            JsonArray jsonArray = jsonObject.get("records").getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                Log.d("ApiCalling", " data " + i);
                                JsonObject jsonObject2 = jsonArray.get(i).getAsJsonObject();
                                // Each record is mapped onto ROfferModel by Gson by field name, so
                                // the DTH reply must use the same field names as the mobile
                                // offers.
                                ROfferModel model = new Gson().fromJson(jsonObject2, ROfferModel.class);
                                rOfferModelList.add(model);

                            }

                            // The customer id goes into the adapter's number parameter, followed
                            // by the flag and operator.
                            ROfferAdapter rOfferAdapter = new ROfferAdapter(DTHRofferActivity.this, rOfferModelList, num, flag, opr);
                            DTHRofferRecyclerView.setAdapter(rOfferAdapter);
                            DTHRofferRecyclerView.setLayoutManager(new LinearLayoutManager(DTHRofferActivity.this));


                        } else {

                            String msg = jsonObject.get("records").getAsJsonObject().get("msg").getAsString();
                            Toast.makeText(DTHRofferActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                    } else {
                        // For a non-2xx status the dialog closes and the list stays empty, with no
                        // toast.
                        Log.d("DTHRoffer", "Faild");
                        progressDialog.dismiss();
                    }


                } catch (Exception e) {
                    // Parsing errors are only logged here. Unlike the mobile offer screen, no
                    // toast appears.
                    Log.d("DTHRoffer", "Exception error");
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when no HTTP response was obtained. It only logs and closes the dialog.
                Log.d("DTHRoffer", "onFailure");
                progressDialog.dismiss();
            }
        });


    }
}
