package com.bellenix.xunai.common

/** The relationship lists; the value is the list's type on the server. */
enum class Relationship(private val value: Int) {
    FRIEND(1), FOLLOW(2), FANS(3);

    fun getValue(): Int = value
}
