/*
 * Shows the plans of one category in a three-column grid. onCreate reads the "category" extra and
 * passes it to prepaid. prepaid shows a blocking progress dialog and asks the server for that
 * category's data. On a response it turns each entry of DATA into a PrapaidModel and hands the
 * list and the same category to a PrapaidAdapter on the RecyclerView. HTTP errors, parse errors
 * and network failures are only logged, so in those cases the grid stays empty.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.PrapaidAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Model.PrapaidModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidActivity extends AppCompatActivity {
    RecyclerView RecyclerView;
    ImageView imgBack;


    /**
     * Filled by the callback in prepaid and handed to the adapter; nothing here clears it, so each
     * response appends to what it already holds.
     */
    List<PrapaidModel> prapaidModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid);


        RecyclerView = findViewById(R.id.RecyclerView);
        imgBack = findViewById(R.id.imgback);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null reference, so prepaid always receives a non-null value.
        String category = getIntent().getStringExtra("category") + "";
        prepaid(category);
    }

    public void prepaid(String category) {
        // It is not cancelable, so the screen stays blocked until one of the two callbacks
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(PrepaidActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();


        Call<JsonObject> call = GetRetrofitClient.getCLient().getPrepaidata("" + category);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Dismissed before any parsing so the dialog still closes when the parsing
                    // below throws.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("ApiCalling", "response " + response.body());
                        JsonObject object = response.body();
                        Log.d("ApiCalling", "show data " + object);


                        // The payload is the first element of the "server" array; a missing key or
                        // an empty array throws and lands in the catch, which only logs.
                        JsonObject jsonObject = object.get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();


                        // A STATUS other than "1" shows MSG, but the flow continues and DATA is
                        // still read; if that response carries no DATA, the exception is caught
                        // below.
                        if (!STATUS.equalsIgnoreCase("1")) {
                            DialogOpen.openDialog1(PrepaidActivity.this, MSG + "");
                        }
                        JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();

                        for (int i = 0; i < DATA.size(); i++) {
                            Log.d("ApiCalling", " data " + i);
                            JsonObject jsonObject1 = DATA.get(i).getAsJsonObject();


                            // Gson builds each model from the entry's JSON object, one model per
                            // array element, in server order.
                            PrapaidModel prapaidModel = new Gson().fromJson(jsonObject1, PrapaidModel.class);
                            prapaidModelList.add(prapaidModel);

                        }

                        // The adapter is created only after every entry has been parsed, so the
                        // grid appears in one step with the full list.
                        PrapaidAdapter prapaidAdapter = new PrapaidAdapter(PrepaidActivity.this, prapaidModelList, category);
                        RecyclerView.setAdapter(prapaidAdapter);
                        // A span count of 3 lays the plans out in three columns.
                        RecyclerView.setLayoutManager(new GridLayoutManager(PrepaidActivity.this, 3));


                    } else {
                        Log.d("ApiCalling", "failed data ");
                    }
                } catch (Exception e) {
                    Log.d("ApiCalling", "Exception error" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("ApiCalling", "onFailure Throwable" + t.getMessage());
            }
        });
    }
}
