/*
 * Collects a prepaid recharge: phone number, amount and PIN, prefilled from the launching intent
 * along with an operator image and name. onCreate binds the views and starts CircleList, which
 * fills the circle spinner from the server. It then wires the actions: checking offers or browsing
 * plans hands the number and operator to another screen and closes this one, and the contact icon
 * fills the number from a picked contact. The recharge button validates the three fields and
 * passes them with the operator to DialogOpen.rechargepopup. prepaidRecharge sends a recharge
 * request with the stored user's KEY, and the chosen circle is kept in Circle for browsePlan.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.CircleListModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidRechargeActivity extends AppCompatActivity {
    EditText phonenumber, amount, pin;
    MaterialButton recharge;
    ImageView imgPrepaidRecharge, imgback, imgContact;
    TextView txtSimName;
    Spinner spinner;
    /**
     * Holds the ID/NAME pairs in server order; the spinner list has a placeholder in front, so
     * spinner position p matches index p - 1 here.
     */
    List<CircleListModel> circleListModelList = new ArrayList<>();
    TextView txtCheckOffer, txtBrowsePlan;
    /**
     * Display text of the current spinner item; it is null until the first selection event, and it
     * holds the placeholder text when position 0 is selected.
     */
    String Circle;
    /**
     * Used as the request code both for the contacts permission request and for the contact picker
     * result.
     */
    int PICK_CONTACT_REQUEST = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_recharge);


        initializeViews();
        // Runs asynchronously; the spinner is filled later in its callback, after the rest of
        // onCreate has already set up the screen.
        CircleList();


        String image = getIntent().getStringExtra("image");
        String name = getIntent().getStringExtra("datatext");
        String operator = getIntent().getStringExtra("operator");
        String amountt = getIntent().getStringExtra("amount");
        String number = getIntent().getStringExtra("number");


        // The "image" extra is a path appended to a fixed base URL; Picasso loads it
        // asynchronously and sets it into the view.
        Picasso.get()
                .load("https://app-service.example/webandr/" + image)
                .into(imgPrepaidRecharge);
        txtSimName.setText(name);
        amount.setText(amountt);
        phonenumber.setText(number);


        // These lambdas capture the "operator" extra, so both the offer screen and the plan screen
        // get the operator this activity was started with.
        txtCheckOffer.setOnClickListener(view -> checkOffer(operator));
        txtBrowsePlan.setOnClickListener(view -> browsePlan(operator));
        imgback.setOnClickListener(view -> finish());
        imgContact.setOnClickListener(view -> openContacts());


        spinner.setOnItemSelectedListener(new CircleItemSelectedListener());


        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so any edits made after the prefill are the ones
                // used.
                String number = phonenumber.getText().toString();
                String Amount = amount.getText().toString();
                String Pin = pin.getText().toString();
                String operatorid = operator.toString();


                // The checks run in order and only the first empty field is reported. For example,
                // with number and amount filled and PIN empty, only "Enter Pin" shows. Only
                // emptiness is checked, not format.
                if (number.isEmpty()) {
                    Toast.makeText(PrepaidRechargeActivity.this, "Enter Number", Toast.LENGTH_SHORT).show();
                } else if (Amount.isEmpty()) {
                    Toast.makeText(PrepaidRechargeActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (Pin.isEmpty()) {
                    Toast.makeText(PrepaidRechargeActivity.this, "Enter Pin", Toast.LENGTH_SHORT).show();
                } else {


                    // The entered values, the operator, and the image path and name from the
                    // intent go to the confirmation popup; this listener itself makes no network
                    // call.
                    DialogOpen.rechargepopup(PrepaidRechargeActivity.this, "" + number, "" + Amount,
                            "" + operatorid, image, Pin, name, "");


                }


            }


        });


    }


    private void initializeViews() {
        phonenumber = findViewById(R.id.phonenumber);
        recharge = findViewById(R.id.recharge);
        amount = findViewById(R.id.amountdata);
        pin = findViewById(R.id.pindata);
        imgback = findViewById(R.id.imgback);
        imgPrepaidRecharge = findViewById(R.id.imgPrepaidRecharge);
        txtSimName = findViewById(R.id.txtSimName);
        imgContact = findViewById(R.id.imgContact);
        spinner = findViewById(R.id.Spinner);
        txtCheckOffer = findViewById(R.id.txtCheckOffer);
        txtBrowsePlan = findViewById(R.id.txtBrowsePlan);
    }


    private void checkOffer(String operatorid) {
        String number = phonenumber.getText().toString();
        if (number.isEmpty()) {
            Toast.makeText(this, "Enter mobile no", Toast.LENGTH_SHORT).show();
        } else {
            // Because finish() follows startActivity, this screen leaves the back stack, and Back
            // from the offer screen skips it.
            Intent intent = new Intent(this, CheckOfferActivity.class);
            intent.putExtra("number", number);
            intent.putExtra("operatorid", operatorid);
            intent.putExtra("flag", "Prepaid");
            startActivity(intent);
            finish();
        }
    }


    private void browsePlan(String operatorid) {
        String number = phonenumber.getText().toString();
        if (number.isEmpty()) {
            Toast.makeText(this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
        } else {
            // Sends Circle as last selected in the spinner, which can be the placeholder text or
            // still null if no selection event has fired.
            Intent intent = new Intent(this, BrowsePlanActivity.class);
            intent.putExtra("number", number);
            intent.putExtra("operator", operatorid);
            intent.putExtra("circle", Circle);
            startActivity(intent);
            finish();
        }
    }


    private class CircleItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Stores the item's display text rather than a circle ID.
            Circle = parent.getItemAtPosition(position).toString();
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    public void CircleList() {
        final ProgressDialog progressDialog = new ProgressDialog(PrepaidRechargeActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Local list backing the spinner; the placeholder at index 0 shifts every server name one
        // position later.
        List<String> stringList = new ArrayList<>();
        stringList.add("Choose Operator List");


        Call<JsonObject> call = GetRetrofitClient.getCLient().getcircleList();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // response.body() is the parsed JSON, and the circle data is the first object
                    // of its "server" array.
                    JsonObject jsonObject = response.body().getAsJsonArray("server").get(0).getAsJsonObject();
                    String STATUS = jsonObject.get("STATUS").getAsString();


                    // The spinner adapter is set only when STATUS is "1", so other statuses leave
                    // the spinner empty; DATA is read only then, as a refusal may carry none.
                    if (STATUS.equalsIgnoreCase("1")) {
                        JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();


                        for (int i = 0; i < DATA.size(); i++) {
                            JsonObject jsonObject1 = DATA.get(i).getAsJsonObject();


                            // ID and NAME are both read as strings; NAME is also added to
                            // stringList, so both lists grow in step.
                            CircleListModel circleListModel = new CircleListModel(
                                    jsonObject1.get("ID").getAsString(),
                                    jsonObject1.get("NAME").getAsString()
                            );


                            circleListModelList.add(circleListModel);
                            stringList.add(jsonObject1.get("NAME").getAsString());
                        }


                        // Create an ArrayAdapter with stringList and set it to the spinner
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinnertext, stringList);
                        spinner.setAdapter(adapter);


                        // Get the selected circle from the intent and set it to the spinner
                        String selectedCircle = getIntent().getStringExtra("circle");
                        if (selectedCircle != null) {
                            // indexOf compares whole strings, so the extra must equal a server
                            // NAME exactly. Because stringList includes the placeholder, an extra
                            // matching the first DATA name gives index 1.
                            int index = stringList.indexOf(selectedCircle);
                            spinner.setSelection(index); // Set the spinner selection to the index of the selected circle in stringList
                        }
                    }


                } else {
                    Log.d("CircleList", "Response failed");
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("CircleList", "Failure: " + t.getMessage());
            }
        });
    }


    /**
     * Sends the recharge using the stored user's KEY; STATUS "1" shows the result dialog, a
     * refusal shows MSG, and a failed request a toast.
     */
    public void prepaidRecharge(String MobileNO, String Amount, String Pin, String OperatorList) {
        Log.d("prepaiRecharge", "prepaiRecharge()");
        Log.d("prepaiRecharge", "prepaiRecharge() monileno: " + MobileNO);
        Log.d("prepaiRecharge", "prepaiRecharge() amount: " + Amount);
        Log.d("prepaiRecharge", "prepaiRecharge() operator: " + OperatorList);


        // The stored user's KEY is read at call time. Each argument is concatenated with an empty
        // string, so a null value is sent as the text "null".
        Call<JsonObject> call = GetRetrofitClient.getCLient().RechargeData("" + SharePreMAnager.getInstance(getApplicationContext()).
                        getUser().getKEY(),
                "" + MobileNO, "" + OperatorList, "" + Amount, "" + Pin);


        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                // Parse errors, such as a missing STATUS or MSG, fall to the catch, which shows
                // the same toast as a failed HTTP status.
                try {
                    // isSuccessful is true only for HTTP 2xx codes; other codes reach the else
                    // branch even when the server sent a body.
                    if (response.isSuccessful()) {
                        Log.d("prepaiRecharge", "response isSuccessful :" + response.body());
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();


                        if (STATUS.equalsIgnoreCase("1")) {
                            DialogOpen.rechargediloge(PrepaidRechargeActivity.this, "" + MSG);
                        } else {
                            DialogOpen.openDialog(PrepaidRechargeActivity.this, "" + MSG);
                        }
                    } else {
                        Log.d("prepaiRecharge", "Faild");
                        Toast.makeText(PrepaidRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("prepaiRecharge", "Exception e");
                    Toast.makeText(PrepaidRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("prepaiRecharge", "onFailure");
                Toast.makeText(PrepaidRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void openContacts() {
        // Without READ_CONTACTS granted, this tap only requests the permission, and the picker
        // does not open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PICK_CONTACT_REQUEST);
        } else {
            // Picking from the phone-number content URI returns the URI of a single phone entry,
            // which getPhoneNumber then queries.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT_REQUEST);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the matching request code, RESULT_OK and non-null data, so cancelling the
        // picker leaves the number field unchanged.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri contactUri = data.getData();
            getPhoneNumber(contactUri);
        }
    }


    private void getPhoneNumber(Uri contactUri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
        // moveToFirst returns false for an empty result, which leaves the field as it was; only
        // the first row's NUMBER is used.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phoneNumber = cursor.getString(columnIndex);
            phonenumber.setText(phoneNumber);
        }
        // Closed in a separate check so that a cursor with no rows is still released.
        if (cursor != null) {
            cursor.close();
        }
    }
}
