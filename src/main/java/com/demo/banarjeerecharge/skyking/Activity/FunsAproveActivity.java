/*
 * Shows the fund approval layout and nothing else; it holds no state and reads no intent extras.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.R;

public class FunsAproveActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funs_aprove);
    }
}
