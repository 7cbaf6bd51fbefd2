/*
 * Robolectric tests of the NativeIDcard screen. They cover the card fields, a QR code that renews
 * every five minutes and stops once the screen is destroyed, and the phone-permission request.
 * They also cover zooming the code into ImageZoom as QR or CODE_128, choosing, cropping and
 * uploading a profile photo, and personal-data consent for the library codes baul and siul. Codes
 * are checked by decoding the shown bitmaps with ZXing rather than by comparing images. Photo
 * picking is driven by feeding activity results to the card, with the Album provider answering the
 * picked picture's query.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 to 20: ID card, QR zoom, profile photo, personal-data consent. */
public class IdCardTest extends AppTest {
	private final LCCommon LC = new LCCommon();

	/**
	 * Copies the view's bitmap into ARGB pixels and lets MultiFormatReader try every format. The
	 * view must hold a BitmapDrawable, and a bitmap without a readable code makes decode throw.
	 */
	private static Result decode(ImageView view) throws Exception {
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))));
	}

	/** Main's ID card tab, logged in, with the phone permission: the card loaded. */
	private NativeIDcard cardFromTheTab() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		main = openMain(new Intent(app, Main.class));
		main.findViewById(R.id.mainTab4).performClick();
		final NativeIDcard card = open(NativeIDcard.class, next(main));
		// The profile image's drawable is used as the sign that loading has finished.
		waitUntil(() -> ((ImageView) card.findViewById(R.id.profileImg)).getDrawable() != null);
		return card;
	}

	@Test
	public void cardShowsTheAccountQrAndPhotoAndRenewsTheQrEveryFiveMinutes() throws Exception {
		server.data.getJSONObject("settings").put("userLoginParamEncrypt", "예");
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("1234567"); // a line shorter than ten digits
		final NativeIDcard card = cardFromTheTab();
		assertEquals("김하늘", text(card, R.id.idcard_name));
		assertEquals("20261234", text(card, R.id.idcard_ID));
		assertEquals("컴퓨터공학과", text(card, R.id.idcard_department));
		assertEquals("모바일 학생증", text(card, R.id.title));
		final String qr = decode((ImageView) card.findViewById(R.id.profileQRImg)).getText();
		// The QR text is the account id followed by a dash and a suffix that changes on renewal.
		assertTrue(qr.startsWith("20261234-"));

		// Advancing the main looper's clock by five minutes triggers the renewal. The new code
		// arrives from the server later, so its change is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		waitUntil(() -> !decode((ImageView) card.findViewById(R.id.profileQRImg)).getText().equals(qr));

		card.findViewById(R.id.homeBtn).performClick();
		assertEquals(Main.class.getName(), next(card).getComponent().getClassName());
		card.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), next(card).getComponent().getClassName());

		card.onDestroy(); // a closed card asks for no more codes
		// qrCalls counts code requests on the server. Ten more minutes would cover two renewals,
		// and the sleep lets any request already sent reach the server.
		int calls = server.qrCalls;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		Thread.sleep(500);
		assertEquals(calls, server.qrCalls);
	}

	@Test
	public void unknownAccountShowsNoCardAndDeniedPhoneCloses() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		// Changing the password on the server makes the saved login fail when the card asks for
		// the account.
		server.account("20261234").put("pw", "changed");
		Intent intent = new Intent(app, NativeIDcard.class).putExtra("idcardview", "type2").putExtra("idcardtitle", "학생증");
		final NativeIDcard card = open(NativeIDcard.class, intent);
		// Waits until no dialog is showing, which means the loading dialog is gone. The card then
		// has no name and no QR image.
		waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() == null || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(card, R.id.idcard_name));
		assertEquals(null, ((ImageView) card.findViewById(R.id.profileQRImg)).getDrawable());

		// With the phone permission denied, opening the card starts the system permission request
		// instead of loading.
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		NativeIDcard denied = open(NativeIDcard.class, intent);
		assertTrue(next(denied).getAction().endsWith("REQUEST_PERMISSIONS"));
		denied.onRequestPermissionsResult(1000, new String[0], new int[0]); // an interrupted request is a cancel
		assertTrue(!denied.isFinishing());
		// A real denial shows the refusal toast and finishes the card.
		denied.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("해당 권한을 허용하지 않아 기능을 이용하실 수 없습니다."));
		assertTrue(denied.isFinishing());

		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		server.stop();
		open(NativeIDcard.class, intent);
		waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // no answer hides the loading too
	}

	@Test
	public void tappingTheCodeZoomsItAsQrOrBarcode() throws Exception {
		NativeIDcard card = cardFromTheTab();
		String qr = decode((ImageView) card.findViewById(R.id.profileQRImg)).getText();
		// The zoomed image must decode to the same text and stay a QR code.
		card.findViewById(R.id.profileQRImg).performClick();
		ImageZoom zoom = open(ImageZoom.class, next(card));
		Result big = decode((ImageView) zoom.findViewById(R.id.zoomImg));
		assertEquals(qr, big.getText());
		assertEquals(com.google.zxing.BarcodeFormat.QR_CODE, big.getBarcodeFormat());
		zoom.findViewById(R.id.homeBtn).performClick();
		assertTrue(zoom.isFinishing());

		// For the library code daelim with card view type1, the card asks for a barcode. The zoom
		// intent carries idcardTYPE "barcode", and the zoomed image is a CODE_128 holding the same
		// id prefix.
		app.GLOBAL_STRING_LIBRARYCODE = "daelim";
		final NativeIDcard barcodeCard = open(NativeIDcard.class, new Intent(app, NativeIDcard.class)
				.putExtra("idcardview", "type1").putExtra("idcardtitle", "학생증"));
		waitUntil(() -> ((ImageView) barcodeCard.findViewById(R.id.profileQRImg)).getDrawable() != null);
		barcodeCard.findViewById(R.id.profileQRImg).performClick();
		Intent zoomIntent = next(barcodeCard);
		assertEquals("barcode", zoomIntent.getStringExtra("idcardTYPE"));
		Result bar = decode((ImageView) open(ImageZoom.class, zoomIntent).findViewById(R.id.zoomImg));
		assertEquals(com.google.zxing.BarcodeFormat.CODE_128, bar.getBarcodeFormat());
		assertTrue(bar.getText().startsWith("20261234-"));
	}

	/** The album: a picked picture's row with its file path. */
	public static class Album extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[]{"_data"});
			c.addRow(new Object[]{"/sdcard/DCIM/picked.jpg"});
			return c;
		}
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * A 350×350 solid-colour bitmap handed back as the crop result.
	 */
	private Bitmap cropped() {
		Bitmap photo = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(30, 120, 200));
		return photo;
	}

	/**
	 * Walks the photo flow. Tapping the photo opens the choice dialog, and the album button starts
	 * a pick whose result points at Album. The card then asks for a crop, and the crop's result
	 * carries photo in the data extra.
	 */
	private NativeIDcard pickAndCrop(Bitmap photo, boolean serverDown) throws Exception {
		NativeIDcard card = cardFromTheTab();
		card.findViewById(R.id.profileImg).performClick();
		assertEquals("사진선택", dialogTitle());
		clickDialog("앨범선택");
		Intent pick = next(card);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The provider is registered before the pick result arrives, since the card resolves the
		// picked uri at that point.
		ShadowContentResolver.registerProviderInternal("album", new Album());
		shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://album/images/1")));
		Intent crop = shadowOf(card).getNextStartedActivityForResult().intent;
		// Other activities the card started for a result are skipped until the crop request is
		// found.
		while (!"com.android.camera.action.CROP".equals(crop.getAction())) {
			crop = shadowOf(card).getNextStartedActivityForResult().intent;
		}
		// Stopping the server here, after the crop request but before its result, makes only the
		// upload fail.
		if (serverDown) server.stop();
		shadowOf(card).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		return card;
	}

	@Test
	public void pickedAndCroppedPhotoIsShownSavedAndUploaded() throws Exception {
		Bitmap photo = cropped();
		NativeIDcard card = pickAndCrop(photo, false);
		// assertSame shows that the card displays the very bitmap from the crop result, not a
		// copy.
		assertSame(photo, ((BitmapDrawable) ((ImageView) card.findViewById(R.id.profileImg)).getDrawable()).getBitmap());
		// The newProfile preference holds the path of the file the card saved.
		File saved = new File(new SharedPreference().getSharedPreference(card, "newProfile"));
		assertTrue(saved.isFile());
		// The upload is done once the server's profile name starts with the account id and an
		// underscore.
		waitUntil(() -> server.account("20261234").getString("profile").startsWith("20261234_"));
		String profile = server.account("20261234").getString("profile");
		try (InputStream in = new URL(server.host() + "/profileupload/" + profile).openStream()) {
			// ISO-8859-1 maps each byte to one character, so equal strings mean the saved file and
			// the uploaded one have equal bytes.
			assertEquals(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1"), new String(in.readAllBytes(), "ISO-8859-1"));
		}
	}

	@Test
	public void failedUploadKeepsTheOldProfileButShowsThePhoto() throws Exception {
		Bitmap photo = cropped();
		NativeIDcard card = pickAndCrop(photo, true);
		assertSame(photo, ((BitmapDrawable) ((ImageView) card.findViewById(R.id.profileImg)).getDrawable()).getBitmap());
		assertEquals("profile.png", server.account("20261234").getString("profile"));
	}

	@Test
	public void consentAfterLoginIsSentAndSavedOrLogsOut() throws Exception {
		// The library code baul asks for consent right after login.
		app.GLOBAL_STRING_LIBRARYCODE = "baul";
		server.data.getJSONObject("settings").put("userLoginParamEncrypt", "예");
		server.account("20261234").put("id", "20260001"); // its AES text, sjwmC+k+..., holds a '+'
		Main main = startApp();
		typeAndLogIn(main, "20260001", "pass1234");
		// peekNextStartedActivity leaves the intent in place, so next can take it below.
		waitUntil(() -> PrivateInfoAgree.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
		PrivateInfoAgree agree = open(PrivateInfoAgree.class, next(main));
		int toasts = ShadowToast.shownToastCount();
		agree.findViewById(R.id.saveBtn).performClick();
		assertEquals(toasts, ShadowToast.shownToastCount()); // the click only starts the request; the answer comes to the UI thread
		waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("개인정보 제공 동의를 하셨습니다.", ShadowToast.getTextOfLatestToast());
		// Agreeing stores "1" both in the app and on the server, then returns to Main.
		assertEquals("1", LC.GetUserRead(agree, "userInfoAgree"));
		assertEquals("1", server.account("20260001").getString("infoAgree"));
		assertEquals(Main.class.getName(), next(agree).getComponent().getClassName());

		// Choosing No and saving logs the user out: the saved id is emptied and the server records
		// "0".
		PrivateInfoAgree refuse = open(PrivateInfoAgree.class, new Intent(app, PrivateInfoAgree.class));
		((RadioButton) refuse.findViewById(R.id.agreeNo)).setChecked(true);
		refuse.findViewById(R.id.saveBtn).performClick();
		waitUntil(() -> LC.GetUserRead(refuse, "userid").isEmpty());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("개인정보 제공 동의를 하지 않으셨습니다."));
		assertEquals("", LC.GetUserRead(refuse, "userid"));
		assertEquals("0", server.account("20260001").getString("infoAgree"));
	}

	@Test
	public void siulAsksConsentBeforeTheEbookAndThenOpensIt() throws Exception {
		app.GLOBAL_STRING_LIBRARYCODE = "siul";
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		DBresearch db = open(DBresearch.class, new Intent(app, DBresearch.class).putExtra("title", "국내 학술DB"));
		// For siul, this button leads to the consent screen before the e-book.
		db.findViewById(R.id.Btn4).performClick();
		Intent consent = next(db);
		assertEquals(PrivateInfoAgree.class.getName(), consent.getComponent().getClassName());
		PrivateInfoAgree agree = open(PrivateInfoAgree.class, consent);
		agree.findViewById(R.id.saveBtn).performClick();
		waitUntil(() -> agree.isFinishing());
		// siul records its consent as "00". It then opens the e-book login on the server, with
		// returnUrl pointing at the certification page.
		assertEquals("00", LC.GetUserRead(agree, "userInfoAgree"));
		Uri ebook = next(agree).getData();
		assertEquals(server.host() + "/Account/DirectLogon", ebook.getScheme() + "://" + ebook.getAuthority() + ebook.getPath());
		assertEquals("/Users/certification.ashx?l_type=1&l_vender=ybm", ebook.getQueryParameter("returnUrl"));
		assertTrue(agree.isFinishing());
	}
}
