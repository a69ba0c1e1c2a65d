/*
 * Shows a voucher code field and, on OK, starts a VoucherTask with the stored login and password,
 * then closes at once. The task's result goes to a VoucherReceiver built with the hosting
 * activity, not to this dialog.
 */
package com.zalnovia.appold.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.voucher.VoucherReceiver;
import com.zalnovia.appold.net.voucher.VoucherTask;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.lid.android.commons.auth.Params;

public class AddVoucherDialog extends DialogFragment {

    @NonNull
    private EditText voucherCodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_voucher_layout, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The field is bound here, before the OK listener is set, so onAddVoucherClicked can read
        // it whenever it runs.
        voucherCodeView = (EditText) view.findViewById(R.id.voucher_code);

        view.findViewById(R.id.b_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.b_ok).setOnClickListener(v -> onAddVoucherClicked());
    }

    private void onAddVoucherClicked() {
        String code = voucherCodeView.getText().toString();

        // An empty code keeps the dialog open with a toast. Otherwise the dialog dismisses right
        // after execute, without waiting for the task to finish.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), R.string.empty_voucher_code, Toast.LENGTH_LONG).show();
        } else {
            PreferenceSettings settings = new PreferenceSettings(getActivity());

            String token = settings.getLogin();
            String password = settings.getPassword();
            // The code and stored credentials go through the constructor, so execute is given an
            // empty Params array.
            new VoucherTask(getActivity(), new VoucherReceiver(getActivity()), token, password, code).execute(new Params[0]);

            dismiss();
        }
    }
}
