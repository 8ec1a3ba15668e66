// Stand-in for the emulator frontend, a host program that is not rebuilt: it shows the launch it gets.
package com.android.btgame.retroactivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Receives the launch of a game: the core (libpath), the game file (gamepath), the key layout
 * (pad), the cheats (cheat) and the netplay settings (netplay, client, host, user), and lists them.
 */
public class EmulatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
