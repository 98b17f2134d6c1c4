/*
 * Collects the registration details and submits them once a valid user type has been picked.
 * onCreate sets up the listeners and then calls UserType, which on success fills the id and name
 * lists and attaches the names to the drop-down. The submit handler turns the typed type name back
 * into its index, checks each field in turn for emptiness and passes the matching id to Register.
 * Register posts the form and shows the server's MSG either as a toast or through DialogOpen,
 * depending on STATUS.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration form. The user types come from the server; typeIdList and typeNameList are filled
 * in the same loop, so an index in one gives the entry in the other.
 */
public class SignupActivity extends AppCompatActivity {
    /**
     * This field serves as the type picker; its adapter is set only after UserType gets a
     * response, so until then it offers no entries.
     */
    AutoCompleteTextView autoCompleteTextView;
    EditText editName, editPhone, editEmail, editAddress, editGstno, editAdhaarNo;
    MaterialButton btnSubmit;
    TextView txtLogin;
    List<String> typeIdList = new ArrayList<>();
    List<String> typeNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        autoCompleteTextView = findViewById(R.id.AutoCompleteTextView);
        editName = findViewById(R.id.editName);
        editPhone = findViewById(R.id.editPhone);
        editEmail = findViewById(R.id.editEmail);
        editAddress = findViewById(R.id.editAddress);
        editGstno = findViewById(R.id.editGstno);
        editAdhaarNo = findViewById(R.id.editAdhaarNo);
        btnSubmit = findViewById(R.id.btnSubmit);
        txtLogin = findViewById(R.id.txtLogin);

        // A tap opens the full drop-down at once instead of waiting for characters to be typed.
        autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoCompleteTextView.showDropDown();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type must be one of the names offered; any other text counts as not chosen.
                int type = typeNameList.indexOf(autoCompleteTextView.getText().toString());
                String name = editName.getText().toString();
                String phone = editPhone.getText().toString();
                String email = editEmail.getText().toString();
                String address = editAddress.getText().toString();
                String gst = editGstno.getText().toString();
                String aadhar = editAdhaarNo.getText().toString();

                // Only the first failing check is reported: with a valid type but a blank name and
                // phone, the toast is just "Enter Name". Nothing is trimmed, so a field holding a
                // single space passes.
                if (type == -1) {
                    Toast.makeText(SignupActivity.this, "Select User Type", Toast.LENGTH_SHORT).show();
                } else if (name.equalsIgnoreCase("")) {
                    Toast.makeText(SignupActivity.this, "Enter Name", Toast.LENGTH_SHORT).show();
                } else if (phone.equalsIgnoreCase("")) {
                    Toast.makeText(SignupActivity.this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                } else if (email.equalsIgnoreCase("")) {
                    Toast.makeText(SignupActivity.this, "Enter Email", Toast.LENGTH_SHORT).show();
                } else if (address.equalsIgnoreCase("")) {
                    Toast.makeText(SignupActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                } else if (gst.equalsIgnoreCase("")) {
                    Toast.makeText(SignupActivity.this, "Enter GST No", Toast.LENGTH_SHORT).show();
                } else if (aadhar.equalsIgnoreCase("")) {
                    Toast.makeText(SignupActivity.this, "Enter Aadhar No", Toast.LENGTH_SHORT).show();
                } else {
                    // type is 0 or more here, and the two lists grow in step, so
                    // typeIdList.get(type) is the id of the chosen name.
                    Register(typeIdList.get(type), name, phone, email, address, gst, aadhar);
                }
            }
        });

        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This runs after the listeners are set; until its response fills typeNameList, every
        // submit stops at "Select User Type" because indexOf returns -1.
        UserType();
    }

    /**
     * No stored user key is sent; the request takes no arguments.
     */
    public void UserType() {
        GetRetrofitClient.getCLient().getData().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("UserType", "response isSuccessful" + response.body());
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        // Any STATUS other than "1" leaves both lists empty, yet the adapter is
                        // still set, so the drop-down has no entries.
                        if (STATUS.equalsIgnoreCase("1")) {
                            JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();
                            // Each entry must carry ID and NAME; if one is missing, the exception
                            // jumps to the catch and setAdapter is never reached.
                            for (int i = 0; i < DATA.size(); i++) {
                                JsonObject object = DATA.get(i).getAsJsonObject();
                                typeIdList.add(object.get("ID").getAsString());
                                typeNameList.add(object.get("NAME").getAsString());
                            }
                        }
                        autoCompleteTextView.setAdapter(new ArrayAdapter<String>(SignupActivity.this, R.layout.spinnertext, typeNameList));
                    } else {
                        Log.d("UserType", "Faild");
                    }
                } catch (Exception e) {
                    Log.d("UserType", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("UserType", "onFailure");
            }
        });
    }

    /**
     * Every argument is concatenated with "" before the call. On success only a toast is shown:
     * the screen stays open and the fields keep their values.
     */
    public void Register(String type, String name, String phone, String email, String address, String gst, String aadhar) {
        ProgressDialog progressDialog = new ProgressDialog(SignupActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        GetRetrofitClient.getCLient().getRegisterData("" + type, "" + name, "" + phone, "" + email, "" + address, "" + gst, "" + aadhar).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // It is dismissed before parsing, so a malformed body cannot leave the dialog
                    // on screen.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("Register", "response isSuccessful" + response.body());
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();
                        // STATUS "1" gives a short toast of MSG; any other value passes MSG to
                        // DialogOpen.openDialog. A body without STATUS or MSG throws before either
                        // is shown.
                        if (STATUS.equalsIgnoreCase("1")) {
                            Toast.makeText(SignupActivity.this, "" + MSG, Toast.LENGTH_SHORT).show();
                        } else {
                            DialogOpen.openDialog(SignupActivity.this, "" + MSG);
                        }
                    } else {
                        Log.d("Register", "Faild");
                    }
                } catch (Exception e) {
                    Log.d("Register", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("Register", "onFailure");
                progressDialog.dismiss();
            }
        });
    }
}
