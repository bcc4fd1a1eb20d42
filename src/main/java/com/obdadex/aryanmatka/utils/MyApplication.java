/*
 * Saves the running Application in a static field during onCreate. SharedPreferenceUtility reads
 * that field for its context, so preferences work only after this has run. The dialog helpers need
 * an activity context to show; aleartPopUpForLogOut also clears the saved login and restarts at
 * LogInActivity in a new task. hideKeyboard closes the soft keyboard for whichever view has focus.
 */
package com.obdadex.aryanmatka.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.aryangames.R;
import com.obdadex.aryanmatka.activity.LogInActivity;

/**
 * The app's Application: gives SharedPreferenceUtility its context and holds the popups that
 * every screen shows.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void aleartPopUp(Context context, String message) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void alertDialog(Context context, String message, String title) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void aleartPopUp_TodaysThought(Context context, String title) {
        // The title comes from the caller and the message from the todays_thought string resource.
        alertDialog(context, context.getString(R.string.todays_thought), title);
    }

    /**
     * OK forgets the saved login and opens the log in screen.
     */
    public static void aleartPopUpForLogOut(final Context context, String message) {
        // Not cancelable, so Back or a tap outside cannot dismiss it; OK is the only way out.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the flag and the three values that login saved, so the launcher
                        // shows the login form again.
                        SharedPreferenceUtility.getInstance().save(Constant.isLognin, false);
                        SharedPreferenceUtility.getInstance().save(Constant.user_id, "");
                        SharedPreferenceUtility.getInstance().save(Constant.UserName, "");
                        SharedPreferenceUtility.getInstance().save(Constant.walletAmount, "");
                        Intent intent = new Intent(context, LogInActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back
                        // cannot reach the old user's screens. NEW_TASK also lets a context that
                        // is not an activity start the screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is nothing to hide, so the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
