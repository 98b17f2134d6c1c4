/*
 * Loads the signed-in user's downline list once when the screen opens and lets the search box
 * narrow it. SelectUser shows a progress dialog and requests the list with the stored key. Its
 * callback turns each DATA entry into a UserListModel and only then creates the adapter and
 * attaches it to the RecyclerView. The text watcher sends each change in the search text to that
 * adapter's filter.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.UserListAdapter1;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.UserListModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the downline user for a stock transfer; the search text filters the rows by ID or name.
 */
public class SelectUserActivity extends AppCompatActivity {
    ImageView imgback;
    EditText edtSearchUserName;
    RecyclerView SelcetUserRecyclerView;
    /**
     * Created in SelectUser's callback around userListModelList; the text watcher checks it for
     * null before filtering.
     */
    UserListAdapter1 userListAdapter1;
    /**
     * Rows are only appended, by the single SelectUser call made from onCreate, and this same list
     * is handed to the adapter.
     */
    List<UserListModel> userListModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        imgback = findViewById(R.id.imgback);
        edtSearchUserName = findViewById(R.id.edtSearchUserName);
        SelcetUserRecyclerView = findViewById(R.id.SelcetUserRecyclerView);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edtSearchUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only once the list has loaded.
                if (userListAdapter1 != null) {
                    // The filter is given the whole current text on each change. Text typed before
                    // the list arrives is not applied again once the adapter is created.
                    userListAdapter1.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        SelectUser();
    }

    public void SelectUser() {
        ProgressDialog progressDialog = new ProgressDialog(SelectUserActivity.this);
        progressDialog.setMessage("Please wait");
        // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
        // onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        GetRetrofitClient.getCLient().selectUser("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // It is dismissed before any parsing, so an exception later in this block
                    // still leaves the screen usable.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("SelectUser", "response isSuccessful" + response.body());
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        // With any other STATUS no rows are added, but the adapter is still
                        // created below, so the list shows empty.
                        if (STATUS.equalsIgnoreCase("1")) {
                            JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();
                            // Each entry is mapped by Gson onto UserListModel; a non-object entry
                            // throws and stops the loop, and the adapter is then not created.
                            for (int i = 0; i < DATA.size(); i++) {
                                UserListModel userListModel = new Gson().fromJson(DATA.get(i).getAsJsonObject(), UserListModel.class);
                                userListModelList.add(userListModel);
                            }
                        }
                        userListAdapter1 = new UserListAdapter1(SelectUserActivity.this, userListModelList);
                        SelcetUserRecyclerView.setAdapter(userListAdapter1);
                        SelcetUserRecyclerView.setLayoutManager(new LinearLayoutManager(SelectUserActivity.this));
                    } else {
                        Log.d("SelectUser", "Faild");
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the user sees no message and the list stays
                    // empty.
                    Log.d("SelectUser", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("SelectUser", "onFailure");
                progressDialog.dismiss();
            }
        });
    }
}
