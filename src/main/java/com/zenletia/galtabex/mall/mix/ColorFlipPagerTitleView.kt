package com.zenletia.galtabex.mall.mix

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title of the mix list that shows the selected tab only by its colour: selectedColor when
 * its page is current, normalColor otherwise.
 */
class ColorFlipPagerTitleView(context: Context, val index: Int) : SimplePagerTitleView(context)
