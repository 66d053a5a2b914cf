package com.zenletia.galtabex.lesson.lessondetail

import androidx.fragment.app.Fragment

/**
 * 免费领课页的内容区（FreeSubscribeActivity 只创建并放入容器）
 */
class FreeSubscribeFragment : Fragment()
