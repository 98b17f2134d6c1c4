/*
 * Postpaid recharge screen. The operator's logo file name, display name and operator id arrive as
 * intent extras. Picasso loads the logo from a fixed base path plus that file name. Submit checks
 * that number, amount and pin are not empty, then passes them with the operator details to
 * DialogOpen.rechargepopup. postpaidRecharge posts a recharge with the stored user KEY and shows
 * the server's MSG in a result or error dialog. A contact icon fills the number from the phone
 * book once READ_CONTACTS is granted.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostpaidRechargeActivity extends AppCompatActivity {
    ImageView imgback, imgPostpaidRecharge,imgContact;
    EditText PostpaidNumber,PostpaidAmount,PostpaidPassword;
    TextView txtPostpaidSimName;
    MaterialButton btnPostpaidRechargel;
    /**
     * onActivityResult compares against this code to recognise the contact picker's result among
     * other activity results.
     */
    int PICK_CONTACT_REQUEST = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid_recharge);

        imgback = findViewById(R.id.imgback);
        imgPostpaidRecharge = findViewById(R.id.imgPostpaidRecharge);
        txtPostpaidSimName = findViewById(R.id.txtPostpaidSimName);
        PostpaidNumber = findViewById(R.id.PostpaidNumber);
        PostpaidAmount = findViewById(R.id.PostpaidAmount);
        PostpaidPassword = findViewById(R.id.PostpaidPassword);
        btnPostpaidRechargel = findViewById(R.id.btnPostpaidRechargel);
        imgContact = findViewById(R.id.readContact);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imgContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoneContacts();
            }
        });


        // getStringExtra returns null for a missing key. The submit handler calls
        // operator.toString(), so callers must supply "operator" or the click throws
        // NullPointerException.
        String image = getIntent().getStringExtra("imgAirter");
        String name = getIntent().getStringExtra("datatext");
        String operator = getIntent().getStringExtra("operator");

        // The extra is appended as it is; a missing "imgAirter" extra puts the text "null" at the
        // end of the path.
        String urlLogo = "https://topup-service.example/webandr/"+image;
        // Picasso fetches and decodes the image off the main thread and sets it on the ImageView
        // when it arrives.
        Picasso.get().load(urlLogo).into(imgPostpaidRecharge);
        txtPostpaidSimName.setText(name);

        btnPostpaidRechargel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = PostpaidNumber.getText().toString();
                String amount = PostpaidAmount.getText().toString();
                String pin = PostpaidPassword.getText().toString();
                // toString on a String returns the same string, so operatorid is just the operator
                // extra.
                String operatorid = operator.toString();
                // isEmpty treats spaces as input, and the amount is not checked to be a number;
                // the first empty field found is the only one reported.
                if (number.isEmpty()){
                    Toast.makeText(PostpaidRechargeActivity.this, "Enter Number", Toast.LENGTH_SHORT).show();
                }else if (amount.isEmpty()){
                    Toast.makeText(PostpaidRechargeActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                }else if (pin.isEmpty()){
                    Toast.makeText(PostpaidRechargeActivity.this, "Enter Pin", Toast.LENGTH_SHORT).show();
                }else {
                    // No request is made here. The values go to DialogOpen.rechargepopup together
                    // with the logo file name, the display name and an empty last argument.
                    DialogOpen.rechargepopup(PostpaidRechargeActivity.this,number,amount,operatorid,image,pin,name,"");

                }
            }
        });
    }

    /**
     * Posts the recharge with the stored user KEY. STATUS "1" shows the result dialog, other
     * statuses show MSG, and failures a toast.
     */
    public void postpaidRecharge(String MobileNO,String Amount,String Pin, String OperatorList){
        // The pin is not logged; the number, amount and operator are.
        Log.d("PostpaidRecharge", "PostpaidRecharge()");

        Log.d("PostpaidRecharge", "PostpaidRecharge() customerId: "+MobileNO);
        Log.d("PostpaidRecharge", "PostpaidRecharge() amount: "+Amount);
        Log.d("PostpaidRecharge", "PostpaidRecharge() operator: "+OperatorList);

        // RechargeData takes KEY, number, operator, amount, pin in that order, which differs from
        // this method's parameter order (number, amount, pin, operator). Keep the mapping straight
        // when editing either side.
        GetRetrofitClient.getCLient().RechargeData(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),
                ""+MobileNO,
                ""+OperatorList,
                ""+Amount,""+Pin).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()){
                        Log.d("PostpaidRecharge", "response isSuccessful :"+String.valueOf(response.body()));
                        JsonObject responseBody = response.body();
                        JsonArray array = responseBody.get("server").getAsJsonArray();
                        JsonObject jsonObject = array.get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();
                        // Only the text "1" counts as success and opens the recharge result
                        // dialog. Any other status shows MSG through the general dialog.
                        if (STATUS.equalsIgnoreCase("1")){
                            DialogOpen.rechargediloge(PostpaidRechargeActivity.this,""+MSG);
                        } else {
                            DialogOpen.openDialog(PostpaidRechargeActivity.this, "" + MSG);
                        }
                    }else {
                        Log.d("PostpaidRecharge", "Faild");
                        // A non-2xx reply, a parse error and a network failure all show the same
                        // toast.
                        Toast.makeText(PostpaidRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.d("PostpaidRecharge", "Exception e");
                    Toast.makeText(PostpaidRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("PostpaidRecharge", "onFailure");
                Toast.makeText(PostpaidRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void openPhoneContacts() {
        // When the permission is missing, this tap only asks for it and the picker does not open;
        // once it is granted, a later tap opens the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 10000);
        } else {
            // Picking from the Phone content URI returns a URI to one phone-number row rather than
            // a whole contact, which is why the query below can read DATA1 directly.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("getNumberOfContacts", "onActivityResult(): ");
        // A cancelled pick returns RESULT_CANCELED and is ignored, so the number field keeps its
        // current text.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri contactUri = data.getData();
            getPhoneNumber(contactUri);
        }
    }

    private void getPhoneNumber(Uri contactUri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DATA1}; // DATA1 holds the phone number
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
        // Only the first row is read. An empty cursor leaves the field unchanged.
        if (cursor != null && cursor.moveToFirst()) {
            int numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
            // getColumnIndex would give -1 for a column the cursor lacks; DATA1 is in the
            // projection, so the index is valid here.
            String number = cursor.getString(numberColumnIndex);

            // The picked number replaces whatever was typed and is inserted as stored in contacts,
            // possibly with spaces, dashes or a country prefix.
            PostpaidNumber.setText(number);
            Log.d("getNumberOfContacts", "getContactDetails(): " + number);
        } else {
            Log.d("getNumberOfContacts", "getContactDetails(): not ");
        }
        // The cursor is closed after either branch, including when it holds no rows.
        if (cursor != null) {
            cursor.close();
        }
    }
}
