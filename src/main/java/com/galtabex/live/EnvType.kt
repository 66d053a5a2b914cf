package com.galtabex.live

/** The live SDK's server environments (Env.init). */
enum class EnvType {
    RD, QA, RELEASE
}
