/*
 * Collects the current, new and repeated passwords, checks them locally and starts a
 * ChangePasswordTask with the stored login token. On success the new password is written to
 * PreferenceSettings and the dialog closes. On failure, an error dialog is shown with the returned
 * status. The checks run in a fixed order and stop at the first problem, each reported by a toast.
 */
package com.zalnovia.appold.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.changepwd.ChangePasswordReceiver;
import com.zalnovia.appold.net.changepwd.ChangePasswordResponse;
import com.zalnovia.appold.net.changepwd.ChangePasswordTask;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.lid.android.commons.auth.Params;

@Deprecated
public class ChangePasswordDialog extends DialogFragment {

    public static final String LOG_TAG = "com.zalnovia.appold.dialogs.ChangePasswordDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.change_pwd_layout, null);

        final EditText currentPwdView = (EditText) view.findViewById(R.id.change_pwd_current_pwd);
        final EditText newPwdView = (EditText) view.findViewById(R.id.change_pwd_new_pwd);
        final EditText repeatPwdView = (EditText) view.findViewById(R.id.change_pwd_repeat_pwd);

        // Settings are read again on every click, so a login made while the dialog is open is
        // picked up.
        view.findViewById(R.id.change_pwd_submit).setOnClickListener(v -> {
            PreferenceSettings settings = new PreferenceSettings(v.getContext());
            String token = settings.getLogin();

            if (TextUtils.isEmpty(token)) {
                Toast.makeText(v.getContext(), R.string.please_login, Toast.LENGTH_LONG).show();
            } else {
                String currentPassword = currentPwdView.getText().toString();
                String newPassword = newPwdView.getText().toString();
                String repeatNewPassword = repeatPwdView.getText().toString();

                // Checks run in this order: an empty current password, then either new field
                // empty, then a mismatch. Example: current "a", new "b", repeat "c" passes the
                // first two checks and stops at the mismatch toast.
                if (TextUtils.isEmpty(currentPassword)) {
                    Toast.makeText(v.getContext(), R.string.empty_password, Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(repeatNewPassword)){
                    Toast.makeText(v.getContext(), R.string.empty_new_password, Toast.LENGTH_LONG).show();
                } else if (!newPassword.equals(repeatNewPassword)){
                    Toast.makeText(v.getContext(), R.string.password_differents, Toast.LENGTH_LONG).show();
                } else {
                    new ChangePasswordTask(v.getContext(), new ChangePasswordReceiver(v.getContext()) {
                        @Override
                        public void onSuccess(ChangePasswordResponse result) {
                            // The stored password is updated even if the dialog has been detached
                            // by then. Only the toast and the dismissal wait for isAdded, since
                            // getContext returns null once the fragment is detached.
                            settings.setPassword(newPassword);
                            if (ChangePasswordDialog.this.isAdded()) {
                                Toast.makeText(getContext(), R.string.password_changed, Toast.LENGTH_LONG).show();
                                ChangePasswordDialog.this.dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onFailure(String message, String status) {
                            // The status, not the message, is what is passed on for the error
                            // dialog.
                            showErrorDialog(status);
                        }
                    }, token, currentPassword, newPassword).execute(new Params[0]);
                }
            }
        });

        return view;
    }
}
