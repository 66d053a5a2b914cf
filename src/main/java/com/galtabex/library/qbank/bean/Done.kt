package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName

/** Questions done per knowledge id. */
data class Done(@SerializedName("done") val done: HashMap<String, Int>)
