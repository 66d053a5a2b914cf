package com.galtabex.discuss

/** The chat SDK's server environments (DiscussManager.initSDK). */
enum class ClassroomEnvironmentType {
    RD, QA, RELEASE
}
