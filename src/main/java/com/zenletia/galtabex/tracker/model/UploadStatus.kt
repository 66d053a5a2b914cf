/*
 * Gson-mapped upload response; the upload callback treats a code of 1 as success.
 */
package com.zenletia.galtabex.tracker.model

import com.google.gson.annotations.SerializedName

data class UploadStatus(@SerializedName("code") val code: Int? = 0)
