/*
 * Takes feedback text and hands it to whatever mail app answers a mailto: SENDTO intent, so the
 * screen itself sends nothing. Blank input ends in a short toast, and so does a phone with no mail
 * app.
 */
package com.draletro.tiaose.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.draletro.tiaose.R;
import com.draletro.tiaose.base.BaseActivity;

/**
 * 意见反馈：交给用户的邮件应用发送
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        initTopBar(R.string.feedback);
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimmed, so input made only of spaces counts as empty and is refused below.
            String text = etFeedback.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.feedback_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The bare mailto: URI leaves the recipient for the user to fill in. startActivity
                // throws ActivityNotFoundException when no app handles it, which the catch turns
                // into a toast.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_mail_app, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
