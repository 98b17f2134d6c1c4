/*
 * Shows the user's saved bank entries. On creation it requests the list with the stored user KEY
 * and maps each element of the reply's DATA array to MyBankModel with Gson. It then hands the list
 * to MyBankAdapter inside a vertical RecyclerView. A non-"1" STATUS opens a dialog with the
 * server's MSG, and parse errors show a toast.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.MyBankAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.MyBankModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBankActivity extends AppCompatActivity {
    ImageView imgback;
    RecyclerView MyBankRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);

        MyBankRecyclerView = findViewById(R.id.MyBankRecyclerView);
        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The list is fetched once per creation, so returning to an already open screen does not
        // reload it.
        MyBank();
    }


    public void MyBank(){
        // The list is local to this call and filled inside the callback; the adapter is built only
        // after the loop, once the list is complete.
        List<MyBankModel> myBankModelList= new ArrayList<MyBankModel>();
        // getUser() must return a user saved at login. The "" + turns the KEY into text, and a
        // null KEY is sent as the text "null".
        GetRetrofitClient.getCLient().MyBank(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()){
                        JsonObject responseBody = response.body();
                        JsonArray array = responseBody.get("server").getAsJsonArray();
                        JsonObject jsonObject1 = array.get(0).getAsJsonObject();
                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        String MSG = jsonObject1.get("MSG").getAsString();
                        // A non-"1" STATUS only shows a dialog. Parsing still goes on, so a
                        // missing DATA throws into the catch, which tells the user.
                        if (!STATUS.equalsIgnoreCase("1")){
                            DialogOpen. openDialog(MyBankActivity.this,""+MSG);
                        }
                        // An empty DATA array gives an empty list with no message. Elements before
                        // a bad one are parsed but never shown, because the adapter is set only
                        // after the loop.
                        JsonArray data = jsonObject1.get("DATA").getAsJsonArray();
                        for (int i = 0; i < data.size(); i++) {
                            Log.d("ApiCalling", " data "+i);
                            JsonObject match = data.get(i).getAsJsonObject();
                            Gson gson = new Gson();
                            // Gson fills MyBankModel by matching JSON keys to its field names;
                            // keys with no matching field are dropped.
                            MyBankModel myBankModel = gson.fromJson(match, MyBankModel.class);
                            myBankModelList.add(myBankModel);
                        }
                        MyBankAdapter adapter=new MyBankAdapter( MyBankActivity.this,myBankModelList);
                        MyBankRecyclerView.setAdapter(adapter);
                        // The adapter is set before the layout manager. Both are in place before
                        // the next layout pass, so the order has no visible effect.
                        MyBankRecyclerView.setLayoutManager(new LinearLayoutManager(MyBankActivity.this));
                    }

                }catch (Exception e){
                    // This catch also covers a null body or a missing "server" key on a 2xx reply.
                    Log.d("MyBank", "Exception error");
                    Toast.makeText(MyBankActivity.this, "Bank list failed to load", Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure leaves the list empty with no message.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
