/*
 * Mirrors four stored on/off push preferences into switches and keeps each stored value and its
 * remote tag in step whenever a switch flips. On open, a switch is checked only when its stored
 * string is exactly "on"; "off" or any other value shows it unchecked. Each listener turns the new
 * state into one "on"/"off" string and hands that same string to both M and
 * GlobalFunctions.OneSignal_Group_add, so the saved preference and the tag change together.
 */
package com.melvetix.gb.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.melvetix.gb.R;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;

/**
 * Push settings: four message switches, stored as Push01..Push04 ("on"/"off") and sent to
 * OneSignal as the tags Push1..Push4, which the server's pushes are filtered by.
 */
public class Msg_checkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_check);

        SwitchCompat push1 = (SwitchCompat) findViewById(R.id.push1);
        SwitchCompat push2 = (SwitchCompat) findViewById(R.id.push2);
        SwitchCompat push3 = (SwitchCompat) findViewById(R.id.push3);
        SwitchCompat push4 = (SwitchCompat) findViewById(R.id.push4);

        // The switches are seeded before any listener is attached, so these setChecked calls save
        // nothing and send no tags. Attaching the listeners first would re-save and re-send every
        // value each time the screen opens.
        push1.setChecked(M.getPush01(this).equals("on"));
        push2.setChecked(M.getPush02(this).equals("on"));
        push3.setChecked(M.getPush03(this).equals("on"));
        push4.setChecked(M.getPush04(this).equals("on"));

        push1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is mapped to "on"/"off" the same way for both calls, so the stored
                // value and the tag always carry the same word.
                M.setPush01(isChecked ? "on" : "off", Msg_checkActivity.this);
                GlobalFunctions.OneSignal_Group_add("Push1", isChecked ? "on" : "off");
            }
        });
        push2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                M.setPush02(isChecked ? "on" : "off", Msg_checkActivity.this);
                GlobalFunctions.OneSignal_Group_add("Push2", isChecked ? "on" : "off");
            }
        });
        push3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                M.setPush03(isChecked ? "on" : "off", Msg_checkActivity.this);
                GlobalFunctions.OneSignal_Group_add("Push3", isChecked ? "on" : "off");
            }
        });
        push4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                M.setPush04(isChecked ? "on" : "off", Msg_checkActivity.this);
                GlobalFunctions.OneSignal_Group_add("Push4", isChecked ? "on" : "off");
            }
        });
    }
}
