/* Stand-in for the code scanner library's CodeScanner: the camera is a device, so no frame ever arrives and no callback is ever made (stubs/, see README). */
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
    }

    public void startPreview() {
    }

    public void releaseResources() {
    }
}
