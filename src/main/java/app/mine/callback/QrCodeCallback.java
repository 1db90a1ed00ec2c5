/*
 * Builds the student's QR code from the server reply. On code 10000 it records an analytics event
 * and encodes a fixed login address, with the returned value as its e parameter, into a 500 by 500
 * black-on-white bitmap. It then overlays the classroom logo, stores the result in mQrBitmap and
 * displays it. Code 11002 opens the logout dialog, and failures are only logged.
 */
package app.mine.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.view.activity.mine.MeStudentQrActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import app.share.QrCodeUtil;
import logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeCallback implements Callback<HttpData<String>> {

    public final MeStudentQrActivity activity;

    public QrCodeCallback(MeStudentQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HttpData<String>> call, Response<HttpData<String>> response) {
        if (response.body() == null) {
            return;
        }
        if (response.body().getCode() == 11002) {
            MainConfirmDialog.showLogout(activity, "用户信息已过期，请重新登录", true);
        } else if (response.body().getCode() == 10000) {
            MobclickAgent.onEvent(activity, "QR_code_update");
            // After the size come the UTF-8 character set, the QR error-correction level "H", the
            // "1" option passed to QrCodeUtil, and the dark and light colors.
            Bitmap qrBitmap = QrCodeUtil.createQrCode(
                    "https://qr-login.example/login/s?e=" + response.body().getResult() + "&v=1",
                    500, 500, "UTF-8", "H",
                    "1", Color.BLACK, Color.WHITE);
            Bitmap mLogoBitmap = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.classroom_qr_logo);
            // The composed bitmap is kept in mQrBitmap as well as displayed, so the activity holds
            // exactly the image on screen; 0.25f is the ratio handed to overlayLogo.
            activity.mQrBitmap = QrCodeUtil.overlayLogo(qrBitmap, mLogoBitmap, 0.25f);
            activity.mImageView.setImageBitmap(activity.mQrBitmap);
        }
    }

    @Override
    public void onFailure(Call<HttpData<String>> call, Throwable t) {
        Logger.error("error in " + t.getMessage());
    }
}
