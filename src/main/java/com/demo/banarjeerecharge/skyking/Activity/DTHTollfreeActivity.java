/*
 * Fetches a list of DTH toll-free entries from the server and shows them in a two-column grid,
 * with a back image that closes the screen. onCreate binds the views and then calls TollFree().
 * TollFree shows a blocking progress dialog and enqueues the Retrofit call, and its callback turns
 * the first element of the "server" array into TollFreeModel objects before attaching the adapter.
 * Every callback path dismisses the dialog, and on any failure the grid stays empty with only a
 * log line written.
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

import com.demo.banarjeerecharge.skyking.Adapter.TollFreeAdpater;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Model.TollFreeModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTHTollfreeActivity extends AppCompatActivity {
    /**
     * Has no adapter or layout manager until a successful response arrives, so the grid shows
     * nothing before then.
     */
    RecyclerView TollFree;
    ImageView imgback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthtollfree);

        TollFree=findViewById(R.id.TollFree);
        imgback=findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is sent each time the activity is created, so a recreated screen fetches the
        // list again.
        TollFree();
    }

    public void TollFree()
    {
        // Because it is not cancelable, the user cannot close it; only the callbacks below dismiss
        // it.
        final ProgressDialog progressDialog =new ProgressDialog(DTHTollfreeActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new list is made on each call and captured by the callback, so calling TollFree again
        // cannot duplicate rows.
        final List<TollFreeModel> tollFreeModelList=new ArrayList<>();
        GetRetrofitClient.getCLient().Tollfree().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressDialog.dismiss();
                    if(response.isSuccessful())
                    {
                        Log.d("TollFree","response isSuccessful"+response.body()+"");
                        // Expects a body shaped like {"server":[{...}]}. A null body, a missing
                        // key or an empty array throws here, and the catch leaves the grid empty.
                        JsonObject jsonObject1 =  response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        // Any STATUS other than "1" (compared case-insensitively) skips the grid
                        // entirely, with no message to the user.
                        if(jsonObject1.get("STATUS").getAsString().equalsIgnoreCase("1"))
                        {
                            JsonArray jsonArray= jsonObject1.get("DATA").getAsJsonArray();
                            for(int i=0;i<jsonArray.size();i++)
                            {
                                Log.d("TollFree"," data "+i);
                                JsonObject jsonObject2 =jsonArray.get(i).getAsJsonObject();
                                // Gson maps each DATA element onto TollFreeModel by field name; an
                                // element that is not an object throws and falls to the catch.
                                TollFreeModel tollFreeModel= new Gson().fromJson(jsonObject2,TollFreeModel.class);
                                tollFreeModelList.add(tollFreeModel);
                            }

                            TollFreeAdpater tollFreeAdpater=new TollFreeAdpater(DTHTollfreeActivity.this,tollFreeModelList);
                            TollFree.setAdapter(tollFreeAdpater);
                            // Two columns, so six entries lay out as three rows.
                            TollFree.setLayoutManager(new GridLayoutManager(DTHTollfreeActivity.this, 2));
                        }
                        // The dialog was already dismissed at the top of the try, so this second
                        // call changes nothing.
                        progressDialog.dismiss();
                    }
                    else
                    {
                        Log.d("TollFree","Faild");
                        progressDialog.dismiss();
                    }
                }
                catch(Exception e)
                {
                    Log.d("TollFree","Exception error");
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers network errors and body-conversion failures; these are only logged and
                // the screen remains empty.
                Log.d("TollFree","onFailure");
                progressDialog.dismiss();
            }
        });
    }
}
