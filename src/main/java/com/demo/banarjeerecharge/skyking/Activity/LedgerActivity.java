/*
 * Shows the user's ledger entries for a date range. Both ends of the range are kept only as
 * dd-MMM-yyyy text in two TextViews. onCreate sets both to today and loads at once, and the search
 * button reloads with whatever the texts hold. FromDate and ToDate open date pickers that write
 * the chosen date back through convertDateFormat. Ledger sends the two texts with the user's key,
 * shows a blocking progress dialog and fills the RecyclerView from the reply's DATA array.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.LedgerAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.LedgerModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerActivity extends AppCompatActivity {
    TextView txtfromDate,txttoDate;

    RelativeLayout RltLedgerFromDate,RltLedgerToDate;
    MaterialButton btnLedgersearch;
    RecyclerView LedgerRecyclerView;
    ImageView imgback;

    /**
     * Turns a day/month/year string into day-monthname-year text; for example, "5/3/" plus a year
     * becomes "05-Mar-" plus that year. Parsing accepts a one-digit day and month, which the
     * pickers' unpadded strings depend on. On a ParseException the stack trace is printed and an
     * empty string is returned.
     */
    public static String convertDateFormat(String inputDate) {
        String outputDate = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Locale.US makes the month abbreviation English, so the text shown and sent to the server
        // does not depend on the device language.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        try {
            Date date = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);

        txtfromDate=findViewById(R.id.txtfromDate);
        txttoDate=findViewById(R.id.txttoDate);

        RltLedgerFromDate=findViewById(R.id.RltLedgerFromDate);
        RltLedgerToDate=findViewById(R.id.RltLedgerToData);

        btnLedgersearch=findViewById(R.id.btnLedgersearch);

        LedgerRecyclerView=findViewById(R.id.LedgerRecyclerView);
        imgback=findViewById(R.id.imgback);

        RltLedgerFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FromDate();
            }
        });

        RltLedgerToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToDate();
            }
        });

        // Today's date is formatted as dd/MM/yyyy only to be fed through convertDateFormat, so
        // both ends of the range start as the same day.
        Date currentDate = new Date();
        // Locale.US, as the parser in convertDateFormat expects ASCII digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);

        txtfromDate.setText(convertDateFormat(formattedDate));
        txttoDate.setText(convertDateFormat(formattedDate));

        // The first load runs in onCreate with a one-day range, before the user touches anything.
        Ledger(txtfromDate.getText().toString(),txttoDate.getText().toString());

        btnLedgersearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Ledger(txtfromDate.getText().toString(),txttoDate.getText().toString());
            }
        });



    }
    /**
     * Opens a picker preset to the device's current date for the start of the range; choosing a
     * date only updates the text and does not reload.
     */
    public void FromDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(LedgerActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1: picking the ninth day at month
                        // index 0 builds "9/1/" plus the year, shown as "09-Jan-" plus the year.
                        String selectedDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        txtfromDate.setText(convertDateFormat(selectedDate));
                    }

                }, mYear, mMonth, mDay);
        Date currentDate = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);

        // Resets the start date to today before the picker opens; cancelling puts the earlier
        // choice back.
        String previous = txtfromDate.getText().toString();
        txtfromDate.setText(convertDateFormat(formattedDate));
        datePickerDialog.setOnCancelListener(dialog -> txtfromDate.setText(previous));

        datePickerDialog.show();
    }

    /**
     * Mirrors FromDate for the end of the range; the ledger is reloaded only when the search
     * button is pressed, not when a date is chosen.
     */
    public void ToDate() {
        //Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(LedgerActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String selectedDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        txttoDate.setText(convertDateFormat(selectedDate));

                    }

                }, mYear, mMonth, mDay);

        Date currentDate = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);

        // Cancelling the picker puts the previous end date back.
        String previous = txttoDate.getText().toString();
        // As in FromDate, the end date shows today while the picker is open, whatever date was
        // there before.
        txttoDate.setText(convertDateFormat(formattedDate));
        datePickerDialog.setOnCancelListener(dialog -> txttoDate.setText(previous));

        datePickerDialog.show();

    }

    /**
     * Sends the two date texts exactly as displayed, so the server receives the dd-MMM-yyyy form.
     * The result list is new on every call, and the non-cancelable progress dialog stays up until
     * one of the callback paths below dismisses it.
     */
    public void Ledger(String From,String To){
        ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        List<LedgerModel> ledgerModelList = new ArrayList<>();

        GetRetrofitClient.getCLient().Ledger(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY() ,""+ From,
                ""+ To).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    // Dismissed first inside the try, so the dialog closes even when parsing the
                    // reply throws; the later dismiss calls repeat this on each path.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("RechargeReports", "response isSuccessful"+response.body());

                        JsonObject root = response.body();
                        JsonArray array = root.get("server").getAsJsonArray();
                        JsonObject jsonObject1 = array.get(0).getAsJsonObject();

                        String STATUS=jsonObject1.get("STATUS").getAsString();
                        // DATACOUNT is compared as text; the loop below uses the size of DATA, not
                        // this count.
                        String DATACOUNT=jsonObject1.get("DATACOUNT").getAsString();

                        if (STATUS.equalsIgnoreCase("1")){

                            // With a count of "0" the dialog appears, and the adapter below is
                            // still replaced with the empty list, clearing rows from an earlier
                            // search.
                            if (DATACOUNT.equalsIgnoreCase("0")){

                                DialogOpen.openDialog(LedgerActivity.this,"No Records Found Here!");
                            }
                            else {

                                JsonArray array1 = jsonObject1.get("DATA").getAsJsonArray();

                                for (int i = 0; i<array1.size(); i++) {
                                    Log.d("RechargeReports", " data "+ i);
                                    JsonObject jsonObject2 = array1.get(i).getAsJsonObject();

                                    // Each DATA element is mapped onto LedgerModel by Gson's
                                    // field-name matching, with a fresh Gson built per row.
                                    LedgerModel ledgerModel= new Gson().fromJson(jsonObject2,LedgerModel.class);
                                    ledgerModelList.add(ledgerModel);
                                }

                            }

                            // The adapter is replaced only when STATUS is "1", so on any other
                            // status the previous results stay visible under the server's MSG.
                            LedgerAdapter ledgerAdapter = new LedgerAdapter(LedgerActivity.this, ledgerModelList);
                            // Each successful search sets a new adapter and a new
                            // LinearLayoutManager instead of updating the existing ones.
                            LedgerRecyclerView.setAdapter(ledgerAdapter);
                            LedgerRecyclerView.setLayoutManager(new LinearLayoutManager(LedgerActivity.this));
                        } else {
                            // MSG is read only on a non-"1" status; if it is missing, the call
                            // throws and the catch shows the generic toast instead.
                            DialogOpen.openDialog(LedgerActivity.this, "" + jsonObject1.get("MSG").getAsString());
                        }
                        progressDialog.dismiss();
                    } else{

                        Log.d("RechargeReports", "Faild" );
                        Toast.makeText(LedgerActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }catch (Exception e){
                    Log.d("RechargeReports", "Exception error");
                    Toast.makeText(LedgerActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("RechargeReports", "onFailure");
                Toast.makeText(LedgerActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                // Dismissing here as well keeps the blocking dialog from staying up after a
                // network or conversion failure.
                progressDialog.dismiss();
            }
        });
    }

}
