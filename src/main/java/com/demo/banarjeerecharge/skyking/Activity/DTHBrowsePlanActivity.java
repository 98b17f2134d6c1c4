/*
 * Lists DTH plans for the operator id received in the launching Intent. A blocking progress dialog
 * is shown while the plans are fetched with the saved user key. From the reply's "records.Plan"
 * array, each plan's one-month price and description are copied into a DTHBrowsePlanModel. The
 * models are then handed to DTHBrowsePlanAdapter along with the operator id. On any failure the
 * dialog is closed and the event is logged, and no message reaches the user.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.DTHBrowsePlanAdapter;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.DTHBrowsePlanModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTHBrowsePlanActivity extends AppCompatActivity {

    ImageView imgback;
    RecyclerView DTHBrowsePlanRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthbrowse_plan);

        imgback = findViewById(R.id.imgback);

        DTHBrowsePlanRecyclerView = findViewById(R.id.DTHBrowsePlanRecyclerView);

        // Finishes the screen. The request started in onCreate is not cancelled.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Null if the extra is absent, in which case "null" is sent as the operator.
        String oprator = getIntent().getStringExtra("operatorid");

        DTHBrowsrPlan(oprator);

    }


    //DTHBrowse Plan Method
    public void DTHBrowsrPlan(String oprator) {

        Log.d("DTHBrowsrPlan", "response oprator:" + oprator);

        // Not cancelable, so each callback path below dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(DTHBrowsePlanActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Filled inside the callback and handed to the adapter only after the loop ends.
        List<DTHBrowsePlanModel> browsePlanModelList = new ArrayList<>();

        GetRetrofitClient.getCLient().DTHBrosePlan("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + oprator).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Dismissed first, so the dialog closes even when parsing throws.
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        Log.d("DTHBrowsrPlan", "response isSuccessful:" + String.valueOf(response.body()));
                        // Expects {"records":{"Plan":[{"rs":{"1_MONTHS":...},"desc":...}]}}. A
                        // null body or a different shape throws into the catch below.
                        JsonObject jsonObject1 = response.body().get("records").getAsJsonObject();

                        Log.d("DTHBrowsrPlan", "response jsonArray:" + jsonObject1.toString());
                        JsonArray jsonArray = jsonObject1.get("Plan").getAsJsonArray();

                        for (int i = 0; i < jsonArray.size(); i++) {

                            JsonObject jsonObject2 = jsonArray.get(i).getAsJsonObject();

                            // Only the "1_MONTHS" price is read, and other keys in "rs" are
                            // ignored. If a plan lacks this key, the exception leaves the loop
                            // before the adapter is set, so no plans are shown at all.
                            String month = jsonObject2.get("rs").getAsJsonObject().get("1_MONTHS").getAsString();
                            String desc = jsonObject2.get("desc").getAsString();

                            Log.d("DTHBrowsrPlan", "onResponse: month :  " + month
                            );
                            Log.d("DTHBrowsrPlan", "onResponse: month :  " + desc

                            );
                            // Data set in Model Class
                            DTHBrowsePlanModel browsePlanModel = new DTHBrowsePlanModel("" + month, "" + desc);
                            //Add Model in a List
                            browsePlanModelList.add(browsePlanModel);


                        }//Fore Loop End

                        // Runs only after every plan has parsed. The adapter also gets the
                        // operator id.
                        DTHBrowsePlanAdapter adapter = new DTHBrowsePlanAdapter(DTHBrowsePlanActivity.this,browsePlanModelList,oprator);
                        DTHBrowsePlanRecyclerView.setAdapter(adapter);
                        // Items appear once both the adapter and the layout manager are attached.
                        DTHBrowsePlanRecyclerView.setLayoutManager(new LinearLayoutManager(DTHBrowsePlanActivity.this));

                    } else {
                        // A non-2xx status only logs, which leaves the list empty.
                        progressDialog.dismiss();
                        Log.d("DTHBrowsrPlan", "Faild");
                    }

                } catch (Exception error) {
                    progressDialog.dismiss();
                    Log.d("DTHBrowsrPlan", "Exception error:" + error.getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when no HTTP response was received. It closes the dialog and logs, with
                // no user message.
                progressDialog.dismiss();
                Log.d("DTHBrowsrPlan", "onFailure");
            }
        });


    }
}
