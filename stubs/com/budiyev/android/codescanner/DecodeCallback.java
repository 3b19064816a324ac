/* Stand-in for the code scanner library's DecodeCallback: receives a decoded result (stubs/, see README). */
package com.budiyev.android.codescanner;

import android.support.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
