package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName

/** Questions in total per knowledge id. */
data class Total(@SerializedName("total") val total: HashMap<String, Int>)
