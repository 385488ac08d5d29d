package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for LiveChat's in-app chat window, which is not served: it opens as the real one
 * would from the same extras and shows who the visitor is; no chat service is reached.
 */
public class ChatWindowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText("Chat with us\nLicence: " + getIntent().getStringExtra("KEY_LICENCE_NUMBER")
                + "\nVisitor: " + getIntent().getStringExtra("KEY_VISITOR_NAME")
                + "\nE-mail: " + getIntent().getStringExtra("KEY_VISITOR_EMAIL"));
        setContentView(view);
    }
}
