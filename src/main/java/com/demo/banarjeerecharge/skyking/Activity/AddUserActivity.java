/*
 * Collects a new user's details, user type, login mode and package, and submits them to the
 * server. PackageList is started from onCreate and fills packageModelList and stringList side by
 * side, so a package spinner position indexes both lists. The add button maps the two spinner
 * labels to codes, checks each text field in turn, and passes everything with the selected
 * package's ID to AddUserData. Both requests send the stored user's KEY and read STATUS and MSG
 * from the first object of the reply's "server" array.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.PackageModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserActivity extends AppCompatActivity {
    ImageView imgback;
    MaterialButton btnAddUser;
    Spinner spiner, Loginspiner, Packagespiner;
    /**
     * arrayList holds the user-type labels and arrayList1 the login-mode labels; the click handler
     * compares the selected text against these same strings, so a label changed here without
     * changing that comparison leaves its code unset.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> arrayList1 = new ArrayList<>();
    /**
     * Both lists are filled together in PackageList, one entry each per package, so position n in
     * stringList (what the spinner shows) matches the PackageModel at position n.
     */
    List<PackageModel> packageModelList = new ArrayList<>();
    List<String> stringList = new ArrayList<>();
    EditText edtAddUserName, edtAddUserMobile, edtAddUserEmail,
            edtAddUserAddress, edtAddUserGST, edtAddUserAadhar;
    /**
     * These hold the last selected labels and their mapped codes; as fields they persist between
     * clicks, so a label that matches no branch keeps the previous code (empty on the first
     * click).
     */
    String logintype = "";
    String utypeId = "";
    String utype = "";
    String login = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        imgback = findViewById(R.id.imgback);
        btnAddUser = findViewById(R.id.btnAddUser);
        spiner = findViewById(R.id.spiner);
        Loginspiner = findViewById(R.id.Loginspiner);
        Packagespiner = findViewById(R.id.Packagespiner);
        edtAddUserName = findViewById(R.id.edtAddUserName);
        edtAddUserMobile = findViewById(R.id.edtAddUserMobile);
        edtAddUserEmail = findViewById(R.id.edtAddUserEmail);
        edtAddUserAddress = findViewById(R.id.edtAddUserAddress);
        edtAddUserGST = findViewById(R.id.edtAddUserGST);
        edtAddUserAadhar = findViewById(R.id.edtAddUserAadhar);
        // The request is asynchronous: its response fills the package spinner later, after the
        // listeners and adapters below are set.
        PackageList();
        spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the label text is kept here; it becomes a numeric code when the add button
                // is pressed.
                utype = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Loginspiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                login = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels map to codes ignoring case: for example "Distributer" gives utypeId "3",
                // and "OTP Confirmation" below gives logintype "OTP".
                if (utype.equalsIgnoreCase("CNF")) {
                    utypeId = "5";
                } else if (utype.equalsIgnoreCase("Master-Distributer")) {
                    utypeId = "4";
                } else if (utype.equalsIgnoreCase("Distributer")) {
                    utypeId = "3";
                } else if (utype.equalsIgnoreCase("Retailer")) {
                    utypeId = "2";
                }
                if (login.equalsIgnoreCase("Direct Login")) {
                    logintype = "None";
                } else if (login.equalsIgnoreCase("OTP Confirmation")) {
                    logintype = "OTP";
                } else if (login.equalsIgnoreCase("App Authentication")) {
                    logintype = "Google";
                }
                String name = edtAddUserName.getText().toString();
                String mobile = edtAddUserMobile.getText().toString();
                String email = edtAddUserEmail.getText().toString();
                String address = edtAddUserAddress.getText().toString();
                String gst = edtAddUserGST.getText().toString();
                String aadhar = edtAddUserAadhar.getText().toString();

                // Fields are checked in form order: name, mobile, email, address, GST, Aadhar,
                // then package. The first empty one shows its toast and nothing is sent. Only the
                // empty string is refused, so a value of spaces passes.
                if (!name.equalsIgnoreCase("") && name != null) {
                    if (!mobile.equalsIgnoreCase("") && mobile != null) {
                        if (!email.equalsIgnoreCase("") && email != null) {
                            if (!address.equalsIgnoreCase("") && address != null) {
                                if (!gst.equalsIgnoreCase("") && gst != null) {
                                    if (!aadhar.equalsIgnoreCase("") && aadhar != null) {
                                        // Until the package list has loaded the selected position
                                        // is -1, or out of range if the list came back empty.
                                        int packagePos = Packagespiner.getSelectedItemPosition();
                                        if (packagePos >= 0 && packagePos < packageModelList.size()) {
                                            // The package is sent by the ID held in the model, not
                                            // by the name the spinner shows.
                                            AddUserData(utypeId, name, mobile, email, address, gst, aadhar, logintype, packageModelList.get(packagePos).getID());
                                        } else {
                                            Toast.makeText(AddUserActivity.this, "Select Package", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(AddUserActivity.this, "Enter Aadhar No", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(AddUserActivity.this, "Enter GST No", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AddUserActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AddUserActivity.this, "Enter Email", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddUserActivity.this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddUserActivity.this, "Enter Name", Toast.LENGTH_SHORT).show();
                }


            }
        });

        arrayList.add("CNF");
        arrayList.add("Master-Distributer");
        arrayList.add("Distributer");
        arrayList.add("Retailer");

        // Each spinner starts on the first label of its list, so utype and login take "CNF" and
        // "Direct Login" unless the user changes them.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, arrayList);
        spiner.setAdapter(arrayAdapter);

        arrayList1.add("Direct Login");
        arrayList1.add("OTP Confirmation");
        arrayList1.add("App Authentication");

        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(this, R.layout.spinnertext, arrayList1);
        Loginspiner.setAdapter(arrayAdapter1);
    }

    /**
     * Sends the form with the stored user's KEY and reports the server's answer. The utype
     * parameter receives the numeric code from utypeId, not the spinner label, and packagee
     * receives the package ID.
     */
    public void AddUserData(final String utype, final String name, final String mobile, final String email, final String address, String gst, final String aadhar, final String logintype, final String packagee) {
        Log.d("AddUserData", "utype :" + utype);
        Log.d("AddUserData", "name :" + name);
        Log.d("AddUserData", "mobile :" + mobile);
        Log.d("AddUserData", "email :" + email);
        Log.d("AddUserData", "address :" + address);
        Log.d("AddUserData", "gst :" + gst);
        Log.d("AddUserData", "aadhar :" + aadhar);
        Log.d("AddUserData", "logintype :" + logintype);
        Log.d("AddUserData", "package :" + packagee);


        // The dialog cannot be cancelled, so it stays up until a callback dismisses it. This keeps
        // the form from being submitted again while the request is pending.
        final ProgressDialog progressDialog = new ProgressDialog(AddUserActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<JsonObject> call = GetRetrofitClient.getCLient().AddUser("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + utype, "" + name, "" + mobile, "" + email, "" + address, "" + gst, "" + aadhar, "" + logintype, "" + packagee);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("AddUserData", "response isSuccessful :" + response.body());
                        // The reply is read as server[0]. A missing "server" key, an empty array,
                        // or a missing STATUS or MSG throws here and falls into the catch, which
                        // shows a generic toast.
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();

                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();

                        // MSG is shown for a refusal as well as for success.
                        if (STATUS.equalsIgnoreCase("1") || STATUS == null) {
                            // A STATUS of "1" shows MSG as a short toast; any other value shows
                            // the same MSG in a dialog through DialogOpen.
                            Toast.makeText(AddUserActivity.this, "" + MSG, Toast.LENGTH_SHORT).show();

                        } else {
                            DialogOpen.openDialog(AddUserActivity.this, "" + MSG);
                        }

                    } else {
                        // An unsuccessful HTTP status is only logged; the user sees the dialog
                        // close with no message.
                        Log.d("AddUserData", "Faild");
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    Log.d("AddUserData", "Exception error");
                    progressDialog.dismiss();
                    Toast.makeText(AddUserActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure also only closes the dialog, with no toast.
                Log.d("AddUserData", "onFailure");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the packages for the stored user's KEY and binds their names to the package spinner.
     * It is called once, from onCreate, and appends to both lists without clearing them.
     */
    public void PackageList() {
        Call<JsonObject> call = GetRetrofitClient.getCLient().PackageList("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("PackageList", "RESPONSE" + response.body());
                try {
                    if (response.isSuccessful()) {
                        Log.d("PackageList", "response successful :" + response.body());
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();
                        // DATA is read before STATUS is checked, so a reply without a DATA array
                        // throws and shows the load-failure toast whatever its STATUS.
                        JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();
                        if (STATUS.equalsIgnoreCase("1")) {
                            Log.d("PackageList", "Found");
                            for (int i = 0; i < DATA.size(); i++) {
                                JsonObject jsonObject1 = DATA.get(i).getAsJsonObject();
                                String packageid = jsonObject1.get("ID").getAsString();
                                String packagee = jsonObject1.get("PACKAGE").getAsString();
                                // Each package is added to both lists at the same index, which the
                                // add button's handler relies on when it turns a spinner position
                                // back into an ID.
                                PackageModel packageModel = new PackageModel("" + packageid, "" + packagee);

                                packageModelList.add(packageModel);
                                stringList.add(packagee);
                            }
                        }
                        // This runs even when STATUS is not "1", which leaves an empty spinner;
                        // adding a user then asks for a package.
                        Packagespiner.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.spinnertext, stringList));

                    } else {
                        // On an HTTP failure no adapter is set, so the package spinner stays empty
                        // and pressing add shows "Select Package".
                        Log.d("PackageList", "response failed ");
                    }
                } catch (Exception e) {
                    Log.d("PackageList", "Exception error");
                    Toast.makeText(AddUserActivity.this, "Package list failed to load", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure is only logged; the package spinner stays empty as above.
                Log.d("PackageList", "Throwable: " + t.getMessage());

            }
        });

    }
}
