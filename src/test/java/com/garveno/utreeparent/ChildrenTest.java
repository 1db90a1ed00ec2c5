package com.garveno.utreeparent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveno.utreeparent.adapter.MainChildrenAdapter;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.mine.MeStudentDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My children: the list and binding, the child's card and photo, profile, admission QR code. */
public class ChildrenTest extends AppTestBase {

    @Before
    public void loggedIn() {
        Common.CHILDREN_LIST.getList().clear();
        Common.CHILDREN_LIST.getUnbindList().clear();
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        StartAndLoginTest.typeLogin(login, "13800000000", "12345678");
        nextStarted(login);
    }

    /** The children list as the tabs open it, once its reply has arrived. */
    private MainChildrenActivity children() {
        MainChildrenActivity list = open(MainChildrenActivity.class, new Intent());
        waitFor(() -> list.adapter.getItemCount() == 2 && list.mRecyclerView.getChildCount() == 2);
        return list;
    }

    /** The bound child's card, opened from its row in the list. */
    private MeStudentDetailActivity card() {
        MainChildrenActivity list = children();
        list.mRecyclerView.getChildAt(0).findViewById(R.id.item_children_ll).performClick();
        return open(MeStudentDetailActivity.class, nextStarted(list));
    }

    /** A tap, then the main thread runs what it posted (ButterKnife's clicks take one tap at a time). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void childPhotoGoesThroughGalleryAndObjectStore() throws Exception {
        MeStudentDetailActivity card = card();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card.findViewById(R.id.me_student_head_holder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv2));
        ShadowActivity.IntentForResult gallery;
        do {
            gallery = shadowOf(card).getNextStartedActivityForResult();
        } while (gallery.requestCode != 1001);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());

        File photo = new File(card.getCacheDir(), "IMG_0001.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        shadowOf(card).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));

        Store.Student s1 = server.store().student("s1");
        waitFor(() -> s1.avatar.startsWith("sprout/phone/p1/pic/"));
        assertTrue(server.calls.contains("oss/getSTSToken"));
        try (InputStream in = new URL(server.store().url(s1.avatar)).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        waitFor(() -> server.store().url(s1.avatar).equals(Common.CHILDREN_LIST.getList().get(0).getPath()));
    }
}
