package com.bellenix.xunai.function.mine.bean

/** A contract's status; the server's status code is the ordinal. */
enum class ContractStatus {
    UNSIGNED,
    SUCCESS
}
