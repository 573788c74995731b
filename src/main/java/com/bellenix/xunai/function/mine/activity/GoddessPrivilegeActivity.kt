/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.mine.activity

class GoddessPrivilegeActivity : TitleActivity("女神特权")
