/*
 * Shows a small window over other apps that holds the payment number and, for a paybill, the
 * account. Each start command reads the four extras and adds the window only the first time. It
 * then rewrites both rows and their listeners. The copy listeners call copyToClipboard, and
 * onDestroy takes the window down.
 */
package com.app.bargains;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Overlay started by _Payment while the buyer pays in the M-PESA menu: the paybill or till number
 * and the account, each copied with a tap, and HIDE, which removes it and stops the service.
 */
public class MyService extends Service {
    String accountNumber = "";
    String paybill = "";
    String tillNumber = "";
    // "1" for a paybill, anything else for a till number
    String isPaybill = "0";
    LinearLayout overlay;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        accountNumber = intent.getStringExtra("accountNumber");
        paybill = intent.getStringExtra("paybill");
        tillNumber = intent.getStringExtra("tillNumber");
        isPaybill = intent.getStringExtra("isPaybill");

        // Later starts reuse the window that was already added, so repeated starts update one
        // overlay instead of stacking new ones.
        if (overlay == null) {
            overlay = (LinearLayout) LayoutInflater.from(this).inflate(com.app.bargains.R.layout.overlay_payment, null);
            // A TYPE_PHONE window draws over other apps and needs the overlay permission.
            // FLAG_NOT_FOCUSABLE leaves key input and focus with the app underneath, so the user
            // can keep typing there.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, params);
        }
        TextView number = (TextView) overlay.findViewById(com.app.bargains.R.id.txtCopyNumber);
        // Example: isPaybill "1" shows "Paybill: " plus the paybill and makes the account row
        // visible. Any other value shows "Till number: " plus the till number and hides the
        // account row.
        number.setText(isPaybill.equals("1") ? "Paybill: " + paybill : "Till number: " + tillNumber);
        number.setOnClickListener(new CopyServiceListener(this));
        TextView account = (TextView) overlay.findViewById(com.app.bargains.R.id.txtCopyAccount);
        account.setText("Account: " + accountNumber);
        account.setVisibility(isPaybill.equals("1") ? View.VISIBLE : View.GONE);
        account.setOnClickListener(new CopyDataListener(this));
        overlay.findViewById(com.app.bargains.R.id.txtHide).setOnClickListener(new HideLayoutClickListener(this, overlay));
        // START_NOT_STICKY means the system does not recreate the service after killing it, so it
        // never restarts without its extras.
        return START_NOT_STICKY;
    }

    void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The new clip replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText("MPESA", text));
    }

    /**
     * Removes the window added in onStartCommand; without this it would stay on screen after the
     * service stops.
     */
    @Override
    public void onDestroy() {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
        super.onDestroy();
    }
}
