package com.teldaro.internal.network

import androidx.annotation.Keep

/**
 * The error response from the backend.
 */
@Keep
internal data class ErrorResponse(val error: String?)
