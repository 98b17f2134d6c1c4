/*
 * Looks up recharge records for a mobile number typed by the user. The search button refuses an
 * empty field and otherwise calls searchRechrge. searchRechrge blocks the screen with a progress
 * dialog, sends the user's key and the number, and reads the first object of the reply's "server"
 * array. With STATUS "1", each DATA row becomes a SearchModel through Gson, and a new
 * SearchAdapter, kept in the adapter field, shows them.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.SearchAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.SearchModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRechargeActivity extends AppCompatActivity {
    ImageView imgback,imgcancle;
    EditText edtSearch;
    MaterialButton btnSearch;
    RecyclerView searchRecyclerView;
   /**
    * Replaced by a new SearchAdapter on every STATUS "1" reply; it is not reset when the list is
    * emptied.
    */
   SearchAdapter adapter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_recharge);

      imgback = findViewById(R.id.imgback);

      edtSearch = findViewById(R.id.edtSearch);

      btnSearch = findViewById(R.id.btnSearch);

      searchRecyclerView = findViewById(R.id.searchRecyclerView);


      imgback.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              finish();
          }
      });

      btnSearch.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              String number = edtSearch.getText().toString();
              // Only emptiness is checked; the number is not validated for length or digits before
              // it is sent.
              if (number.equalsIgnoreCase("")||number==null){
                  Toast.makeText(SearchRechargeActivity.this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
              }else{
                  searchRechrge(edtSearch.getText().toString() + "");
              }
          }
      });
  }
    /**
     * Each call starts a fresh list and a non-cancelable progress dialog, which the first step of
     * both callbacks dismisses.
     */
    public void searchRechrge(String number) {
        ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        List<SearchModel> searchModelList = new ArrayList<>();
        GetRetrofitClient.getCLient().SearchRecharge(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+number)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            progressDialog.dismiss();
                            if (response.isSuccessful()){
                                searchModelList.clear();
                                Log.d("searchRechrge","response isSuccessful :"+ response.body());
                                // The reply must hold a "server" array with STATUS and DATACOUNT
                                // in its first object. A missing key throws and the catch only
                                // logs.
                                JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                                String STATUS = jsonObject.get("STATUS").getAsString();
                                String DATACOUNT = jsonObject.get("DATACOUNT").getAsString();
                                // A STATUS other than "1" clears the previous results and shows
                                // the server's MSG.
                                if (STATUS.equalsIgnoreCase("1")){
                                    Log.d("DATACOUNT","Calldata :"+DATACOUNT );
                                    // DATACOUNT "0" shows a dialog yet still installs an adapter
                                    // over the empty list, so earlier results disappear.
                                    if (DATACOUNT.equalsIgnoreCase("0")){
                                        DialogOpen.openDialog(SearchRechargeActivity.this,"No Records Found Here!");
                                    }else {
                                        JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();
                                        for (int i = 0; i<DATA.size(); i++){
                                            Log.d("ApiCalling"," data "+i);
                                            JsonObject company = DATA.get(i).getAsJsonObject();
                                            // Gson fills each SearchModel from the row's JSON
                                            // keys.
                                            Gson gson = new Gson();
                                            SearchModel currentModel = gson.fromJson(company, SearchModel.class);
                                            searchModelList.add(currentModel);
                                        }
                                    }
                                    adapter = new SearchAdapter(SearchRechargeActivity.this,searchModelList);
                                    searchRecyclerView.setAdapter(adapter);
                                    searchRecyclerView.setLayoutManager(new LinearLayoutManager(SearchRechargeActivity.this));
                                } else {
                                    searchRecyclerView.setAdapter(null);
                                    // If MSG is absent, this throws after the list has already
                                    // been cleared, and the catch only logs.
                                    DialogOpen.openDialog(SearchRechargeActivity.this, "" + jsonObject.get("MSG").getAsString());
                                }

                            }
                            else {
                                // An HTTP error keeps the previous results on screen and shows
                                // nothing to the user.
                                Log.d("searchRechrge","Faild");
                                progressDialog.dismiss();

                            }
                        }catch (Exception e){
                            progressDialog.dismiss();
                            Log.d("searchRechrge","Exception error");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network failure likewise leaves the old results and only logs.
                        progressDialog.dismiss();
                        Log.d("searchRechrge","onFailure");
                    }
                });
    }

}
