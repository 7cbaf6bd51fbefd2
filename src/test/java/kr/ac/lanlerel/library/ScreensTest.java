/*
 * Opens each screen with the extras its callers pass, and fails if any of them breaks while
 * setting up its views. Main is started first and an account is logged in through LibtechLogin, so
 * the screens that need an account have one. The zoom screen must draw its QR image, and all five
 * card layouts must show the cardholder's name once the server has answered. At the end the server
 * must have counted at least one app start.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every screen opens as its caller opens it, with the views it looks up. */
public class ScreensTest extends AppTest {

	/**
	 * Builds an explicit intent for the screen class in the test application.
	 */
	private Intent to(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	@Test
	public void everyScreenOpens() throws Exception {
		Main main = startApp();
		assertNotNull(((GridView) main.findViewById(R.id.iconGridView)).getAdapter());
		new Login().LibtechLogin(main, "20261234", "pass1234", "1");

		open(Language.class, to(Language.class));
		open(PermissionGuidePopup.class, to(PermissionGuidePopup.class));
		open(SpongeWebView.class, to(SpongeWebView.class).putExtra("searchpoint", "18").putExtra("searchKey", "java"));
		open(MyPushList.class, to(MyPushList.class).putExtra("jsonUrl", "/PushService/GetMyPushMessage"));
		open(WorkHelper.class, to(WorkHelper.class).putExtra("title", "도움말"));
		open(DBresearch.class, to(DBresearch.class).putExtra("title", "학술DB"));
		open(EbookMain.class, to(EbookMain.class).putExtra("title", "전자책"));
		open(PrivateInfoAgree.class, to(PrivateInfoAgree.class));
		ImageZoom zoom = open(ImageZoom.class, to(ImageZoom.class).putExtra("barcodeID", "20261234-1").putExtra("idcardTYPE", "qr"));
		assertNotNull(((android.widget.ImageView) zoom.findViewById(R.id.zoomImg)).getDrawable());
		// Card layouts type1 to type5 each fill the name after a server reply, so every one waits
		// for non-empty text first.
		for (int type = 1; type <= 5; type++) {
			final NativeIDcard card = open(NativeIDcard.class, to(NativeIDcard.class)
					.putExtra("idcardview", "type" + type).putExtra("idcardtitle", "모바일 학생증"));
			waitUntil(() -> ((TextView) card.findViewById(R.id.idcard_name)).getText().length() > 0);
			assertEquals("김하늘", ((TextView) card.findViewById(R.id.idcard_name)).getText().toString());
		}
		assertTrue(server.appStarts > 0);
	}
}
