/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zenletia.galtabex.daysign.bean

class Checkin {

}
