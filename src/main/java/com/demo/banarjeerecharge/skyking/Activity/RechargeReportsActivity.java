/*
 * Shows recharge records for a date range chosen on two tappable date fields. On open, both fields
 * are set to today's date in dd-MMM-yyyy form and a report is fetched at once. The search button
 * fetches again with whatever the fields then hold. The two TextViews are the only state the
 * pickers and the request share: FromDate and ToDate write them, and the click handlers read them
 * and pass the text to RechargeReports. RechargeReports sends the stored user's key and both dates
 * through the Retrofit client, reads the first object of the "server" array, and turns each DATA
 * row into a SearchModel for a new RechargeReportsAdpater.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.RechargeReportsAdpater;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.SearchModel;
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

public class RechargeReportsActivity extends AppCompatActivity {
    ImageView imgback;
    RelativeLayout RltFromDate,RltToDate;
    MaterialButton btnRechReportssearch;
    RecyclerView RechargeReportsRecyclerView;
    /**
     * These two fields are both display and data. Their text, already in dd-MMM-yyyy form, is
     * exactly what RechargeReports sends as the range.
     */
    TextView txtfromDate,txttoDate;


    /**
     * Turns a dd/MM/yyyy string into dd-MMM-yyyy with English month abbreviations, e.g. day 5 of
     * month 3 becomes "05-Mar-" followed by the four-digit year. Parsing ignores the letter count
     * for numeric fields, so unpadded input such as "5/3/" plus a year is accepted. The parser is
     * lenient by default, so an out-of-range day rolls over into the next month rather than
     * failing. A ParseException is printed and yields an empty string.
     */
    public static String convertDateFormat(String inputDate) {
        String outputDate = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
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
        setContentView(R.layout.activity_recharge_reports);

        RltFromDate = findViewById(R.id.RltFromDate);
        RltToDate = findViewById(R.id.RltToData);
        btnRechReportssearch = findViewById(R.id.btnRechReportssearch);
        imgback = findViewById(R.id.imgback);
        txtfromDate = findViewById(R.id.txtfromDate);
        txttoDate = findViewById(R.id.txttoDate);
        RechargeReportsRecyclerView = findViewById(R.id.RechargeReportsRecyclerView);

        RltFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromDate();
            }
        });
        RltToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDate();
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both fields start at today. The date is first formatted as dd/MM/yyyy only so
        // convertDateFormat can re-parse it into the display form.
        Date currentDate = new Date();
        // Locale.US, as the parser in convertDateFormat expects ASCII digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);
        txtfromDate.setText(convertDateFormat(formattedDate));
        txttoDate.setText(convertDateFormat(formattedDate));

        // The text fields already hold dd-MMM-yyyy dates
        RechargeReports(txtfromDate.getText().toString(),txttoDate.getText().toString());

        // The fields are read at click time, so the request uses the latest picker choices. No
        // check is made that the from date comes before the to date.
        btnRechReportssearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeReports(txtfromDate.getText().toString(),txttoDate.getText().toString());
            }
        });
    }

    /**
     * Opens a date picker for the from field, always starting on today's date rather than on the
     * date the field currently shows.
     */
    public void FromDate() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Handle the selected date here
                String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                // Picker months count from 0, hence month + 1. Day 5 with month index 2 yields
                // "5/3/" plus the year, which convertDateFormat turns into "05-Mar-" plus the
                // year.
                txtfromDate.setText(convertDateFormat(selectedDate));
            }
        }, year, month, day);
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);
        // This resets the from field to today as soon as the picker opens, before any date is
        // chosen; cancelling the dialog puts the earlier choice back.
        String previous = txtfromDate.getText().toString();
        txtfromDate.setText(convertDateFormat(formattedDate));
        datePickerDialog.setOnCancelListener(dialog -> txtfromDate.setText(previous));
        datePickerDialog.show();
    }

    /**
     * Same flow as FromDate for the to field, including the reset to today while the picker is
     * open and the restore on cancel.
     */
    public void ToDate() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Handle the selected date here
                String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                txttoDate.setText(convertDateFormat(selectedDate));
            }
        }, year, month, day);

        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);
        String previous = txttoDate.getText().toString();
        txttoDate.setText(convertDateFormat(formattedDate));
        datePickerDialog.setOnCancelListener(dialog -> txttoDate.setText(previous));
        datePickerDialog.show();
    }

    /**
     * Fetches the report for the given dd-MMM-yyyy range and rebuilds the list. A non-cancelable
     * progress dialog blocks the screen until the callback dismisses it. Each call builds a fresh
     * list, so rows never pile up across searches.
     */
    public void RechargeReports(String fromdate, String toDate){
        ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        List<SearchModel> RechargeReportsModelList = new ArrayList<>();

        GetRetrofitClient.getCLient().RechargeReport(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+fromdate,""+toDate)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            progressDialog.dismiss();
                            if (response.isSuccessful()){
                                Log.d("ApiCalling","response isSuccessful"+ response.body());
                                // The body is expected to hold a "server" array whose first object
                                // carries STATUS, DATACOUNT and, when rows exist, DATA. A missing
                                // key or an empty array throws, and the catch only logs and
                                // dismisses the dialog.
                                JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                                String STATUS = jsonObject.get("STATUS").getAsString();
                                String DATACOUNT = jsonObject.get("DATACOUNT").getAsString();
                                if (STATUS.equalsIgnoreCase("1")){
                                    // With STATUS "1" and DATACOUNT "0", the message dialog is
                                    // shown and an adapter over the empty list is still installed,
                                    // clearing earlier rows. Any other STATUS leaves the old list
                                    // on screen with no message.
                                    if (DATACOUNT.equalsIgnoreCase("0")){
                                        DialogOpen.openDialog(RechargeReportsActivity.this,"No Records Found Here!");
                                    }else {
                                        progressDialog.dismiss();
                                        JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();
                                        for (int i = 0; i<DATA.size(); i++){
                                            Log.d("ApiCalling"," data "+i);
                                            JsonObject company = DATA.get(i).getAsJsonObject();
                                            // Gson fills a SearchModel from each row's JSON keys.
                                            Gson gson = new Gson();
                                            SearchModel currentModel = gson.fromJson(company, SearchModel.class);
                                            RechargeReportsModelList.add(currentModel);
                                        }
                                    }
                                    // A new adapter replaces any earlier one, so the screen shows
                                    // only this response's rows.
                                    RechargeReportsAdpater adpater = new RechargeReportsAdpater(RechargeReportsActivity.this,RechargeReportsModelList);
                                    RechargeReportsRecyclerView.setAdapter(adpater);
                                    RechargeReportsRecyclerView.setLayoutManager(new LinearLayoutManager(RechargeReportsActivity.this));
                                }
                                progressDialog.dismiss();
                            }else {
                                Log.d("ApiCalling","Faild");
                                progressDialog.dismiss();

                            }
                        }catch (Exception e){
                            Log.d("ApiCalling","Exception error");
                            progressDialog.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("ApiCalling","onFailure");
                        progressDialog.dismiss();
                    }
                });
    }
}
