/*
 * Wraps a response's certificate list, which may be null rather than just empty.
 */
package com.norbedex.edu.net.response

import com.norbedex.edu.net.response.bean.CertificateBean

data class CertificateResponse(
    val certificates: List<CertificateBean>?,
)
