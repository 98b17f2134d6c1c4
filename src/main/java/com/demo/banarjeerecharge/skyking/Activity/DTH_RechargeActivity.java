/*
 * Runs a DTH recharge screen that prefills its form from the launching Intent's operator, image,
 * name, amount and number extras. It links to an R-offer screen, a plan browser and a
 * customer-info web page, and has a recharge button. The button checks customer id, amount and pin
 * in that order and passes them to DialogOpen.rechargepopup. dthRecharge posts a recharge with the
 * stored user key and shows the server's message. The operator extra is read once in onCreate and
 * captured by every listener, so all actions use the operator the screen was opened with.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTH_RechargeActivity extends AppCompatActivity {

    ImageView imgback;
    ImageView imgDthRecharge;
    /**
     * Labels for the operator name and the plan, R-offer and info links.
     */
    TextView txtDishName,txtdthbroswplan,txtdthRoffer,txtDThinfo;
    EditText edtDthNumber, edtDthAmout,edtDthPassword;
    MaterialButton btnDthRecharge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_recharge);

        imgback=findViewById(R.id.imgback);
        imgDthRecharge=findViewById(R.id.imgDthRecharge);
        txtDishName=findViewById(R.id.txtDisName);
        edtDthNumber=findViewById(R.id.edtDthNumber);
        edtDthAmout=findViewById(R.id.edtDthAmount);
        edtDthPassword=findViewById(R.id.edtDthPassword);
        btnDthRecharge=findViewById(R.id.btnDthRecharge);
        txtdthbroswplan=findViewById(R.id.txtdthbroswplan);
        txtdthRoffer=findViewById(R.id.txtdthRoffer);
        txtDThinfo=findViewById(R.id.txtDThinfo);




        // The recharge button calls operator.toString(), so callers must supply this extra or that
        // click throws a NullPointerException.
        final String operator = getIntent().getStringExtra("operator");
        final String image = getIntent().getStringExtra("image");
        final String name = getIntent().getStringExtra("datatext");
        final String amount = getIntent().getStringExtra("amount");
        final String number = getIntent().getStringExtra("number");

        Log.d("dthapi","operator :"+operator);
        Log.d("dthapi","image :"+image);

        // The image extra is a relative path joined to a fixed base URL; if the extra is absent,
        // Java string concatenation turns it into the literal text "null".
        Picasso.get().load("https://app.example/webandr/" + image).into(imgDthRecharge);
        txtDishName.setText(name);
        edtDthAmout.setText(amount);
        edtDthNumber.setText(number);

        txtdthRoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time, so a number typed after the prefill is the one sent.
                final String number = edtDthNumber.getText().toString();

                Intent a  = new Intent(DTH_RechargeActivity.this, DTHRofferActivity.class);
                a.putExtra("customerid",number);
                a.putExtra("operatorid",operator);
                a.putExtra("flag","Dth");

                // An empty id only shows a toast. Otherwise this screen finishes after starting
                // the offer screen, so pressing back there does not return here.
                if(number.equalsIgnoreCase("")||number==null)
                {
                    Toast.makeText(DTH_RechargeActivity.this, "Enter Customer Id", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    startActivity(a);
                    finish();
                }

            }
        });

        txtdthbroswplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the R-offer link, this does not finish the screen, so back returns to the
                // form with its fields intact.
                Intent a  = new Intent(DTH_RechargeActivity.this, DTHBrowsePlanActivity.class);
                a.putExtra("operatorid",operator);
                Log.d("txtdthbroswplan","opretor"+operator);
                startActivity(a);

            }
        });

        txtDThinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String number = edtDthNumber.getText().toString();

                if(number.equalsIgnoreCase("")||number==null)
                {
                    Toast.makeText(DTH_RechargeActivity.this, "Enter Customer Id", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The info page gets the typed number together with the operator from the
                    // Intent, not one from the form.
                    getCheckInfoUrl(number,operator);
                }

            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnDthRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              final String  CustomerId= edtDthNumber.getText().toString();
              final String Amount=edtDthAmout.getText().toString();
              final String Pin=edtDthPassword.getText().toString();
              // Throws here if the operator extra was missing.
              final String OpertorList=operator.toString();

                // The first empty field in the order id, amount, pin gets its toast and stops the
                // check. The amount is not checked for being numeric.
                if (CustomerId.isEmpty())
                {
                    Toast.makeText(DTH_RechargeActivity.this, "Enter Number", Toast.LENGTH_SHORT).show();
                }
                else if (Amount.isEmpty())
                {
                    Toast.makeText(DTH_RechargeActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                }
                else if (Pin.isEmpty())
                {
                    Toast.makeText(DTH_RechargeActivity.this, "Enter Pin", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The values are only passed on to the confirmation popup; nothing is sent to
                    // the server from this listener.
                    DialogOpen.rechargepopup(DTH_RechargeActivity.this,CustomerId,Amount,OpertorList,image,Pin,name,"");
                }
            }
        });



    }

    /**
     * Number and operator are encoded into the query string, as the electricity bill check does.
     */
    void getCheckInfoUrl(String num, String opr) {
        // Uri.encode percent-escapes both values so spaces or '&' cannot break the query; for
        // example "12 34" becomes "12%2034".
        String url = "https://app.example/webandr/dth-info?num=" + Uri.encode(num) + "&opr=" + Uri.encode(opr);

        Log.d("getCheckInfoUrl","Number"+num);
        Log.d("getCheckInfoUrl","opretor"+opr);
        Intent a = new Intent(this, WebViewActivity.class);
        // The built URL goes to WebViewActivity under the key PAYMENTURL.
        a.putExtra("PAYMENTURL", url);
        startActivity(a);
    }

    /**
     * Sends the recharge request with the stored user key and shows the server message: in the
     * result dialog when STATUS is "1", else in the plain dialog.
     */
    public void dthRecharge(final String CustomerId, final String Amount, final String Pin, final String OpertorList)
    {

        // Not cancelable, so it stays up until a callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(DTH_RechargeActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("dthRecharge","dthRecharge()");
        Log.d("dthRecharge","dthRecharge() customerId: "+CustomerId);
        Log.d("dthRecharge","dthRecharge() amount: "+Amount);
        Log.d("dthRecharge","dthRecharge() operator: "+OpertorList);

        // Prefixing each argument with "" turns a null value into the text "null" rather than
        // passing null. The key comes from the saved user, read when the request is built.
        GetRetrofitClient.getCLient().RechargeData(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+CustomerId,""+OpertorList,""+Amount,""+Pin).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try
                {
                    progressDialog.dismiss();
                    if(response.isSuccessful())
                    {
                        Log.d("dthRecharge","response isSuccessful : "+response.body()+"");
                        JsonObject jsonObject =response.body();
                        // Expects the same {"server":[{...}]} shape as the other screens; a
                        // missing key or empty array lands in the catch and shows the generic
                        // failure toast.
                        JsonObject jsonObject1 =jsonObject.get("server").getAsJsonArray().get(0).getAsJsonObject();

                        String STATUS= jsonObject1.get("STATUS").getAsString();
                        // MSG must be present even on success; if it is absent the exception is
                        // reported as a failed request.
                        String MSG=jsonObject1.get("MSG").getAsString();

                        // STATUS "1" opens the result dialog with the server message. Any other
                        // value shows that message in the plain dialog, so server-side rejections
                        // reach the user word for word.
                        if(STATUS.equalsIgnoreCase("1"))
                        {

                            DialogOpen.rechargediloge(DTH_RechargeActivity.this,MSG+"");

                        } else {
                            DialogOpen.openDialog(DTH_RechargeActivity.this, "" + MSG);
                        }

                    }
                    else
                    {
                        Log.d("dthRecharge","Faild");
                        // A non-2xx HTTP reply gets the same generic toast as a parse error or a
                        // network failure, so the user cannot tell them apart.
                        Toast.makeText(DTH_RechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                }
                catch (Exception e)
                {
                    Log.d("dthRecharge","Exception "+e.getMessage());
                    Toast.makeText(DTH_RechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("dthRecharge","onFailure");
                // Covers connection errors and body-conversion failures.
                Toast.makeText(DTH_RechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

}
