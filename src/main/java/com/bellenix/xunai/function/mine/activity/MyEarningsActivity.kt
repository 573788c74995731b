/*
 * A screen that shows only its fixed title, set through TitleActivity.
 */
package com.bellenix.xunai.function.mine.activity

class MyEarningsActivity : TitleActivity("我的收益")
