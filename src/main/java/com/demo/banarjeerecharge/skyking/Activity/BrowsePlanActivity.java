/*
 * Shows the prepaid plans for the operator and circle passed in the intent, one category at a
 * time. The first load shows TOPUP, and each category tab sends the same request again. The
 * category only decides which array under "records" in the reply is listed. On each load the
 * shared list is cleared and refilled, and a new adapter is built from it together with the
 * operator, circle and number.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.PrepaidBrowseAdapter;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.PrepaidBrowsemodel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowsePlanActivity extends AppCompatActivity {
    ImageView imgback;
    TextView txtTopup, txtTalktim, txt3G4G, txt2G, txtRomaing;
    RecyclerView RecyclerViewBroweplan;
    List<PrepaidBrowsemodel> prepaidBrowsemodelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plan);
        imgback = findViewById(R.id.imgback);
        txtTopup = findViewById(R.id.txtTopup);
        txtTalktim = findViewById(R.id.txtTalktim);
        txt3G4G = findViewById(R.id.txt3G4G);
        txt2G = findViewById(R.id.txt2G);
        txtRomaing = findViewById(R.id.txtRomaing);
        RecyclerViewBroweplan = findViewById(R.id.RecyclerViewBroweplan);
        String operator = getIntent().getStringExtra("operator");
        String circle = getIntent().getStringExtra("circle");
        // number is not part of the plan request; it is only passed on to the adapter.
        String number = getIntent().getStringExtra("number");
        Log.d("Orrin", "operator :" + operator);
        Log.d("Orrin", "circle :" + circle);
        Log.d("Orrin", "number :" + number);
        prepaidBrowsePlan(operator, circle, "TOPUP", number);
        // Each tab passes the category key read from the reply, e.g. txt2G reads records."2G". The
        // keys must match the server's names exactly, because JSON lookup is case-sensitive.
        txtTopup.setOnClickListener(v -> prepaidBrowsePlan(operator, circle, "TOPUP", number));
        txtTalktim.setOnClickListener(v -> prepaidBrowsePlan(operator, circle, "FULLTT", number));
        txt3G4G.setOnClickListener(v -> prepaidBrowsePlan(operator, circle, "3G/4G", number));
        txt2G.setOnClickListener(v -> prepaidBrowsePlan(operator, circle, "2G", number));
        txtRomaing.setOnClickListener(v -> prepaidBrowsePlan(operator, circle, "Romaing", number));

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * type is never sent to the server; it only selects which array under records is shown.
     */
    public void prepaidBrowsePlan(String operator, String circle, String type, String number) {
        Log.d("PrepaidBrowsePlan", "operator :" + operator);
        Log.d("PrepaidBrowsePlan", "circle :" + circle);
        final ProgressDialog progressDialog = new ProgressDialog(BrowsePlanActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only KEY, operator and circle are sent, so every tab fetches the same full plan set.
        Call<JsonObject> call = GetRetrofitClient.getCLient().PrepaidBrowsePlan("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + operator, "" + circle);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("PrepaidBrowsePlan", "response isSuccessful:" + response.body());

                        JsonObject jsonObject = response.body().get("records").getAsJsonObject();
                        // If the reply has no array under this key, get returns null and
                        // getAsJsonArray throws. The catch closes the dialog, and because clear
                        // has not run yet, the previous category's list and adapter stay on
                        // screen.
                        JsonArray type1 = jsonObject.get(type).getAsJsonArray();
                        prepaidBrowsemodelList.clear();

                        for (int i = 0; i < type1.size(); i++) {
                            JsonObject jsonObject2 = type1.get(i).getAsJsonObject();
                            // Gson fills each PrepaidBrowsemodel from the JSON object's fields
                            // that match its field names.
                            PrepaidBrowsemodel prepaidModel = new Gson().fromJson(jsonObject2, PrepaidBrowsemodel.class);
                            prepaidBrowsemodelList.add(prepaidModel);
                        }
                        PrepaidBrowseAdapter adapter = new PrepaidBrowseAdapter(BrowsePlanActivity.this, prepaidBrowsemodelList, operator, circle, number);
                        RecyclerViewBroweplan.setAdapter(adapter);
                        // The layout manager is set again on each successful load, along with the
                        // new adapter.
                        RecyclerViewBroweplan.setLayoutManager(new LinearLayoutManager(BrowsePlanActivity.this));
                    } else {
                        Log.d("PrepaidBrowsePlan", "Faild");
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only closes the dialog; whatever list was shown stays.
                Log.d("PrepaidBrowsePlan", "onFailure)");
                progressDialog.dismiss();
            }
        });
    }
}
