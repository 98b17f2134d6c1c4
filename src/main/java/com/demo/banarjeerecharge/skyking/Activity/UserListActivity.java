/*
 * Lists the users of one category, chosen by tapping one of four icons, in a RecyclerView. Each
 * icon calls its own loader with a fixed type string, and each loader goes through a different
 * Retrofit call keyed by the stored user's KEY. All four loaders share userListModelList. Each one
 * empties it, notifies any attached adapter and sends its request. When STATUS is "1", it fills
 * the list from the "DATA" rows in the first "server" element and then attaches a fresh
 * UserListAdapter over it. UserList never shows the server's message, while the other three show
 * it as a toast or a dialog.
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

import com.demo.banarjeerecharge.skyking.Adapter.UserListAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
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

public class UserListActivity extends AppCompatActivity {
    ImageView imgback,imgCnfList,imgMaster,imgDistributor,imgRetailer;
    RecyclerView UserListRecyclerView;
    /**
     * One backing list serves whichever category was loaded last. Every loader clears and refills
     * this same instance, and every new adapter is given it.
     */
    List<UserListModel> userListModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);

        imgback = findViewById(R.id.imgback);
        imgCnfList = findViewById(R.id.imgCnfList);
        imgMaster = findViewById(R.id.imgMaster);
        imgDistributor = findViewById(R.id.imgDistributor);
        imgRetailer = findViewById(R.id.imgRetailer);


        UserListRecyclerView = findViewById(R.id.UserListRecyclerView);




        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        imgCnfList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pairing is: this icon uses UserList with "type5", imgMaster uses UserList1
                // with "type4", imgDistributor uses UserList3 with "type3", and imgRetailer uses
                // UserList2 with "type2".
                UserList("type5");
            }
        });

        imgMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserList1("type4");
            }
        });

        imgDistributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserList3("type3");
            }
        });

        imgRetailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserList2("type2");
            }
        });

    }

    /**
     * Loads the rows for the given type through the UserList call. It reads only STATUS, so any
     * value other than "1" ends in an empty list with no message.
     */
    public void UserList(String type5) {
        ProgressDialog progressDialog = new ProgressDialog(UserListActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        // The modal, non-cancelable dialog stays up until a callback dismisses it, so another icon
        // cannot start a second loader on the shared list meanwhile.
        progressDialog.show();
        // Clearing before the request makes the previous category's rows disappear at once, even
        // if this request then fails.
        userListModelList.clear();
        // The attached adapter shows this same list, so it is told that the rows are gone.
        if (UserListRecyclerView.getAdapter() != null) {
            UserListRecyclerView.getAdapter().notifyDataSetChanged();
        }
        GetRetrofitClient.getCLient().UserList("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY()
                , "" + type5).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        Log.d("UserList", "response isSuccessful" + response.body());

                        JsonObject js = response.body();
                        // The expected shape is {"server":[{"STATUS":…,"DATA":[…]}]}. A null body,
                        // a missing key or an empty "server" array throws into the catch below.
                        JsonArray mJsonArray = js.get("server").getAsJsonArray();
                        JsonObject mJsonObject = mJsonArray.get(0).getAsJsonObject();

                        String STATUS = mJsonObject.get("STATUS").getAsString();

                        if (STATUS.equalsIgnoreCase("1")) {

                            JsonArray DATA = mJsonObject.get("DATA").getAsJsonArray();

                            for (int i = 0; i < DATA.size(); i++) {

                                JsonObject mjsonobject = DATA.get(i).getAsJsonObject();
                                // Gson fills a UserListModel from each row's fields by name, and a
                                // new Gson instance is built for every row.
                                UserListModel userListModel = new Gson().fromJson(mjsonobject, UserListModel.class);

                                userListModelList.add(userListModel);

                            }
                        }
                        // This runs for any successful HTTP response, so with a status other than
                        // "1" an adapter over the empty list is attached. The layout manager is
                        // also replaced on every load.
                        UserListAdapter userListAdapter = new UserListAdapter(UserListActivity.this, userListModelList);
                        UserListRecyclerView.setAdapter(userListAdapter);
                        UserListRecyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this));


                    } else {
                        Log.d("UserList", "Faild");
                        progressDialog.dismiss();

                    }
                } catch (Exception ex) {
                    // This is reached for malformed bodies, including a DATA row that is not an
                    // object. Rows added before that point stay in the shared list, but no new
                    // adapter is attached to show them.
                    Log.d("UserList", "Exception error");
                    progressDialog.dismiss();
                    Toast.makeText(UserListActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a transport failure the dialog closes with no message, and the list stays
                // empty because it was cleared before the request.
                Log.d("UserList", "onFailure");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Unlike UserList, this method and the two below show MSG: as a toast with the rows when the
     * status is "1", else in a dialog over the emptied list.
     */
    public void UserList1(String type4) {

        ProgressDialog progressDialog = new ProgressDialog(UserListActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        userListModelList.clear();
        // The attached adapter shows this same list, so it is told that the rows are gone.
        if (UserListRecyclerView.getAdapter() != null) {
            UserListRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // This uses the UserList1 call with the type value passed in from imgMaster.
        GetRetrofitClient.getCLient().UserList1(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),
                ""+type4 ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        Log.d("UserList", "response isSuccessful" + response.body());

                        JsonObject js = response.body();
                        JsonArray mJsonArray = js.get("server").getAsJsonArray();
                        JsonObject mJsonObject = mJsonArray.get(0).getAsJsonObject();

                        String STATUS = mJsonObject.get("STATUS").getAsString();
                        // MSG is read before the status check. A response without it throws even
                        // when STATUS is "1", so the user sees the generic failure toast instead
                        // of the rows.
                        String MSG = mJsonObject.get("MSG").getAsString();

                        if (STATUS.equalsIgnoreCase("1")) {

                            Toast.makeText(UserListActivity.this, ""+MSG,Toast.LENGTH_SHORT).show();


                            // "DATA" is parsed only for a success; a refusal may carry none.
                            JsonArray DATA = mJsonObject.get("DATA").getAsJsonArray();

                            // Rows are added only after the toast, so the toast appears even if a
                            // later row fails to parse.
                            for (int i = 0; i < DATA.size(); i++) {

                                JsonObject mjsonobject = DATA.get(i).getAsJsonObject();
                                UserListModel userListModel = new Gson().fromJson(mjsonobject, UserListModel.class);

                                userListModelList.add(userListModel);

                            }
                        } else {
                            // The list stays empty here, and the empty adapter below is still
                            // attached behind the dialog.
                            DialogOpen.openDialog(UserListActivity.this, ""+MSG);
                        }

                        // The adapter is attached in both branches, so a refusal replaces the
                        // previous rows with an empty list.
                        UserListAdapter userListAdapter = new UserListAdapter(UserListActivity.this, userListModelList);
                        UserListRecyclerView.setAdapter(userListAdapter);
                        UserListRecyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this));


                    } else {
                        // An HTTP error is only logged. The list was cleared before the request,
                        // so no rows remain to show.
                        Log.d("UserList", "Faild");
                        progressDialog.dismiss();

                    }
                } catch (Exception ex) {
                    // This covers a missing STATUS or MSG, and a success response that has no DATA
                    // array.
                    Log.d("UserList", "Exception error");
                    progressDialog.dismiss();
                    Toast.makeText(UserListActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No message is shown here, unlike the exception path, which toasts.
                Log.d("UserList", "onFailure");
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Same flow as UserList1, through the UserList3 call with the type value from imgDistributor.
     * Only the call and the type differ.
     */
    public void UserList3(String type3) {

        ProgressDialog progressDialog = new ProgressDialog(UserListActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        userListModelList.clear();
        // The attached adapter shows this same list, so it is told that the rows are gone.
        if (UserListRecyclerView.getAdapter() != null) {
            UserListRecyclerView.getAdapter().notifyDataSetChanged();
        }
        GetRetrofitClient.getCLient().UserList3(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),
                ""+type3 ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        Log.d("UserList", "response isSuccessful" + response.body());

                        JsonObject js = response.body();
                        JsonArray mJsonArray = js.get("server").getAsJsonArray();
                        JsonObject mJsonObject = mJsonArray.get(0).getAsJsonObject();

                        String STATUS = mJsonObject.get("STATUS").getAsString();
                        // Both STATUS and MSG must be present before either branch runs.
                        String MSG = mJsonObject.get("MSG").getAsString();

                        if (STATUS.equalsIgnoreCase("1")) {

                            Toast.makeText(UserListActivity.this, ""+MSG,Toast.LENGTH_SHORT).show();


                            // If DATA is absent on success, the exception skips attaching a new
                            // adapter. Any previously attached adapter was already notified of the
                            // cleared list, so it shows nothing.
                            JsonArray DATA = mJsonObject.get("DATA").getAsJsonArray();

                            for (int i = 0; i < DATA.size(); i++) {

                                JsonObject mjsonobject = DATA.get(i).getAsJsonObject();
                                UserListModel userListModel = new Gson().fromJson(mjsonobject, UserListModel.class);

                                userListModelList.add(userListModel);

                            }
                        } else {
                            // On a refusal the message goes to a dialog and no rows are parsed.
                            DialogOpen.openDialog(UserListActivity.this, ""+MSG);
                        }

                        // A new adapter and layout manager replace the old ones on every
                        // successful HTTP response.
                        UserListAdapter userListAdapter = new UserListAdapter(UserListActivity.this, userListModelList);
                        UserListRecyclerView.setAdapter(userListAdapter);
                        UserListRecyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this));


                    } else {
                        Log.d("UserList", "Faild");
                        progressDialog.dismiss();

                    }
                } catch (Exception ex) {
                    // After this toast the screen shows whatever the last attached adapter holds,
                    // which is the cleared list unless rows were added before the failure.
                    Log.d("UserList", "Exception error");
                    progressDialog.dismiss();
                    Toast.makeText(UserListActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure closes the dialog silently and leaves the emptied list.
                Log.d("UserList", "onFailure");
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Same flow again, through the UserList2 call with the type value from imgRetailer.
     */
    public void UserList2(String type2) {

        ProgressDialog progressDialog = new ProgressDialog(UserListActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        userListModelList.clear();
        // The attached adapter shows this same list, so it is told that the rows are gone.
        if (UserListRecyclerView.getAdapter() != null) {
            UserListRecyclerView.getAdapter().notifyDataSetChanged();
        }
        GetRetrofitClient.getCLient().UserList2(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),
                ""+type2 ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        Log.d("UserList", "response isSuccessful" + response.body());

                        JsonObject js = response.body();
                        JsonArray mJsonArray = js.get("server").getAsJsonArray();
                        JsonObject mJsonObject = mJsonArray.get(0).getAsJsonObject();

                        String STATUS = mJsonObject.get("STATUS").getAsString();
                        String MSG = mJsonObject.get("MSG").getAsString();

                        // "1" has no letters, so the case-insensitive compare passes only the
                        // exact text "1". A JSON number 1 also passes because getAsString renders
                        // it as "1".
                        if (STATUS.equalsIgnoreCase("1")) {

                            Toast.makeText(UserListActivity.this, ""+MSG,Toast.LENGTH_SHORT).show();


                            JsonArray DATA = mJsonObject.get("DATA").getAsJsonArray();

                            for (int i = 0; i < DATA.size(); i++) {

                                JsonObject mjsonobject = DATA.get(i).getAsJsonObject();
                                // Each DATA entry becomes one model, in array order.
                                UserListModel userListModel = new Gson().fromJson(mjsonobject, UserListModel.class);

                                userListModelList.add(userListModel);

                            }
                        } else {
                            DialogOpen.openDialog(UserListActivity.this, ""+MSG);
                        }

                        // The adapter wraps the shared list itself, so later clears by another
                        // loader change what it shows.
                        UserListAdapter userListAdapter = new UserListAdapter(UserListActivity.this, userListModelList);
                        UserListRecyclerView.setAdapter(userListAdapter);
                        UserListRecyclerView.setLayoutManager(new LinearLayoutManager(UserListActivity.this));


                    } else {
                        Log.d("UserList", "Faild");
                        progressDialog.dismiss();

                    }
                } catch (Exception ex) {
                    // After this catch, the shared list may still hold rows from a partly parsed
                    // DATA array, even though no adapter was attached to show them.
                    Log.d("UserList", "Exception error");
                    progressDialog.dismiss();
                    Toast.makeText(UserListActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The list stays empty and no message is shown, unlike the exception path, which
                // toasts.
                Log.d("UserList", "onFailure");
                progressDialog.dismiss();
            }
        });



    }
}
