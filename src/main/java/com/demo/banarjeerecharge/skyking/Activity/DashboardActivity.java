/*
 * Wires every dashboard tile to the screen it opens and refreshes the signed-in user's profile
 * each time the screen comes to the front. onCreate binds the views and calls tile once per image,
 * each time with a ready-built Intent. onResume calls ProfileData, whose Retrofit callback reads
 * the first object of the "server" array into a ProfileModel and writes the name and both balances
 * into the text views. Logout clears the stored session through SharePreMAnager before it opens
 * MainActivity and finishes this screen.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.ProfileModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen after login: the user's name and balances, one tile per screen, and logout.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Only ProfileData's callback sets these, so until the first good response they show whatever
     * the layout holds.
     */
    TextView txtUsername, txtMainbal, txtDMRbal;
    CardView cardLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        txtUsername = findViewById(R.id.txtUsername);
        txtMainbal = findViewById(R.id.txtMainbal);
        txtDMRbal = findViewById(R.id.txtDMRbal);
        cardLogout = findViewById(R.id.cardLogout);

        // Seven tiles open the same PrepaidActivity class, and only the "category" extra tells
        // these launches apart.
        tile(R.id.imgPrepaid, new Intent(this, PrepaidActivity.class).putExtra("category", "Prepaid"));
        tile(R.id.imgDTH, new Intent(this, PrepaidActivity.class).putExtra("category", "DTH"));
        tile(R.id.imgPostpaid, new Intent(this, PrepaidActivity.class).putExtra("category", "Postpaid"));
        tile(R.id.imgElectricity, new Intent(this, PrepaidActivity.class).putExtra("category", "Electricity"));
        tile(R.id.imgGas, new Intent(this, PrepaidActivity.class).putExtra("category", "Gas"));
        tile(R.id.imgFasTag, new Intent(this, PrepaidActivity.class).putExtra("category", "FasTag"));
        tile(R.id.imgInsurance, new Intent(this, PrepaidActivity.class).putExtra("category", "Insurance"));
        tile(R.id.imgDthTollfree, new Intent(this, DTHTollfreeActivity.class));
        tile(R.id.imgAddFund, new Intent(this, AddFundActivity.class));
        tile(R.id.imgFundRequest, new Intent(this, FundRequestActivity.class));
        tile(R.id.imgRequestStock, new Intent(this, RequestStockActivity.class));
        tile(R.id.imgAddBank, new Intent(this, AddBankActivity.class));
        tile(R.id.imgMyBanks, new Intent(this, MyBankActivity.class));
        tile(R.id.imgAddUser, new Intent(this, AddUserActivity.class));
        tile(R.id.imgUserList, new Intent(this, UserListActivity.class));
        tile(R.id.imgStockTransfer, new Intent(this, SelectUserActivity.class));
        tile(R.id.imgTodayReport, new Intent(this, TodayReportsActivity.class));
        tile(R.id.imgRechargeRepots, new Intent(this, RechargeReportsActivity.class));
        tile(R.id.imgLedgerReport, new Intent(this, LedgerActivity.class));
        tile(R.id.imgDailyIncome, new Intent(this, DailyIncomeActivity.class));
        tile(R.id.imgMyCommission, new Intent(this, MyCummissionActivity.class));
        tile(R.id.imgSearchRecharge, new Intent(this, SearchRechargeActivity.class));
        tile(R.id.imgStockReports, new Intent(this, StockReportsActivity.class));
        tile(R.id.imgMyProfile, new Intent(this, ProfileActivity.class));
        tile(R.id.imgChangePass, new Intent(this, ChangePassActivity.class));
        tile(R.id.imgChangePin, new Intent(this, ChangePinActivity.class));
        tile(R.id.imgResetPin, new Intent(this, ResetPinActivity.class));
        tile(R.id.imgSendQuery, new Intent(this, CamplainActivity.class));

        // The order matters: the session is cleared before MainActivity starts, and finish() takes
        // the dashboard off the back stack, so Back from the login screen does not return here.
        cardLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreMAnager.getInstance(getApplicationContext()).logout();
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The profile is reloaded on every return, so a recharge made on another screen shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProfileData();
    }

    /**
     * Each call gives the image its own listener, which starts the Intent built in onCreate; the
     * same Intent object is reused on every tap. If id is not in activity_dashboard, findViewById
     * returns null and setOnClickListener throws during onCreate.
     */
    public void tile(int id, Intent intent) {
        ImageView imageView = findViewById(id);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent);
            }
        });
    }

    public void ProfileData() {
        // Concatenating with "" turns whatever getKEY returns into a String. The call is queued
        // asynchronously, and Retrofit on Android delivers the callback on the main thread, so the
        // views can be set directly inside it.
        GetRetrofitClient.getCLient().getProfileData("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("ProfileData", "response isSuccessful" + response.body());
                        // Only element 0 of the "server" array is read, and Gson maps its keys
                        // onto ProfileModel fields by name. A missing key, an empty array or a
                        // null body throws into the catch below, and the views keep their old
                        // text.
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        ProfileModel profileModel = new Gson().fromJson(jsonObject, ProfileModel.class);
                        txtUsername.setText(profileModel.getNAME());
                        // The balances are shown as the model returns them, with no formatting or
                        // currency added here.
                        txtMainbal.setText(profileModel.getRCHBAL());
                        txtDMRbal.setText(profileModel.getDMRBAL());
                    } else {
                        Log.d("ProfileData", "Faild");
                    }
                } catch (Exception e) {
                    Log.d("ProfileData", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("ProfileData", "onFailure");
            }
        });
    }
}
