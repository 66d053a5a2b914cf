package com.zenletia.galtabex.lesson.purchased.ui

import androidx.fragment.app.Fragment

/**
 * The purchased-lesson page's "more" tab (wsType 106); the page builds no such tab yet.
 */
class PurchasedMoreFragment : Fragment()
