/*
 * Checks on a background coroutine tied to the activity's lifecycle whether a product can be
 * bought; if so, it switches to the main thread to show it, otherwise it only logs.
 */
package com.siemens.sdk.flow.utils

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun isPurchaseableProductAsync(
    activity: Activity,
    product: String,
): Job? {
    // Returns null and launches nothing when the activity is not a ComponentActivity.
    return (activity as? ComponentActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
        val ticketing = Utils.getInstance().init(activity).ticketing
        if (ticketing.isPurchaseableProduct(product)) {
            withContext(Dispatchers.Main) {
                TrmTicketing.showProduct(activity, product)
            }
        } else {
            Log.i("", "handleCallTrmTicketingAsync: no such product: $product")
        }
    }
}
