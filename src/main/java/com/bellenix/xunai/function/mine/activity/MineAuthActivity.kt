/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.mine.activity

class MineAuthActivity : TitleActivity("我的认证")
