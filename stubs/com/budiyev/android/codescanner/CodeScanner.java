/* Stand-in for the code scanner library's CodeScanner: keeps the callback and preview state, no camera frames ever arrive (stubs/, see README). */
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }
}
