/*
 * Lists commission rates for one service category at a time. Four tappable rows each call
 * myCommission with a fixed category string. That call shows a blocking progress dialog, posts the
 * stored user KEY and the category, and maps each DATA element to MyCommissionModel. A fresh
 * adapter then replaces whatever the RecyclerView showed. Nothing loads until a row is tapped.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.MyCommissionAdapter;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.MyCommissionModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCummissionActivity extends AppCompatActivity {
    ImageView imgback;
    /**
     * The four layouts act as category tabs; the only link between a row and the server is the
     * literal string its listener passes.
     */
    LinearLayout LinearPrepaid,LinearDTH,LinearPostpaid,LinearElectricity;
    RecyclerView mycommissionRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cummission);

        mycommissionRecyclerView = findViewById(R.id.mycommissionRecyclerView);

        LinearPrepaid = findViewById(R.id.LinearPrepaid);
        LinearDTH = findViewById(R.id.LinearDTH);
        LinearPostpaid = findViewById(R.id.LinearPostpaid);
        LinearElectricity = findViewById(R.id.LinearElectricity);

        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text passed here is sent unchanged as the category, so changing a literal
                // changes what the server is asked for.
                myCommission("Prepaid");
            }
        });

        LinearDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCommission("DTH");
            }
        });

        LinearPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCommission("Postpaid");
            }
        });

        LinearElectricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCommission("Electricity");
            }
        });

    }

    public void myCommission(String category){

        // A non-cancelable dialog blocks further taps until the reply or a failure arrives.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new list is made for each tap, so each reply builds a new adapter rather than updating
        // the previous one.
        List<MyCommissionModel> myCommissionModelList = new ArrayList<MyCommissionModel>();
        // The KEY comes from the user saved at login, and the category is made into a string with
        // "" + before it is sent.
        GetRetrofitClient.getCLient().MyCommission(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+category).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // Dismissing first, before anything that can throw, means the dialog closes on
                    // every reply path, including non-2xx replies and parse errors.
                    progressDialog.dismiss();
                    if (response.isSuccessful()){
                        myCommissionModelList.clear();
                        Log.d("myCommission", "response isSuccessfulb :"+String.valueOf(response.body()));
                        JsonObject jsonObject = response.body();
                        JsonArray jsonArray = jsonObject.get("server").getAsJsonArray();
                        JsonObject jsonObject1 = jsonArray.get(0).getAsJsonObject();
                        // Unlike the other screens, STATUS and MSG are not read. A reply without
                        // DATA throws into the catch, which shows the retry toast.
                        JsonArray data = jsonObject1.get("DATA").getAsJsonArray();
                        for (int i = 0; i < data.size(); i++) {
                            Log.d("ApiCalling", " data "+i);
                            JsonObject match = data.get(i).getAsJsonObject();
                            Gson gson = new Gson();
                            MyCommissionModel myCommissionModel = gson.fromJson(match, MyCommissionModel.class);
                            myCommissionModelList.add(myCommissionModel);

                        }
                        // Setting a new adapter replaces the previous category's rows. For
                        // example, tapping DTH after Prepaid shows only the DTH rows once the
                        // reply arrives.
                        MyCommissionAdapter adapter = new MyCommissionAdapter(MyCummissionActivity.this,myCommissionModelList);
                        mycommissionRecyclerView.setAdapter(adapter);
                        mycommissionRecyclerView.setLayoutManager(new LinearLayoutManager(MyCummissionActivity.this));

                    }else {
                        // A non-2xx reply is only logged, so the rows from the last successful
                        // category stay on screen.
                        Log.d("myCommission", "Faild");
                    }
                }catch (Exception e){
                    Log.d("myCommission", "Exception error");
                    Toast.makeText(MyCummissionActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("myCommission", "onFailure");
                // The dialog must be dismissed here as well, or the non-cancelable dialog would
                // stay up after a network failure; no message is shown.
                progressDialog.dismiss();
            }
        });

    }
}
