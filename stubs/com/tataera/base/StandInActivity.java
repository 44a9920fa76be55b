/* Stand-in for the screens of the maker's other modules (word book, read, listen, settings, translation):
 * those modules are whole programs of their own; this one plain screen names the screen asked for. */
package com.tataera.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class StandInActivity extends Activity {
    public static void open(Context context, String screen) {
        context.startActivity(new Intent(context, StandInActivity.class).putExtra("screen", screen));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("screen"));
        setContentView(text);
    }
}
