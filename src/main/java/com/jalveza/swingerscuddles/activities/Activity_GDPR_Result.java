/*
 * Shows the outcome of a GDPR consent choice. A static factory builds the launch Intent with a
 * boolean extra, and onCreate reads that extra back to pick one of two message strings. onCreate
 * also underlines an uppercased policy title and passes clicks on the layout around it to
 * GdprResultClickListener, which receives this activity. Any exception during setup goes to
 * ErrorReportTask with a label naming the step.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.jalveza.swingerscuddles.R;
import app.listeners.GdprResultClickListener;
import app.reporting.ErrorReportTask;

public class Activity_GDPR_Result extends AppCompatActivity {

    /**
     * Callers should build the Intent here so the extra key matches the one onCreate reads; for
     * example, createIntent(ctx, true) leads to the "changes" message.
     */
    public static Intent createIntent(Context context, boolean result) {
        Intent intent = new Intent(context, Activity_GDPR_Result.class);
        intent.putExtra("result_gdpr", result);
        return intent;
    }

    public boolean resultGdpr;
    public TextView textPolicy;
    public TextView textPolicyLink;
    public LinearLayout layoutPolicyLink;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_gdpr_result);
        // A missing extra defaults to false, which shows the "no changes" text.
        this.resultGdpr = getIntent().getBooleanExtra("result_gdpr", false);
        this.textPolicy = (TextView) findViewById(R.id.textPoliti);
        this.layoutPolicyLink = (LinearLayout) findViewById(R.id.layoutFrisky);
        this.textPolicyLink = (TextView) findViewById(R.id.textFrisky);
        try {
            // LinkMovementMethod lets clickable spans in the message text respond to touches.
            this.textPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            if (this.resultGdpr) {
                this.textPolicy.setText(getString(R.string.changes));
            } else {
                this.textPolicy.setText(getString(R.string.no_changes));
            }
            String policyText = getString(R.string.politi).toUpperCase();
            SpannableString spannableString = new SpannableString(policyText);
            // The underline covers the whole uppercased title.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.textPolicyLink.setText(spannableString);
            // The listener is on the layout, not the text view, so the whole row responds to a
            // tap.
            this.layoutPolicyLink.setOnClickListener(new GdprResultClickListener(this));
        } catch (Exception e) {
            // The error is reported rather than rethrown, so the screen stays open with whatever
            // was set before the failure.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "prepareGDPR de Activity_GDPR_Result"));
        }
    }
}
