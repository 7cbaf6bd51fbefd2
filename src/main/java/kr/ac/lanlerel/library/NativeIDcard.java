/*
 * Shows a library ID card screen: it picks one of five card layouts, fetches the signed-in user's
 * card data and profile photo from the library host, and draws the user's QR code with the bundled
 * barcode writer. Startup runs through the phone-permission check into ReadIDcardData, which
 * builds a templated request URL and hands it to ReadIDcardData_AsyncTask. On success, that task
 * posts updateQR on mHandler, which calls ReCallQRcode every five minutes to redraw the QR code
 * until onDestroy removes it. The profile photo can be replaced through an album pick, a crop
 * activity and a background multipart upload. These steps share mImageCaptureUri and imagePath as
 * they pass through onActivityResult.
 */
package kr.ac.lanlerel.library;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeIDcard extends Activity implements View.OnClickListener {

    /**
     * Shared helpers for reading stored user and USIM values, encrypting them and setting up the
     * menu.
     */
    LCCommon LC = new LCCommon();
    SharedPreference prefs = new SharedPreference();
    TextView nfcImg;
    ImageView profileImg, qrImg, logoImg;
    TextView idcardName, idcardID, idcardDepartment, title;
    RelativeLayout titleLayout;
    SpongeDialog profileAlert;

    // 프로필 사진 파라메타 값
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_ALBUM = 2;
    private static final int CROP_FROM_CAMERA = 3;

    /**
     * Image being worked on, carried across activity results: the camera output file, the picked
     * album URI, or the saved copy of a camera thumbnail. The crop step deletes the file at its
     * path.
     */
    private Uri mImageCaptureUri;
    private Bitmap photo;
    /**
     * File written by saveBitmap and sent by doFileUpload. It stays null until a crop or thumbnail
     * has been saved, and doFileUpload refuses to run while it is null.
     */
    private File imagePath;
    private File newLocalImagePath;
    private String profile_path = "";
    Button homeBtn, cancleBtn;

    /**
     * Created on the main thread, so the QR refresh runnable and the UI updates it leads to run
     * there.
     */
    private Handler mHandler = new Handler();

    /**
     * Full-alpha ARGB pixel colours used when turning a BitMatrix into a Bitmap.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    /**
     * Collects each LogBitmap result in the order the tasks complete; onPostExecute reads index 0
     * and 1 from it.
     */
    ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
    File imgFile;
    /**
     * Either "barcode" or "qr", set in ReadIDcardData from the library code; it decides whether
     * the QR refresh is scheduled and is passed to ImageZoom.
     */
    String idcardTYPE = "";

    String LibraryCode = "";
    String LibraryDomain = "";
    /**
     * Latest QR contents from the server, replaced on each refresh and handed to ImageZoom when
     * the code image is tapped.
     */
    String QRId = "";
    /**
     * Set to 1 once a QR refresh has succeeded; LogBitmap then shows its own result in the QR view
     * instead of reading the array.
     */
    int bitmapFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permissions exist from Android 6.0 (API 23). Older versions grant them at
        // install, so card loading starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissionCheck = "ReadIDcardData";
            CheckPermission(permissionCheck);
        } else {
            ReadIDcardData();
        }
    }

    /**
     * Sets fulltext on the view and colours the first occurrence of subtext. subtext must occur in
     * fulltext, because indexOf returns -1 otherwise and the span start would be negative.
     */
    public static void setTextViewColorPartial(TextView view, String fulltext, String subtext, int color) {
        view.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        int i = fulltext.indexOf(subtext);
        str.setSpan(new ForegroundColorSpan(color), i, i + subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The phone-state route is taken only when the argument equals "ReadIDcardData", ignoring
     * case; any other string is treated as the storage check for the photo dialog. Both routes use
     * request code 1000, so the result handler tells them apart by the permission name.
     */
    public void CheckPermission(String permissionCheck) {
        int phoneCall = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int Storage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck.toLowerCase().equals("readidcarddata")) {
            if (phoneCall == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1000);
            } else {
                ReadIDcardData();
            }
        } else {
            if (Storage == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                // The storage route shows profileAlert, so that dialog must already have been
                // built by a tap on the profile image.
                profileAlert.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000:
                if (permissions.length == 0) break; // 권한 요청이 중단되면 빈 배열이 온다: 취소로 본다
                Boolean permissionCheck = null;
                // Only one permission is ever requested, so the loop runs once and permissionCheck
                // ends true only when grantResults[0] is granted and checkSelfPermission agrees.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        int showYn = checkSelfPermission(permissions[i]);
                        if (showYn == PackageManager.PERMISSION_GRANTED) {

                            if (permissionCheck != null) {
                                if (!permissionCheck) {
                                    permissionCheck = true;
                                }
                            } else {
                                permissionCheck = true;
                            }
                        } else {
                            permissionCheck = false;
                        }
                    } else {
                        permissionCheck = false;
                    }
                }

                String library = ((LibtechGlobal) getApplication()).GLOBAL_STRING_LIBRARYNAME;
                // Lower-cased READ_PHONE_STATE contains "phone", which marks the startup request;
                // WRITE_EXTERNAL_STORAGE falls to the photo-dialog branches.
                if (permissions[0].toLowerCase().contains("phone")) {
                    if (permissionCheck) {
                        ReadIDcardData();
                    } else {
                        Toast.makeText(NativeIDcard.this, "해당 권한을 허용하지 않아 기능을 이용하실 수 없습니다.\n휴대폰 설정 → 애플리케이션 관리 → " + library + " → 권한 → 전화를 허용해주시기 바랍니다.", Toast.LENGTH_LONG).show();
                        // The card cannot be shown without phone state, so the screen closes after
                        // the toast. A refusal of storage only shows a toast and leaves the card
                        // open.
                        finish();
                    }
                } else if (permissionCheck) {
                    profileAlert.show();
                } else {
                    Toast.makeText(NativeIDcard.this, "해당 권한을 허용하지 않아 기능을 이용하실 수 없습니다.\n휴대폰 설정 → 애플리케이션 관리 → " + library + " → 권한 → 저장공간을 허용해주시기 바랍니다.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void ReadIDcardData() {
        LibraryCode = ((LibtechGlobal) getApplication()).GLOBAL_STRING_LIBRARYCODE;
        LibraryDomain = ((LibtechGlobal) getApplication()).GLOBAL_STRING_USER_HOST;
        String idcardView = "";
        String idcardTitle = "";
        try {
            Intent i = getIntent();
            idcardView = i.getStringExtra("idcardview");
            idcardTitle = i.getStringExtra("idcardtitle");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // For these two library codes, type1 is forced whatever layout the intent asked for.
        if (LibraryCode.equals("bugs") || LibraryCode.equals("cnue")) {
            idcardView = "type1";
        }

        // Each layout branch calls setContentView before anything below runs, because every later
        // findViewById depends on the chosen layout holding the ids used.
        if (idcardView.toLowerCase().equals("type1")) {
            this.setContentView(R.layout.native_idcard_1);
            TextView idLabel, departLabel, topTitle, warningTxt;
            idLabel = (TextView) findViewById(R.id.idLabel);
            departLabel = (TextView) findViewById(R.id.departLabel);
            topTitle = (TextView) findViewById(R.id.topTitle);
            LinearLayout llay = (LinearLayout) findViewById(R.id.idcardBottomImg);
            warningTxt = (TextView) findViewById(R.id.warningTxt);
            topTitle.setBackgroundResource(R.drawable.top);
            llay.setBackgroundResource(R.drawable.bottom);
            String txt = warningTxt.getText().toString();
            // Only the warning phrase is shown in red; the rest of the warning keeps the colour
            // from the layout.
            setTextViewColorPartial(warningTxt, txt, "위(변)조", Color.rgb(255, 0, 0));

            if (LibraryCode.equals("kwdi")) {
                idLabel.setText("사       번");
                departLabel.setText("부       서");
            } else if (LibraryCode.equals("dacl")) {
                departLabel.setText("소       속");
            } else if (LibraryCode.equals("djcl")) {
                idLabel.setText("학(사) 번");
            }
        } else if (idcardView.toLowerCase().equals("type2")) {
            this.setContentView(R.layout.native_idcard_2);
        } else if (idcardView.toLowerCase().equals("type3")) {
            this.setContentView(R.layout.native_idcard_3);
            DigitalClock dc = (DigitalClock) findViewById(R.id.digitalClock);
            dc.setBackgroundResource(R.drawable.bottom);
            dc.setTextColor(Color.rgb(75, 75, 75));
        } else if (idcardView.toLowerCase().equals("type4")) {
            this.setContentView(R.layout.native_idcard_4);
        } else if (idcardView.toLowerCase().equals("type5")) {
            this.setContentView(R.layout.native_idcard_5);
            TextView warningTxt = (TextView) findViewById(R.id.warningTxt);
            if (LibraryCode.equals("kpcl")) {
                warningTxt.setTextColor(Color.WHITE);
            } else {
                warningTxt.setTextColor(Color.rgb(75, 75, 75));
            }
        }

        LC.MenuSetting(this);
        // Registers this screen in the shared activity list kept by Main and passes that list to
        // the helper.
        Main.actList.add(this);
        LC.actLists = Main.actList;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen brightness, used here for the code displayed on the card.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(params);
        if (LibraryCode.equals("daelim") || LibraryCode.equals("yscl")) {
            idcardTYPE = "barcode";
        } else {
            idcardTYPE = "qr";
        }
        // Libraries in this list get no camera button on the card.
        if (LibraryCode.equals("kwdi") || LibraryCode.equals("baul") || LibraryCode.equals("bugs") || LibraryCode.equals("bul") || LibraryCode.equals("cnue") || LibraryCode.equals("yscl") || LibraryCode.equals("silla") || LibraryCode.equals("dacl") || LibraryCode.equals("tjul") || LibraryCode.equals("chimsin") || LibraryCode.equals("djcl") || LibraryCode.equals("joongbu")) {
            findViewById(R.id.cameraBtn).setVisibility(View.GONE);
        }
        TextView title = (TextView) findViewById(R.id.title);
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        // With the app language set to English the built-in string resource is used; otherwise the
        // title passed in the intent is shown on both title views.
        if (prefs.getSharedPreference(this, "lancode").equals("en")) {
            title.setText(R.string.idcard);
            topTitle.setText(R.string.idcard);
        } else {
            title.setText(idcardTitle);
            topTitle.setText(idcardTitle);
        }
        idcardName = (TextView) findViewById(R.id.idcard_name);
        idcardID = (TextView) findViewById(R.id.idcard_ID);
        idcardDepartment = (TextView) findViewById(R.id.idcard_department);
        LinearLayout departLayout = (LinearLayout) findViewById(R.id.departLayout);
        if (LibraryCode.equals("djcl") || LibraryCode.equals("joongbu")) {
            departLayout.setVisibility(View.INVISIBLE);
        }
        profileImg = (ImageView) findViewById(R.id.profileImg);
        qrImg = (ImageView) findViewById(R.id.profileQRImg);

        // A tap on the profile photo opens the change-photo dialog, except for the library codes
        // listed here; the QR view is always tappable.
        if (!LibraryCode.equals("daelim") && !LibraryCode.equals("cacl") && !LibraryCode.equals("kwdi") && !LibraryCode.equals("baul") && !LibraryCode.equals("bugs") && !LibraryCode.equals("bul") && !LibraryCode.equals("cnue") && !LibraryCode.equals("yscl") && !LibraryCode.equals("dacl") && !LibraryCode.equals("tjul") && !LibraryCode.equals("chimsin") && !LibraryCode.equals("djcl") && !LibraryCode.equals("joongbu")) {
            profileImg.setOnClickListener(this);
        }
        qrImg.setOnClickListener(this);

        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        titleLayout.setVisibility(View.VISIBLE);

        homeBtn = (Button) findViewById(R.id.homeBtn);
        homeBtn.setOnClickListener(this);

        // FLAG_SECURE keeps the card out of screenshots and out of the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The loading dialog stays up until ReadIDcardData_AsyncTask.onPostExecute hides it,
        // whatever the result.
        CDialog.showLoading(this);
        String username = "";
        String userpassword = "";
        String userinfo = "";
        String device = "android";
        // The endpoint is a template with the placeholders %@1 (user id), %@2 (password), %@3
        // (phone number or user id) and %@4 (device name), filled in by string replacement below.
        String Url = ((LibtechGlobal) getApplication()).GLOBAL_STRING_USER_HOST + ((LibtechGlobal) getApplication()).GLOBAL_IDCARD_INFORMATION;
        // With the encrypt flag set, the raw trimmed id and password pass only through TxtEncoder;
        // otherwise they go through GetSpongeEncryptString first and then TxtEncoder.
        if (((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt) {
            username = LCCommon.TxtEncoder(LC.GetUserRead(this, "userid").trim());
            userpassword = LCCommon.TxtEncoder(LC.GetUserRead(this, "userpassword").trim());
            userinfo = Url.replace("%@1", username).replace("%@2", userpassword);
        } else {
            username = LC.GetSpongeEncryptString(LC.GetUserRead(this, "userid"));
            userpassword = LC.GetSpongeEncryptString(LC.GetUserRead(this, "userpassword"));
            userinfo = Url.replace("%@1", LCCommon.TxtEncoder(username)).replace("%@2", LCCommon.TxtEncoder(userpassword));
        }
        // A stored USIM phone number takes the third slot and is inserted encrypted but without
        // TxtEncoder; without one, the user id fills it and gets both steps.
        if (!LC.GetUsimRead(this, "phoneNumber").equals("")) {
            username = LC.GetUsimRead(this, "phoneNumber");
            userinfo = userinfo.replace("%@3", LC.GetSpongeEncryptString(username));
        } else {
            username = LC.GetUserRead(this, "userid");
            userinfo = userinfo.replace("%@3", LCCommon.TxtEncoder(LC.GetSpongeEncryptString(username)));
        }
        // Removing line breaks keeps the finished URL on one line even when an inserted value
        // carries them.
        userinfo = userinfo.replace("%@4", LC.GetSpongeEncryptString(device)).replace("\n", "");

        new ReadIDcardData_AsyncTask().execute(userinfo);
    }

    /**
     * Builds the same URL as ReadIDcardData, with no loading dialog and no layout work, so that
     * only the QR contents are fetched again. The two builders must be kept in step.
     */
    private void ReCallQRcode() {
        String username = "";
        String userpassword = "";
        String userinfo = "";
        String device = "android";
        String Url = ((LibtechGlobal) getApplication()).GLOBAL_STRING_USER_HOST + ((LibtechGlobal) getApplication()).GLOBAL_IDCARD_INFORMATION;
        if (((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt) {
            username = LCCommon.TxtEncoder(LC.GetUserRead(this, "userid").trim());
            userpassword = LCCommon.TxtEncoder(LC.GetUserRead(this, "userpassword").trim());
            userinfo = Url.replace("%@1", username).replace("%@2", userpassword);
        } else {
        username = LC.GetSpongeEncryptString(LC.GetUserRead(this, "userid"));
        userpassword = LC.GetSpongeEncryptString(LC.GetUserRead(this, "userpassword"));
        userinfo = Url.replace("%@1", LCCommon.TxtEncoder(username)).replace("%@2", LCCommon.TxtEncoder(userpassword));
        }

        if (!LC.GetUsimRead(this, "phoneNumber").equals("")) {
            username = LC.GetUsimRead(this, "phoneNumber");
            userinfo = userinfo.replace("%@3", LC.GetSpongeEncryptString(username));
        } else {
            username = LC.GetUserRead(this, "userid");
            userinfo = userinfo.replace("%@3", LCCommon.TxtEncoder(LC.GetSpongeEncryptString(username)));
        }
        userinfo = userinfo.replace("%@4", LC.GetSpongeEncryptString(device)).replace("\n", "");
        new ReCallQRcode_AsyncTask().execute(userinfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds the photo-source dialog anew on every tap and keeps it in profileAlert, which
            // the storage permission path shows again later.
            case R.id.profileImg:
                DialogInterface.OnClickListener cameraListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doTakePhotoAction();
                    }
                };

                DialogInterface.OnClickListener galleryListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doTakeAlbumAction();
                    }
                };

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

                SpongeDialog.Builder profileImage = new SpongeDialog.Builder(this);
                // The dialog offers only the album and cancel buttons, so photos come in through
                // PICK_FROM_ALBUM.
                profileImage.SetCenterText(true).setTitle("사진선택").setNegativeButton("취소", cancelListener).setPositiveButton("앨범선택", galleryListener);
                profileAlert = profileImage.create();
                profileAlert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

                profileAlert.show();
                break;
            case R.id.profileQRImg:
                Intent zoomView = new Intent(this, ImageZoom.class);
                zoomView.putExtra("barcodeID", QRId);
                zoomView.putExtra("idcardTYPE", idcardTYPE);
                startActivity(zoomView);
                break;
            case R.id.homeBtn:
                Intent home = new Intent(this, Main.class);
                startActivity(home);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // No break follows this case, so after resolving the album URI control continues into
            // the crop step below with mImageCaptureUri already set.
            case PICK_FROM_ALBUM:
                if (data != null) {
                    try {
                        mImageCaptureUri = data.getData();
                        // Resolves the album URI to a file path. If the cursor is empty, getPath
                        // throws and the user is sent to Main instead.
                        profile_path = getPath(mImageCaptureUri);
                    } catch (Exception ex) {
                        Intent home = new Intent(this, Main.class);
                        startActivity(home);
                    }
                }
            case PICK_FROM_CAMERA:
                if (data != null) {
                    Intent intent = new Intent("com.android.camera.action.CROP");

                    // Asks the crop activity for a 350 x 350 square (aspect 1:1) and for the
                    // result to come back as a bitmap in the "data" extra.
                    intent.putExtra("outputX", 350);
                    intent.putExtra("outputY", 350);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("scale", true);
                    intent.putExtra("return-data", true);
                    // Album picks and full-size captures already have a URI to crop. Otherwise
                    // only the thumbnail bitmap in the result extras is available, so it is saved
                    // to a file first.
                    if (mImageCaptureUri != null) {
                        intent.setDataAndType(mImageCaptureUri, "image/*");
                    } else {
                        Bundle extras = data.getExtras();
                        Bitmap bitmap = (Bitmap) extras.get("data");
                        String url = "tmp_" + System.currentTimeMillis() + ".libtech";
                        mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), url));
                        saveBitmap(bitmap);
                        mImageCaptureUri = Uri.fromFile(imagePath); // saveBitmap이 저장한 파일을 자른다
                        intent.setDataAndType(mImageCaptureUri, "image/*");
                    }
                    startActivityForResult(intent, CROP_FROM_CAMERA);
                }
                break;
            case CROP_FROM_CAMERA:
                if (data != null) {
                    try {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped bitmap is saved twice by saveBitmap, shown at once, and
                            // then uploaded in the background.
                            photo = extras.getParcelable("data");
                            saveBitmap(photo);
                            profileImg.setImageBitmap(photo);
                        }
                        doFileUpload();
                        // Removes the file at mImageCaptureUri, such as the temporary camera
                        // capture, once the crop result has been handled.
                        File f = new File(mImageCaptureUri.getPath());
                        if (f.exists()) {
                            f.delete();
                        }
                    } catch (Exception ex) {
                        Intent home = new Intent(this, Main.class);
                        startActivity(home);
                    }
                }
                break;
        }
    }

    private void doTakePhotoAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String url = "tmp_" + System.currentTimeMillis() + ".libtech";
        // The camera writes the full image to a tmp_ file named with the current milliseconds in
        // the external storage root, so mImageCaptureUri already points to it when the result
        // arrives.
        mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), url));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    private void doTakeAlbumAction() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        startActivityForResult(intent, PICK_FROM_ALBUM);
    }

    /**
     * Writes the same bitmap as PNG to two files in the app's profile folder: imagePath, which is
     * the upload source, and a second copy whose extension is the library code. The previous
     * "newProfile" path then moves into "oldProfile" for later deletion.
     */
    public void saveBitmap(Bitmap bitmap) {
        String applicationContext = getPackageName();
        if (LibraryCode.equals("kmcl")) {
            imagePath = new File(Environment.getExternalStorageDirectory() + "/android/data/" + applicationContext + "/profile/profile_" + LC.GetSkyDateTimeRandom() + ".jpg");
        } else {
            imagePath = new File(Environment.getExternalStorageDirectory() + "/android/data/" + applicationContext + "/profile/profile_" + LC.GetSkyDateTimeRandom() + ".png");
        }
        newLocalImagePath = new File(Environment.getExternalStorageDirectory() + "/android/data/" + applicationContext + "/profile/profile_" + LC.GetSkyDateTimeRandom() + "." + LibraryCode);
        File file = imagePath.getParentFile();
        // Both files share this parent folder, so one mkdirs covers both writes.
        if (file != null) file.mkdirs();

        // 로컬에 저장
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            FileOutputStream newOut = new FileOutputStream(newLocalImagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, newOut);
            newOut.flush();
            newOut.close();

            // These preference updates sit inside the try, so a failed write leaves the stored
            // paths unchanged.
            prefs.putSharedPreference(this, "oldProfile", prefs.getSharedPreference(this, "newProfile"));
            prefs.putSharedPreference(this, "newProfile", newLocalImagePath.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row. The cursor is
     * managed by the activity, which handles its lifecycle.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        startManagingCursor(cursor);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Sends imagePath with the stored id and password as a multipart POST. It reads imagePath from
     * a worker thread, so a new saveBitmap call while the upload runs changes which file is sent.
     */
    public void doFileUpload() {
        if (imagePath == null) {
            Toast.makeText(this, "변경할 프로필사진을 선택해주세요", Toast.LENGTH_SHORT).show();
            return;
        }
        // 업로드는 네트워크 작업이므로 UI 쓰레드 밖에서 한다
        new Thread(new Runnable() { public void run() {
        try {
            HttpClient client = new DefaultHttpClient();
            String postURL = ((LibtechGlobal) getApplication()).GLOBAL_STRING_USER_HOST + "/Mobile/SpongeAppProfileUpload/";
            HttpPost post = new HttpPost(postURL);
            FileBody bin = new FileBody(imagePath);
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            reqEntity.addPart("l_file_upload", bin);
            reqEntity.addPart("id", new StringBody(LC.GetUserRead(NativeIDcard.this, "userid"), Charset.forName("UTF-8")));
            reqEntity.addPart("pw", new StringBody(LC.GetUserRead(NativeIDcard.this, "userpassword"), Charset.forName("UTF-8")));
            post.setEntity(reqEntity);
            HttpResponse response = client.execute(post);
            HttpEntity resEntity = response.getEntity();
            String sResponse = "";
            if (resEntity != null) {
                sResponse = EntityUtils.toString(resEntity);
            }
            // Any non-empty response body counts as done and the local upload copy is deleted; the
            // content of the body is not checked.
            if (!sResponse.equals("") && !imagePath.equals("")) {
                File f = new File(imagePath.getAbsolutePath());
                if (f.exists()) {
                    f.delete();
                }
            }
            // Deletes the copy saved before the current one, so at most the newest "newProfile"
            // copy is kept on disk once the upload finishes.
            if (prefs.getSharedPreference(NativeIDcard.this, "oldProfile") != null) {
                File f = new File(prefs.getSharedPreference(NativeIDcard.this, "oldProfile"));
                if (f.exists()) {
                    f.delete();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        }}).start();
    }

    private final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    String decodeUTF8(byte[] bytes) {
        return new String(bytes, UTF8_CHARSET);
    }

    byte[] encodeUTF8(String str) {
        return str.getBytes(UTF8_CHARSET);
    }

    /**
     * Returns null for null contents or when the writer fails, and callers then pass null to
     * setImageBitmap. Width and height come from the returned matrix rather than from the
     * requested size.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contents, format, img_width, img_height, hints);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Pixels are stored row-major, so a 300 x 300 matrix gives 90,000 entries and module (x,
        // y) lands at y * 300 + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Gives "UTF-8" only if some character is above 0xFF; otherwise it returns null and no hint is
     * passed, so the writer's default charset is used. Example: "홍123" has a character above 0xFF
     * and gets UTF-8, while "AB12" gets null.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens Main and then still passes the key to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent home = new Intent(this, Main.class);
                startActivity(home);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches new QR contents and reschedules itself for 300000 ms, which is five minutes. The
     * first run is posted by ReadIDcardData_AsyncTask, and only for QR cards.
     */
    private Runnable updateQR = new Runnable() {
        @Override
        public void run() {
            ReCallQRcode();
            mHandler.postDelayed(updateQR, 300000); //milliseconds
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending refresh, since the runnable would otherwise keep rescheduling
        // itself.
        mHandler.removeCallbacks(updateQR); // 화면이 닫히면 QR 갱신을 멈춘다
        super.onDestroy();
    }

    /**
     * Loads the card JSON and then the profile image in the background. If the JSON download
     * fails, the property access throws, the error is logged and null is returned. If only the
     * image fails, the JSON is still returned and roadBitmap stays null.
     */
    private class ReadIDcardData_AsyncTask extends AsyncTask<String, Integer, JSONObject> {
        JSONObject jsonobject = null;
        Bitmap roadBitmap = null;

        @Override
        protected JSONObject doInBackground(String... urls) {
            try {
                JSONmethod JM = new JSONmethod();
                jsonobject = JM.downloadUrl(urls[0], NativeIDcard.this);

                // 프로필 사진도 네트워크에서 받으므로 백그라운드에서 읽는다
                String strURL = ((LibtechGlobal) getApplication()).GLOBAL_STRING_USER_HOST + "/profileupload/" + jsonobject.get("libtechAccountProfileimage").toString();
                URL myFileUrl = new URL(strURL);
                URLConnection conn = myFileUrl.openConnection();
                conn.connect();
                BufferedInputStream bis2 = new BufferedInputStream(conn.getInputStream());
                roadBitmap = BitmapFactory.decodeStream(bis2);
                bis2.close();
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonobject;
        }

        @Override
        protected void onPostExecute(JSONObject object) {
            // Every path ends by hiding the loading dialog. A missing JSON key throws
            // JSONException, which the catch logs after hiding it.
            if (object != null) {
                try {
                    String success = object.get("libtechAccountSuccess").toString();
                    String profileImage = object.get("libtechAccountProfileimage").toString();
                    // Only the string "1" means success. Any other value leaves the fields empty
                    // and schedules no refresh.
                    if (success.equals("1")) {
                        String userName = object.get("libtechAccountName").toString();
                        String userID = object.get("libtechAccountUserid").toString();
                        idcardName.setText(userName);
                        idcardID.setText(userID);
                        // The "kwdi" library shows the department stored on the device; others use
                        // the department in the response.
                        if (LibraryCode.equals("kwdi")) {
                            idcardDepartment.setText(LC.GetUserRead(NativeIDcard.this, "userdepartname"));
                        } else {
                            idcardDepartment.setText(object.get("libtechAccountDepart").toString());
                        }
                        QRId = object.get("libtechAccountUseridQr").toString();
                        Bitmap bitmap = encodeAsBitmap(QRId, BarcodeFormat.QR_CODE, 300, 300);
                        qrImg.setImageBitmap(bitmap);

                        profileImg.setImageBitmap(roadBitmap);

                        // QR codes are refreshed periodically; barcodes are not
                        if (!idcardTYPE.equals("barcode")) {
                            mHandler.postDelayed(updateQR, 300000); //milliseconds
                        }
                    }

                    CDialog.hideLoading();
                } catch (Exception ex) {
                    CDialog.hideLoading();
                    Log.e("log_tag", "ReadData_Error parsing data " + ex.toString());
                }
            } else {
                CDialog.hideLoading();
            }
        }
    }

    /**
     * Fetches only the QR contents on each five-minute tick, replacing QRId and the QR image. No
     * loading dialog is shown here.
     */
    private class ReCallQRcode_AsyncTask extends AsyncTask<String, Integer, JSONObject> {
        JSONObject jsonobject = null;

        @Override
        protected JSONObject doInBackground(String... urls) {
            try {
                JSONmethod JM = new JSONmethod();
                jsonobject = JM.downloadUrl(urls[0], NativeIDcard.this);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonobject;
        }

        @Override
        protected void onPostExecute(JSONObject object) {
            try {
                // A failed download leaves object null and changes nothing, so the previous code
                // stays on screen until the next tick.
                if (object != null) {
                    String success = object.get("libtechAccountSuccess").toString();
                    if (success.equals("1")) {
                        // Marks that a refresh has succeeded, which changes how LogBitmap places
                        // its image.
                        bitmapFlag = 1;
                        QRId = object.get("libtechAccountUseridQr").toString();
                        Bitmap bitmap = null;
                        try {
                            bitmap = encodeAsBitmap(QRId, BarcodeFormat.QR_CODE, 300, 300);
                            qrImg.setImageBitmap(bitmap);
                        } catch (WriterException e) {
                            e.printStackTrace();
                            Toast.makeText(NativeIDcard.this, "QR코드를 생성하는데 오류가 발생하였습니다. 다시 시도하시기 바랍니다.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JSONException ex) {
                Log.e("log_tag", "ReadData_Error parsing data " + ex.toString());
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Downloads one image by URL and adds it to bitmapArray, so results from several tasks are
     * indexed in completion order.
     */
    public class LogBitmap extends AsyncTask<String, Integer, Bitmap> {
        Bitmap bitmap = null;
        String bitmapURL = "";
        boolean gridViewResized = true;

        @Override
        protected Bitmap doInBackground(String... urls) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpParams params = httpclient.getParams();
            // Connect and read timeouts of 5000 ms each, so a stalled host ends the task with a
            // null bitmap instead of hanging.
            HttpConnectionParams.setConnectionTimeout(params, 5000);
            HttpConnectionParams.setSoTimeout(params, 5000);
            URL imageURL = null;
            try {
                imageURL = new URL(urls[0]);
                HttpGet request = new HttpGet(imageURL.toURI());
                HttpResponse response = httpclient.execute(request);
                final HttpEntity entity = response.getEntity();
                final BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
                bitmap = BitmapFactory.decodeStream(b_entity.getContent());
                bitmap = BitmapFactory.decodeStream(imageURL.openStream());
            } catch (Exception e) {
                try {
                    Log.e("log_bitmap", "Error parsing data " + e.toString());
                } catch (Exception ex) {
                    Log.d("Background Task", ex.toString());
                }
            }
            // Shuts down the client's connections whether or not the download succeeded.
            httpclient.getConnectionManager().shutdown();
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            try {
                bitmapArray.add(bitmap);
                // When the saved image file exists, the first collected bitmap goes into the QR
                // view.
                if (imgFile.exists()) {
                    qrImg.setImageBitmap(bitmapArray.get(0));
                } else {
                    // Barcode cards put the first result on the profile photo. QR cards before any
                    // refresh expect two results, QR first and profile second, and with only one
                    // collected, get(1) throws and the catch logs it.
                    if (idcardTYPE.equals("barcode")) {
                        if (bitmapArray.get(0) != null) {
                            profileImg.setImageBitmap(bitmapArray.get(0));
                        }
                    } else {
                        if (bitmapFlag == 1) {
                            qrImg.setImageBitmap(bitmap);
                        } else {
                            qrImg.setImageBitmap(bitmapArray.get(0));
                            if (bitmapArray.get(1) != null) {
                                profileImg.setImageBitmap(bitmapArray.get(1));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("log_bitmap", e.toString());
            }

        }
    }
}
