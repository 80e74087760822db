/*
 * Completion listener tied to the uninstall delete task. When its task completes, successful or
 * not, it takes the activity's currentUser and passes it through the chained FirebaseAuth calls.
 * The outcome of that chain is not checked.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalveza.swingerscuddles.activities.Activity_Uninstall;

public class UninstallSignOutListener implements OnCompleteListener<Void> {

    public final Activity_Uninstall.DeleteAccountTask deleteTask;

    public UninstallSignOutListener(Activity_Uninstall.DeleteAccountTask deleteAccountTask) {
        deleteTask = deleteAccountTask;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // currentUser is read at completion time, not at construction, and must be non-null
        // because E is called on it next.
        FirebaseUser deletingUser = deleteTask.activity.currentUser;
        // The inner listener's onComplete is empty, so the chained call's result is never acted
        // on.
        FirebaseAuth.getInstance(deletingUser.E()).c(deletingUser).a(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }

}
