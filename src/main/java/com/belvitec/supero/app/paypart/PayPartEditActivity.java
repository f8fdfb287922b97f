/*
 * Inflates the activity_transform_edit layout and does nothing else; PayPartMainActivity starts it
 * with request code 256.
 */
package com.belvitec.supero.app.paypart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belvitec.supero.R;

public class PayPartEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform_edit);
    }
}
