package com.zenletia.galtabex.payment

import android.content.Intent
import android.os.Bundle
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcActivity
import com.zenletia.galtabex.R

/**
 * The guide page shown after a paid order that names no next step; it gets the bought course ids.
 */
class PersonalNumPageGuideActivity : KcActivity() {

    companion object {
        const val EXTRA_COURSE_IDS = "course_ids"

        fun launch(courseIds: List<Int>) {
            ActivityHolder.currentActivity()?.let {
                it.startActivity(Intent(it, PersonalNumPageGuideActivity::class.java)
                    .putIntegerArrayListExtra(EXTRA_COURSE_IDS, ArrayList(courseIds)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_num_page_guide)
        findViewById<android.view.View>(R.id.personal_num_guide_close).setOnClickListener { finish() }
    }
}
