/*
 * Receives the result of the camera permission request made by ScannerFragment, and none of its
 * callbacks acts on a grant, a denial or a rationale prompt.
 */
package com.zalnorix.ui.search.barcode

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class ScannerPermissionListener : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {

    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) {
    }

}
