package com.android.btgame.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.oem.zhyxt.R;

/**
 * This is the barcode capture screen. The helper is fed every lifecycle and permission callback,
 * so a new override must also forward to it.
 */
public class ScanActivity extends CaptureActivity {
	private DecoratedBarcodeView barcodeView;
	private CaptureManager captureHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scan_ui);
		this.barcodeView = (DecoratedBarcodeView) this.findViewById(R.id.bv_rl);
		// The helper is built after setContentView so that the barcode view exists. It reads the
		// intent and saved state before decode() is called.
		this.captureHelper = new CaptureManager(this, this.barcodeView);
		this.captureHelper.initializeFromIntent(this.getIntent(), savedInstanceState);
		this.captureHelper.decode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.captureHelper.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the barcode view first. The default handling runs only when the view does not
		// consume them.
		return this.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.captureHelper.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
			@android.support.annotation.NonNull int[] grantResults) {
		this.captureHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.captureHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.captureHelper.onSaveInstanceState(outState);
	}

}
