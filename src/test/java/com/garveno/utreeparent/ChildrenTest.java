/*
 * Drives the parent's children screens end to end against a test server whose store each test
 * inspects: the children list, binding a child not yet linked, the child's card, its photo upload
 * through the object store, profile editing and the admission QR code. Every test starts logged in
 * as one parent. Each screen is opened the way the app opens it, by taking the intent the previous
 * screen started. Taps go through helpers that idle the main looper afterwards, and assertions
 * poll with waitFor because replies arrive asynchronously, checking both the screen and what the
 * store recorded.
 */
package com.garveno.utreeparent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.view.activity.MainChildrenActivity;
import com.garveno.utreeparent.view.activity.mine.MeStudentDetailActivity;
import com.garveno.utreeparent.view.activity.mine.MeStudentQrActivity;
import com.garveno.utreeparent.view.activity.profile.EditChildProfileActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.share.OssUploader;
import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My children: the list and binding, the child's card and photo, profile, admission QR code. */
public class ChildrenTest extends AppTestBase {

    @Before
    public void loggedIn() {
        // Runs before every test, so each test starts with this number's session already set up.
        logIn("13800000000");
    }

    /** The children list as the tabs open it, once its reply has arrived. */
    private MainChildrenActivity children() {
        MainChildrenActivity list = open(MainChildrenActivity.class, new Intent());
        // Waits both for the two adapter items and for the two laid-out row views; checking the
        // adapter alone could leave getChildAt returning null for rows not yet laid out.
        waitFor(() -> list.adapter.getItemCount() == 2 && list.mRecyclerView.getChildCount() == 2);
        return list;
    }

    /** The bound child's card, opened from its row in the list. */
    private MeStudentDetailActivity card() {
        MainChildrenActivity list = children();
        // Row 0 is the bound child; its tap starts the card, whose intent nextStarted takes from
        // the list and open then launches.
        list.mRecyclerView.getChildAt(0).findViewById(R.id.item_children_ll).performClick();
        return open(MeStudentDetailActivity.class, nextStarted(list));
    }

    /** A tap, then the main thread runs what it posted (ButterKnife's clicks take one tap at a time). */
    static void click(View view) {
        view.performClick();
        // Idling before returning lets the caller read views and dialogs that the tap's posted
        // work created.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type (and text, if given) under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first and pre-order: root is checked before its children and the first match wins.
        // When text is given, type must be TextView or a subclass, since root is cast to TextView
        // for the compare.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return (T) root;
        // A leaf view skips the loop because the instanceof check fails at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row or button that shows this text in the dialog on top. */
    static void tapText(String text) {
        // Searches the whole decor view of the latest dialog, so the text must be present there.
        // The walk then climbs from the label to its first clickable ancestor, because a row's
        // label is often not the view holding the listener.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /** Types into the dialog's input and confirms it. */
    private static void type(String text) {
        // Takes the first EditText of the latest dialog, so it assumes a dialog with one input
        // field.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(text);
        tapText("确定");
    }

    @Test
    public void seeChildrenAndBindTheLinkedOne() {
        MainChildrenActivity list = children();
        // Row 1 is the child not yet linked; its check mark is visible while it awaits binding.
        View second = list.mRecyclerView.getChildAt(1);
        assertEquals("张小红", ((TextView) second.findViewById(R.id.item_children_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_children_check).getVisibility());
        click(second.findViewById(R.id.item_children_ll));
        // Tapping the row only asks for confirmation; the bind goes out after the dialog's confirm
        // button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        // Common.CHILDREN_LIST is shared app state, and the unbind list empties once the bind
        // reply is applied, which the asserts below rely on.
        waitFor(() -> Common.CHILDREN_LIST.getUnbindList().isEmpty());
        assertTrue(server.store().student("s2").boundTo.contains("p1"));
        assertEquals("s2", Common.CHILDREN_LIST.getList().get(1).getStudentId());
        // The row is looked up again inside the poll because the list may rebind and replace the
        // view after the data changes.
        waitFor(() -> list.mRecyclerView.getChildAt(1).findViewById(R.id.item_children_check).getVisibility() == View.GONE);
    }

    /** Opens the gallery from the card's photo and hands back a photo the way PictureSelector does. */
    private File pickPhoto(MeStudentDetailActivity card) throws Exception {
        // Granting camera and storage permissions first keeps a permission request from
        // interrupting the path to the gallery.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card.findViewById(R.id.me_student_head_holder));
        // dialog_tv2 is the sheet option leading to PictureSelectorActivity, as the class check
        // below confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv2));
        ShadowActivity.IntentForResult gallery;
        // Skips any other started activities until the one requested with code 1001; if none
        // remains the loop ends on null and the field access fails.
        do {
            gallery = shadowOf(card).getNextStartedActivityForResult();
        } while (gallery.requestCode != 1001);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File photo = new File(card.getCacheDir(), "IMG_0001.jpg");
        // A real 64x48 RGB JPEG, so the uploaded bytes can later be compared byte for byte.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // putIntentResult builds the extras PictureSelector returns, and receiveResult delivers
        // them to the card as a RESULT_OK answer to the gallery request.
        shadowOf(card).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        return photo;
    }

    @Test
    public void childPhotoGoesThroughGalleryAndObjectStore() throws Exception {
        MeStudentDetailActivity card = card();
        File photo = pickPhoto(card);
        Store.Student s1 = server.store().student("s1");
        // The avatar changes from its initial key to an object key under the parent's prefix only
        // once the upload and the avatar update have both finished.
        waitFor(() -> s1.avatar.startsWith("sprout/phone/p1/pic/"));
        // The upload needs a temporary store token, fetched from oss/getSTSToken.
        assertTrue(server.calls.contains("oss/getSTSToken"));
        // Downloads the object through the store's URL for the key and compares it with the local
        // file, so the bytes arrived unchanged.
        try (InputStream in = new URL(server.store().url(s1.avatar)).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // The shared children list entry for s1 then shows the same URL the store serves.
        waitFor(() -> server.store().url(s1.avatar).equals(Common.CHILDREN_LIST.getList().get(0).getPath()));
    }

    @Test
    public void photoIsNotStoredWithoutAStoreToken() throws Exception {
        MeStudentDetailActivity card = card();
        // With no tokens left, the token request yields none and the upload cannot start.
        server.store().tokens.clear();
        pickPhoto(card);
        waitFor(() -> "头像上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar keeps its initial key and the avatar update is never called, so a failed
        // upload leaves the child unchanged.
        assertEquals("head/s1.jpg", server.store().student("s1").avatar);
        assertFalse(server.calls.contains("base/updateChildAvatar"));
    }

    @Test
    public void chatPictureComesBackThroughUploadCallback() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.jpg");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Clearing the singleton makes getInstance build a new uploader against this test's server
        // instead of reusing one from an earlier test.
        OssUploader.instance = null;
        OssUploader uploader = OssUploader.getInstance();
        // The client is created asynchronously after getInstance, so uploading before it exists
        // would fail.
        waitFor(() -> uploader.client != null);
        uploader.uploadPicture(photo.getAbsolutePath(), 0, 1);
        // No wait follows uploadPicture: upload and callback have finished by the time it returns,
        // and lastPicture holds the callback's reply.
        assertTrue(server.calls.contains("oss/uploadCallback"));
        assertEquals("chat.jpg", uploader.lastPicture.getFileName());
        assertEquals("jpg", uploader.lastPicture.getFileType());
        // The reported size is the file length in bytes, narrowed to int.
        assertEquals((int) photo.length(), uploader.lastPicture.getSize());
        try (InputStream in = new URL(uploader.lastPicture.getPath()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    /** The profile screen of the bound child's card. */
    private EditChildProfileActivity editProfile(MeStudentDetailActivity card) {
        click(card.findViewById(R.id.edit_child_btn));
        // nextStarted takes the intent the card started, and open launches the profile screen with
        // it.
        return open(EditChildProfileActivity.class, nextStarted(card));
    }

    @Test
    public void editedProfileIsSavedAndShownOnCard() {
        MeStudentDetailActivity card = card();
        EditChildProfileActivity edit = editProfile(card);
        click(edit.findViewById(R.id.ll_detail_name));
        // Each row opens its own dialog; type fills its single field and confirms.
        type("张明明");
        click(edit.findViewById(R.id.ll_detail_gender));
        // The gender row opens a list; the label tapped here is stored as 2, as asserted below.
        tapText("女");
        click(edit.findViewById(R.id.ll_detail_idCard));
        type("440300201605120022");
        click(edit.findViewById(R.id.ll_detail_birth));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(2016, 4, 20) means the 20th of the fifth
        // month, saved as 2016-05-20.
        find(picker.getWindow().getDecorView(), DatePicker.class, null).updateDate(2016, 4, 20);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // The gender label changes on the edit screen at once, before any save.
        assertEquals("女", edit.mTvDetailGender.getText().toString());
        click(edit.findViewById(R.id.submit_btn));
        // Submitting saves and returns to the card; the card's name text changing signals that the
        // reply arrived.
        waitFor(() -> "张明明".equals(card.mNameTv.getText().toString()));
        Store.Student s1 = server.store().student("s1");
        assertEquals("张明明", s1.name);
        assertEquals(2, s1.gender);
        assertEquals("440300201605120022", s1.cardId);
        assertEquals("2016-05-20", s1.birthday);
    }

    @Test
    public void emptyNameIsRefusedBeforeTheCall() {
        EditChildProfileActivity edit = editProfile(card());
        click(edit.findViewById(R.id.ll_detail_name));
        // Typing an empty name leaves the shown name as it was.
        type("");
        assertEquals("张小明", edit.mTvDetailName.getText().toString());
        click(edit.findViewById(R.id.submit_btn));
        // The update call still goes out, yet the stored name stays the same, so the empty value
        // never reaches the store.
        waitFor(() -> server.calls.contains("student/updateStudentInfo"));
        assertEquals("张小明", server.store().student("s1").name);
    }

    @Test
    public void admissionQrCodeIsShownAndRenewedWhenLost() {
        MeStudentDetailActivity card = card();
        click(card.findViewById(R.id.me_student_qr_holder));
        // The title joins the child's name with a fixed suffix.
        MeStudentQrActivity qr = open(MeStudentQrActivity.class, nextStarted(card));
        assertEquals("张小明的二维码", qr.mTitleTv.getText().toString());
        waitFor(() -> qr.mQrBitmap != null);
        Bitmap first = qr.mQrBitmap;
        // The code is rendered 500 pixels wide.
        assertEquals(500, first.getWidth());
        // Keeps the stored code so the renewal can be shown to replace it.
        String oldCode = server.store().student("s1").qrCode;
        click(qr.findViewById(R.id.classroom_student_qr_btn2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_confirm_btn));
        // Compares by reference: a new Bitmap object means the renewed code was drawn.
        waitFor(() -> qr.mQrBitmap != first);
        assertNotEquals(oldCode, server.store().student("s1").qrCode);
        // The image view shows the very bitmap held in mQrBitmap.
        assertSame(qr.mQrBitmap, ((BitmapDrawable) qr.mImageView.getDrawable()).getBitmap());
    }
}
