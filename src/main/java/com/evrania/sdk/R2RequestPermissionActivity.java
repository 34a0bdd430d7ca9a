package com.evrania.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evrania.sdk.callbacks.R2RequestPermissionCallback;

/**
 * A translucent activity that asks the user for one runtime permission (request code 5555). After
 * a denial it explains and asks once more, or, when the system will not ask again, offers the
 * app's settings (7001) and checks again on return. When it ends, the callback hears the outcome.
 */
public class R2RequestPermissionActivity extends Activity {
    static String currentPermission;
    private static R2RequestPermissionCallback callback;
    /** 1 granted, -1 denied, 0 not known yet (heard as a denial). */
    int result;
    /** 3 once the permission has been asked the second time. */
    int requestState;

    public static void start(Context context, String permission, R2RequestPermissionCallback callback) {
        currentPermission = permission;
        R2RequestPermissionActivity.callback = callback;
        Intent intent = new Intent(context, R2RequestPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, new String[]{currentPermission}, 5555);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 5555) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            result = 1;
            finish();
        } else if (requestState == 3) {
            result = -1;
            finish();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, currentPermission)) {
            showDialog("r2_permission_explanation", "r2_permission_ask_again",
                    new ShowSecondPermissionClickListener(this));
        } else {
            showDialog("r2_permission_go_to_settings", "r2_permission_open_settings",
                    new OpenAppSettingsClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7001) {
            result = ContextCompat.checkSelfPermission(this, currentPermission)
                    == PackageManager.PERMISSION_GRANTED ? 1 : -1;
            finish();
        }
    }

    /** The callback hears the outcome once. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        R2RequestPermissionCallback answer = callback;
        callback = null;
        if (answer != null) {
            if (result == 1) {
                answer.onGranted(new String[]{currentPermission});
            } else {
                answer.onDenied(new String[]{currentPermission});
            }
        }
    }

    /** Not cancelable: the user goes on with the positive button or gives up with the other. */
    private void showDialog(String messageName, String positiveName, DialogInterface.OnClickListener positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getStringResourceId(messageName));
        builder.setCancelable(false);
        builder.setPositiveButton(getStringResourceId(positiveName), positive);
        builder.setNegativeButton(getStringResourceId("r2_permission_not_now"),
                new PermissionDeniedClickListener(this));
        builder.create().show();
    }

    private int getStringResourceId(String name) {
        return getResources().getIdentifier(name, "string", getPackageName());
    }
}
