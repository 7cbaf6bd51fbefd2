/*
 * Activity that draws the ID passed as barcodeID as a large code. It registers itself in Main's
 * shared activity list and closes on the home button.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

// 학생증 QR(바코드) 크게 보기
public class ImageZoom extends Activity implements View.OnClickListener {
	LCCommon LC = new LCCommon();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LC.MenuSetting(this);
		Main.actList.add(this);
		LC.actLists = Main.actList;

		String barcodeID = getIntent().getStringExtra("barcodeID");
		// Only an idcardTYPE of "barcode" selects a 600×240 CODE_128. Any other or missing value
		// gives a 600×600 QR code.
		boolean barcode = "barcode".equals(getIntent().getStringExtra("idcardTYPE"));
		try {
			ImageView zoom = (ImageView) findViewById(R.id.zoomImg);
			zoom.setImageBitmap(new NativeIDcard().encodeAsBitmap(barcodeID,
					barcode ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE, 600, barcode ? 240 : 600));
		} catch (WriterException e) {
			// If encoding fails, the image stays empty and the screen still opens.
			e.printStackTrace();
		}
		findViewById(R.id.homeBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
