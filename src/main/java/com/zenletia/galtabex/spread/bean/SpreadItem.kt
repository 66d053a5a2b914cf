package com.zenletia.galtabex.spread.bean

/**
 * One promotion activity of the list (ApiService.getSpreadActivityList); nothing reads its fields yet.
 */
class SpreadItem
