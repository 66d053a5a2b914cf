package com.zenletia.galtabex.lesson.purchased.ui

import androidx.fragment.app.Fragment

/**
 * A course's stage groups page. The group lists only compare a page's class with it when they track a group click.
 */
class StageGroupLessonsFragment : Fragment()
