package com.zenletia.galtabex.profile.model

/**
 * An entry of the college / major search lists: id, code and the name shown. The lists hold the colleges and majors
 * themselves (CollegeEntity, MajorEntity), which are IdentifiedItem.
 */
typealias IdNameHolder = IdentifiedItem
